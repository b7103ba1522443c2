/*
 * Wires HrControlActivity to its layout. The constructor looks up each required view, stores seven
 * typed fields on the activity, and attaches listeners on seven clickable views that all forward
 * to the activity's single onClick. Views that are both a field and a click target are looked up
 * once and then cast; click-only views are kept only in this binding. unbind reverses the work by
 * clearing the activity's fields and detaching every listener, and it may run only once.
 */
package com.briverex.tdweilaiapp.hr.ui.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.hr.R;

public class HrControlActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target is how a repeated unbind is detected.
   */
  public HrControlActivity target;

  /**
   * Each View field holds a clicked view so that unbind can remove its listener later.
   */
  public View healthSurveryFormView;

  public View hrControlCoverLayoutView;

  public View hrControlCoverImgView;

  public View healthSelfLayoutView;

  public View qrCodeLayoutView;

  public View visitRegistLayoutView;

  public View temperatureRecordLayoutView;

  /**
   * Each findRequired lookup fails with its description string if the layout lacks that id, so the
   * layout must contain every id used here.
   */
  public HrControlActivity_ViewBinding(final HrControlActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TD_TitleView.class);
    // Looked up once as a plain View for the listener, then cast to fill the typed field.
    view = Utils.findRequiredView(source, R.id.healthSurveryForm, "field 'healthSurveryForm' and method 'onClick'");
    target.healthSurveryForm = Utils.castView(view, R.id.healthSurveryForm, "field 'healthSurveryForm'", AppCompatImageView.class);
    healthSurveryFormView = view;
    // DebouncingOnClickListener suppresses back-to-back clicks before calling doClick, so a rapid
    // double tap does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The cover gets a listener even though onClick ignores it; this stops taps from reaching the
    // views beneath the cover.
    view = Utils.findRequiredView(source, R.id.hrControlCoverLayout, "field 'hrControlCoverLayout' and method 'onClick'");
    target.hrControlCoverLayout = Utils.castView(view, R.id.hrControlCoverLayout, "field 'hrControlCoverLayout'", ConstraintLayout.class);
    hrControlCoverLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.registerNum = Utils.findRequiredViewAsType(source, R.id.registerNum, "field 'registerNum'", AppCompatTextView.class);
    target.temperatureReport = Utils.findRequiredViewAsType(source, R.id.temperatureReport, "field 'temperatureReport'", AppCompatTextView.class);
    target.temperatureNormal = Utils.findRequiredViewAsType(source, R.id.temperatureNormal, "field 'temperatureNormal'", AppCompatTextView.class);
    target.temperatureUnNormal = Utils.findRequiredViewAsType(source, R.id.temperatureUnNormal, "field 'temperatureUnNormal'", AppCompatTextView.class);
    // hrControlCoverImg has no field on the activity, so only the listener holder is kept here.
    view = Utils.findRequiredView(source, R.id.hrControlCoverImg, "method 'onClick'");
    hrControlCoverImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.healthSelfLayout, "method 'onClick'");
    healthSelfLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.qrCodeLayout, "method 'onClick'");
    qrCodeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.visitRegistLayout, "method 'onClick'");
    visitRegistLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.temperatureRecordLayout, "method 'onClick'");
    temperatureRecordLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HrControlActivity target = this.target;
    // A second call throws here instead of failing later on the already-nulled holders.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call hits the check above.
    this.target = null;

    target.titleBar = null;
    target.healthSurveryForm = null;
    target.hrControlCoverLayout = null;
    target.registerNum = null;
    target.temperatureReport = null;
    target.temperatureNormal = null;
    target.temperatureUnNormal = null;

    // Each listener is detached before its holder is nulled, because the holder is this binding's
    // only reference to that view.
    healthSurveryFormView.setOnClickListener(null);
    healthSurveryFormView = null;
    hrControlCoverLayoutView.setOnClickListener(null);
    hrControlCoverLayoutView = null;
    hrControlCoverImgView.setOnClickListener(null);
    hrControlCoverImgView = null;
    healthSelfLayoutView.setOnClickListener(null);
    healthSelfLayoutView = null;
    qrCodeLayoutView.setOnClickListener(null);
    qrCodeLayoutView = null;
    visitRegistLayoutView.setOnClickListener(null);
    visitRegistLayoutView = null;
    temperatureRecordLayoutView.setOnClickListener(null);
    temperatureRecordLayoutView = null;
  }
}
