/*
 * Shows real-time monitoring entries as a snapshot image, a time of day and a fixed "person
 * detected" label. A null or empty list shows one unbound placeholder row. setItems replaces the
 * list and addItems appends into it, and each rebinds everything. View type 1000 selects the
 * placeholder layout and leaves the holder's views null, so binding skips that type.
 */
package app.device.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.briverex.tdweilaiapp.device.R;
import com.briverex.tdweilaiapp.device.http.model.DeviceRealTimeMointListModel;

import app.image.ImageLoadUtils;

import java.util.List;

/**
 * 实时监控列表
 */
public class RealTimeMonitorAdapter extends RecyclerView.Adapter<RealTimeMonitorAdapter.RealTimeViewHolder> {

    public Context context;
    public List<DeviceRealTimeMointListModel> items;

    public RealTimeMonitorAdapter() {

    }

    /**
     * Ignored until setItems has supplied a list. After that it appends into that same list
     * object, which must accept addAll.
     */
    public void addItems(List<DeviceRealTimeMointListModel> items) {
        if (this.items == null) {
            return;
        }
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public List<DeviceRealTimeMointListModel> getItems() {
        return items;
    }

    public void setItems(List<DeviceRealTimeMointListModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RealTimeViewHolder holder, int position) {
        if (getItemViewType(position) != 1000) {
            DeviceRealTimeMointListModel item = items.get(position);
            ImageLoadUtils.loadImage(holder.imageView, 5, item.getImg());
            // A null or empty time clears the text, so a recycled holder does not keep the
            // previous row's time.
            if (TextUtils.isEmpty(item.getTime())) {
                holder.timeText.setText("");
            } else {
                // Shows only the second space-separated token: "d 10:15:30" shows "10:15:30". Text
                // before the first space is dropped, and a non-empty value without a space makes
                // strings[1] throw.
                String[] strings = item.getTime().split(" ");
                holder.timeText.setText(strings[1]);
            }
            holder.submitText.setText("监测到人员");
        }
    }

    @Override
    public RealTimeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }

        View view;
        if (viewType == 1000) {
            // The placeholder fills the list height and rows wrap content. Params are set because
            // inflating with a null root discards the layout's own.
            view = View.inflate(context, R.layout.ad_empty, null);
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
        } else {
            view = View.inflate(context, R.layout.ad_device_real_time_moint, null);
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        }
        return new RealTimeViewHolder(view, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        if (items == null || items.size() == 0) {
            return 1000;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public int getItemCount() {
        // One row when null or empty, so the placeholder is shown.
        return (items == null || items.size() == 0) ? 1 : items.size();
    }

    public class RealTimeViewHolder extends RecyclerView.ViewHolder {

        public AppCompatImageView imageView;
        public AppCompatTextView timeText;
        public AppCompatTextView submitText;

        public RealTimeViewHolder(View view, int viewType) {
            super(view);
            if (viewType != 1000) {
                imageView = view.findViewById(R.id.deviceRealTimeMointImg);
                timeText = view.findViewById(R.id.deviceRealTimeMointTime);
                submitText = view.findViewById(R.id.deviceRealTimeMointSubmit);
            }
        }
    }
}
