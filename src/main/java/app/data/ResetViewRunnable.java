/*
 * Clears the selected state of the task's view; ResetViewTask posts this to the UI thread.
 */
package app.data;

public class ResetViewRunnable implements Runnable
{
    public final ResetViewTask task;

    public ResetViewRunnable (ResetViewTask resetViewTask)
    {
        this.task = resetViewTask;
    }

    public void run()
    {
        task.view.setSelected(false);
    }
}
