/*
 * Wires the personal-centre fragment to its layout. It looks up thirteen views by id, casts each
 * to its declared type, and stores it in the matching fragment field. unbind sets all those fields
 * back to null. No listeners are attached here, because the fragment sets up its own click
 * handling in bindClickListeners.
 */
package com.briverex.tdweilaiapp.mine.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.mine.R;

public class MineFragment_ViewBinding implements Unbinder {
  public MineFragment target;

  /**
   * Each lookup is a required one: a view missing from the layout, or of the wrong type, makes
   * Butter Knife throw here rather than leave the field null.
   */
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    target.mineInfoDetail = Utils.findRequiredViewAsType(source, R.id.mineInfoDetail, "field 'mineInfoDetail'", ConstraintLayout.class);
    target.mineInfoNickname = Utils.findRequiredViewAsType(source, R.id.mine_info_nickname, "field 'mineInfoNickname'", AppCompatTextView.class);
    target.mineInfoSignIn = Utils.findRequiredViewAsType(source, R.id.mine_info_sign_in, "field 'mineInfoSignIn'", AppCompatTextView.class);
    target.mineTaskPoint = Utils.findRequiredViewAsType(source, R.id.mine_task_point, "field 'mineTaskPoint'", AppCompatTextView.class);
    target.minePointMall = Utils.findRequiredViewAsType(source, R.id.mine_point_mall, "field 'minePointMall'", AppCompatTextView.class);
    target.mineInviteDownload = Utils.findRequiredViewAsType(source, R.id.mine_invite_download, "field 'mineInviteDownload'", AppCompatTextView.class);
    target.mineAboutFriend = Utils.findRequiredViewAsType(source, R.id.mine_about_friend, "field 'mineAboutFriend'", AppCompatTextView.class);
    target.mineSet = Utils.findRequiredViewAsType(source, R.id.mine_set, "field 'mineSet'", AppCompatTextView.class);
    // The field name is used exactly as declared, with the digit zero, because the binding assigns
    // the field by that name.
    target.mine0riganization = Utils.findRequiredViewAsType(source, R.id.mine_origanization, "field 'mine0riganization'", LinearLayout.class);
    target.mineSiteManager = Utils.findRequiredViewAsType(source, R.id.mine_site_manager, "field 'mineSiteManager'", LinearLayout.class);
    target.mineGuestInvitation = Utils.findRequiredViewAsType(source, R.id.mine_guest_invitation, "field 'mineGuestInvitation'", LinearLayout.class);
    target.mineInfoAuto = Utils.findRequiredViewAsType(source, R.id.mine_info_auto, "field 'mineInfoAuto'", LinearLayout.class);
    target.mineInfoHead = Utils.findRequiredViewAsType(source, R.id.mine_info_head, "field 'mineInfoHead'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mineInfoDetail = null;
    target.mineInfoNickname = null;
    target.mineInfoSignIn = null;
    target.mineTaskPoint = null;
    target.minePointMall = null;
    target.mineInviteDownload = null;
    target.mineAboutFriend = null;
    target.mineSet = null;
    target.mine0riganization = null;
    target.mineSiteManager = null;
    target.mineGuestInvitation = null;
    target.mineInfoAuto = null;
    target.mineInfoHead = null;
  }
}
