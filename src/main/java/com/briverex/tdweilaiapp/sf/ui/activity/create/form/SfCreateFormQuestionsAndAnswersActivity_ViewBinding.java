/*
 * Connects the question-and-answer editor's fields to views found in a source view tree, routes
 * the delete and complete clicks to its onClick, and undoes all of this in unbind. The constructor
 * must run before the activity uses its view fields, and unbind can run only once.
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

public class SfCreateFormQuestionsAndAnswersActivity_ViewBinding implements Unbinder {
  public SfCreateFormQuestionsAndAnswersActivity target;

  /**
   * The click views are kept here because the activity has no fields for them; unbind needs them
   * to remove the listeners.
   */
  public View completeView;

  public View deleteOptionView;

  public SfCreateFormQuestionsAndAnswersActivity_ViewBinding(
      final SfCreateFormQuestionsAndAnswersActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field when the layout lacks that id or the view
    // has another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TD_TitleView.class);
    target.titlePreview = Utils.findRequiredViewAsType(source, R.id.titlePreview, "field 'titlePreview'", AppCompatTextView.class);
    target.titleSubmitPreview = Utils.findRequiredViewAsType(source, R.id.titleSubmitPreview, "field 'titleSubmitPreview'", AppCompatTextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AppCompatEditText.class);
    target.titleSubmit = Utils.findRequiredViewAsType(source, R.id.titleSubmit, "field 'titleSubmit'", AppCompatEditText.class);
    target.isRequiredSwitchs = Utils.findRequiredViewAsType(source, R.id.isRequiredSwitchs, "field 'isRequiredSwitchs'", Switch.class);
    view = Utils.findRequiredView(source, R.id.deleteOption, "method 'onClick'");
    deleteOptionView = view;
    // The debouncing listener ignores taps that follow an accepted one too closely, so a quick
    // double tap does not post two events.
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
    SfCreateFormQuestionsAndAnswersActivity target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.titlePreview = null;
    target.titleSubmitPreview = null;
    target.title = null;
    target.titleSubmit = null;
    target.isRequiredSwitchs = null;

    // Removing the listeners drops their captured reference to the activity along with the stored
    // views.
    deleteOptionView.setOnClickListener(null);
    deleteOptionView = null;
    completeView.setOnClickListener(null);
    completeView = null;
  }
}
