/*
 * Every callback reads the builder field, so it must be assigned before the fragment creates its
 * view. After onCreateView returns, onViewCreated passes the view to the config's bind callback.
 * onStart then makes the window background transparent, pads it by the builder margins, and sets
 * its size and gravity. onDismiss releases DialogManager's reference, but only if it still points
 * at this dialog.
 */
package com.selradex.dialog.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selradex.dialog.muldiaolg.R;

import app.dialog.DensityUtils;
import app.dialog.DialogBuilder;
import app.dialog.DialogClickListener;
import app.dialog.DialogManager;
import app.dialog.adapter.DialogListAdapter;
import app.dialog.constant.DialogAlign;
import app.dialog.constant.DialogStyle;
import app.dialog.model.DialogConfig;

/**
 * Shows a DialogBuilder's settings: its custom layout, else the item list, else title, content and
 * the two buttons. A button dismisses the dialog before its listener runs, as the list rows do.
 */
public class MulFragmentDialog extends AppCompatDialogFragment {

    /**
     * onCreateView, onViewCreated and onStart read this field without a null check.
     */
    public DialogBuilder builder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DialogConfig config = builder.config;
        // A nonzero layout id overrides every other setting. The view is returned as inflated,
        // with only the builder's click listener attached to its root.
        if (builder.layoutId != 0) {
            View view = inflater.inflate(builder.layoutId, container, false);
            if (builder.dialogClick != null) {
                view.setOnClickListener(builder.dialogClick);
            }
            return view;
        }
        // The list style delegates its rows to DialogListAdapter, which also receives this
        // fragment.
        if (config.getPosition() == DialogStyle.list.getValue()) {
            RecyclerView list = new RecyclerView(inflater.getContext());
            list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
            list.setAdapter(new DialogListAdapter(config, this));
            return list;
        }
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundResource(config.getBackground());
        if (!TextUtils.isEmpty(config.getTitle())) {
            root.addView(text(config.getTitle(), config.getTitleTextSize(), builder.titleColor, config.isTitleBold()));
            // The title is the first child added, so getChildAt(0) is the title view that gets the
            // 15 dp top padding.
            root.getChildAt(0).setPadding(0, DensityUtils.dpToPx(15), 0, 0);
        }
        // The content view is always added, even when the message is empty.
        AppCompatTextView content = text(config.getMessage(), config.getContentTextSize(), builder.contentColor, config.isMessageBold());
        // Left, right and bottom padding are dp values converted to pixels, but the top adds
        // config spacing as raw pixels to the converted top padding. For example, spacing 10 and a
        // top padding of 5 dp at density 2 give 20 px.
        content.setPadding(DensityUtils.dpToPx(config.getContentPaddingLeft()), config.getSpacing() + DensityUtils.dpToPx(config.getContentPaddingTop()),
                DensityUtils.dpToPx(config.getContentPaddingRight()), DensityUtils.dpToPx(config.getContentPaddingBottom()));
        root.addView(content);

        LinearLayout buttons = new LinearLayout(inflater.getContext());
        // The button row is added even when no button is shown.
        root.addView(buttons);
        // The first style has the positive button alone.
        if (config.getCancelText() != null && config.getPosition() != DialogStyle.first.getValue()) {
            // A cancel click dismisses first and calls onClick only when the listener is a
            // DialogClickListener. Other listener types get no cancel callback.
            addButton(buttons, config.getCancelText(), config.getCancelTextSize(), config.getCancelTextColor(), config.isCancelBold()).setOnClickListener(v -> {
                dismiss();
                if (config.getListener() instanceof DialogClickListener) {
                    ((DialogClickListener) config.getListener()).onClick(v);
                }
            });
        }
        if (builder.positiveText != null) {
            // The positive button is never bold, and its click reports index 1 to onItemClick
            // after dismissing.
            addButton(buttons, builder.positiveText, builder.positiveSize, builder.positiveColor, false).setOnClickListener(v -> {
                dismiss();
                if (config.getListener() != null) {
                    config.getListener().onItemClick(v, 1);
                }
            });
        }
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after whichever of the three layouts was built, so the callback receives a
        // custom view, a RecyclerView or the built column.
        if (builder.config.getCallback() != null) {
            builder.config.getCallback().onBind(view);
        }
    }

    /**
     * The window fills the width between the margins; the view brings its own background.
     */
    @Override
    public void onStart() {
        super.onStart();
        DialogConfig config = builder.config;
        Window window = getDialog().getWindow();
        // A transparent window background lets the view's own background show through.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The margins become decor view padding in pixels, so a full-width window still leaves
        // gaps at the sides.
        window.getDecorView().setPadding(DensityUtils.dpToPx(builder.marginLeft), 0, DensityUtils.dpToPx(builder.marginRight), 0);
        // A positive dialog width in dp fixes the width, while zero or less fills the available
        // width.
        window.setLayout(config.getDialogWidth() > 0 ? DensityUtils.dpToPx(config.getDialogWidth()) : ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only the bottom alignment value maps to BOTTOM; every other value centers the window.
        window.setGravity(config.getGravity() == DialogAlign.bottom.getValue() ? Gravity.BOTTOM : Gravity.CENTER);
        // setCanceledOnTouchOutside(true) would make a dialog cancelable again.
        getDialog().setCanceledOnTouchOutside(isCancelable() && config.isOutsideCancelable());
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The reference is cleared only when the manager still points at this dialog, so
        // dismissing an older dialog does not drop a newer one.
        if (DialogManager.getInstance().dialog == this) {
            DialogManager.getInstance().dialog = null;
        }
    }

    public final AppCompatTextView addButton(LinearLayout buttons, String label, int size, int color, boolean bold) {
        // A color of -1 is replaced by R.color.color_007AFF here, so text() never applies its
        // R.color.color_505050 fallback to buttons.
        AppCompatTextView button = text(label, size, color == -1 ? R.color.color_007AFF : color, bold);
        // Zero width with weight 1 splits the row evenly, so each of two buttons takes half. The
        // height is fixed at 45 dp.
        buttons.addView(button, new LinearLayout.LayoutParams(0, DensityUtils.dpToPx(45), 1));
        return button;
    }

    /**
     * Size -1 gives 16 sp and color -1 R.color.color_505050.
     */
    public final AppCompatTextView text(String text, int size, int color, boolean bold) {
        // requireContext() throws when the fragment is not attached, so text() works only while it
        // is attached.
        AppCompatTextView view = new AppCompatTextView(requireContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size == -1 ? 16 : size);
        // color is a resource id, resolved through getResources().getColor.
        view.setTextColor(getResources().getColor(color == -1 ? R.color.color_505050 : color));
        // Fake bold thickens the stroke on the paint instead of switching to a bold typeface.
        view.getPaint().setFakeBoldText(bold);
        return view;
    }
}
