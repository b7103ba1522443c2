/*
 * Lazily created singleton that passes a string to LockCommandSender's open-lock command, and in
 * flashView also shows a view as selected for two seconds.
 */
package app.data;

import android.app.Activity;
import android.view.View;

import java.util.Timer;

public class FeedbackHelper
{
    public static FeedbackHelper instance;

    public static FeedbackHelper getInstance()
    {
        FeedbackHelper feedbackHelper;
        if (instance != null)
            feedbackHelper = instance;
        else
        {
            feedbackHelper = new FeedbackHelper();
            instance = feedbackHelper;
        }
        return feedbackHelper;
    }

    public void showToast(String str)
    {
        LockCommandSender.getInstance().sendOpenLockCommand(str);
    }

    /**
     * The view is selected first and then the command is sent. A new Timer runs ResetViewTask
     * after 2000 ms, and that task clears the selection on the activity's UI thread.
     */
    public void flashView(Activity baseActivity, View view, String str)
    {
        view.setSelected(true);
        LockCommandSender.getInstance().sendOpenLockCommand(str);
        new Timer().schedule(new ResetViewTask(this, baseActivity, view), 2000L);
    }
}
