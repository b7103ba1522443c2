/*
 * Looks up the three views in the activity's layout by id and assigns them to its fields. unbind
 * sets those fields back to null and clears its own reference.
 */
package com.briverex.tdweilaiapp.information.ui.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.information.R;

public class InfoForumActivity_ViewBinding implements Unbinder {
  private InfoForumActivity target;

  public InfoForumActivity_ViewBinding(InfoForumActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view is not of the given type,
    // naming the field in its message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TD_TitleView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.tabVp = Utils.findRequiredViewAsType(source, R.id.tabVp, "field 'tabVp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    InfoForumActivity target = this.target;
    // A second unbind call throws, because the reference was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tabLayout = null;
    target.tabVp = null;
  }
}
