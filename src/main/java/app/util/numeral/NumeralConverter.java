/*
 * Formats weekday lists for display using a static lookup map that formatWeekdays fills again on
 * every call before reading it.
 */
package app.util.numeral;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NumeralConverter {

    public static Map<String,String> chineseNumbers = new HashMap<>();

    // Turns weekday numbers ("1".."7", 7 = Sunday) into Chinese names joined by "、"
    public static String formatWeekdays(List<String> weekdays) {
        StringBuffer weekdaysStr = new StringBuffer();
        chineseNumbers.put("1", "一");
        chineseNumbers.put("2", "二");
        chineseNumbers.put("3", "三");
        chineseNumbers.put("4", "四");
        chineseNumbers.put("5", "五");
        chineseNumbers.put("6", "六");
        chineseNumbers.put("7", "日");

        for (String w : weekdays) {
            // A value outside "1".."7" has no entry, so get returns null and the text "null" is
            // appended.
            String weekday = chineseNumbers.get(w);
            weekdaysStr.append(weekday).append("、");
        }
        if (weekdaysStr.length() == 0) {
            return "";
        }
        String result = weekdaysStr.toString();
        // Drops the trailing separator: ["1","7"] builds "一、日、" and becomes "一、日". An empty list
        // has already returned "" above.
        result = result.substring(0, weekdaysStr.length() - 1);
        return result;
    }
}
