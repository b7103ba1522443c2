/*
 * Shared UI sizes and colour resource ids. The colour values are R.color ids, not colour ints. The
 * padding is converted from 10dp once, when the interface is first initialized.
 */
package app.theme;

import com.briverex.tdweilaiapp.base.R;

import app.dialog.DensityUtils;

public interface UiConstants {
    int smallPadding = DensityUtils.dpToPx(10.0F);
    int cornerRadius = smallPadding;

    int colorTextPrimary = R.color.color_454545;
    int colorTextHint = R.color.color_999999;
    /**
     * Refers to the same resource as colorTextPrimary.
     */
    int colorTextSecondary = R.color.color_454545;
}
