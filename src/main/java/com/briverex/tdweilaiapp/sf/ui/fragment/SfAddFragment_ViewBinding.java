/*
 * Connects SfAddFragment to its inflated layout. The constructor finds each required view by id,
 * stores it in the fragment's fields, and sends clicks on leftLayout and rightLayout to the
 * fragment's onClick. The two clickable views are kept here so that unbind can detach their
 * listeners and null every reference. unbind may run only once: a second call finds target null
 * and throws.
 */
package com.briverex.tdweilaiapp.sf.ui.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.sf.R;

public class SfAddFragment_ViewBinding implements Unbinder {
  public SfAddFragment target;

  public View leftLayout;

  public View rightLayout;

  public SfAddFragment_ViewBinding(final SfAddFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field or method from its description string
    // if the id is missing or the view has the wrong type.
    target.leftText = Utils.findRequiredViewAsType(source, R.id.leftText, "field 'leftText'", AppCompatTextView.class);
    target.leftView = Utils.findRequiredView(source, R.id.leftView, "field 'leftView'");
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", AppCompatTextView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.rightText, "field 'rightText'", AppCompatTextView.class);
    target.rightView = Utils.findRequiredView(source, R.id.rightView, "field 'rightView'");
    view = Utils.findRequiredView(source, R.id.leftLayout, "method 'onClick'");
    leftLayout = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rightLayout, "method 'onClick'");
    rightLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SfAddFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftText = null;
    target.leftView = null;
    target.number = null;
    target.rightText = null;
    target.rightView = null;

    leftLayout.setOnClickListener(null);
    leftLayout = null;
    rightLayout.setOnClickListener(null);
    rightLayout = null;
  }
}
