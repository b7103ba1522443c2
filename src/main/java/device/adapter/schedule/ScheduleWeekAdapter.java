/*
 * Shows a strip of days built from two parallel string lists, weeks and dates. It highlights the
 * entry whose weeks value equals selectedDate and reports taps with that weeks value. setData
 * replaces all three fields together, while setWeeks and setSelectedDate each change one field and
 * rebind every row. The row count follows weeks alone. When weeks is null or empty, a single
 * EMPTY_VIEW placeholder is shown, with the same type check in getItemViewType,
 * onCreateViewHolder, the holder constructor and onBindViewHolder.
 */
package device.adapter.schedule;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.briverex.tdweilaiapp.device.R;

import java.util.List;

public class ScheduleWeekAdapter extends RecyclerView.Adapter<ScheduleWeekAdapter.ScheduleWeekViewHolder> {
    // View type of the placeholder item shown while the list is empty
    private static final int EMPTY_VIEW = 1000;

    public Context context;

    /**
     * weeks and dates are read at the same position, so dates must hold at least as many entries
     * as weeks.
     */
    public List<String> weeks;
    public List<String> dates;
    public String selectedDate;

    public void setData(List<String> weeks, List<String> dates, String selectedDate) {
        this.weeks = weeks;
        this.dates = dates;
        this.selectedDate = selectedDate;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ScheduleWeekViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null)
            context = parent.getContext();

        View view;
        if (viewType == EMPTY_VIEW)
        {
            view = View.inflate(context, R.layout.ad_empty,null);
            view.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT
            ));
        }
        else
        {
            view = View.inflate(context, R.layout.ad_device_st_my_scedule_week,null);
            view.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT
            ));
        }
        return new ScheduleWeekViewHolder(view,viewType);
    }

    /**
     * Leaves dates untouched, so the new weeks list must still line up with the existing dates.
     */
    public void setWeeks(List<String> weeks) {
        this.weeks = weeks;
        notifyDataSetChanged();
    }

    /**
     * Rebinds every row so the old highlight is cleared and the new one is drawn.
     */
    public void setSelectedDate(String selectedDate) {
        this.selectedDate = selectedDate;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ScheduleWeekViewHolder holder, int position) {
        if (getItemViewType(position) == EMPTY_VIEW)
        {
            holder.emptyImage.setImageResource(R.drawable.no_data);
            holder.emptyText.setText("暂无数据");
        }
        else
        {
            final String week = weeks.get(position);
            final String date = dates.get(position);

            // weekText receives the dates entry, and dateText below receives the trimmed weeks
            // entry.
            holder.weekText.setText(date);
            // Only the part after the last "/" is shown
            final String day = week.substring(week.lastIndexOf("/") + 1);
            holder.dateText.setText(day);

            // The match is against the weeks value, not the dates value, and a null selectedDate
            // highlights nothing.
            if (week.equals(selectedDate)) {
                holder.dateText.setBackgroundResource(R.drawable.color_circle_ffcc01);
                holder.dateText.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                // Both text color and background are reset for unselected rows because a recycled
                // holder may still carry the circle from a selected one.
                holder.dateText.setTextColor(context.getResources().getColor(R.color.color_333333));
                holder.dateText.setBackgroundColor(context.getResources().getColor(R.color.white));
            }

            // The click passes the full weeks string, not the trimmed day, and reads listener at
            // tap time.
            holder.itemView.setOnClickListener(v -> {
                if (listener != null)
                    listener.onWeekClick(week);
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        if ((weeks == null || weeks.size() == 0) && position == 0)
            return EMPTY_VIEW;
        else
            return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // One placeholder item when there is no data
        return weeks == null || weeks.size() == 0 ? 1: weeks.size();
    }

    public class ScheduleWeekViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView weekText;
        public AppCompatTextView dateText;
        public AppCompatImageView emptyImage;
        public AppCompatTextView emptyText;

        public ScheduleWeekViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            if (viewType == EMPTY_VIEW)
            {
                emptyImage = itemView.findViewById(R.id.emptyImg);
                emptyText = itemView.findViewById(R.id.emptyText);
            }
            else
            {
                weekText = itemView.findViewById(R.id.week);
                dateText = itemView.findViewById(R.id.date);
            }
        }
    }

    public interface OnWeekClickListener {
        void onWeekClick(String week);
    }

    public OnWeekClickListener listener;
    public void setOnWeekClickListener(OnWeekClickListener listener) {
        this.listener = listener;
    }
}
