/*
 * Binds MineOrgManagerActivity's five annotated view fields and clears them again. The constructor
 * looks up each id in source and casts the view to the field's type. unbind drops the target
 * reference and nulls every field, throwing if the bindings were already cleared.
 */
package com.briverex.tdweilaiapp.mine.ui.activity.org;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.mine.R;

public class MineOrgManagerActivity_ViewBinding implements Unbinder {
  public MineOrgManagerActivity target;

  public MineOrgManagerActivity_ViewBinding(MineOrgManagerActivity target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the layout lacks the id or the view has another type.
    target.leftView = Utils.findRequiredViewAsType(source, R.id.leftView, "field 'leftView'", AppCompatImageView.class);
    target.orgHead = Utils.findRequiredViewAsType(source, R.id.orgHead, "field 'orgHead'", ImageView.class);
    target.orgName = Utils.findRequiredViewAsType(source, R.id.orgName, "field 'orgName'", TextView.class);
    target.orgPnum = Utils.findRequiredViewAsType(source, R.id.orgPnum, "field 'orgPnum'", TextView.class);
    target.orgmanagerFunRv = Utils.findRequiredViewAsType(source, R.id.orgmanagerFunRv, "field 'orgmanagerFunRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MineOrgManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated call hits the check above.
    this.target = null;

    target.leftView = null;
    target.orgHead = null;
    target.orgName = null;
    target.orgPnum = null;
    target.orgmanagerFunRv = null;
  }
}
