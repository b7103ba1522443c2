/*
 * Connects MineInfoActivity's annotated view fields to the views in its layout. The constructor
 * looks up each id in the source view and casts it to the field's type. unbind sets those fields
 * back to null and releases the target.
 */
package com.briverex.tdweilaiapp.mine.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.base.widget.textview.TD_TextView;
import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.mine.R;

public class MineInfoActivity_ViewBinding implements Unbinder {
    public MineInfoActivity target;

    public MineInfoActivity_ViewBinding(MineInfoActivity target, View source) {
        this.target = target;

        // Each lookup is a required view of the given type; the quoted field name identifies the
        // field in any failure message.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TD_TitleView.class);
        target.infoHead = Utils.findRequiredViewAsType(source, R.id.infoHead, "field 'infoHead'", AppCompatImageView.class);
        target.infoNickname = Utils.findRequiredViewAsType(source, R.id.infoNickname, "field 'infoNickname'", TD_TextView.class);
        target.infoSex = Utils.findRequiredViewAsType(source, R.id.infoSex, "field 'infoSex'", TD_TextView.class);
        target.infoPhone = Utils.findRequiredViewAsType(source, R.id.infoPhone, "field 'infoPhone'", TD_TextView.class);
        target.infoRegisterDate = Utils.findRequiredViewAsType(source, R.id.infoRegisterDate, "field 'infoRegisterDate'", TD_TextView.class);
        target.infoQrCode = Utils.findRequiredViewAsType(source, R.id.infoQrCode, "field 'infoQrCode'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        MineInfoActivity target = this.target;
        // Because target is set to null on the first call, a second unbind throws instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.infoHead = null;
        target.infoNickname = null;
        target.infoSex = null;
        target.infoPhone = null;
        target.infoRegisterDate = null;
        target.infoQrCode = null;
    }
}
