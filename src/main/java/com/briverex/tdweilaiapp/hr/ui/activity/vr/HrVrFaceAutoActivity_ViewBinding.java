/*
 * Binds the face-capture screen's views with ButterKnife: the constructor looks up each view in
 * the given root by id, stores it in the activity's fields, and routes clicks on three buttons to
 * the activity's single onClick. unbind undoes all of it. The constructor must run before the
 * activity uses those fields, and unbind may run only once.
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

public class HrVrFaceAutoActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected and rejected.
     */
    public HrVrFaceAutoActivity target;

    /**
     * The three clickable views are kept here, apart from the activity's fields, so unbind can
     * still detach their listeners after it nulls the activity's references.
     */
    public View tackPictureView;
    public View resetTackPictureView;
    public View updateTackPictureView;

    public HrVrFaceAutoActivity_ViewBinding(HrVrFaceAutoActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TD_TitleView.class);
        target.texture_faceinfo = Utils.findRequiredViewAsType(source, R.id.texture_faceinfo, "field 'texture_faceinfo'", TextureView.class);
        target.faceinfoDefault = Utils.findRequiredViewAsType(source, R.id.faceinfo_default, "field 'faceinfoDefault'", ImageView.class);
        target.faceinfoShow = Utils.findRequiredViewAsType(source, R.id.faceinfo_show, "field 'faceinfoShow'", ImageView.class);
        // findRequiredView throws if the id is missing from the layout, so a layout without
        // tackPicture fails here at bind time instead of later on first use.
        tackPictureView = Utils.findRequiredView(source, R.id.tackPicture, "field 'tackPicture' and method 'onClick'");
        target.tackPicture = Utils.castView(tackPictureView, R.id.tackPicture, "field 'tackPicture'", AppCompatTextView.class);
        // A debouncing listener drops repeat clicks that arrive in quick succession, then passes
        // the view to onClick, which tells the buttons apart by id.
        tackPictureView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tackPictureLayout = Utils.findRequiredViewAsType(source, R.id.tackPictureLayout, "field 'tackPictureLayout'", ConstraintLayout.class);
        // resetTackPicture and updateTackPicture are wired only for clicks, so the activity has no
        // field for them.
        resetTackPictureView = Utils.findRequiredView(source, R.id.resetTackPicture, "method 'onClick'");
        resetTackPictureView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        updateTackPictureView = Utils.findRequiredView(source, R.id.updateTackPicture, "method 'onClick'");
        updateTackPictureView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HrVrFaceAutoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields stops it from holding on to views after the binding
        // is cleared.
        target.titleBar = null;
        target.texture_faceinfo = null;
        target.faceinfoDefault = null;
        target.faceinfoShow = null;
        target.tackPicture = null;
        target.tackPictureLayout = null;

        // Removing each listener drops the anonymous listener's reference to the activity.
        tackPictureView.setOnClickListener(null);
        tackPictureView = null;
        resetTackPictureView.setOnClickListener(null);
        resetTackPictureView = null;
        updateTackPictureView.setOnClickListener(null);
        updateTackPictureView = null;
    }
}
