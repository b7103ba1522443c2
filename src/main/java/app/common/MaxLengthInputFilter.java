/*
 * Caps input length at max characters using the platform LengthFilter unchanged.
 */
package app.common;

import android.text.InputFilter;

/**
 * 限制输入的最大字数
 */
public class MaxLengthInputFilter extends InputFilter.LengthFilter {

    public MaxLengthInputFilter(int max) {
        super(max);
    }
}
