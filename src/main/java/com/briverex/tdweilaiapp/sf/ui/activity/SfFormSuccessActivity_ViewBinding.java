/*
 * Wires SfFormSuccessActivity's views: the constructor looks up titleBar, content and statistics
 * in the source view, assigns them to the activity, and routes clicks on statistics to the
 * activity's onClick through a debouncing listener. unbind reverses this, clearing the fields and
 * the listener.
 */
package com.briverex.tdweilaiapp.sf.ui.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.sf.R;

public class SfFormSuccessActivity_ViewBinding implements Unbinder {
  public SfFormSuccessActivity target;

  /**
   * Kept so unbind can remove the click listener it set, since target.statistics is nulled first.
   */
  public View statisticsView;

  public SfFormSuccessActivity_ViewBinding(final SfFormSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TD_TitleView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.statistics, "field 'statistics' and method 'onClick'");
    target.statistics = Utils.castView(view, R.id.statistics, "field 'statistics'", AppCompatTextView.class);
    statisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SfFormSuccessActivity target = this.target;
    // A second unbind call finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.content = null;
    target.statistics = null;

    statisticsView.setOnClickListener(null);
    statisticsView = null;
  }
}
