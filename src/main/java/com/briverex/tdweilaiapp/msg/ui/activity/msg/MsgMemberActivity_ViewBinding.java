/*
 * Binds MsgMemberActivity's views. The constructor finds each required view by id in the source
 * tree, casts it and stores it in the activity's field. It also hooks clicks on the panel icon,
 * the send button and the voice icon to the activity's onClick. unbind reverses this and may be
 * called only once per binding.
 */
package com.briverex.tdweilaiapp.msg.ui.activity.msg;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.msg.R;

public class MsgMemberActivity_ViewBinding implements Unbinder {
  public MsgMemberActivity target;

  /**
   * The clicked views are kept here so unbind can remove their listeners after the activity's
   * fields are set to null; msgVoiceImg has no activity field and is held only here.
   */
  public View viewMsgFunctionPanel;

  public View viewSendMsgText;

  public View viewMsgVoiceImg;

  public MsgMemberActivity_ViewBinding(final MsgMemberActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife throws if a required id is missing from the layout or has the wrong type; the
    // quoted text names the field or method in that error.
    target.msgBottomLayout = Utils.findRequiredViewAsType(source, R.id.msgBottomLayout, "field 'msgBottomLayout'", FrameLayout.class);
    target.functionPanelRv = Utils.findRequiredViewAsType(source, R.id.functionPanelRv, "field 'functionPanelRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.msgFunctionPanel, "field 'msgFunctionPanel' and method 'onClick'");
    target.msgFunctionPanel = Utils.castView(view, R.id.msgFunctionPanel, "field 'msgFunctionPanel'", AppCompatImageView.class);
    viewMsgFunctionPanel = view;
    // The debouncing listener drops clicks that come too quickly after one another, then forwards
    // to the activity's single onClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sendMsgText, "field 'sendMsgText' and method 'onClick'");
    target.sendMsgText = Utils.castView(view, R.id.sendMsgText, "field 'sendMsgText'", AppCompatTextView.class);
    viewSendMsgText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.inputMsg = Utils.findRequiredViewAsType(source, R.id.inputMsg, "field 'inputMsg'", AppCompatEditText.class);
    target.msgVoice = Utils.findRequiredViewAsType(source, R.id.msgVoice, "field 'msgVoice'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.msgVoiceImg, "method 'onClick'");
    viewMsgVoiceImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MsgMemberActivity target = this.target;
    // A second call throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msgBottomLayout = null;
    target.functionPanelRv = null;
    target.msgFunctionPanel = null;
    target.sendMsgText = null;
    target.inputMsg = null;
    target.msgVoice = null;

    viewMsgFunctionPanel.setOnClickListener(null);
    viewMsgFunctionPanel = null;
    viewSendMsgText.setOnClickListener(null);
    viewSendMsgText = null;
    viewMsgVoiceImg.setOnClickListener(null);
    viewMsgVoiceImg = null;
  }
}
