/*
 * Holds the settings of one dialog as public fields with getters and setters, filled by callers
 * and read by views such as DialogListAdapter. In many int fields -1 means unset: the adapter then
 * falls back to a built-in color, drawable or 18 sp size. The adapter's row count comes from items
 * and cancelButtonShown, and its clicks go to listener.
 */
package app.dialog.model;

import android.content.Context;
import android.view.Gravity;

import com.selradex.dialog.muldiaolg.R;

import app.dialog.constant.DialogAlign;
import app.dialog.constant.DialogStyle;
import app.dialog.listener.DialogCallback;
import app.dialog.listener.DialogItemListener;

import java.util.ArrayList;
import java.util.List;

public class DialogConfig {
    public Context context;

    public String title;

    public String message;

    public int dialogWidth;

    public int paddingTop;

    public int paddingRight;

    public int paddingBottom;

    /**
     * -1 marks no color set.
     */
    public int backgroundColor = -1;

    /**
     * Drawable resource id for the dialog background.
     */
    public int background = R.drawable.dialog_def_bg;

    /**
     * Stored as the DialogAlign value, not a Gravity constant.
     */
    public int gravity = DialogAlign.center.getValue();

    /**
     * Stored as a DialogStyle value.
     */
    public int position = DialogStyle.def.getValue();

    /**
     * The list adapter also uses this value as the height of each item's divider line, in dp.
     */
    public float dimAmount = .5f;

    /**
     * Color resource id for item divider lines; -1 uses the adapter's default.
     */
    public int lineColor = -1;

    public boolean fullScreen = false;

    public boolean outsideCancelable = true;

    public int contentPaddingLeft = 0;

    public int contentPaddingTop = 0;

    public int contentPaddingRight = 0;

    public int contentPaddingBottom = 0;

    public boolean titleBold;

    public boolean messageBold;

    public int titleTextSize = -1;

    public int buttonHeight = -1;

    public int textGravity = Gravity.CENTER;

    public int dividerWidth = -1;

    public int dividerHeight = -1;

    public int spacing = 0;

    public int itemHeight = 30;

    public int iconMargin = 0;

    public int textMargin = 30;

    /**
     * Default comes from DialogStyle.second's value.
     */
    public int cornerRadius = DialogStyle.second.getValue();

    public int dividerColor = -1;

    /**
     * Color resource id; -1 uses the adapter's default.
     */
    public int cancelTextColor = -1;

    /**
     * In sp; -1 keeps 18.
     */
    public int cancelTextSize = -1;

    /**
     * Shown on the cancel row as is.
     */
    public String cancelText;

    /**
     * Drawable resource id for the cancel button; -1 uses the adapter's default.
     */
    public int cancelBackground = -1;

    /**
     * In dp, applied by the adapter as top padding on the cancel row's container.
     */
    public int cancelPaddingTop = 8;

    /**
     * In dp, bottom padding of the cancel row's container.
     */
    public int cancelPaddingBottom = 10;

    public boolean cancelBold = false;

    /**
     * In dp; 0, not -1, is the marker here, and the adapter then uses 57.
     */
    public int cancelHeight;

    public String extraText;

    public int contentTextSize = -1;

    public boolean cancelable;

    public DialogCallback callback;

    /**
     * Called on item clicks with the row position; the cancel click reaches it only if it is also
     * a DialogClickListener.
     */
    public DialogItemListener listener;

    public int emptyBackground = -1;

    /**
     * Starts as an empty list, so getItems is non-null unless a caller replaces it with null.
     */
    public List<ListItem> items = new ArrayList<>();

    public int maxLines = -1;

    public int layoutType = 1;



    /**
     * Drawable resource id; any value other than -1 makes the adapter use it for every item and
     * skip the start, center and end backgrounds.
     */
    public int singleBackground = -1;

    /**
     * First-item drawable resource id; -1 uses the adapter's default, which for a lone item is the
     * cancel drawable.
     */
    public int startBackground = -1;

    public int centerBackground = -1;

    public int endBackground = -1;

    /**
     * When true the adapter adds one cancel row after the items, but only while there is at least
     * one item.
     */
    public boolean cancelButtonShown = true;

    /**
     * Returns the list itself, so changes made through it change what the adapter shows on its
     * next count and bind.
     */
    public List<ListItem> getItems() {
        return items;
    }

    public int getGravity() {
        return gravity;
    }

    public int getPosition() {
        return position;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getLineColor() {
        return lineColor;
    }

    public float getDimAmount() {
        return dimAmount;
    }

    public int getMaxLines() {
        return maxLines;
    }

    public int getContentPaddingBottom() {
        return contentPaddingBottom;
    }

    public int getButtonHeight() {
        return buttonHeight;
    }

    public int getContentPaddingLeft() {
        return contentPaddingLeft;
    }

    public int getTitleTextSize() {
        return titleTextSize;
    }

    public int getContentPaddingTop() {
        return contentPaddingTop;
    }

    public int getSingleBackground() {
        return singleBackground;
    }

    public int getCenterBackground() {
        return centerBackground;
    }

    public int getEndBackground() {
        return endBackground;
    }

    public int getStartBackground() {
        return startBackground;
    }

    public DialogItemListener getListener() {
        return listener;
    }

    public DialogCallback getCallback() {
        return callback;
    }

    public String getTitle() {
        return title;
    }

    public int getContentPaddingRight() {
        return contentPaddingRight;
    }

    public boolean isCancelButtonShown() {
        return cancelButtonShown;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public boolean isCancelBold() {
        return cancelBold;
    }

    public boolean isMessageBold() {
        return messageBold;
    }

    public boolean isOutsideCancelable() {
        return outsideCancelable;
    }

    public boolean isTitleBold() {
        return titleBold;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public int getCancelBackground() {
        return cancelBackground;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setListener(DialogItemListener listener) {
        this.listener = listener;
    }

    public void setCallback(DialogCallback callback) {
        this.callback = callback;
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public void setExtraText(String extraText) {
        this.extraText = extraText;
    }

    public void setCancelBold(boolean cancelBold) {
        this.cancelBold = cancelBold;
    }

    public void setCancelTextColor(int cancelTextColor) {
        this.cancelTextColor = cancelTextColor;
    }

    public int getCancelTextColor() {
        return cancelTextColor;
    }

    public int getCancelTextSize() {
        return cancelTextSize;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTitleBold(boolean titleBold) {
        this.titleBold = titleBold;
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
    }

    /**
     * The adapter reads 0 as "use 57 dp".
     */
    public int getCancelHeight() {
        return cancelHeight;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public int getCancelPaddingBottom() {
        return cancelPaddingBottom;
    }

    public void setPaddingRight(int paddingRight) {
        this.paddingRight = paddingRight;
    }

    public int getCancelPaddingTop() {
        return cancelPaddingTop;
    }

    public void setEmptyBackground(int emptyBackground) {
        this.emptyBackground = emptyBackground;
    }

    public int getDividerColor() {
        return dividerColor;
    }

    public void setContentTextSize(int contentTextSize) {
        this.contentTextSize = contentTextSize;
    }

    public void setTextMargin(int textMargin) {
        this.textMargin = textMargin;
    }

    public String getCancelText() {
        return cancelText;
    }

    public int getDialogWidth() {
        return dialogWidth;
    }

    public void setDividerHeight(int dividerHeight) {
        this.dividerHeight = dividerHeight;
    }

    public int getBackground() {
        return background;
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public void setIconMargin(int iconMargin) {
        this.iconMargin = iconMargin;
    }

    public int getPaddingRight() {
        return paddingRight;
    }

    public void setDividerWidth(int dividerWidth) {
        this.dividerWidth = dividerWidth;
    }

    public int getPaddingBottom() {
        return paddingBottom;
    }

    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
    }

    public int getLayoutType() {
        return layoutType;
    }

    public int getEmptyBackground() {
        return emptyBackground;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getContentTextSize() {
        return contentTextSize;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getExtraText() {
        return extraText;
    }

    public void setButtonHeight(int buttonHeight) {
        this.buttonHeight = buttonHeight;
    }

    public int getTextMargin() {
        return textMargin;
    }


    public void setTitleTextSize(int titleTextSize) {
        this.titleTextSize = titleTextSize;
    }

    public int getDividerHeight() {
        return dividerHeight;
    }

    public void setContentPaddingTop(int contentPaddingTop) {
        this.contentPaddingTop = contentPaddingTop;
    }

    public int getTextGravity() {
        return textGravity;
    }

    public int getSpacing() {
        return spacing;
    }

    public int getIconMargin() {
        return iconMargin;
    }

    public int getDividerWidth() {
        return dividerWidth;
    }

    public String getMessage() {
        return message;
    }

    public int getItemHeight() {
        return itemHeight;
    }

    public Context getContext() {
        return context;
    }
}
