/*
 * Wires the integral detail activity to its layout. It looks up each bound view by id, casts it,
 * and stores it in the activity's fields. The date label's clicks are routed into the activity's
 * onClick. unbind clears those fields and removes the click listener.
 */
package com.briverex.tdweilaiapp.mine.ui.activity.tp;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.mine.R;

public class MineTpIntegralDetailActivity_ViewBinding implements Unbinder {
  public MineTpIntegralDetailActivity target;

  /**
   * Kept so unbind can detach the click listener after the target's own field has been cleared.
   */
  public View viewDateSelect;

  public MineTpIntegralDetailActivity_ViewBinding(final MineTpIntegralDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TD_TitleView.class);
    view = Utils.findRequiredView(source, R.id.dateSelect, "field 'dateSelect' and method 'onClick'");
    target.dateSelect = Utils.castView(view, R.id.dateSelect, "field 'dateSelect'", AppCompatTextView.class);
    viewDateSelect = view;
    // Clicks go through the debouncing listener, so taps that come in rapid succession open at
    // most one picker before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.obtainIntegral = Utils.findRequiredViewAsType(source, R.id.obtainIntegral, "field 'obtainIntegral'", AppCompatTextView.class);
    target.useIntegral = Utils.findRequiredViewAsType(source, R.id.useIntegral, "field 'useIntegral'", AppCompatTextView.class);
    target.tpIntegralDetailRv = Utils.findRequiredViewAsType(source, R.id.tpIntegralDetailRv, "field 'tpIntegralDetailRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MineTpIntegralDetailActivity target = this.target;
    // A second unbind call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.dateSelect = null;
    target.obtainIntegral = null;
    target.useIntegral = null;
    target.tpIntegralDetailRv = null;

    viewDateSelect.setOnClickListener(null);
    viewDateSelect = null;
  }
}
