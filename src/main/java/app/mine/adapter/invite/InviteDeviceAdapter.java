/*
 * Lists the devices a guest invitation can use, each shown as its organization name and address
 * with a check image, and lets the user pick one by tapping its row. The choice is stored in
 * selectedDevice and read back through getSelectedDevice. A tap stores the tapped entry and
 * rebinds all rows so that the check moves. Rows are matched to the choice by their concatenated
 * organization name and address rather than by object identity, so a selection still shows after
 * setData supplies new objects with the same values. A null or empty list shows a single
 * placeholder row instead.
 */
package app.mine.adapter.invite;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.briverex.tdweilaiapp.mine.R;
import com.briverex.tdweilaiapp.mine.http.model.guestInvitation.MineGiDeviceListBean;

import app.common.StringConcat;

import java.util.List;

public class InviteDeviceAdapter extends RecyclerView.Adapter<InviteDeviceAdapter.DeviceViewHolder> {

    /**
     * Holds either the placeholder views or the row, check and name views depending on the view
     * type; the other group stays null.
     */
    public class DeviceViewHolder extends RecyclerView.ViewHolder {

        public AppCompatImageView emptyImage;
        public AppCompatTextView emptyText;

        public TextView nameText;
        public ImageView checkImage;
        public ConstraintLayout itemLayout;
        public static AppCompatImageView getEmptyImage(DeviceViewHolder holder) {
            return holder.emptyImage;
        }
        public static AppCompatTextView getEmptyText(DeviceViewHolder holder) {
            return holder.emptyText;
        }

        public static TextView getNameText(DeviceViewHolder holder) {return holder.nameText; }
        public static ImageView getCheckImage(DeviceViewHolder holder) {return holder.checkImage; }
        public static ConstraintLayout getItemLayout(DeviceViewHolder holder) {return holder.itemLayout; }

        public DeviceViewHolder(View itemView, int viewType) {
            super(itemView);
            if (viewType == 1000) {
                emptyImage = itemView.findViewById(R.id.emptyImg);
                emptyText = itemView.findViewById(R.id.emptyText);
            } else {
                itemLayout = itemView.findViewById(R.id.itemLayout);
                checkImage = itemView.findViewById(R.id.iv_check_selectdevice);
                nameText = itemView.findViewById(R.id.tv_invitedevice_name);
            }
        }

    }

    public List<MineGiDeviceListBean> items;

    public Context context;

    /**
     * Null means nothing has been picked. setData does not reset it, so an earlier choice survives
     * a list reload.
     */
    public MineGiDeviceListBean selectedDevice = null;
    public InviteDeviceAdapter() {
    }

    /**
     * Keeps the given list reference without copying it and rebinds every row.
     */
    public void setData(List<MineGiDeviceListBean> list) {
        items = list;
        notifyDataSetChanged();
    }

    public MineGiDeviceListBean getSelectedDevice() {
        return selectedDevice;
    }

    @Override
    public DeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        View view;
        if (viewType == 1000) {
            view = View.inflate(context, R.layout.ad_empty, null);
            view.setLayoutParams(new RecyclerView.LayoutParams(-1, -1));
        } else {
            view = View.inflate(context, R.layout.ad_mine_gi_select_device, null);
            view.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        }
        return new DeviceViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(DeviceViewHolder holder, int position) {
        if (getItemViewType(position) == 1000) {
            DeviceViewHolder.getEmptyImage(holder).setImageResource(R.drawable.no_data);
            DeviceViewHolder.getEmptyText(holder).setText("暂无数据～");
        } else {
            MineGiDeviceListBean bean = items.get(position);
            // Joins name and address with a dash for display.
            DeviceViewHolder.getNameText(holder).setText(StringConcat.concat(bean.getOrgName(),"-",bean.getAddress()));

            // The check is marked selected only when a choice exists and its organization name
            // plus address equal this row's; any rows that share those values are all marked.
            DeviceViewHolder.getCheckImage(holder).setSelected(
                    selectedDevice != null
                            && StringConcat.concat(bean.getOrgName(),bean.getAddress())
                            .equals(StringConcat.concat(selectedDevice.getOrgName(),selectedDevice.getAddress()))
            );
            // A full notifyDataSetChanged is needed because the previously checked row must also
            // clear its check, and its position is not tracked.
            DeviceViewHolder.getItemLayout(holder).setOnClickListener(v -> {
                selectedDevice = bean;
                notifyDataSetChanged();
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // View type 1000 selects the placeholder layout in onCreateViewHolder and the placeholder
        // views in the holder.
        if (items == null || items.size() == 0) {
            return 1000;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // Returning 1 for an empty or null list creates the single position that is bound as the
        // placeholder.
        if (items == null || items.size() <= 0) {

            return 1;
        }
        return items.size();
    }

}
