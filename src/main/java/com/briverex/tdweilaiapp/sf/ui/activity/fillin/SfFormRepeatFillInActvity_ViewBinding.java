/*
 * Looks up the title bar and the grid list in the given view and assigns them to the activity's
 * fields. unbind sets them back to null and throws if called twice, since target is cleared on the
 * first call.
 */
package com.briverex.tdweilaiapp.sf.ui.activity.fillin;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.sf.R;

public class SfFormRepeatFillInActvity_ViewBinding implements Unbinder {
  public SfFormRepeatFillInActvity target;

  public SfFormRepeatFillInActvity_ViewBinding(SfFormRepeatFillInActvity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or is of another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TD_TitleView.class);
    target.formUnRepeatFillInRv = Utils.findRequiredViewAsType(source, R.id.formUnRepeatFillInRv, "field 'formUnRepeatFillInRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SfFormRepeatFillInActvity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.formUnRepeatFillInRv = null;
  }
}
