/*
 * Finds the createAddBg view in SfCreateFragment's layout and routes its clicks to the fragment's
 * onClick through a debouncing listener that drops rapid repeats. No fragment fields are bound.
 */
package com.briverex.tdweilaiapp.sf.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.sf.R;

public class SfCreateFragment_ViewBinding implements Unbinder {
  public SfCreateFragment target;

  public View createAddBg;

  public SfCreateFragment_ViewBinding(final SfCreateFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.createAddBg, "method 'onClick'");
    createAddBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SfCreateFragment target = this.target;
    // target is cleared first, so a second unbind fails here instead of reaching the listener
    // removal.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    createAddBg.setOnClickListener(null);
    createAddBg = null;
  }
}
