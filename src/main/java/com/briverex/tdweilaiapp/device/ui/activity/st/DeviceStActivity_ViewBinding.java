/*
 * Connects DeviceStActivity's annotated fields to views in its layout and routes myClass clicks to
 * the activity's onClick. The click goes through a debouncing listener, which drops clicks that
 * follow an earlier one too closely. unbind reverses this and may run only once, because it nulls
 * target and a second call throws.
 */
package com.briverex.tdweilaiapp.device.ui.activity.st;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.device.R;

public class DeviceStActivity_ViewBinding implements Unbinder {
  public DeviceStActivity target;

  public View myClassView;

  public DeviceStActivity_ViewBinding(final DeviceStActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TD_TitleView.class);
    // The view is fetched untyped first because the same instance is needed both for the cast
    // field and for the click listener. myClassView keeps it so unbind can detach that listener.
    view = Utils.findRequiredView(source, R.id.myClass, "field 'myClass' and method 'onClick'");
    target.myClass = Utils.castView(view, R.id.myClass, "field 'myClass'", AppCompatTextView.class);
    myClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.tabVp = Utils.findRequiredViewAsType(source, R.id.tabVp, "field 'tabVp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    DeviceStActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.myClass = null;
    target.tabLayout = null;
    target.tabVp = null;

    // Removing the listener drops the view's reference to the anonymous listener, which holds the
    // activity.
    myClassView.setOnClickListener(null);
    myClassView = null;
  }
}
