/*
 * Binds the push fragment's title bar, refresh layout and grid from the given root view, and
 * clears those fields on unbind. Each lookup throws if the view is missing or has the wrong type,
 * and unbind can run only once per binding.
 */
package com.briverex.tdweilaiapp.push.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.push.R;

public class PushFragment_ViewBinding implements Unbinder {
  public PushFragment target;

  public PushFragment_ViewBinding(PushFragment target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TD_TitleView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.pushFgRv = Utils.findRequiredViewAsType(source, R.id.pushFgRv, "field 'pushFgRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PushFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the views makes a second unbind throw above.
    this.target = null;

    target.titleBar = null;
    target.swipeRefreshLayout = null;
    target.pushFgRv = null;
  }
}
