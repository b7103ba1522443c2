/*
 * Butter Knife binding that fills the chat fragment's two view fields from the inflated layout
 * when constructed and nulls them in unbind; a missing view or a wrong view type makes the
 * constructor throw, naming the field.
 */
package com.briverex.tdweilaiapp.msg.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.msg.R;

public class MsgChatFragment_ViewBinding implements Unbinder {
  public MsgChatFragment target;

  public MsgChatFragment_ViewBinding(MsgChatFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.msgRv = Utils.findRequiredViewAsType(source, R.id.msgRv, "field 'msgRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MsgChatFragment target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.msgRv = null;
  }
}
