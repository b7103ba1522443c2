/*
 * Joins any number of objects into one string using their toString values. A null array gives ""
 * and null elements are skipped, so concat("a", null, 3) gives "a3".
 */
package app.common;

/**
 * splice用，当JAVA String太过于繁琐时可以用此工具进行多个对象的拼接；
 */
public class StringConcat {

    public static String concat(Object... params) {
        StringBuffer concat = new StringBuffer();
        if (params == null) {
            return "";
        }

        for (Object p : params) {
            if (p == null) {
                concat.append("");
            } else {
                concat.append(p);
            }

        }
        return concat.toString();
    }
}
