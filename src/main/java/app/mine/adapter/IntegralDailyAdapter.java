/*
 * Shows one row per daily score entry in a RecyclerView, labels each with its one-based day
 * number, and marks the first completedDays rows as done with a check background instead of their
 * score. setData replaces the list and the completed count together and then rebinds every row, so
 * callers pass both values in one call. onCreateViewHolder and the holder constructor both branch
 * on view type 1000 to choose the layout and to skip the view lookups. getItemViewType returns
 * 1000 only when the list is null or empty.
 */
package app.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.briverex.tdweilaiapp.mine.R;
import com.briverex.tdweilaiapp.mine.http.model.MineCircleScoreEverydaysModel;

import app.common.StringConcat;

import java.util.ArrayList;
import java.util.List;

public class IntegralDailyAdapter extends RecyclerView.Adapter<IntegralDailyAdapter.DailyViewHolder> {

    /**
     * Holds the score and day text views of a daily row; for view type 1000 both stay null because
     * that layout is not searched for them.
     */
    public class DailyViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView numText;
        public AppCompatTextView dayText;

        public static AppCompatTextView getDayText(DailyViewHolder viewHolder) {
            return viewHolder.dayText;
        }
        public static AppCompatTextView getNumText(DailyViewHolder viewHolder) {
            return viewHolder.numText;
        }
        public DailyViewHolder(View itemView, int viewType) {
            super(itemView);
            if (viewType != 1000) {
                numText = itemView.findViewById(R.id.integralNum);
                dayText = itemView.findViewById(R.id.dayNum);
            }
        }
    }

    public List<MineCircleScoreEverydaysModel> items = new ArrayList<>();

    public Context context;
    public IntegralDailyAdapter() {

    }

    /**
     * Stores the given list reference without copying it, so later outside changes to that list
     * appear on the next bind.
     */
    public void setData(List<MineCircleScoreEverydaysModel> list, int completedDays) {
        items = list;
        this.completedDays = completedDays;
        notifyDataSetChanged();

    }

    /**
     * Number of leading days already done; positions below it are drawn as completed. Example:
     * with 7 items and completedDays 3, positions 0 to 2 show the check and positions 3 to 6 show
     * +count.
     */
    public int completedDays;

    @Override
    public DailyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is taken from the first parent and reused for every later inflation.
        if (context == null) {
            context = parent.getContext();
        }
        View view;
        if (viewType == 1000) {
            view = View.inflate(context, R.layout.ad_empty, null);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the placeholder fills the list, while a
            // day row wraps its height.
            view.setLayoutParams(new RecyclerView.LayoutParams(-1, -1));
        } else {
            view = View.inflate(context, R.layout.ad_mine_tp_integral_list, null);
            view.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        }
        return new DailyViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(DailyViewHolder holder, int position) {
        if (getItemViewType(position) != 1000) {
            MineCircleScoreEverydaysModel bean = items.get(position);
            // Position 0 is labelled as day 1, so the label is always the position plus one.
            DailyViewHolder.getDayText(holder).setText(StringConcat.concat("第",(position+1),"天"));
            if (position < completedDays) {
                // Clearing the text is needed because holders are recycled; a row that earlier
                // showed +count would otherwise keep that text over the check image.
                DailyViewHolder.getNumText(holder).setText("");
                DailyViewHolder.getNumText(holder).setBackgroundResource(R.drawable.mine_task_point_gou);
            } else {
                DailyViewHolder.getNumText(holder).setText(StringConcat.concat("+",bean.getCount()));
                DailyViewHolder.getNumText(holder).setBackgroundResource(R.drawable.color_circle_d8d8d8);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (items == null || items.size() == 0) {
            return 1000;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }

}
