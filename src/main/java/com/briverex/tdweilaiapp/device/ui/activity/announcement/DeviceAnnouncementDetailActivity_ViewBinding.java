/*
 * Binds the announcement detail screen's views to the fields of a DeviceAnnouncementDetailActivity
 * and routes taps on the send-comment view to its onClick, using ButterKnife's lookup helpers. The
 * constructor does every lookup against the given root view and fails at once if a required id is
 * missing or has the wrong type. unbind reverses the work a single time, nulling the activity's
 * fields and removing the click listener, so the activity must not use those fields after it.
 */
package com.briverex.tdweilaiapp.device.ui.activity.announcement;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.device.R;

public class DeviceAnnouncementDetailActivity_ViewBinding implements
  Unbinder {
   public DeviceAnnouncementDetailActivity target;
   
   /**
    * Kept so unbind can remove the listener, because the activity's sendComment field is cleared
    * before that step and this is the reference left to reach the view.
    */
   public View sendCommentView;
   
   public DeviceAnnouncementDetailActivity_ViewBinding (final DeviceAnnouncementDetailActivity target, View source)
   {
      this.target = target;
      
      target.titleBar = Utils.findRequiredViewAsType (source, R.id.titleBar, "field 'titleBar'",
        TD_TitleView.class);
      target.swipeRefreshLayout =
        Utils.findRequiredViewAsType (source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'",
          SwipeRefreshLayout.class);
      target.announcementRv =
        Utils.findRequiredViewAsType (source, R.id.announcementRv, "field 'announcementRv'",
          RecyclerView.class);
      target.bottomLayout = Utils.findRequiredViewAsType (source, R.id.bottomLayout,
        "field 'bottomLayout'", RelativeLayout.class);
      target.inputCommentContent = Utils.findRequiredViewAsType (source,
        R.id.inputCommentContent, "field 'inputCommentContent'", AppCompatEditText.class);
      // The send view is looked up once and used twice, cast into the field and given the click
      // listener, so both refer to the same view.
      View view = Utils.findRequiredView (source, R.id.sendComment, "field 'sendComment' and " +
          "method 'onClick'");
      target.sendComment = Utils.castView (view, R.id.sendComment, "field 'sendComment'",
        AppCompatTextView.class);
      sendCommentView = view;
      // The debouncing wrapper forwards each accepted tap to the activity's onClick, which
      // receives the tapped view.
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
      DeviceAnnouncementDetailActivity target = this.target;
      // A second unbind call throws here instead of reaching the null listener view further down.
      if (target == null)
         throw new IllegalStateException ("Bindings already cleared.");
      this.target = null;
      
      target.titleBar = null;
      target.swipeRefreshLayout = null;
      target.announcementRv = null;
      target.bottomLayout = null;
      target.inputCommentContent = null;
      target.sendComment = null;
      
      // Removing the listener drops the anonymous class's captured reference to the activity.
      sendCommentView.setOnClickListener (null);
      sendCommentView = null;
   }
}
