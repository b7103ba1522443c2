/*
 * Looks up the portrait image, name, ID-card and two status text views of a MineInfoAutoActivity
 * inside a given root view and writes them into the activity's fields, then routes clicks on the
 * face-image layout and the reset control to the activity's onClick. The constructor does every
 * lookup at once. unbind reverses it, clearing the activity's fields and detaching both listeners.
 */
package com.briverex.tdweilaiapp.mine.ui.activity.auto;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.mine.R;

public class MineInfoAutoActivity_ViewBinding implements Unbinder {
  public MineInfoAutoActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view; the activity has no field for
   * it.
   */
  public View mineFaceImgLayoutView;

  public View resetPerfectView;

  public MineInfoAutoActivity_ViewBinding(final MineInfoAutoActivity target, View source) {
    this.target = target;

    View view;
    target.iv_perfect_portrait = Utils.findRequiredViewAsType(source, R.id.iv_perfect_portrait, "field 'iv_perfect_portrait'", ImageView.class);
    target.tv_perfect_name = Utils.findRequiredViewAsType(source, R.id.tv_perfect_name, "field 'tv_perfect_name'", TextView.class);
    target.tv_perfect_idcard = Utils.findRequiredViewAsType(source, R.id.tv_perfect_idcard, "field 'tv_perfect_idcard'", TextView.class);
    target.tv_perfect_facestatus = Utils.findRequiredViewAsType(source, R.id.tv_perfect_facestatus, "field 'tv_perfect_facestatus'", TextView.class);
    target.tv_perfect_idcardstatus = Utils.findRequiredViewAsType(source, R.id.tv_perfect_idcardstatus, "field 'tv_perfect_idcardstatus'", TextView.class);
    // The description string is put into the exception findRequiredView throws when the id is
    // absent from source.
    view = Utils.findRequiredView(source, R.id.mineFaceImgLayout, "method 'onClick'");
    mineFaceImgLayoutView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.resetPerfect, "method 'onClick'");
    resetPerfectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MineInfoAutoActivity target = this.target;
    // A second unbind call fails here, because the first call nulls target before clearing
    // anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_perfect_portrait = null;
    target.tv_perfect_name = null;
    target.tv_perfect_idcard = null;
    target.tv_perfect_facestatus = null;
    target.tv_perfect_idcardstatus = null;

    // Removing the listeners drops their references to the activity, so the views no longer keep
    // it reachable.
    mineFaceImgLayoutView.setOnClickListener(null);
    mineFaceImgLayoutView = null;
    resetPerfectView.setOnClickListener(null);
    resetPerfectView = null;
  }
}
