/*
 * Attaches the rating editor's views to its fields, routes clicks on both scale options, delete
 * and complete to the single onClick, and removes all of this in unbind. The two option views are
 * both fields and click targets. Each is therefore found once, cast to the field type and given a
 * listener. Every lookup must succeed before the activity can use its views, and unbind may be
 * called once.
 */
package com.briverex.tdweilaiapp.sf.ui.activity.create.form;

import android.view.View;
import android.widget.Switch;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.sf.R;
import com.briverex.tdweilaiapp.sf.weight.SfCreateFormScoreView;

public class SfCreateFormScoreActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as spent.
   */
  public SfCreateFormScoreActivity target;

  /**
   * Each click view is held here so unbind can detach its listener even when the activity has no
   * matching field.
   */
  public View options1View;

  public View options2View;

  public View deleteOptionView;

  public View completeView;

  public SfCreateFormScoreActivity_ViewBinding(final SfCreateFormScoreActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field if the id is missing or the view
    // is of another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TD_TitleView.class);
    target.titlePreview = Utils.findRequiredViewAsType(source, R.id.titlePreview, "field 'titlePreview'", AppCompatTextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AppCompatEditText.class);
    target.scorePreview = Utils.findRequiredViewAsType(source, R.id.scorePreview, "field 'scorePreview'", SfCreateFormScoreView.class);
    // A single lookup serves both the field and the click binding, so the description names both
    // uses.
    view = Utils.findRequiredView(source, R.id.options1, "field 'options1' and method 'onClick'");
    // castView checks the type of the view already found instead of searching the tree again.
    target.options1 = Utils.castView(view, R.id.options1, "field 'options1'", AppCompatTextView.class);
    options1View = view;
    // The debouncing listener ignores taps that follow an accepted one too closely, so a quick
    // double tap on an option or button is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.options2, "field 'options2' and method 'onClick'");
    target.options2 = Utils.castView(view, R.id.options2, "field 'options2'", AppCompatTextView.class);
    options2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.isRequiredSwitchs = Utils.findRequiredViewAsType(source, R.id.isRequiredSwitchs, "field 'isRequiredSwitchs'", Switch.class);
    view = Utils.findRequiredView(source, R.id.deleteOption, "method 'onClick'");
    deleteOptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.complete, "method 'onClick'");
    completeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SfCreateFormScoreActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.titlePreview = null;
    target.title = null;
    target.scorePreview = null;
    // Nulling the view fields stops the activity from holding references into its view tree.
    target.options1 = null;
    target.options2 = null;
    target.isRequiredSwitchs = null;

    // Each stored view loses its listener, which held the activity, and then the view itself is
    // released.
    options1View.setOnClickListener(null);
    options1View = null;
    options2View.setOnClickListener(null);
    options2View = null;
    deleteOptionView.setOnClickListener(null);
    deleteOptionView = null;
    completeView.setOnClickListener(null);
    completeView = null;
  }
}
