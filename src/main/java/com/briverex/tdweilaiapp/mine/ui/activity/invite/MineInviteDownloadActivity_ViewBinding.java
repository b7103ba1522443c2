/*
 * Finds the invite-download screen's title bar, QR image, version label and share button in the
 * root view and assigns them to the activity. It sets those fields back to null on unbind.
 */
package com.briverex.tdweilaiapp.mine.ui.activity.invite;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.mine.R;

public class MineInviteDownloadActivity_ViewBinding implements Unbinder {
  public MineInviteDownloadActivity target;

  public MineInviteDownloadActivity_ViewBinding(MineInviteDownloadActivity target, View source) {
    this.target = target;

    // Lookups run in declaration order, and the first missing or mistyped view throws with the
    // field's name.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TD_TitleView.class);
    target.qrCode = Utils.findRequiredViewAsType(source, R.id.qrCode, "field 'qrCode'", AppCompatImageView.class);
    target.qrCodeVersion = Utils.findRequiredViewAsType(source, R.id.qrCodeVersion, "field 'qrCodeVersion'", AppCompatTextView.class);
    target.btnShare = Utils.findRequiredViewAsType(source, R.id.btnShare, "field 'btnShare'", Button.class);
  }

  @Override
  public void unbind() {
    MineInviteDownloadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference first makes a repeated unbind throw "Bindings already cleared.".
    this.target = null;

    target.titleBar = null;
    target.qrCode = null;
    target.qrCodeVersion = null;
    target.btnShare = null;
  }
}
