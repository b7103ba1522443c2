package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.selradex.dialog.dialog.MulFragmentDialog;

import app.dialog.listener.DialogItemListener;
import app.dialog.model.DialogConfig;
import app.dialog.model.ListItem;

import java.util.List;

/**
 * Collects the settings in a DialogConfig and shows them as a MulFragmentDialog. Colors are color
 * resource ids, text sizes sp, margins and paddings dp; -1 keeps the default. The extra names are
 * the same setters under the names callers use.
 */
public class DialogBuilder {

    public DialogConfig config = new DialogConfig();

    /**
     * 0 means no custom layout; any other value is inflated instead of title, content and buttons.
     */
    public int layoutId;

    public int marginLeft;

    public int marginRight;

    public int titleColor = -1;

    public int contentColor = -1;

    public String positiveText;

    public int positiveSize = -1;

    public int positiveColor = -1;

    /**
     * Set on the custom layout's root view.
     */
    public View.OnClickListener dialogClick;

    public void setContext(Context context) {
        config.setContext(context);
    }

    public void setContext(Fragment fragment) { setContext(fragment.getActivity()); }

    public void setActivity(Activity activity) { setContext(activity); }

    /**
     * A DialogStyle value, or -1 with a custom layout.
     */
    public void setStyle(int style) {
        config.setPosition(style);
    }

    public void setType(int style) { setStyle(style); }

    public void setGravity(int gravity) {
        config.setGravity(gravity);
    }

    public void setAlign(int gravity) { setGravity(gravity); }

    public void setMargin(int left, int right) {
        marginLeft = left;
        marginRight = right;
    }

    public void setMargins(int left, int right) { setMargin(left, right); }

    public void setSideMargins(int left, int right) { setMargin(left, right); }

    public void setSize(int left, int right) { setMargin(left, right); }

    /**
     * In dp; -1 (MATCH_PARENT) or 0 fill the width between the margins.
     */
    public void setWidth(int width) {
        config.dialogWidth = width;
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    public void setLayout(int layoutId) { setLayoutId(layoutId); }

    public void setLayoutRes(int layoutId) { setLayoutId(layoutId); }

    public void setTitle(String title) {
        config.setTitle(title);
    }

    public void setTitle(String title, int size, int color, boolean bold) {
        config.setTitle(title);
        config.setTitleTextSize(size);
        config.setTitleBold(bold);
        titleColor = color;
    }

    public void setContent(String content, int size, int color) {
        config.setMessage(content);
        config.setContentTextSize(size);
        contentColor = color;
    }

    public void setMessage(String message, int size, int color) { setContent(message, size, color); }

    public void setMessage(String message) {
        config.setMessage(message);
    }

    public void setContentPadding(int left, int top, int right, int bottom) {
        config.contentPaddingLeft = left;
        config.contentPaddingTop = top;
        config.contentPaddingRight = right;
        config.contentPaddingBottom = bottom;
    }

    public void setPadding(int left, int top, int right, int bottom) { setContentPadding(left, top, right, bottom); }

    /**
     * In px, the space between title and content.
     */
    public void setSpacing(int spacing) {
        config.setSpacing(spacing);
    }

    public void setItemSpacing(int spacing) { setSpacing(spacing); }

    public void setTitlePadding(int spacing) { setSpacing(spacing); }

    public void setCornerRadius(int radius) {
        config.setCornerRadius(radius);
    }

    public void setRadius(int radius) { setCornerRadius(radius); }

    public void setPositiveButton(String text, int size, int color) {
        positiveText = text;
        positiveSize = size;
        positiveColor = color;
    }

    public void setConfirmButton(String text, int size, int color) { setPositiveButton(text, size, color); }

    public void setRightButton(String text, int size, int color) { setPositiveButton(text, size, color); }

    /**
     * The negative button; in the list style the cancel row under the items.
     */
    public void setCancelButton(String text, int size, int color, boolean bold) {
        config.setCancelText(text);
        config.cancelTextSize = size;
        config.setCancelTextColor(color);
        config.setCancelBold(bold);
    }

    public void setCancelButton(String text, int size, int color) { setCancelButton(text, size, color, false); }

    public void setNegativeButton(String text, int size, int color) { setCancelButton(text, size, color); }

    public void setLeftButton(String text, int size, int color) { setCancelButton(text, size, color); }

    public void setCancelText(String text, int size, int color, boolean bold) { setCancelButton(text, size, color, bold); }

    public void addItem(ListItem item) {
        config.getItems().add(item);
    }

    public void setItems(List<ListItem> items) {
        config.items = items;
    }

    public void setCancelable(boolean cancelable) {
        config.setCancelable(cancelable);
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        config.outsideCancelable = cancel;
    }

    public void setOutsideCancelable(boolean cancel) { setCanceledOnTouchOutside(cancel); }

    /**
     * Gets the positive button and list rows as onItemClick(v, position); a DialogClickListener
     * also gets the negative button and the cancel row.
     */
    public void setClickListener(DialogItemListener listener) {
        config.setListener(listener);
    }

    public void setListener(DialogItemListener listener) { setClickListener(listener); }

    public void setOnClickListener(DialogItemListener listener) { setClickListener(listener); }

    public void setOnPositiveClickListener(DialogItemListener listener) { setClickListener(listener); }

    public void setOnDialogClick(View.OnClickListener listener) {
        dialogClick = listener;
    }

    /**
     * The context must be a FragmentActivity. The new dialog becomes DialogManager's current one.
     */
    public void show() {
        MulFragmentDialog dialog = new MulFragmentDialog();
        dialog.builder = this;
        dialog.setCancelable(config.isCancelable());
        DialogManager.getInstance().dialog = dialog;
        dialog.show(((FragmentActivity) config.getContext()).getSupportFragmentManager(), "MulFragmentDialog");
    }

    public void build() { show(); }
}
