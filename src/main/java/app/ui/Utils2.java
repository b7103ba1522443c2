/*
 * Static helpers for time and date formatting with picker dialogs, string checks and masking,
 * integer parsing with a -1 fallback, MD5 hex digests, and saving the selected organization
 * through a shared PrefsStore. The pickers run in order: the date dialog fills the Calendar and
 * then opens the time dialog, which writes the final text.
 */
package app.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.widget.TextView;
import android.widget.TimePicker;

import com.alibaba.sdk.android.oss.OSS;

import java.security.MessageDigest;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class Utils2 {

    /**
     * Must be set before saveOrg is called.
     */
    public static PrefsStore prefs;
    public static OSS ossClient;
    public static volatile String orgName = "";
    public static volatile String orgId = "";

    public static String fillZeroOrNot(int minute) {
        // Pads to at least two digits: 5 gives "05", and 123 stays "123".
        return String.format(Locale.CANADA, "%02d", minute);
    }

    public static String time(int minute) {
        int h = minute / 60;
        int m = minute % 60;
        // For example, 125 gives 2 and 5, so "02:05"; hours do not wrap, so 1500 gives "25:00".
        return fillZeroOrNot(h) + ":" + fillZeroOrNot(m);
    }


    public static String encrypt2Base64(String text) {
        return DateTokenGenerator.getInstance().generate(text);
    }

    public static boolean isEmpty(String str)
    {
        // Null, the literal text "null" and whitespace-only strings all count as empty.
        if (str == null || str.equals("null") || str.trim().length() == 0)
            return true;
        else
            return false;
    }

    public static boolean isBlank(String str) {
        return isEmpty(str);
    }

    public static int parseIntSafe(String str) {
        return parseInt(str);
    }

    public static String md5(String text) {
        return getMessageDigest(text);
    }

    public static String maskMiddle(String text) {
        return starStr(text);
    }

    public static String encodeText(String text) {
        return encrypt2Base64(text);
    }

    public static int parseInt(String str) {
        // -1 is returned for any input that fails to parse, so a real "-1" cannot be told apart
        // from an error.
        int num = -1;
        try {
            num = Integer.parseInt(str);
        } catch (Exception e) {

        }
        return num;
    }

    public static String getMessageDigest(String pwd) {
        try
        {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(pwd.getBytes());
            byte[] encodeByte = digest.digest();
            StringBuffer sb = new StringBuffer("");
            for (int i = 0; i < encodeByte.length; i++)
            {
                int t = encodeByte[i];
                // Java bytes are signed, so -1 becomes 255 and prints as "ff".
                if (t < 0) {
                    t += 256;
                }
                // Values below 16 get a leading zero, which keeps two hex digits per byte and 32
                // characters in all: 10 prints as "0a".
                if (t < 16) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(t));
            }
            return sb.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // Any failure, including a null input, returns null.
            return null;
        }
    }

    public static void showDatePicker(Activity context, TextView v, Calendar calendar) {
        DatePickerDialog dialog = new DatePickerDialog(context, 0, (view, year, month, dayOfMonth) -> {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            showTimePicker(context, v, calendar);
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
        // Dates before today cannot be picked.
        dialog.getDatePicker().setMinDate(new Date().getTime());
        dialog.show();
    }

    public static void showTimePicker(Activity context, TextView v, Calendar calendar) {
        TimePickerDialog timePickerDialog = new TimePickerDialog(context, 0, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                int year = calendar.get(Calendar.YEAR);
                // Calendar months are zero-based, so one is added for display.
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DATE);

                // The picked time is written only to the text, not back into calendar.
                v.setText(String.format(Locale.getDefault(), "%02d-%02d-%02d %02d:%02d", year, month, day, hourOfDay, minute));
            }
        },calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
        timePickerDialog.show();
    }

    public static String starStr(String pwd) {
        if (pwd.length() < 2) {
            return pwd;
        }
        // Keeps the first and last characters and masks the rest: "abcd" gives "a**d", and a
        // two-character string comes back unchanged.
        return starByRangeForFront(pwd, '*', 1, pwd.length() - 1);
    }

    /**
     * 关键字符 隐藏处理
     */
    public static String starByRangeForFront(String no, char maskChar, int start, int end) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < end - start; i++) {
            s.append(maskChar);
        }
        // Replaces positions start up to end (exclusive) with one maskChar each; start and end
        // must lie within the string.
        return no.substring(0, start) + s.toString() + no.substring(end);
    }

    public static void saveOrg() {
        // Saved as name|id in a single string under SELECTORGKEY.
        String data = orgName+"|"+orgId;
        prefs.putString("SELECTORGKEY",data);
    }

    public static void setDate(Activity context, TextView v, Calendar calendar) {
        showDatePicker(context, v, calendar);
    }
}
