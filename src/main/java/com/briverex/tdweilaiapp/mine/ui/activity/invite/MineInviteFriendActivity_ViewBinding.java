/*
 * Looks up the invite-friend screen's close and share labels, both QR images and the capture
 * layout in the root view, and assigns them to the activity. unbind later sets each of these
 * fields back to null.
 */
package com.briverex.tdweilaiapp.mine.ui.activity.invite;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.mine.R;

public class MineInviteFriendActivity_ViewBinding implements Unbinder {
  public MineInviteFriendActivity target;

  public MineInviteFriendActivity_ViewBinding(MineInviteFriendActivity target, View source) {
    this.target = target;

    // These fields must be set before initView runs, because initView attaches listeners and
    // bitmaps to them straight away.
    target.mineInviteClose = Utils.findRequiredViewAsType(source, R.id.mineInviteClose, "field 'mineInviteClose'", AppCompatTextView.class);
    target.qrCode = Utils.findRequiredViewAsType(source, R.id.qrCode, "field 'qrCode'", AppCompatImageView.class);
    target.mineInviteShareWecat = Utils.findRequiredViewAsType(source, R.id.mineInviteShareWecat, "field 'mineInviteShareWecat'", AppCompatTextView.class);
    // The capture layout and its QR image are bound like the visible views. The activity later
    // renders that layout to a file.
    target.screenShot = Utils.findRequiredViewAsType(source, R.id.screenShot, "field 'screenShot'", LinearLayout.class);
    target.screenShotQrCode = Utils.findRequiredViewAsType(source, R.id.screenShotQrCode, "field 'screenShotQrCode'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    MineInviteFriendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target is what makes a second unbind call fail with an
    // IllegalStateException.
    this.target = null;

    target.mineInviteClose = null;
    target.qrCode = null;
    target.mineInviteShareWecat = null;
    target.screenShot = null;
    target.screenShotQrCode = null;
  }
}
