/*
 * Binds the ID-card capture screen's views with ButterKnife: the constructor finds each view by id
 * under the given root, fills the activity's fields, and sends clicks on the capture, retake and
 * upload buttons to the activity's onClick. unbind clears those fields and listeners, and a second
 * unbind call throws.
 */
package com.briverex.tdweilaiapp.hr.ui.activity.vr;

import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.hr.R;

public class HrVrIdCardAutoActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, so unbind can tell whether it has already run.
     */
    public HrVrIdCardAutoActivity target;

    /**
     * The clickable views are kept here so their listeners can be detached in unbind after the
     * activity's fields are nulled.
     */
    public View tackPictureView;
    public View resetTackPictureView;
    public View updateTackPictureView;

    public HrVrIdCardAutoActivity_ViewBinding(final HrVrIdCardAutoActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TD_TitleView.class);
        target.texture_faceinfo = Utils.findRequiredViewAsType(source, R.id.texture_faceinfo, "field 'texture_faceinfo'", TextureView.class);
        target.iv_faceinfo_found = Utils.findRequiredViewAsType(source, R.id.iv_faceinfo_found, "field 'iv_faceinfo_found'", ImageView.class);
        // Looked up once and used twice: cast into the activity's tackPicture field and given a
        // click listener. A missing id throws here at bind time.
        this.tackPictureView = Utils.findRequiredView(source, R.id.tackPicture, "field 'tackPicture' and method 'onClick'");
        target.tackPicture = Utils.castView(this.tackPictureView, R.id.tackPicture, "field 'tackPicture'", AppCompatTextView.class);
        // The debouncing listener filters rapid repeat taps before calling onClick, which picks
        // the action by view id.
        this.tackPictureView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tackPictureLayout = Utils.findRequiredViewAsType(source, R.id.tackPictureLayout, "field 'tackPictureLayout'", ConstraintLayout.class);
        // These two buttons have no activity field and are bound only for their clicks.
        this.resetTackPictureView = Utils.findRequiredView(source, R.id.resetTackPicture, "method 'onClick'");
        this.resetTackPictureView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        this.updateTackPictureView = Utils.findRequiredView(source, R.id.updateTackPicture, "method 'onClick'");
        this.updateTackPictureView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HrVrIdCardAutoActivity target = this.target;
        // A second unbind finds target already null and throws instead of touching views that are
        // already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.titleBar = null;
            target.texture_faceinfo = null;
            target.iv_faceinfo_found = null;
            target.tackPicture = null;
            target.tackPictureLayout = null;
            // Detaching each listener drops its captured reference to the activity.
            this.tackPictureView.setOnClickListener(null);
            this.tackPictureView = null;
            this.resetTackPictureView.setOnClickListener(null);
            this.resetTackPictureView = null;
            this.updateTackPictureView.setOnClickListener(null);
            this.updateTackPictureView = null;
        }
    }
}
