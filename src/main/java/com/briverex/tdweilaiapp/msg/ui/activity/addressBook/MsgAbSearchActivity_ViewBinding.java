/*
 * Connects the staff search activity's views to its fields. The search row, input text and result
 * list are looked up under the given root, and clicks on the search row go to the activity's
 * onClick. Unbind clears all three fields and the listener, and it may run only once.
 */
package com.briverex.tdweilaiapp.msg.ui.activity.addressBook;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.msg.R;

public class MsgAbSearchActivity_ViewBinding implements Unbinder {
  public MsgAbSearchActivity target;

  public View searchLayoutView;

  public MsgAbSearchActivity_ViewBinding(final MsgAbSearchActivity target, View source) {
    this.target = target;

    View view;
    // This one view is both the searchLayout field and the click source. It is found once, cast to
    // LinearLayout, and kept in searchLayoutView for unbind.
    view = Utils
        .findRequiredView(source, R.id.searchLayout, "field 'searchLayout' and method 'onClick'");
    target.searchLayout = Utils.castView(view, R.id.searchLayout, "field 'searchLayout'", LinearLayout.class);
    searchLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.inputData = Utils.findRequiredViewAsType(source, R.id.inputData, "field 'inputData'", TextView.class);
    target.searchResultRv = Utils.findRequiredViewAsType(source, R.id.searchResultRv, "field 'searchResultRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MsgAbSearchActivity target = this.target;
    if (target == null) {
      // A second unbind throws here, since target was set to null by the first.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.searchLayout = null;
    target.inputData = null;
    target.searchResultRv = null;

    searchLayoutView.setOnClickListener(null);
    searchLayoutView = null;
  }
}
