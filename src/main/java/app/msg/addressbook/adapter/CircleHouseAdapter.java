/*
 * Shows houses in a RecyclerView, one row per CircleHouseListModel with the text "room (number)".
 * When the list is null or empty it shows a single placeholder row with the no_data image and
 * "暂无数据～" instead. getItemCount and getItemViewType apply the same empty check, so the placeholder
 * is exactly one row of view type 1000. onCreateViewHolder inflates the layout for that type, and
 * the holder looks up only that layout's views. setHouseList swaps the data and rebinds every row,
 * and row taps go to the listener given to setClickListener.
 */
package app.msg.addressbook.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.briverex.tdweilaiapp.base.http.model.circle.CircleHouseListModel;
import com.briverex.tdweilaiapp.msg.R;

import java.util.List;

/**
 * 房屋列表适配器
 */
public class CircleHouseAdapter extends RecyclerView.Adapter<CircleHouseAdapter.HouseViewHolder> {

    /**
     * If nothing set it beforehand, this is taken from the first parent passed to
     * onCreateViewHolder and reused for every later inflation.
     */
    public Context context;
    public List<CircleHouseListModel> houseList;
    public HouseClickListener clickListener;

    /**
     * Keeps the caller's list object itself, so changes the caller makes to it later show only
     * after another notify call.
     */
    public void setHouseList(List<CircleHouseListModel> houseList) {
        this.houseList = houseList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(HouseViewHolder holder, int position) {
        // Placeholder row: its holder was built for type 1000, so emptyImage and emptyText are set
        // and nameText is null.
        if (getItemViewType(position) == 1000) {
            HouseViewHolder.getEmptyImage(holder).setImageResource(R.drawable.no_data);
            HouseViewHolder.getEmptyText(holder).setText("暂无数据～");
        } else {
            CircleHouseListModel houseModel = houseList.get(position);
            // For example, room "3-201" and number "5" give "3-201 (5)".
            String nodeStr = String.format("%s (%s)", houseModel.getRoom(), houseModel.getNumber());
            holder.nameText.setText(nodeStr);

            // The listener field is read when the tap happens, not at bind time, so a listener set
            // after binding still gets taps; the lambda keeps the model bound here.
            holder.itemView.setOnClickListener(view -> {
                if (clickListener != null) {
                    clickListener.onItemClick(houseModel);
                }
            });
        }
    }

    @Override
    public HouseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (context == null) {
            context = viewGroup.getContext();
        }
        // Inflating with a null parent drops the root's layout params from XML, so RecyclerView
        // params are set explicitly below; the annotation silences the lint warning about that
        // null parent.
        @SuppressLint("InflateParams") View view;
        if (i == 1000) {
            //空布局
            view = View.inflate(context, R.layout.ad_empty, null);
            // Full width and height, so the placeholder fills the whole list area.
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
        } else {
            view = View.inflate(context, R.layout.ad_msg_ab_member_node_manager, null);
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        }
        return new HouseViewHolder(view, i);
    }

    @Override
    public int getItemViewType(int position) {
        //决定元素的布局使用哪种类型
        if (houseList == null || houseList.size() == 0) {
            // onCreateViewHolder, onBindViewHolder and the holder constructor all compare against
            // this same 1000, so all four must change together.
            return 1000;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // One row when empty, so the placeholder gets bound: null or an empty list gives 1, five
        // houses give 5.
        return (houseList != null && houseList.size() > 0) ? houseList.size() : 1;
    }

    public void setClickListener(HouseClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface HouseClickListener {
        void onItemClick(CircleHouseListModel houseModel);
    }

    public class HouseViewHolder extends RecyclerView.ViewHolder {

        public AppCompatImageView emptyImage;
        public AppCompatTextView emptyText;
        public TextView nameText;

        /**
         * Looks up only the views of the layout inflated for viewType; the other fields stay null
         * for this holder.
         */
        public HouseViewHolder(View itemView, int viewType) {
            super(itemView);
            if (viewType == 1000) {
                emptyImage = itemView.findViewById(R.id.emptyImg);
                emptyText = itemView.findViewById(R.id.emptyText);
            } else {
                nameText = itemView.findViewById(R.id.tv_join_nodename);
            }
        }

        public static AppCompatImageView getEmptyImage(HouseViewHolder holder) {
            return holder.emptyImage;
        }

        public static AppCompatTextView getEmptyText(HouseViewHolder holder) {
            return holder.emptyText;
        }
    }

}
