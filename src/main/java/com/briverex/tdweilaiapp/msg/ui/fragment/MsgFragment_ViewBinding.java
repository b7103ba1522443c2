/*
 * Butter Knife binding for the conversation list fragment that looks up its three views in the
 * inflated layout and assigns them to the fragment's fields. The search and address book icons
 * each get a debouncing click listener that forwards to the fragment's onClick, so rapid repeat
 * taps are suppressed. References to those two views are kept so that unbind can detach their
 * listeners after nulling the fragment's fields. A missing view or a wrong view type makes the
 * constructor throw, and a second unbind throws as well.
 */
package com.briverex.tdweilaiapp.msg.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.msg.R;

public class MsgFragment_ViewBinding implements Unbinder {
  public MsgFragment target;

  public View msgSearchView;

  public View msgAddressBookView;

  public MsgFragment_ViewBinding(final MsgFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.msgSearch, "field 'msgSearch' and method 'onClick'");
    target.msgSearch = Utils.castView(view, R.id.msgSearch, "field 'msgSearch'", ImageView.class);
    // The view is kept only so unbind can remove its click listener later.
    msgSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.msgAddressBook, "field 'msgAddressBook' and method 'onClick'");
    target.msgAddressBook = Utils.castView(view, R.id.msgAddressBook, "field 'msgAddressBook'", ImageView.class);
    msgAddressBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.msgRv = Utils.findRequiredViewAsType(source, R.id.msgRv, "field 'msgRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MsgFragment target = this.target;
    // The target is cleared on the first unbind, so calling it again fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msgSearch = null;
    target.msgAddressBook = null;
    target.msgRv = null;

    // Listeners are detached after the fields are nulled, so the views no longer call back into
    // the fragment.
    msgSearchView.setOnClickListener(null);
    msgSearchView = null;
    msgAddressBookView.setOnClickListener(null);
    msgAddressBookView = null;
  }
}
