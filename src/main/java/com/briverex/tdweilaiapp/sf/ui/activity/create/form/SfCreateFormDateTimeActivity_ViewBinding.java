/*
 * Connects `SfCreateFormDateTimeActivity` to its inflated layout through ButterKnife. The
 * constructor looks up each bound view in `source` and casts it into the activity's fields. Clicks
 * on `options1`, `deleteOption` and `complete` all go to the activity's single `onClick`, which
 * tells them apart by id. The three clicked views are kept so `unbind` can detach their listeners
 * before it drops every reference.
 */
package com.briverex.tdweilaiapp.sf.ui.activity.create.form;

import android.view.View;
import android.widget.Switch;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.base.widget.textview.TD_TextView;
import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.sf.R;

public class SfCreateFormDateTimeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by `unbind`; a null target also marks the bindings as already cleared.
   */
  public SfCreateFormDateTimeActivity target;

  /**
   * This and the next two fields hold the clickable views only so `unbind` can remove their
   * listeners.
   */
  public View options1View;

  public View deleteOptionView;

  public View completeView;

  public SfCreateFormDateTimeActivity_ViewBinding(final SfCreateFormDateTimeActivity target,
      View source) {
    this.target = target;

    View view;
    // `findRequiredViewAsType` throws if the id is missing or the view has the wrong class; the
    // quoted field name appears in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TD_TitleView.class);
    target.titlePreview = Utils.findRequiredViewAsType(source, R.id.titlePreview, "field 'titlePreview'", AppCompatTextView.class);
    target.titleSubmitPreview = Utils.findRequiredViewAsType(source, R.id.titleSubmitPreview, "field 'titleSubmitPreview'", AppCompatTextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AppCompatEditText.class);
    target.titleSubmit = Utils.findRequiredViewAsType(source, R.id.titleSubmit, "field 'titleSubmit'", AppCompatEditText.class);
    // `options1` is both a bound field and a click source, so it is looked up once, cast into the
    // field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.options1, "field 'options1' and method 'onClick'");
    target.options1 = Utils.castView(view, R.id.options1, "field 'options1'", TD_TextView.class);
    options1View = view;
    // `DebouncingOnClickListener` drops clicks that arrive right after one it has already handled,
    // so a double tap on complete or delete does not post two events.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.isRequiredSwitchs = Utils.findRequiredViewAsType(source, R.id.isRequiredSwitchs, "field 'isRequiredSwitchs'", Switch.class);
    view = Utils.findRequiredView(source, R.id.deleteOption, "method 'onClick'");
    deleteOptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    SfCreateFormDateTimeActivity target = this.target;
    // A second `unbind` call fails with an exception instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.titlePreview = null;
    target.titleSubmitPreview = null;
    target.title = null;
    target.titleSubmit = null;
    target.options1 = null;
    target.isRequiredSwitchs = null;

    // Listeners are cleared before the references are dropped, because the views can outlive this
    // binding.
    options1View.setOnClickListener(null);
    options1View = null;
    deleteOptionView.setOnClickListener(null);
    deleteOptionView = null;
    completeView.setOnClickListener(null);
    completeView = null;
  }
}
