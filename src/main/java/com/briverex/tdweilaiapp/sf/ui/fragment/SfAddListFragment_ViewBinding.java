/*
 * Binds SfAddListFragment's refresh layout and RecyclerView by id from the inflated view, throwing
 * if either is missing or has another type. unbind nulls both fields and clears target, so a
 * second call throws.
 */
package com.briverex.tdweilaiapp.sf.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.sf.R;

public class SfAddListFragment_ViewBinding implements Unbinder {
  public SfAddListFragment target;

  public SfAddListFragment_ViewBinding(SfAddListFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.sfAddListRv = Utils.findRequiredViewAsType(source, R.id.sfAddListRv, "field 'sfAddListRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SfAddListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references means the fragment no longer points at the old views.
    target.swipeRefreshLayout = null;
    target.sfAddListRv = null;
  }
}
