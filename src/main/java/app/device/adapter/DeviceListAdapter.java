/*
 * Shows a device list in a RecyclerView, one row per DeviceGiDeviceListBean, and turns row and
 * button taps into calls on a DeviceListListener. The caller hands over the list through
 * setDevices, which also refreshes the view. getItemCount and getItemViewType read that list,
 * onCreateViewHolder inflates a row or empty layout by view type, and onBindViewHolder fills the
 * row and wires its clicks. Which controls appear depends on the bean's admin and online flags,
 * and which callback a row tap reaches depends on its video-admin and online flags.
 */
package app.device.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briverex.tdweilaiapp.device.R;
import com.briverex.tdweilaiapp.device.http.model.DeviceGiDeviceListBean;

import java.util.List;

public class DeviceListAdapter extends RecyclerView.Adapter<DeviceListAdapter.DeviceViewHolder> {

    /**
     * Held by reference, not copied. A null or empty list gives zero rows, because getItemCount
     * returns 0 for both.
     */
    public List<DeviceGiDeviceListBean> devices;
    /**
     * Taken from the parent on the first onCreateViewHolder call if not set beforehand, then
     * reused for every later inflation.
     */
    public Context context;
    /**
     * Each click handler reads this field when tapped, not when bound, so a listener set after
     * binding still receives clicks. While it is null, taps do nothing.
     */
    public DeviceListListener listener;

    public void setDevices(List<DeviceGiDeviceListBean> devices) {
        this.devices = devices;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull DeviceViewHolder holder, int i) {
        // A type-1000 holder looked up none of the row views, so binding must stop before touching
        // its null fields.
        int viewType = getItemViewType(i);
        // 1000 is the empty placeholder view type
        if (viewType == 1000) {
            return;
        }
        DeviceGiDeviceListBean listBean = devices.get(i);
        holder.deviceNameView.setText(listBean.getDeviceName());
        // Admins see the settings label and button. For everyone else both are hidden with GONE,
        // so they take no space in the row.
        if (listBean.isAdmin()) {
            holder.setView.setVisibility(View.VISIBLE);
            holder.setSubmitView.setVisibility(View.VISIBLE);
            holder.setSubmitView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onSetClick(listBean);
                }
            });
        } else {
            holder.setView.setVisibility(View.GONE);
            holder.setSubmitView.setVisibility(View.GONE);
        }
        // Online devices show the switch and hide the status text; offline devices show the status
        // text instead and get no switch handler.
        if (listBean.isOnline()) {
            holder.switchView.setVisibility(View.VISIBLE);
            holder.statusView.setVisibility(View.GONE);
            holder.switchView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onSwitchClick(v, listBean);
                }
            });
        } else {
            holder.switchView.setVisibility(View.GONE);
            holder.statusView.setVisibility(View.VISIBLE);
        }
        // The choice is made at tap time from the captured bean. A bean that is video-admin and
        // online goes to onVideoClick. One that is video-admin but offline, or online without
        // video-admin, goes to onDeviceClick.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                if (listBean.isVideoAdmin() && listBean.isOnline()) {
                    listener.onVideoClick(listBean);
                } else {
                    listener.onDeviceClick(listBean);
                }
            }
        });
    }

    @NonNull
    @Override
    public DeviceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        View view;
        // The layout is inflated with a null root, so its own root size attributes are not applied
        // and explicit params set the size. The empty view fills the list; a device row is full
        // width and wraps its height.
        if (viewType == 1000) {
            view = View.inflate(context, R.layout.ad_empty, null);
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
            view.setLayoutParams(layoutParams);
        } else {
            view = View.inflate(context, R.layout.ad_device_list, null);
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(layoutParams);
        }
        return new DeviceViewHolder(view, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 1000 when the list is null or empty. Otherwise it returns the default type from
        // super, so every device row shares one type.
        if (devices == null || devices.size() == 0) {
            return 1000;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return devices != null ? devices.size() : 0;
    }

    public void setListener(DeviceListListener listener) {
        this.listener = listener;
    }

    public class DeviceViewHolder extends RecyclerView.ViewHolder {

        public TextView deviceNameView;
        public TextView setView;
        public View setSubmitView;
        public TextView statusView;
        public ImageView switchView;

        public DeviceViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            // The empty layout has none of the row views, so for that type every field stays null.
            if (viewType == 1000) {
                return;
            }
            deviceNameView = itemView.findViewById(R.id.deviceName);
            setView = itemView.findViewById(R.id.deviceSet);
            setSubmitView = itemView.findViewById(R.id.deviceSetSubmit);
            statusView = itemView.findViewById(R.id.deviceStatus);
            switchView = itemView.findViewById(R.id.deviceSwitch);
        }
    }

    public interface DeviceListListener {
        /**
         * 开关点击
         *
         * @param view
         * @param bean
         */
        void onSwitchClick(View view, DeviceGiDeviceListBean bean);

        /**
         * 视频点击
         *
         * @param bean
         */
        void onVideoClick(DeviceGiDeviceListBean bean);

        /**
         * 设备点击
         *
         * @param bean
         */
        void onDeviceClick(DeviceGiDeviceListBean bean);

        /**
         * 设置点击
         *
         * @param bean
         */
        void onSetClick(DeviceGiDeviceListBean bean);
    }
}
