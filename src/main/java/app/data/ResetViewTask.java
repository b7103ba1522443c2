/*
 * Timer task that runs on the Timer's background thread and hands ResetViewRunnable to the
 * activity's UI thread, because views may only be changed there.
 */
package app.data;

import android.app.Activity;
import android.view.View;

import java.util.TimerTask;

public class ResetViewTask extends TimerTask
{

    public final Activity activity;
    public final View view;

    public ResetViewTask(FeedbackHelper feedbackHelper, Activity baseActivity, View view)
    {
        this.activity = baseActivity;
        this.view = view;
    }

    @Override
    public void run()
    {
        this.activity.runOnUiThread(new ResetViewRunnable(this));
    }
}
