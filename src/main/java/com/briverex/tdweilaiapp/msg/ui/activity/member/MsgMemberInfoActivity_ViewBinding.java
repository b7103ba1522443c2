/*
 * Connects MsgMemberInfoActivity's fields and click handler to its layout. The constructor finds
 * five plain views by id. It binds setRemark both as a field and as a click target, and sendMsg
 * only as a click target. Each click goes through a debouncing listener to target.onClick. unbind,
 * allowed once, nulls the activity's fields and removes both listeners.
 */
package com.briverex.tdweilaiapp.msg.ui.activity.member;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.base.widget.textview.TD_TextView;
import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.msg.R;

public class MsgMemberInfoActivity_ViewBinding implements Unbinder {
  public MsgMemberInfoActivity target;

  public View setRemarkView;

  public View sendMsgView;

  /**
   * Only this two-argument constructor exists here, so the caller supplies the root view to
   * search.
   */
  public MsgMemberInfoActivity_ViewBinding(MsgMemberInfoActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TD_TitleView.class);
    target.remarkName = Utils.findRequiredViewAsType(source, R.id.remarkName, "field 'remarkName'", AppCompatTextView.class);
    target.memberInfoPhoto = Utils.findRequiredViewAsType(source, R.id.memberInfoPhoto, "field 'memberInfoPhoto'", AppCompatImageView.class);
    target.memberInfoName = Utils.findRequiredViewAsType(source, R.id.memberInfoName, "field 'memberInfoName'", AppCompatTextView.class);
    target.memberInfoNickNameName = Utils.findRequiredViewAsType(source, R.id.memberInfoNickNameName, "field 'memberInfoNickNameName'", AppCompatTextView.class);
    // One lookup serves both the field, via castView, and the listener. setRemark must therefore
    // be a TD_TextView, or the cast throws IllegalStateException.
    view = Utils.findRequiredView(source, R.id.setRemark, "field 'setRemark' and method 'onClick'");
    target.setRemark = Utils.castView(view, R.id.setRemark, "field 'setRemark'", TD_TextView.class);
    // Kept so that unbind can still detach the listener after the activity's setRemark field has
    // been nulled.
    setRemarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sendMsg, "method 'onClick'");
    sendMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MsgMemberInfoActivity target = this.target;
    // Rejects a second call because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.remarkName = null;
    target.memberInfoPhoto = null;
    target.memberInfoName = null;
    target.memberInfoNickNameName = null;
    target.setRemark = null;

    setRemarkView.setOnClickListener(null);
    setRemarkView = null;
    sendMsgView.setOnClickListener(null);
    sendMsgView = null;
  }
}
