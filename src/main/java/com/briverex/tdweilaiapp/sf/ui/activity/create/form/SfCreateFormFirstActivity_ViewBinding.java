/*
 * Binds `SfCreateFormFirstActivity` through ButterKnife. The constructor finds the title bar and
 * the RecyclerView in `source` and sends clicks on complete, through a debouncing listener, to the
 * activity's `onClick`. `unbind` clears that listener and all references, and throws if it is
 * called a second time.
 */
package com.briverex.tdweilaiapp.sf.ui.activity.create.form;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.sf.R;

public class SfCreateFormFirstActivity_ViewBinding implements Unbinder {
  public SfCreateFormFirstActivity target;

  /**
   * Kept only so `unbind` can remove its click listener.
   */
  public View completeView;

  public SfCreateFormFirstActivity_ViewBinding(final SfCreateFormFirstActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is of another class.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TD_TitleView.class);
    target.sFCreateFormFirst = Utils.findRequiredViewAsType(source, R.id.sFCreateFormFirst, "field 'sFCreateFormFirst'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.complete, "method 'onClick'");
    completeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SfCreateFormFirstActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.sFCreateFormFirst = null;

    completeView.setOnClickListener(null);
    completeView = null;
  }
}
