/*
 * Assigns MineAddAddressActivity's view fields from an inflated layout and clears them again. The
 * constructor looks up each view by its R id under source and casts it to the field's type. unbind
 * drops the target and then nulls every field it set, so the activity no longer holds its views.
 * The lookups here must match the @BindView fields one for one.
 */
package com.briverex.tdweilaiapp.mine.ui.activity.pm.address;

import android.view.View;
import android.widget.Switch;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.mine.R;

public class MineAddAddressActivity_ViewBinding implements Unbinder {
    public MineAddAddressActivity target;

    public MineAddAddressActivity_ViewBinding(MineAddAddressActivity target, View source) {
        this.target = target;
        // In Butter Knife, findRequiredViewAsType throws an IllegalStateException that names the
        // field when the id is missing, so a layout without any of these views fails at bind time.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TD_TitleView.class);
        target.addressName = Utils.findRequiredViewAsType(source, R.id.addressName, "field 'addressName'", AppCompatEditText.class);
        target.addressPhone = Utils.findRequiredViewAsType(source, R.id.addressPhone, "field 'addressPhone'", AppCompatEditText.class);
        target.addressPostCode = Utils.findRequiredViewAsType(source, R.id.addressPostCode, "field 'addressPostCode'", AppCompatEditText.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", AppCompatTextView.class);
        target.addressDetail = Utils.findRequiredViewAsType(source, R.id.addressDetail, "field 'addressDetail'", AppCompatEditText.class);
        target.switchs = Utils.findRequiredViewAsType(source, R.id.switchs, "field 'switchs'", Switch.class);
        target.saveAddress = Utils.findRequiredViewAsType(source, R.id.saveAddress, "field 'saveAddress'", AppCompatTextView.class);
        // line and bottomLine are plain Views, so they are looked up without a cast type.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.defaultAddressText = Utils.findRequiredViewAsType(source, R.id.defaultAddressText, "field 'defaultAddressText'", AppCompatTextView.class);
        target.bottomLine = Utils.findRequiredView(source, R.id.bottomLine, "field 'bottomLine'");
    }

    @Override
    public void unbind() {
        MineAddAddressActivity target = this.target;
        // target is cleared on the first call, so any later unbind throws instead of running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.addressName = null;
        target.addressPhone = null;
        target.addressPostCode = null;
        target.address = null;
        target.addressDetail = null;
        target.switchs = null;
        target.saveAddress = null;
        target.line = null;
        target.defaultAddressText = null;
        target.bottomLine = null;
    }
}
