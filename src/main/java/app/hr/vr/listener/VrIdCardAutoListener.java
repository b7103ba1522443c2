/*
 * Dialog click handler tied to the ID card capture activity: tapping any item closes the current
 * dialog through DialogManager, and the back action finishes the activity passed to the
 * constructor.
 */
package app.hr.vr.listener;

import android.view.View;

import com.briverex.tdweilaiapp.hr.ui.activity.vr.HrVrIdCardAutoActivity;

import app.dialog.DialogClickListener;
import app.dialog.DialogManager;

public class VrIdCardAutoListener implements DialogClickListener {

    public final HrVrIdCardAutoActivity activity;

    public VrIdCardAutoListener(HrVrIdCardAutoActivity activity) {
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
