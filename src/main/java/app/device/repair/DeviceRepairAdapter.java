/*
 * Shows repair requests as cards in a RecyclerView, with a single placeholder item when there is
 * no data. setData replaces the list and appendData adds a further batch to it, while getItemCount
 * and getItemViewType reserve one type-1000 item when the list is null or empty.
 * onCreateViewHolder inflates the card or placeholder layout, and the holder finds only that
 * layout's views. onBindViewHolder fills labeled fields and a colored status badge chosen by
 * status code, and forwards taps on the detail view to the registered listener. The context comes
 * from the first parent and is reused to build the badge drawables.
 */
package app.device.repair;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.briverex.tdweilaiapp.device.R;
import com.briverex.tdweilaiapp.device.http.model.pr.DevicePrListModel;

import app.common.DrawableFactory;
import app.ui.ScreenMetrics;
import app.ui.TextDrawableUtils;

import java.util.List;

public class DeviceRepairAdapter extends RecyclerView.Adapter<DeviceRepairAdapter.RepairViewHolder> {
    public Context context;
    public List<DevicePrListModel> repairs;
    public OnRepairClickListener clickListener;

    /**
     * The adapter keeps the given list object itself, so a later appendData adds into the caller's
     * list.
     */
    public void setData(List<DevicePrListModel> repairs) {
        this.repairs = repairs;
        notifyDataSetChanged();
    }

    public List<DevicePrListModel> getData() {
        return repairs;
    }

    /**
     * Nothing is appended until setData has supplied a non-null list. The argument must be
     * non-null, since List.addAll throws on a null collection.
     */
    public void appendData(List<DevicePrListModel> list) {
        if (repairs == null) {
            return;
        }
        repairs.addAll(list);
        // The whole list is rebound, not just the appended range, so existing items refresh too.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RepairViewHolder holder, int position) {
        // The type is checked before any list access, because with no data position 0 has no model
        // and repairs may be null.
        int type = getItemViewType(position);
        // 1000 is the view type of the empty placeholder
        if (type == 1000) {
            // The placeholder shows the no-data image and message each time it is bound.
            holder.getEmptyImage().setImageResource(R.drawable.no_data);
            holder.getEmptyText().setText("暂无数据");
            return;
        }
        DevicePrListModel model = repairs.get(position);
        // Each field pairs a label padded with four tabs with the model's value; the address row
        // passes an empty label and shows the value alone.
        TextDrawableUtils.setHtmlText("客户姓名\t\t\t\t", model.getNickName(), holder.getNameView());
        TextDrawableUtils.setHtmlText("联系电话\t\t\t\t", model.getPhone(), holder.getPhoneView());
        TextDrawableUtils.setHtmlText("处理时间\t\t\t\t", model.getTimeTorepaired(), holder.getDealDateView());
        TextDrawableUtils.setHtmlText("", model.getAddress(), holder.getAddressView());
        holder.getDateView().setText(model.getCreateTime());
        // The badge is chosen by status code: 0, 2, 3 and 4 each get their own color and label,
        // and any other code, for example 1, gets a white badge with "-". Every badge is built
        // from the same 12dp value converted to pixels.
        GradientDrawable bg = null;
        String str = "";
        if (model.getStatus() == 0) {
            bg = DrawableFactory.INTERFACE.createDrawable(
                    context,
                    ScreenMetrics.INTERFACE.dpToPx(12.0F),
                    R.color.color_0077E6
            );
            str = "处理中";
        } else if (model.getStatus() == 2) {
            bg = DrawableFactory.INTERFACE.createDrawable(
                    context,
                    ScreenMetrics.INTERFACE.dpToPx(12.0F),
                    R.color.color_FFB54C
            );
            str = "未解决";
        } else if (model.getStatus() == 3) {
            bg = DrawableFactory.INTERFACE.createDrawable(
                    context,
                    ScreenMetrics.INTERFACE.dpToPx(12.0F),
                    R.color.color_1D2B3F
            );
            str = "已解决";
        } else if (model.getStatus() == 4) {
            bg = DrawableFactory.INTERFACE.createDrawable(
                    context,
                    ScreenMetrics.INTERFACE.dpToPx(12.0F),
                    R.color.color_CCCCCC
            );
            str = "已取消";
        }else {
         bg= DrawableFactory.INTERFACE.createDrawable(
                 context,
                 ScreenMetrics.INTERFACE.dpToPx(12.0F),
                 R.color.white
         );
         str="-";
        }
        holder.getStatusView().setText(str);
        holder.getStatusView().setBackgroundDrawable(bg);
        // The listener field is read at click time, and the lambda reports the model captured in
        // this bind.
        holder.getDetailView().setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onRepairClick(model);
            }
        });
    }

    @Override
    public RepairViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is cached from the first parent; the drawables built in onBindViewHolder
        // depend on it.
        if (context == null) {
            context = parent.getContext();
        }

        View root;
        // The placeholder fills the parent in both directions so the empty message takes the list
        // area, while cards wrap their content height.
        if (viewType == 1000) {
            root = View.inflate(context, R.layout.ad_empty, null);
            root.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.MATCH_PARENT
            ));
        } else {
            root = View.inflate(context, R.layout.ad_device_pr, null);
            root.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
            ));
        }
        return new RepairViewHolder(root, viewType);
    }

    @Override
    public int getItemCount() {
        // one item for the empty placeholder when there is no data
        return repairs == null || repairs.size() == 0 ? 1 : repairs.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With an empty list the only item, position 0, is the placeholder. With data, every
        // position gets the base class's default type.
        if ((repairs == null || repairs.size() == 0) && position == 0) {
            return 1000;
        }
        return super.getItemViewType(position);
    }

    public class RepairViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView nameView;
        public AppCompatTextView phoneView;
        public AppCompatTextView dealDateView;
        public AppCompatTextView addressView;
        public AppCompatTextView statusView;
        public AppCompatTextView dateView;
        public AppCompatTextView detailView;

        public AppCompatTextView emptyText;
        public AppCompatImageView emptyImage;

        public RepairViewHolder(View itemView, int viewType) {
            super(itemView);
            // Only the views of the inflated layout are looked up, and the rest stay null, so a
            // placeholder holder must not be bound as a card or the reverse.
            if (viewType == 1000) {
                emptyImage = itemView.findViewById(R.id.emptyImg);
                emptyText = itemView.findViewById(R.id.emptyText);
            } else {
                nameView = itemView.findViewById(R.id.prName);
                phoneView = itemView.findViewById(R.id.prPhone);
                dealDateView = itemView.findViewById(R.id.prDealDate);
                addressView = itemView.findViewById(R.id.prAddress);
                statusView = itemView.findViewById(R.id.prStatus);
                dateView = itemView.findViewById(R.id.prDate);
                detailView = itemView.findViewById(R.id.prDetail);
            }
        }

        public AppCompatTextView getNameView() {
            return nameView;
        }

        public AppCompatTextView getPhoneView() {
            return phoneView;
        }

        public AppCompatTextView getDealDateView() {
            return dealDateView;
        }

        public AppCompatTextView getAddressView() {
            return addressView;
        }

        public AppCompatTextView getStatusView() {
            return statusView;
        }

        public AppCompatTextView getDateView() {
            return dateView;
        }

        public AppCompatTextView getDetailView() {
            return detailView;
        }

        public AppCompatTextView getEmptyText() {
            return emptyText;
        }

        public AppCompatImageView getEmptyImage() {
            return emptyImage;
        }
    }

    /**
     * Receives the model of the card whose detail view was tapped.
     */
    public interface OnRepairClickListener {
        void onRepairClick(DevicePrListModel model);
    }

    public void setListener(OnRepairClickListener listener) {
        this.clickListener = listener;
    }
}
