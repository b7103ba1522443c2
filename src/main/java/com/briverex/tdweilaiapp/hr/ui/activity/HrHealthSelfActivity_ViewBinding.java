/*
 * Binds HrHealthSelfActivity's five view fields and forwards debounced clicks on submit to the
 * activity's onClick. unbind clears those fields and detaches the submit listener, and it throws
 * if called a second time.
 */
package com.briverex.tdweilaiapp.hr.ui.activity;

import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.hr.R;
import com.briverex.tdweilaiapp.hr.weight.TempuratureView;

public class HrHealthSelfActivity_ViewBinding implements Unbinder {
  public HrHealthSelfActivity target;

  /**
   * Held only so that unbind can detach the submit listener.
   */
  public View submitView;

  public HrHealthSelfActivity_ViewBinding(final HrHealthSelfActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TD_TitleView.class);
    target.hsDate = Utils.findRequiredViewAsType(source, R.id.hsDate, "field 'hsDate'", AppCompatTextView.class);
    // The lookup casts to TempuratureView, so the layout's temperature id must be that view type.
    target.temperature = Utils.findRequiredViewAsType(source, R.id.temperature, "field 'temperature'", TempuratureView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HrHealthSelfActivity target = this.target;
    // A repeated unbind throws here, because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.hsDate = null;
    target.temperature = null;
    target.radioGroup = null;
    target.desc = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
