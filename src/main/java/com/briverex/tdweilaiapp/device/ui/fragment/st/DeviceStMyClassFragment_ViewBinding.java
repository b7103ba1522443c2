/*
 * Connects the class fragment's eight view fields to its layout and routes taps on the end-class
 * and study-detail views to onClick. Both of those views are fields and click targets, so each is
 * found once, cast, and kept in viewSource or viewSource1 for unbind. unbind sets all eight fields
 * to null, removes both listeners, and throws if called a second time.
 */
package com.briverex.tdweilaiapp.device.ui.fragment.st;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.device.R;
import com.briverex.tdweilaiapp.device.weight.CustomTextView;

public class DeviceStMyClassFragment_ViewBinding implements Unbinder {
  public DeviceStMyClassFragment target;

  public View viewSource;

  public View viewSource1;

  public DeviceStMyClassFragment_ViewBinding(final DeviceStMyClassFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout must provide every bound id.
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", LinearLayout.class);
    target.className = Utils.findRequiredViewAsType(source, R.id.className, "field 'className'", AppCompatTextView.class);
    target.classStatus = Utils.findRequiredViewAsType(source, R.id.classStatus, "field 'classStatus'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.endClass, "field 'endClass' and method 'onClick'");
    target.endClass = Utils.castView(view, R.id.endClass, "field 'endClass'", AppCompatTextView.class);
    viewSource = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap on end-class opens
    // only one confirmation dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.classTeacherRv = Utils.findRequiredViewAsType(source, R.id.classTeacherRv, "field 'classTeacherRv'", RecyclerView.class);
    target.classStudentNum = Utils.findRequiredViewAsType(source, R.id.classStudentNum, "field 'classStudentNum'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.studyDetail, "field 'studyDetail' and method 'onClick'");
    target.studyDetail = Utils.castView(view, R.id.studyDetail, "field 'studyDetail'", AppCompatTextView.class);
    viewSource1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // classDesc is bound only as a field; the fragment sets its tap handling itself, not here.
    target.classDesc = Utils.findRequiredViewAsType(source, R.id.classDesc, "field 'classDesc'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    DeviceStMyClassFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyLayout = null;
    target.className = null;
    target.classStatus = null;
    target.endClass = null;
    target.classTeacherRv = null;
    target.classStudentNum = null;
    target.studyDetail = null;
    target.classDesc = null;

    // Detaching the listeners keeps late taps from calling onClick after its fields have been set
    // to null.
    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource1.setOnClickListener(null);
    viewSource1 = null;
  }
}
