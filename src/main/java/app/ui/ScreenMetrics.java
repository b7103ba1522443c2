/*
 * Converts between dp and pixels and reports the screen size, using the display metrics from
 * AppContext's context.
 */
package app.ui;

import app.data.AppContext;

public enum ScreenMetrics
{
    INTERFACE;

    public int dpToPx(float f)
    {
        // Adding 0.5 before the int cast rounds positive values; for example, 10 dp at density
        // 2.75 is 27.5 + 0.5, giving 28 px.
        return (int) ((f * AppContext.INTERFACE.getContext().getResources().getDisplayMetrics().density) + 0.5f);
    }

    public int pxToDp(float f)
    {
        return (int) ((f / AppContext.INTERFACE.getContext().getResources().getDisplayMetrics().density) + 0.5f);
    }

    public int getScreenHeight()
    {
        return AppContext.INTERFACE.getContext().getResources().getDisplayMetrics().heightPixels;
    }

    public int getScreenWidth()
    {
        return AppContext.INTERFACE.getContext().getResources().getDisplayMetrics().widthPixels;
    }
}
