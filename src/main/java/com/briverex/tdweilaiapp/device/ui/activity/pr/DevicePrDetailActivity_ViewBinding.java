/*
 * Wires DevicePrDetailActivity's annotated fields from an inflated layout. Each view is looked up
 * by id and checked for type, and a missing or wrongly typed view throws with a message naming the
 * field. The four click targets are kept in their own fields. Each forwards clicks to the
 * activity's single onClick through Butter Knife's DebouncingOnClickListener, which filters rapid
 * repeat clicks. unbind nulls every bound field and clears those listeners.
 */
package com.briverex.tdweilaiapp.device.ui.activity.pr;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.device.R;

public class DevicePrDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null check there uses this to reject a second call.
   */
  public DevicePrDetailActivity target;

  /**
   * Held apart from target.firstConfirmBtn because unbind nulls the activity's fields before it
   * detaches the listeners.
   */
  public View viewFirstConfirmBtn;

  /**
   * moreNuSolve and the two views below have no field in the activity, so these references are the
   * only way unbind can reach their listeners.
   */
  public View viewMoreNuSolve;

  public View viewMoreConfirmBtn;

  public View viewMoreCancelBtn;

  public DevicePrDetailActivity_ViewBinding(final DevicePrDetailActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TD_TitleView.class);
    target.prName = Utils.findRequiredViewAsType(source, R.id.prName, "field 'prName'", AppCompatTextView.class);
    target.prPhone = Utils.findRequiredViewAsType(source, R.id.prPhone, "field 'prPhone'", AppCompatTextView.class);
    target.prAddress = Utils.findRequiredViewAsType(source, R.id.prAddress, "field 'prAddress'", AppCompatTextView.class);
    target.prDealDate = Utils.findRequiredViewAsType(source, R.id.prDealDate, "field 'prDealDate'", AppCompatTextView.class);
    target.prDate = Utils.findRequiredViewAsType(source, R.id.prDate, "field 'prDate'", AppCompatTextView.class);
    target.prDesc = Utils.findRequiredViewAsType(source, R.id.prDesc, "field 'prDesc'", AppCompatTextView.class);
    target.updateImgSubmit = Utils.findRequiredViewAsType(source, R.id.updateImgSubmit, "field 'updateImgSubmit'", AppCompatTextView.class);
    target.imgRv = Utils.findRequiredViewAsType(source, R.id.imgRv, "field 'imgRv'", RecyclerView.class);
    target.prUnresolvedLayout = Utils.findRequiredViewAsType(source, R.id.prUnresolvedLayout, "field 'prUnresolvedLayout'", ConstraintLayout.class);
    target.prUnresolved = Utils.findRequiredViewAsType(source, R.id.prUnresolved, "field 'prUnresolved'", AppCompatTextView.class);
    target.prRelyLayout = Utils.findRequiredViewAsType(source, R.id.prRelyLayout, "field 'prRelyLayout'", ConstraintLayout.class);
    target.prRely = Utils.findRequiredViewAsType(source, R.id.prRely, "field 'prRely'", AppCompatTextView.class);
    target.moreBtn = Utils.findRequiredViewAsType(source, R.id.moreBtn, "field 'moreBtn'", ConstraintLayout.class);
    // firstConfirmBtn is both a field and a click target, so it is found once untyped and then
    // cast; the error text names both uses.
    view = Utils.findRequiredView(source, R.id.firstConfirmBtn, "field 'firstConfirmBtn' and method 'onClick'");
    target.firstConfirmBtn = Utils.castView(view, R.id.firstConfirmBtn, "field 'firstConfirmBtn'", AppCompatTextView.class);
    viewFirstConfirmBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Still required although no field is bound: a layout without this id throws here rather than
    // silently losing the click.
    view = Utils.findRequiredView(source, R.id.moreNuSolve, "method 'onClick'");
    viewMoreNuSolve = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.moreConfirmBtn, "method 'onClick'");
    viewMoreConfirmBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.moreCancelBtn, "method 'onClick'");
    viewMoreCancelBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target to a local variable before clearing the field, so the activity's views can
    // still be nulled after the guard.
    DevicePrDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.prName = null;
    target.prPhone = null;
    target.prAddress = null;
    target.prDealDate = null;
    target.prDate = null;
    target.prDesc = null;
    target.updateImgSubmit = null;
    target.imgRv = null;
    target.prUnresolvedLayout = null;
    target.prUnresolved = null;
    target.prRelyLayout = null;
    target.prRely = null;
    target.moreBtn = null;
    target.firstConfirmBtn = null;

    // Clearing the listeners stops the views from keeping the activity reachable through the
    // anonymous click handlers.
    viewFirstConfirmBtn.setOnClickListener(null);
    viewFirstConfirmBtn = null;
    viewMoreNuSolve.setOnClickListener(null);
    viewMoreNuSolve = null;
    viewMoreConfirmBtn.setOnClickListener(null);
    viewMoreConfirmBtn = null;
    viewMoreCancelBtn.setOnClickListener(null);
    viewMoreCancelBtn = null;
  }
}
