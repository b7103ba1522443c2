/*
 * Derives a six-character code from a token and today's day and month. The token's last four
 * characters pick characters from Utils2.md5(token); these are XOR-chained with the date into a
 * digit string, and digits picked from that string drive a series of shifts whose decimal forms
 * supply the output. computeCode reads the token from the field, so generate must store it first.
 */
package app.ui;

import android.annotation.SuppressLint;

import java.util.Calendar;

public class DateTokenGenerator
{
    ///////////////////////////////////////////////////////////////////////////
    // 变量
    ///////////////////////////////////////////////////////////////////////////

    public static DateTokenGenerator instance; // 令牌生成器的唯一实例
    public String token;

    ///////////////////////////////////////////////////////////////////////////
    // 公有函数
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 获取令牌生成器的唯一实例
     */
    public static DateTokenGenerator getInstance()
    {
        if (instance == null)
        {
            instance = new DateTokenGenerator();
        }
        return instance;
    }

    /**
     * 生成6位动态密码
     */
    public String generate(String token)
    {
        this.token = token;
        // Calendar months are 0-based, hence the +1; the day and the month are read from two
        // separate Calendar instances.
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        return computeCode(day, month);
    }

    @SuppressLint("DefaultLocale")
    public final String computeCode(int day, int month)
    {
        String md5Hash = Utils2.md5(token);
        // The token needs at least four characters. Each of the last four is parsed with
        // Utils2.parseIntSafe and used as an index into the md5 string.
        String subToken = token.substring(token.length() - 4);

        char subTokenChar1 = subToken.charAt(0);
        char subTokenChar2 = subToken.charAt(1);
        char subTokenChar3 = subToken.charAt(2);
        char subTokenChar4 = subToken.charAt(3);

        char md1 = md5Hash.charAt(Utils2.parseIntSafe(String.valueOf(subTokenChar1)));
        char md2 = md5Hash.charAt(Utils2.parseIntSafe(String.valueOf(subTokenChar2)));
        char md3 = md5Hash.charAt(Utils2.parseIntSafe(String.valueOf(subTokenChar3)));
        char md4 = md5Hash.charAt(Utils2.parseIntSafe(String.valueOf(subTokenChar4)));

        // Each step XORs in one more selected character's code. For example, with day 5 and month
        // 3, dayMonth is 5 ^ 3 = 6.
        int dayMonth = day ^ month;
        int step1 = dayMonth ^ md1;
        int step2 = step1 ^ md2;
        int step3 = step2 ^ md3;
        int step4 = md4 ^ step3;

        // The six numbers are joined in decimal. If the result is shorter than 10 characters it is
        // doubled, so positions up to 9 exist.
        String strTokenArray = String.format("%d%d%d%d%d%d", dayMonth, step1, step2, step3, step4, month ^ step4);
        if (strTokenArray.length() < 10)
            strTokenArray += strTokenArray;
        char char1 = strTokenArray.charAt(2);
        char char2 = strTokenArray.charAt(4);
        char char3 = strTokenArray.charAt(5);
        char char4 = strTokenArray.charAt(7);
        char char5 = strTokenArray.charAt(9);
        char char6 = strTokenArray.charAt(8);

        // These shifts use the characters' code values, not their digit values: '0' is 48. Java
        // keeps only the low 5 bits of an int shift distance, so a '1' (49) shifts by 17.
        int ci1 = char6 << char3;
        int ci2 = char4 << char6;
        int ci3 = char5 << char4;
        int ci4 = ci3 << ci1;
        int ci5 = ci1 << ci2;
        int ci6 = ci2 << ci4;

        String cs1 = String.valueOf(ci1);
        String cs2 = String.valueOf(ci2);
        String cs3 = String.valueOf(ci3);
        String cs4 = String.valueOf(ci4);
        String cs5 = String.valueOf(ci5);
        String cs6 = String.valueOf(ci6);

        // Fixed positions of each shift result's decimal form become the code; note that the
        // fourth character comes from cs5 and the fifth from cs4.
        char1 = cs1.charAt(2);
        char2 = cs2.charAt(4);
        char3 = cs3.charAt(5);
        char4 = cs5.charAt(3);
        char5 = cs4.charAt(2);
        char6 = cs6.charAt(1);

        return "" + char1 + char2 + char3 + char4 + char5 + char6;
    }
}
