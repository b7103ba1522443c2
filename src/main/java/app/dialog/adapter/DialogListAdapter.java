/*
 * Builds the rows of a list dialog in code for a RecyclerView: one row per ListItem in the shared
 * DialogConfig, plus an optional cancel row after them. onCreateViewHolder makes one
 * ConstraintLayout per row and fills it through addItemViews or addCancelView, which give the
 * children fixed ids that ViewHolder then finds again by id. onBindViewHolder styles each row from
 * the config and its item, using built-in resources wherever a setting is -1, and wires clicks to
 * dismiss the MulFragmentDialog before calling the config's listener. The Context is captured from
 * the first parent in onCreateViewHolder, so the build and bind methods rely on that call having
 * run first.
 */
package app.dialog.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.constraintlayout.widget.ConstraintSet;

import com.selradex.dialog.dialog.MulFragmentDialog;
import com.selradex.dialog.muldiaolg.R;

import app.dialog.DensityUtils;
import app.dialog.constant.TextAlign;
import app.dialog.DialogClickListener;
import app.dialog.model.DialogConfig;
import app.dialog.model.ListItem;

public class DialogListAdapter extends RecyclerView.Adapter<DialogListAdapter.ViewHolder>{


    /**
     * Read again on every bind and count, so changes to it show up the next time rows are bound.
     */
    public DialogConfig config;

    /**
     * View type of the cancel row; the ViewHolder constructor and onBindViewHolder compare against
     * it to pick which children exist.
     */
    public static int cancelViewType = 2;

    /**
     * Null until the first onCreateViewHolder call copies the parent's context; addCancelView,
     * addItemViews and every resource lookup in binding use it.
     */
    public Context context;

    /**
     * Dismissed by every row click before the listener runs.
     */
    public MulFragmentDialog fragmentDialog;

    public DialogListAdapter(DialogConfig config, MulFragmentDialog fragmentDialog) {
        this.config = config;
        this.fragmentDialog = fragmentDialog;

    }

    /**
     * Only the fields for its view type get set: a cancel holder has just cancelView, an item
     * holder the other four, and the rest stay null.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public View lineView;

        public AppCompatTextView titleView;

        public AppCompatTextView subtitleView;

        public AppCompatImageView iconView;


        public ConstraintLayout container;

        public AppCompatTextView cancelView;


        public ViewHolder(View itemView, int viewType) {
            super(itemView);

            // The cast holds because onCreateViewHolder always passes the ConstraintLayout it
            // built.
            container = ((ConstraintLayout) itemView);

            if (viewType == cancelViewType) {
                cancelView = itemView.findViewById(R.id.mListCancel);
            } else {
                titleView = itemView.findViewById(R.id.mListTop);
                subtitleView = itemView.findViewById(R.id.mListBottom);
                iconView = itemView.findViewById(R.id.mListImage);
                lineView = itemView.findViewById(R.id.mListLine);
            }
        }
    }

    /**
     * Puts a full-width text view at the top of the row; its height is cancelHeight in dp, or 57
     * dp when cancelHeight is 0, e.g. at density 3 that gives (int)(57 * 3 + 0.5) = 171 px.
     */
    public final void addCancelView(ConstraintLayout container) {

        TextView cancelView = new AppCompatTextView(context);

        // The id must be set before the ConstraintSet calls below, which refer to the view by getId().
        cancelView.setId(R.id.mListCancel);

        container.addView(cancelView);

        ConstraintSet constraintSet = new ConstraintSet();

        constraintSet.clone(container);
        // Width 0 is match-constraint, so the view stretches between the left and right links set
        // below.
        constraintSet.constrainWidth(cancelView.getId(), 0);
        constraintSet.constrainHeight(cancelView.getId(), DensityUtils.dpToPx(config.getCancelHeight() == 0 ? 57 : config.getCancelHeight()));

        // Sides 3, 1 and 2 are top, left and right; target 0 is the parent.
        connect(constraintSet, cancelView.getId(), 3, 0, 3);
        connect(constraintSet, cancelView.getId(), 1, 0, 1);
        connect(constraintSet, cancelView.getId(), 2, 0, 2);

        // Nothing set on the ConstraintSet reaches the layout until this call.
        constraintSet.applyTo(container);
    }

    @Override
    public DialogListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the first parent's context is kept; later rows reuse it.
        if (context == null) {
            context = parent.getContext();
        }

        ConstraintLayout cl = new ConstraintLayout(context);

        // Rows span the list's width and take the height their children need.
        cl.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));

        if (viewType == cancelViewType) {
            addCancelView(cl);
        } else {
            addItemViews(cl);
        }
        return new ViewHolder(cl, viewType);
    }

    /**
     * Fixed ids let the ViewHolder and constrainIcon find these four children again. All four are
     * added before the ConstraintSet calls that refer to their ids.
     */
    public final void addItemViews(ConstraintLayout cl) {
        TextView titleView = new AppCompatTextView(context);

        TextView subtitleView = new AppCompatTextView(context);

        ImageView iconView = new AppCompatImageView(context);

        View lineView = new View(context);

        titleView.setId(R.id.mListTop);
        subtitleView.setId(R.id.mListBottom);
        iconView.setId(R.id.mListImage);
        lineView.setId(R.id.mListLine);

        cl.addView(titleView);
        cl.addView(subtitleView);
        cl.addView(iconView);
        cl.addView(lineView);

        ConstraintSet constraintSet = new ConstraintSet();

        constraintSet.clone(cl);

        // -2 is wrap-content, and tying both left and right to the parent centres the title
        // horizontally at the top.
        constraintSet.constrainWidth(titleView.getId(), -2);
        constraintSet.constrainHeight(titleView.getId(), -2);

        connect(constraintSet, titleView.getId(), 3, 0, 3);
        connect(constraintSet, titleView.getId(), 1, 0, 1);
        connect(constraintSet, titleView.getId(), 2, 0, 2);

        // The subtitle spans the parent's width and sits under the title, its top linked to the
        // title's bottom (side 4).
        constraintSet.constrainWidth(subtitleView.getId(), 0);
        constraintSet.constrainHeight(subtitleView.getId(), -2);

        connect(constraintSet, subtitleView.getId(), 3, titleView.getId(), 4);
        connect(constraintSet, subtitleView.getId(), 1, 0, 1);
        connect(constraintSet, subtitleView.getId(), 2, 0, 2);

        // The divider line gets width 0 and is tied to the parent's bottom only.
        constraintSet.constrainWidth(lineView.getId(), 0);
        // Height is dimAmount converted as dp, e.g. the default 0.5 at density 2 gives (int)(1.0 +
        // 0.5) = 1 px.
        constraintSet.constrainHeight(lineView.getId(), DensityUtils.dpToPx(config.getDimAmount()));

        connect(constraintSet, lineView.getId(), 4, 0, 4);

        constraintSet.applyTo(cl);
    }

    @Override
    public void onBindViewHolder(DialogListAdapter.ViewHolder holder, int position) {
        // Positions below items.size() are item rows; the extra last row is the cancel button.
        int viewType = getItemViewType(position);

        if (viewType != cancelViewType) {
            ListItem item = config.getItems().get(position);

            // A singleBackground of -1 means the background depends on where the row sits; any
            // other value is one drawable used for every item.
            if (config.getSingleBackground() == -1) {
                if (position == 0) {
                    // A lone item is both first and last, so without a startBackground it gets the
                    // cancel row's drawable.
                    if (config.getItems().size() == 1) {
                        holder.container.setBackground(context.getResources().getDrawable(config.getStartBackground() == -1 ? R.drawable.dialog_list_bg_cancel : config.getStartBackground()));
                        holder.lineView.setVisibility(View.VISIBLE);
                    } else {
                        holder.container.setBackground(context.getResources().getDrawable(config.getStartBackground() == -1 ? R.drawable.dialog_list_bg_start : config.getStartBackground()));
                        holder.lineView.setVisibility(View.VISIBLE);
                    }
                } else if (position == config.getItems().size() - 1) {
                    holder.container.setBackground(context.getResources().getDrawable(config.getEndBackground() == -1 ? R.drawable.dialog_list_bg_end : config.getEndBackground()));
                    holder.lineView.setVisibility(View.GONE);
                } else {
                    holder.container.setBackground(context.getResources().getDrawable(config.getCenterBackground() == -1 ? R.drawable.dialog_list_bg_center : config.getCenterBackground()));
                    holder.lineView.setVisibility(View.VISIBLE);
                }
            } else {
                // With a single background only the last item loses its divider.
                if (position == config.getItems().size() - 1) {
                    holder.lineView.setVisibility(View.GONE);
                } else {
                    holder.lineView.setVisibility(View.VISIBLE);
                }
                holder.container.setBackground(context.getResources().getDrawable(config.getSingleBackground()));
            }

            holder.titleView.setText(item.getText());
            // getColor takes a resource id, so textColor must be a color resource; -1 picks the
            // built-in blue resource.
            holder.titleView.setTextColor(context.getResources().getColor(item.getTextColor() == -1 ? R.color.color_007AFF : item.getTextColor()));
            // Size is in sp; -1 gives 18.
            holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTextSize() == -1 ? 18 : item.getTextSize());
            // Item paddings are stored in dp and converted here.
            holder.titleView.setPadding(
                    DensityUtils.dpToPx(item.getPaddingLeft()),
                    DensityUtils.dpToPx(item.getPaddingTop()),
                    DensityUtils.dpToPx(item.getPaddingRight()),
                    DensityUtils.dpToPx(item.getPaddingBottom())
            );

            applyGravity(holder.titleView, item.getGravity());

            // Line limits are reset on every bind, so a reused view carries none over.
            holder.titleView.setMinLines(0);
            holder.titleView.setMaxLines(Integer.MAX_VALUE);

            // TextUtils.isEmpty is true for both null and "", so either one hides the subtitle.
            if (!TextUtils.isEmpty(item.getSubtitle())) {
                holder.subtitleView.setVisibility(View.VISIBLE);

                holder.subtitleView.setText(item.getSubtitle());
                // Like the title, -1 falls back to the built-in color and 18 sp.
                holder.subtitleView.setTextColor(context.getResources().getColor(item.getSubtitleTextColor() == -1 ? R.color.color_007AFF : item.getSubtitleTextColor()));
                holder.subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getSubtitleTextSize() == -1 ? 18 : item.getSubtitleTextSize());
                holder.subtitleView.setPadding(
                        DensityUtils.dpToPx(item.getSubtitlePaddingLeft()),
                        DensityUtils.dpToPx(item.getSubtitlePaddingTop()),
                        DensityUtils.dpToPx(item.getSubtitlePaddingRight()),
                        DensityUtils.dpToPx(item.getSubtitlePaddingBottom())
                );

                applyGravity(holder.subtitleView, item.getSubtitleGravity());
            } else {
                holder.subtitleView.setVisibility(View.GONE);
                // A row with neither subtitle nor icon gets a fixed 57 dp title height.
                if (item.getIconRes() == -1) {
                    holder.titleView.setHeight(DensityUtils.dpToPx(57));
                }
            }

            if (item.getIconRes() == -1) {
                holder.iconView.setVisibility(View.GONE);
            } else {
                holder.iconView.setVisibility(View.VISIBLE);

                holder.iconView.setImageResource(item.getIconRes());

                // Re-run on each bind with an icon, so the title is moved under the icon in this
                // row's layout.
                constrainIcon(holder);

                holder.iconView.setPadding(
                        DensityUtils.dpToPx(item.getIconPaddingLeft()),
                        DensityUtils.dpToPx(item.getIconPaddingTop()),
                        DensityUtils.dpToPx(item.getIconPaddingRight()),
                        DensityUtils.dpToPx(item.getIconPaddingBottom())
                );
            }

            // Both flags are applied even when the subtitle is hidden.
            setBold(holder.titleView, item.isBold());
            setBold(holder.subtitleView, item.isSubtitleBold());

            // The title text is stored as the row's tag, so code holding the view can read it
            // back.
            holder.container.setTag(holder.titleView.getText().toString());
            // position is the one captured at bind time; the dialog is dismissed before the
            // listener is checked, so a null listener still closes it.
            holder.container.setOnClickListener(v -> {
               fragmentDialog.dismiss();

               if (config.getListener() == null) {
                   return;
               }

               config.getListener().onItemClick(v, position);
                                    });

            // lineColor is a color resource id; -1 picks the built-in default.
            holder.lineView.setBackgroundColor(context.getResources().getColor(config.getLineColor() == -1 ? R.color.color_774D4D4D : config.getLineColor()));

            // Runs after the background branch above, so lineVisible has the final say over the
            // divider.
            if (item.isLineVisible()) {
                holder.lineView.setVisibility(View.VISIBLE);
            } else {
                holder.lineView.setVisibility(View.GONE);
            }
        } else {
            // Cancel paddings go on the row container, in dp; the defaults 8 and 10 give a gap
            // above and below the button.
            holder.container.setPadding(0, DensityUtils.dpToPx(config.getCancelPaddingTop()), 0, DensityUtils.dpToPx(config.getCancelPaddingBottom()));

            // Each cancel setting falls back to a built-in resource or 18 sp when it is -1.
            holder.cancelView.setBackground(context.getResources().getDrawable(config.getCancelBackground() == -1 ? R.drawable.dialog_list_bg_cancel : config.getCancelBackground()));
            holder.cancelView.setText(config.getCancelText());
            holder.cancelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.getCancelTextSize() == -1 ? 18 : config.getCancelTextSize());
            holder.cancelView.setTextColor(context.getResources().getColor(config.getCancelTextColor() == -1 ? R.color.color_505050 : config.getCancelTextColor()));
            holder.cancelView.setGravity(Gravity.CENTER);

            setBold(holder.cancelView, config.isCancelBold());

            // The cancel click dismisses first, then calls onClick only when the listener also
            // implements DialogClickListener.
            holder.container.setOnClickListener(v -> {
                fragmentDialog.dismiss();
                if (config.getListener() == null) {
                    return;
                }

                if (config.getListener() instanceof DialogClickListener) {
                    ((DialogClickListener)config.getListener()).onClick(v);
                }
            });
        }

    }

    // The row after the last item is the cancel button, when it is shown.
    @Override
    public int getItemViewType(int position) {
        // super returns 0 for every position, so item rows are type 0 and only this row gets
        // cancelViewType.
        if (position == config.getItems().size() && config.isCancelButtonShown()) {
            return cancelViewType;
        }
        return super.getItemViewType(position);
    }

    /**
     * Clones the row's current constraints so the ones from addItemViews stay, then pins the icon
     * at the top centre and re-links the title's top to the icon's bottom, replacing its link to
     * the parent.
     */
    public final void constrainIcon(ViewHolder holder) {
        ConstraintSet constraintSet = new ConstraintSet();

        constraintSet.clone(holder.container);

        constraintSet.constrainWidth(holder.iconView.getId(), -2);
        constraintSet.constrainHeight(holder.iconView.getId(), -2);

        connect(constraintSet, holder.iconView.getId(), 3, 0, 3);
        connect(constraintSet, holder.iconView.getId(), 1, 0, 1);
        connect(constraintSet, holder.iconView.getId(), 2, 0, 2);

        connect(constraintSet, holder.titleView.getId(), 3, holder.iconView.getId(), 4);

        constraintSet.applyTo(holder.container);
    }

    /**
     * Turns fake bold on or off to match the flag.
     */
    public final void setBold(AppCompatTextView view, boolean isBold) {
        view.getPaint().setFakeBoldText(isBold);
    }

    /**
     * Sides use the ConstraintSet numbers: 1 left, 2 right, 3 top, 4 bottom; id 0 means the
     * parent.
     */
    public final void connect(ConstraintSet constraintSet, int startId, int startSide, int endId, int endSide) {
        constraintSet.connect(startId, startSide, endId, endSide);
    }


    /**
     * Maps a TextAlign value to a Gravity constant; a value that matches none of the five leaves
     * CENTER.
     */
    public final void applyGravity(AppCompatTextView view, int gravity) {
        int g = Gravity.CENTER;

        if (gravity == TextAlign.bottom.getValue()) {
            g = Gravity.BOTTOM;
        } else if (gravity == TextAlign.top.getValue()) {
            g = Gravity.TOP;
        } else if (gravity == TextAlign.left.getValue()) {
            g = Gravity.LEFT;
        } else if (gravity == TextAlign.right.getValue()) {
            g = Gravity.RIGHT;
        } else if (gravity == TextAlign.center.getValue()) {
            g = Gravity.CENTER;
        }

        view.setGravity(g);
    }

    @Override
    public int getItemCount() {
        // A null or empty item list yields no rows, so the cancel row never appears on its own;
        // e.g. 3 items with the cancel button give 4 rows, the cancel row at position 3.
        if (config.getItems() == null || config.getItems().size() == 0) {
            return 0;
        }

        return config.isCancelButtonShown() ? config.getItems().size() + 1 : config.getItems().size();
    }
}
