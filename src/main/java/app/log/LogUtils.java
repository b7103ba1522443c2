/*
 * Thin wrapper over android.util.Log that builds each tag from the given tag, the caller's line
 * number and the caller's method name, joined by hyphens. getCallerInfo walks the current stack to
 * find the first frame outside this class, which buildTag then formats.
 */
package app.log;

import android.util.Log;

public class LogUtils {

    public static void debug(String tag, String msg) {
        Log.d(buildTag(tag), msg);
    }

    public static void error(String tag, String msg) {
        Log.e(buildTag(tag), msg);
    }

    /**
     * Uses a fixed tag for callers that have none of their own.
     */
    public static void infoDefaultTag(String msg) {
        info("UTILS_TAG_LogUtils", msg);
    }

    public static void errorDefaultTag(String msg) {
        error("UTILS_TAG_LogUtils", msg);
    }

    public static String buildTag(String tag) {
        String[] sysInfo = getCallerInfo();
        return String.format("%s-%s-%s", new Object[]{tag, sysInfo[2], sysInfo[3]});
    }

    public static void info(String tag, String msg) {
        Log.i(buildTag(tag), msg);
    }

    // Thread name, file, line, method and file name without extension of the first frame outside this class
    public static String[] getCallerInfo() {
        StackTraceElement[] sts = Thread.currentThread().getStackTrace();
        if(sts == null) {
            return null;
        } else {
            StackTraceElement[] elements = sts;
            int length = sts.length;

            for(int i = 0; i < length; ++i) {
                StackTraceElement st = elements[i];
                // Skipping native frames, Thread frames and this class leaves the method that
                // called into LogUtils as the first match.
                if(!st.isNativeMethod() && !st.getClassName().equals(Thread.class.getName()) && !st.getClassName().equals(LogUtils.class.getName())) {
                    String[] callerInfo = new String[5];
                    callerInfo[0] = Thread.currentThread().getName();
                    callerInfo[1] = st.getFileName();
                    callerInfo[2] = String.valueOf(st.getLineNumber());
                    callerInfo[3] = st.getMethodName();
                    // Drops the extension, e.g. "MainActivity.java" becomes "MainActivity".
                    callerInfo[4] = callerInfo[1].replaceFirst("\\.[^.]*$", "");
                    return callerInfo;
                }
            }

            return null;
        }
    }
}
