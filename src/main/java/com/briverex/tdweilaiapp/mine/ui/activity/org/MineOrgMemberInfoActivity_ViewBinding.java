/*
 * Binds MineOrgMemberInfoActivity's views for ButterKnife. The constructor looks up the four
 * fields in source, and it attaches a debouncing click listener to each of the group, remove and
 * send-message views. Each listener forwards to target.onClick, which then branches on the view
 * id. The three clickable views are kept so that unbind can detach their listeners. unbind nulls
 * every bound field and listener, and it may run only once per binding.
 */
package com.briverex.tdweilaiapp.mine.ui.activity.org;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.mine.R;

public class MineOrgMemberInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  public MineOrgMemberInfoActivity target;

  public View viewOrgMemberRemove;

  public View viewOrgMemberGroup;

  public View viewOrgMemberSendMsg;

  public MineOrgMemberInfoActivity_ViewBinding(final MineOrgMemberInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has the wrong type, and
    // the quoted field name appears in that error.
    target.orgMemberImg = Utils.findRequiredViewAsType(source, R.id.orgMemberImg, "field 'orgMemberImg'", ImageView.class);
    target.orgMemberName = Utils.findRequiredViewAsType(source, R.id.orgMemberName, "field 'orgMemberName'", TextView.class);
    target.orgMemberNickName = Utils.findRequiredViewAsType(source, R.id.orgMemberNickName, "field 'orgMemberNickName'", TextView.class);
    // The group view is both a field and a click target, so it is found once and then cast, which
    // avoids a second lookup.
    view = Utils.findRequiredView(source, R.id.orgMemberGroup, "field 'orgMemberGroup' and method 'onClick'");
    target.orgMemberGroup = Utils.castView(view, R.id.orgMemberGroup, "field 'orgMemberGroup'", TextView.class);
    viewOrgMemberGroup = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not open two screens
    // or two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remove and send-message views exist only as click targets and have no field on the
    // activity.
    view = Utils.findRequiredView(source, R.id.orgMemberRemove, "method 'onClick'");
    viewOrgMemberRemove = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.orgMemberSendMsg, "method 'onClick'");
    viewOrgMemberSendMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MineOrgMemberInfoActivity target = this.target;
    // Calling unbind a second time throws here, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orgMemberImg = null;
    target.orgMemberName = null;
    target.orgMemberNickName = null;
    target.orgMemberGroup = null;

    // Detaching the listeners removes the view-to-activity reference that each anonymous listener
    // holds through target.
    viewOrgMemberGroup.setOnClickListener(null);
    viewOrgMemberGroup = null;
    viewOrgMemberRemove.setOnClickListener(null);
    viewOrgMemberRemove = null;
    viewOrgMemberSendMsg.setOnClickListener(null);
    viewOrgMemberSendMsg = null;
  }
}
