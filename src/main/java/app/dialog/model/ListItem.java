/*
 * Holds how one row of the list dialog looks: title text, optional subtitle, optional icon,
 * paddings, bold flags and divider visibility. configure sets the text, bold flag, size and color
 * in one call and returns this so calls can be chained; setItem and setText just forward to it.
 * The adapter treats -1 in textColor, textSize, iconRes and the subtitle color and size as "use
 * its default".
 */
package app.dialog.model;

public class ListItem {
    public String text;
    /**
     * Color resource id; -1 gives the adapter's default.
     */
    public int textColor = -1;
    /**
     * Compared with TextAlign values by the adapter; a value matching none of them centres the
     * text.
     */
    public int gravity = 10;
    public String subtitle;
    public boolean subtitleBold;
    /**
     * These three start at 0, unlike textColor and textSize, and the adapter's -1 fallback applies
     * only when they are set to -1.
     */
    public int subtitleTextColor;
    public int subtitleGravity;
    public int subtitleTextSize;
    public int textSize = -1;
    /**
     * -1 hides the icon; any other value is used as a drawable resource id.
     */
    public int iconRes = -1;

    /**
     * All paddings are in dp and converted to pixels on bind.
     */
    public int paddingLeft;
    public int paddingTop;
    public int paddingRight;
    public int paddingBottom;
    public int subtitlePaddingLeft;
    public int subtitlePaddingTop;
    public int subtitlePaddingRight;
    public int subtitlePaddingBottom;
    public int iconPaddingLeft;
    public int iconPaddingTop;
    public int iconPaddingRight;
    public int iconPaddingBottom;

    public boolean bold;
    /**
     * Decides the divider's final visibility, overriding the adapter's choice by position.
     */
    public boolean lineVisible = true;

    public ListItem() {

    }

    /**
     * A textSize or textColor of -1 keeps the adapter's 18 sp and default color.
     */
    public ListItem configure(String text, boolean bold, int textSize, int textColor) {
        this.text = text;
        this.bold = bold;
        this.textSize = textSize;
        this.textColor = textColor;
        return this;
    }

    public ListItem setItem(String text, boolean bold, int textSize, int textColor) { return configure(text, bold, textSize, textColor); }

    public ListItem setText(String text, boolean bold, int textSize, int textColor) { return configure(text, bold, textSize, textColor); }

    public int getSubtitleGravity() {
        return subtitleGravity;
    }

    public int getSubtitlePaddingBottom() {
        return subtitlePaddingBottom;
    }

    public int getSubtitlePaddingLeft() {
        return subtitlePaddingLeft;
    }

    public int getSubtitlePaddingRight() {
        return subtitlePaddingRight;
    }

    public int getSubtitlePaddingTop() {
        return subtitlePaddingTop;
    }

    public int getSubtitleTextSize() {
        return subtitleTextSize;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getGravity() {
        return gravity;
    }

    public int getIconPaddingBottom() {
        return iconPaddingBottom;
    }

    public int getIconPaddingLeft() {
        return iconPaddingLeft;
    }

    public int getIconPaddingRight() {
        return iconPaddingRight;
    }

    public int getIconPaddingTop() {
        return iconPaddingTop;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getPaddingBottom() {
        return paddingBottom;
    }

    public int getPaddingLeft() {
        return paddingLeft;
    }

    public int getPaddingRight() {
        return paddingRight;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public int getTextSize() {
        return textSize;
    }

    public String getText() {
        return text;
    }

    public int getIconRes() {
        return iconRes;
    }

    public boolean isSubtitleBold() {
        return subtitleBold;
    }

    public boolean isLineVisible() {
        return lineVisible;
    }

    public boolean isBold() {
        return bold;
    }

    public int getSubtitleTextColor() {
        return subtitleTextColor;
    }
}
