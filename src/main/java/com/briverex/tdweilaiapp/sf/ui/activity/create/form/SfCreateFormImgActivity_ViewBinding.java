/*
 * Binds `SfCreateFormImgActivity` through ButterKnife. Four views are looked up in `source` and
 * cast into the activity's fields. `deleteOption` and `complete` get debouncing listeners that
 * both call the activity's `onClick`, which tells them apart by view id. `unbind` drops the
 * target, the fields and both listeners, and throws on a second call.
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

public class SfCreateFormImgActivity_ViewBinding implements Unbinder {
  public SfCreateFormImgActivity target;

  /**
   * Both clickable views are kept only so `unbind` can detach their listeners.
   */
  public View deleteOptionView;

  public View completeView;

  public SfCreateFormImgActivity_ViewBinding(final SfCreateFormImgActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong class, and names the field
    // in the message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TD_TitleView.class);
    target.titlePreview = Utils.findRequiredViewAsType(source, R.id.titlePreview, "field 'titlePreview'", AppCompatTextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AppCompatEditText.class);
    target.isRequiredSwitchs = Utils.findRequiredViewAsType(source, R.id.isRequiredSwitchs, "field 'isRequiredSwitchs'", Switch.class);
    view = Utils.findRequiredView(source, R.id.deleteOption, "method 'onClick'");
    deleteOptionView = view;
    // The debouncing listener ignores a click that follows right after one it has handled, so one
    // tap posts one event.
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
    SfCreateFormImgActivity target = this.target;
    // `unbind` works only once; the null target marks it as done.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.titlePreview = null;
    target.title = null;
    target.isRequiredSwitchs = null;

    // Listeners are removed before the references are dropped, because the views can outlive this
    // binding.
    deleteOptionView.setOnClickListener(null);
    deleteOptionView = null;
    completeView.setOnClickListener(null);
    completeView = null;
  }
}
