/*
 * Shows a list of date items, each with a colored status dot taken from a map keyed by the item's
 * text, and highlights the item that matches the selected date. setData replaces the items, the
 * map and the selection together and redraws the whole list, so changing the selection means
 * calling setData again. Taps are forwarded to an optional OnDateClickListener with the tapped
 * item's ItemInfo.
 */
package device.ta.ui;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.briverex.tdweilaiapp.device.R;
import com.briverex.tdweilaiapp.device.http.model.ta.DeviceTaCalendarModel;

import app.common.DrawableFactory;
import app.common.model.ItemInfo;

import java.util.List;
import java.util.Map;

public class TaCalendarAdapter extends RecyclerView.Adapter<TaCalendarAdapter.DateViewHolder> {
    private Context context;
    private List<ItemInfo> dates;
    /**
     * Records keyed by ItemInfo text; an item with no entry shows no status dot.
     */
    private Map<String, DeviceTaCalendarModel.AttListBean> attListMap;
    private String selectedDate;
    private OnDateClickListener listener;

    public void setData(List<ItemInfo> dates, Map<String, DeviceTaCalendarModel.AttListBean> attListMap, String selectedDate) {
        this.dates = dates;
        this.attListMap = attListMap;
        this.selectedDate = selectedDate;
        notifyDataSetChanged();
    }

    public List<ItemInfo> getDates() {
        return dates;
    }

    @NonNull
    @Override
    public DateViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The context is taken from the first parent seen and reused for inflation and for color
        // lookups during binding.
        if (null == context)
            context = viewGroup.getContext();

        View inflate = View.inflate(context, R.layout.ad_device_ta_date, null);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
        inflate.setLayoutParams(params);
        return new DateViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull DateViewHolder dateViewHolder, int i) {
        ItemInfo itemInfo = dates.get(i);
        dateViewHolder.dateView.setText(itemInfo.getSubtitle());

        // The record is looked up by getText while getSubtitle is what gets displayed, so the map
        // keys must match the text values, not the shown labels.
        DeviceTaCalendarModel.AttListBean model = attListMap.get(itemInfo.getText());
        // orders 6 and 7 are shown greyed out
        if (itemInfo.getOrder() == 6 || itemInfo.getOrder() == 7) {
            dateViewHolder.dateView.setTextColor(context.getResources().getColor(R.color.color_999999));
            // Hiding the dot here lasts only for items without a record; when a record exists, the
            // block below makes the dot visible again.
            dateViewHolder.dateImageView.setVisibility(View.GONE);
        } else {
            dateViewHolder.dateView.setTextColor(context.getResources().getColor(R.color.color_333333));
        }
        if (null != model) {
            GradientDrawable drawable = null;
            // Status 1, 2 and 3 each get their own color. Any other status gets a white dot, which
            // is still made visible.
            if (model.getStatus() == 1) {
                drawable = DrawableFactory.INTERFACE.createDrawable(1, context, R.color.color_7ED321);
            } else if (model.getStatus() == 2) {
                drawable = DrawableFactory.INTERFACE.createDrawable(1, context, R.color.color_FFB54C);
            } else if (model.getStatus() == 3) {
                drawable = DrawableFactory.INTERFACE.createDrawable(1, context, R.color.color_FF2442);
            } else {
                drawable = DrawableFactory.INTERFACE.createDrawable(1, context, R.color.white);
            }
            dateViewHolder.dateImageView.setImageDrawable(drawable);

            dateViewHolder.dateImageView.setVisibility(View.VISIBLE);
        } else {
            dateViewHolder.dateImageView.setVisibility(View.GONE);
        }

        // This runs after the grey or dark text color is set, so a selected item's white text on a
        // blue background overrides both. The else branch resets the background because recycled
        // views keep the previous one.
        if (itemInfo.getText().equals(selectedDate)) {
            dateViewHolder.dateView.setTextColor(context.getResources().getColor(R.color.white));
            dateViewHolder.dateView.setBackgroundDrawable(DrawableFactory.INTERFACE.createDrawable(1, context, R.color.color_0077E6));
        } else {
            dateViewHolder.dateView.setBackgroundDrawable(DrawableFactory.INTERFACE.createDrawable(1, context, R.color.white));
        }

        // The lambda captures this binding's ItemInfo. The listener field is read at click time,
        // so a listener set after binding is still used.
        dateViewHolder.itemView.setOnClickListener((v) -> {
            if (null != listener) {
                listener.onDateClick(itemInfo);
            }
        });
    }

    @Override
    public int getItemCount() {
        return null == dates ? 0 : dates.size();
    }

    public void setListener(OnDateClickListener listener) {
        this.listener = listener;
    }

    public static interface OnDateClickListener {
        void onDateClick(ItemInfo itemInfo);
    }

    public class DateViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView dateView;
        private AppCompatImageView dateImageView;

        public DateViewHolder(@NonNull View itemView) {
            super(itemView);
            dateView = itemView.findViewById(R.id.dateView);
            dateImageView = itemView.findViewById(R.id.dateViewImg);
        }
    }
}
