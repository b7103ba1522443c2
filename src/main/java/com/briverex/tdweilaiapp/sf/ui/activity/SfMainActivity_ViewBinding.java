/*
 * Wires SfMainActivity's views: the constructor assigns titleBar, create, add, number and
 * statistics from the source view, and gives create, add and statistics a debouncing listener that
 * calls the activity's onClick, which tells them apart by view id. unbind clears the fields and
 * those three listeners, and a second call throws.
 */
package com.briverex.tdweilaiapp.sf.ui.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.sf.R;

public class SfMainActivity_ViewBinding implements Unbinder {
  public SfMainActivity target;

  /**
   * The three clickable views are held here so unbind can detach their listeners after the
   * activity's fields are nulled; number has no such field because it gets no listener.
   */
  public View createView;

  public View addView;

  public View statisticsView;

  public SfMainActivity_ViewBinding(final SfMainActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TD_TitleView.class);
    // Butter Knife's findRequiredView throws when the id is absent, so the layout must contain
    // each of these views.
    view = Utils.findRequiredView(source, R.id.create, "field 'create' and method 'onClick'");
    target.create = Utils.castView(view, R.id.create, "field 'create'", AppCompatTextView.class);
    createView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add, "field 'add' and method 'onClick'");
    target.add = Utils.castView(view, R.id.add, "field 'add'", AppCompatTextView.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", AppCompatTextView.class);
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
    SfMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is nulled before the fields are cleared, which is what makes a repeated unbind fail
    // at the check above.
    this.target = null;

    target.titleBar = null;
    target.create = null;
    target.add = null;
    target.number = null;
    target.statistics = null;

    createView.setOnClickListener(null);
    createView = null;
    addView.setOnClickListener(null);
    addView = null;
    statisticsView.setOnClickListener(null);
    statisticsView = null;
  }
}
