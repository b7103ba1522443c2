/*
 * Connects HrVisitRegistActivity's annotated fields and click handler to the inflated layout, and
 * later disconnects them. The constructor looks up each id in the source view, casts it and
 * assigns it to the target's field. For each of the six clickable ids, it also installs a listener
 * that forwards to target.onClick, whose if-chain then tells the views apart by id. unbind
 * reverses all of this and may run only once.
 */
package com.briverex.tdweilaiapp.hr.ui.activity.vr;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.hr.R;

public class HrVisitRegistActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; clearing it is how a repeated unbind is detected.
     */
    public HrVisitRegistActivity target;
    
    /**
     * Clickable views are kept here so unbind can remove their listeners, including
     * resetTackPicture and submit, which have no field on the target.
     */
    public View viewSelectHead;
    public View viewIdCardPicture;
    public View viewSelectInterviewee;
    public View viewSelectVisitReason;
    public View viewResetTackPicture;
    public View viewSubmit;
    
    @UiThread
    public HrVisitRegistActivity_ViewBinding(final HrVisitRegistActivity target, View source) {
        this.target = target;
        
        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TD_TitleView.class);
        target.idCardLayout = Utils.findRequiredViewAsType(source, R.id.idCardLayout, "field 'idCardLayout'", ConstraintLayout.class);
        target.idCardName = Utils.findRequiredViewAsType(source, R.id.idCardName, "field 'idCardName'", AppCompatTextView.class);
        target.idCardSex = Utils.findRequiredViewAsType(source, R.id.idCardSex, "field 'idCardSex'", AppCompatTextView.class);
        target.idCardNationality = Utils.findRequiredViewAsType(source, R.id.idCardNationality, "field 'idCardNationality'", AppCompatTextView.class);
        target.idCardYear = Utils.findRequiredViewAsType(source, R.id.idCardYear, "field 'idCardYear'", AppCompatTextView.class);
        target.idCardMouth = Utils.findRequiredViewAsType(source, R.id.idCardMouth, "field 'idCardMouth'", AppCompatTextView.class);
        target.idCardDay = Utils.findRequiredViewAsType(source, R.id.idCardDay, "field 'idCardDay'", AppCompatTextView.class);
        target.idCardAddress = Utils.findRequiredViewAsType(source, R.id.idCardAddress, "field 'idCardAddress'", AppCompatTextView.class);
        target.idCardNum = Utils.findRequiredViewAsType(source, R.id.idCardNum, "field 'idCardNum'", AppCompatTextView.class);
        target.inputName = Utils.findRequiredViewAsType(source, R.id.inputName, "field 'inputName'", AppCompatEditText.class);
        target.idCardBg = Utils.findRequiredViewAsType(source, R.id.idCardBg, "field 'idCardBg'", AppCompatImageView.class);
        target.idCard = Utils.findRequiredViewAsType(source, R.id.idCard, "field 'idCard'", AppCompatEditText.class);
        // Clickable views are found once as a plain View, cast for the target field and also
        // stored locally so unbind can reach them.
        view = Utils.findRequiredView(source, R.id.idCardPicture, "field 'idCardPicture' and method 'onClick'");
        target.idCardPicture = Utils.castView(view, R.id.idCardPicture, "field 'idCardPicture'", AppCompatTextView.class);
        viewIdCardPicture = view;
        // ButterKnife's debouncing listener drops a click that arrives before the previous one's
        // re-enable has been posted back, then calls doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Fields and listeners are assigned in layout lookup order; the order matters only for
        // which missing id is reported first.
        target.inputPhone = Utils.findRequiredViewAsType(source, R.id.inputPhone, "field 'inputPhone'", AppCompatEditText.class);
        target.selectSex = Utils.findRequiredViewAsType(source, R.id.selectSex, "field 'selectSex'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.selectHead, "field 'selectHead' and method 'onClick'");
        target.selectHead = Utils.castView(view, R.id.selectHead, "field 'selectHead'", AppCompatImageView.class);
        viewSelectHead = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.inputNumPlate = Utils.findRequiredViewAsType(source, R.id.inputNumPlate, "field 'inputNumPlate'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.selectInterviewee, "field 'selectInterviewee' and method 'onClick'");
        target.selectInterviewee = Utils.castView(view, R.id.selectInterviewee, "field 'selectInterviewee'", AppCompatTextView.class);
        viewSelectInterviewee = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.selectVisitReason, "field 'selectVisitReason' and method 'onClick'");
        target.selectVisitReason = Utils.castView(view, R.id.selectVisitReason, "field 'selectVisitReason'", AppCompatTextView.class);
        viewSelectVisitReason = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.inputTemperature = Utils.findRequiredViewAsType(source, R.id.inputTemperature, "field 'inputTemperature'", AppCompatEditText.class);
        // resetTackPicture and submit are bound only for the click method, so the activity never
        // holds a reference to them.
        view = Utils.findRequiredView(source, R.id.resetTackPicture, "method 'onClick'");
        viewResetTackPicture = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Submit goes through the same forwarding path, so submitRegist runs from onClick and is
        // never wired directly.
        view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }
    
    @Override
    @CallSuper
    public void unbind() {
        // target is read and cleared first, so a second call finds null and throws
        // IllegalStateException instead of touching stale views.
        HrVisitRegistActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        // After this, every view field on the activity is null, and any later access to them from
        // the activity would fail.
        target.titleBar = null;
        target.idCardLayout = null;
        target.idCardName = null;
        target.idCardSex = null;
        target.idCardNationality = null;
        target.idCardYear = null;
        target.idCardMouth = null;
        target.idCardDay = null;
        target.idCardAddress = null;
        target.idCardNum = null;
        target.inputName = null;
        target.idCardBg = null;
        target.idCard = null;
        target.idCardPicture = null;
        target.inputPhone = null;
        target.selectSex = null;
        target.selectHead = null;
        target.inputNumPlate = null;
        target.selectInterviewee = null;
        target.selectVisitReason = null;
        target.inputTemperature = null;
        
        // Removing each listener breaks the path from the view back to the target through the
        // anonymous forwarding listener.
        viewIdCardPicture.setOnClickListener(null);
        viewIdCardPicture = null;
        viewSelectHead.setOnClickListener(null);
        viewSelectHead = null;
        viewSelectInterviewee.setOnClickListener(null);
        viewSelectInterviewee = null;
        viewSelectVisitReason.setOnClickListener(null);
        viewSelectVisitReason = null;
        viewResetTackPicture.setOnClickListener(null);
        viewResetTackPicture = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
