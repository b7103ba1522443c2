/*
 * Connects the record detail screen's fields to its layout. The constructor looks up the title
 * bar, header block, avatar image and each labelled text view by id in the given source view and
 * stores them on the activity. unbind nulls those same fields so the activity no longer references
 * the views after it is torn down.
 */
package com.briverex.tdweilaiapp.hr.ui.activity.tr;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.hr.R;

public class HrTemperatureRecordDetailActivity_ViewBinding implements Unbinder {
  public HrTemperatureRecordDetailActivity target;

  public HrTemperatureRecordDetailActivity_ViewBinding(HrTemperatureRecordDetailActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if any of these ten ids is missing from the layout or has an
    // unexpected view type. So every one of these views, including cause, must exist in the detail
    // layout even if the activity never writes to it.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TD_TitleView.class);
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.headLayout, "field 'headLayout'", ConstraintLayout.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", AppCompatImageView.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nickName, "field 'nickName'", AppCompatTextView.class);
    target.cause = Utils.findRequiredViewAsType(source, R.id.cause, "field 'cause'", AppCompatTextView.class);
    target.idCard = Utils.findRequiredViewAsType(source, R.id.idCard, "field 'idCard'", AppCompatTextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", AppCompatTextView.class);
    target.temperature = Utils.findRequiredViewAsType(source, R.id.temperature, "field 'temperature'", AppCompatTextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", AppCompatTextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    HrTemperatureRecordDetailActivity target = this.target;
    // A second unbind call throws here, because the first one cleared target. Each binding
    // instance can therefore be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.headLayout = null;
    target.head = null;
    target.nickName = null;
    target.cause = null;
    target.idCard = null;
    target.phone = null;
    target.temperature = null;
    target.status = null;
    target.desc = null;
  }
}
