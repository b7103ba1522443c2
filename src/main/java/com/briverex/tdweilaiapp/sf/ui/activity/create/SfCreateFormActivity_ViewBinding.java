/*
 * Connects SfCreateFormActivity to its layout. The constructor looks up the title bar and the list
 * by id and assigns them to the activity's fields. It then attaches click listeners on the add,
 * preview and finish buttons, and each forwards to onClick, which branches on the view id. The
 * debouncing listener keeps rapid repeat taps from all reaching onClick. unbind undoes all of this
 * once.
 */
package com.briverex.tdweilaiapp.sf.ui.activity.create;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.sf.R;

public class SfCreateFormActivity_ViewBinding implements Unbinder {
  public SfCreateFormActivity activity;

  public View createAddView;

  public View createPreviewView;

  public View createSuccessView;

  /**
   * findRequiredView fails when an id is missing from source, so the layout must contain all five
   * ids.
   */
  public SfCreateFormActivity_ViewBinding(final SfCreateFormActivity target, View source) {
    this.activity = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TD_TitleView.class);
    target.createFormRv = Utils.findRequiredViewAsType(source, R.id.createFormRv, "field 'createFormRv'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.createAdd, "method 'onClick'");
    createAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.createPreview, "method 'onClick'");
    createPreviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.createSuccess, "method 'onClick'");
    createSuccessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SfCreateFormActivity target = activity;
    // A second unbind throws, because the first call sets activity to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.titleBar = null;
    target.createFormRv = null;

    createAddView.setOnClickListener(null);
    createAddView = null;
    createPreviewView.setOnClickListener(null);
    createPreviewView = null;
    createSuccessView.setOnClickListener(null);
    createSuccessView = null;
  }
}
