/*
 * Binds MineOrgInviteMemberActivity's four annotated view fields by id and clears them again. The
 * constructor looks up each view in source and casts it to the field's type. unbind drops the
 * target reference and nulls every field, and refuses a second call.
 */
package com.briverex.tdweilaiapp.mine.ui.activity.org;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.mine.R;

public class MineOrgInviteMemberActivity_ViewBinding implements Unbinder {
  public MineOrgInviteMemberActivity target;

  public MineOrgInviteMemberActivity_ViewBinding(MineOrgInviteMemberActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, naming the
    // quoted field in its message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TD_TitleView.class);
    target.inviteMemberOrgname = Utils.findRequiredViewAsType(source, R.id.inviteMemberOrgname, "field 'inviteMemberOrgname'", TextView.class);
    target.inviteMemberOrgnameSubmit = Utils.findRequiredViewAsType(source, R.id.inviteMemberOrgnameSubmit, "field 'inviteMemberOrgnameSubmit'", TextView.class);
    target.inviteMemberCode = Utils.findRequiredViewAsType(source, R.id.inviteMemberCode, "field 'inviteMemberCode'", ImageView.class);
  }

  @Override
  public void unbind() {
    MineOrgInviteMemberActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.inviteMemberOrgname = null;
    target.inviteMemberOrgnameSubmit = null;
    target.inviteMemberCode = null;
  }
}
