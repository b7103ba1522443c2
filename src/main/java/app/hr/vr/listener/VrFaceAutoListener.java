/*
 * Dialog click handler tied to the face capture activity: tapping any item closes the current
 * dialog through DialogManager, and the back action finishes the activity passed to the
 * constructor.
 */
package app.hr.vr.listener;

import android.view.View;

import com.briverex.tdweilaiapp.hr.ui.activity.vr.HrVrFaceAutoActivity;

import app.dialog.DialogClickListener;
import app.dialog.DialogManager;

public class VrFaceAutoListener implements DialogClickListener {

    public final HrVrFaceAutoActivity activity;

    public VrFaceAutoListener(HrVrFaceAutoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        DialogManager.getInstance().dismiss();
    }

    @Override
    public void onBackClick(View view) {
        activity.finish();
    }
}
