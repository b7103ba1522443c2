/*
 * Does ButterKnife binding for the report screen: the constructor looks up and casts each required
 * view into the DeviceAnnouncementReportActivity fields and attaches debounced click listeners
 * that forward to its single onClick. The image view is both a field and a click target, while the
 * submit button is only a click target. unbind may run once; it nulls the fields and detaches both
 * listeners.
 */
package com.briverex.tdweilaiapp.device.ui.activity.announcement;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.base.widget.edit.ScrollEditText;
import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.device.R;

public class DeviceAnnouncementReportActivity_ViewBinding implements
  Unbinder {
   public DeviceAnnouncementReportActivity target;
   
   /**
    * Held so unbind can remove the listeners; the submit view has no activity field, so this is
    * its only reference.
    */
   public View uploadImgView;
   public View reportSubmitView;
   
   public DeviceAnnouncementReportActivity_ViewBinding (final DeviceAnnouncementReportActivity target, View source)
   {
      this.target = target;
      
      target.titleBar = Utils.findRequiredViewAsType (source, R.id.titleBar, "field 'titleBar'",
        TD_TitleView.class);
      target.reportContentRv =
        Utils.findRequiredViewAsType (source, R.id.reportContentRv, "field 'reportContentRv'",
          RecyclerView.class);
      // The message names both the field and the method, because this one lookup serves both.
      View view = Utils.findRequiredView (source, R.id.uploadImg, "field 'uploadImg' and method " +
          "'onClick'");
      target.uploadImg = Utils.castView (view, R.id.uploadImg, "field 'uploadImg'",
        AppCompatImageView.class);
      uploadImgView = view;
      view.setOnClickListener (new DebouncingOnClickListener ()
      {
         @Override
         public void doClick (View p0)
         {
            // Both listeners call the same onClick, which tells the two views apart by id.
            target.onClick (p0);
         }
      });
      target.inputReportConment = Utils.findRequiredViewAsType (source, R.id.inputReportConment,
        "field 'inputReportConment'", ScrollEditText.class);
      target.reportPhone = Utils.findRequiredViewAsType (source, R.id.reportPhone, "field " +
        "'reportPhone'", AppCompatEditText.class);
      // Reuses the local variable, since the image view is already kept in uploadImgView.
      view = Utils.findRequiredView (source, R.id.reportSubmit, "method 'onClick'");
      reportSubmitView = view;
      view.setOnClickListener (new DebouncingOnClickListener ()
      {
         @Override
         public void doClick (View p0)
         {
            target.onClick (p0);
         }
      });
   }
   
   @Override
   public void unbind ()
   {
      DeviceAnnouncementReportActivity target = this.target;
      // A second unbind call throws here instead of reaching the null listener views below.
      if (target == null)
         throw new IllegalStateException ("Bindings already cleared.");
      this.target = null;
      
      target.titleBar = null;
      target.reportContentRv = null;
      target.uploadImg = null;
      target.inputReportConment = null;
      target.reportPhone = null;
      
      // Detaching the listeners drops their captured reference to the activity.
      uploadImgView.setOnClickListener (null);
      uploadImgView = null;
      reportSubmitView.setOnClickListener (null);
      reportSubmitView = null;
   }
}
