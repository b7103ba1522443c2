/*
 * Binds the title bar and review list of MineOrgMemberReviewActivity to its fields by view id, and
 * unbind clears those fields again.
 */
package com.briverex.tdweilaiapp.mine.ui.activity.org;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.mine.R;

public class MineOrgMemberReviewActivity_ViewBinding implements Unbinder {
  public MineOrgMemberReviewActivity target;

  public MineOrgMemberReviewActivity_ViewBinding(MineOrgMemberReviewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted field name appears in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TD_TitleView.class);
    target.orgMemberReviewRv = Utils.findRequiredViewAsType(source, R.id.orgMemberReviewRv, "field 'orgMemberReviewRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MineOrgMemberReviewActivity target = this.target;
    // Calling unbind a second time throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.orgMemberReviewRv = null;
  }
}
