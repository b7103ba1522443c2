/*
 * Handles the two buttons of a dialog shown by the form-creation activity. Confirm closes the
 * shared dialog and then finishes the activity; cancel only closes the dialog and leaves the user
 * on the form.
 */
package app.sf.create;

import android.view.View;

import com.briverex.tdweilaiapp.sf.ui.activity.create.SfCreateFormActivity;

import app.dialog.DialogClickListener;
import app.dialog.DialogManager;

public class SfCreateFormClickListener implements DialogClickListener {

    public final SfCreateFormActivity activity;

    public SfCreateFormClickListener(SfCreateFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(View v, int id) {
        DialogManager.getInstance().dismiss();
        activity.finish();
    }

    @Override
    public void onCancel(View v) {
        DialogManager.getInstance().dismiss();
    }
}
