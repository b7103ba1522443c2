/*
 * Connects the house screen's fields to its layout: the constructor looks up the path text view
 * and the list by id in the source view, and unbind clears them.
 */
package com.briverex.tdweilaiapp.hr.ui.activity.si;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.base.widget.ListTextView;
import com.briverex.tdweilaiapp.hr.R;

public class HrSelectIntervieweeHouseActivity_ViewBinding implements Unbinder {
  public HrSelectIntervieweeHouseActivity target;

  public HrSelectIntervieweeHouseActivity_ViewBinding(HrSelectIntervieweeHouseActivity target,
      View source) {
    this.target = target;

    // Both lookups are required, so a layout without either id or with the wrong view type fails
    // here.
    target.orgName = Utils.findRequiredViewAsType(source, R.id.orgName, "field 'orgName'", ListTextView.class);
    target.orgRv = Utils.findRequiredViewAsType(source, R.id.orgRv, "field 'orgRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HrSelectIntervieweeHouseActivity target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orgName = null;
    target.orgRv = null;
  }
}
