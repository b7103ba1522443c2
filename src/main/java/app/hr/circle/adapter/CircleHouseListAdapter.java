/*
 * RecyclerView adapter that lists house records by room name, or shows a single "no data"
 * placeholder row when the list is null or empty. getItemCount reports one row for the empty case
 * and getItemViewType tags it as type 1000. onCreateViewHolder inflates the empty layout for that
 * type, and the view holder looks up only the views that type has, so onBindViewHolder must repeat
 * the same type check before touching fields. Tapping a house row hands its model to the listener
 * registered through setOnHouseClickListener.
 */
package app.hr.circle.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.briverex.tdweilaiapp.base.http.model.circle.CircleHouseListModel;
import com.briverex.tdweilaiapp.hr.R;

import java.util.List;

public class CircleHouseListAdapter extends RecyclerView.Adapter<CircleHouseListAdapter.HouseViewHolder> {

    public Context                  context;
    /**
     * May be null; null and an empty list are treated alike and both show the placeholder row.
     */
    public List<CircleHouseListModel> houses;
    public OnHouseClickListener clickListener;

    /**
     * Stores the given list reference and redraws every row; passing null or an empty list
     * switches the adapter to the placeholder row.
     */
    public void setHouses(List<CircleHouseListModel> houses) {
        this.houses = houses;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(HouseViewHolder holder, int position) {
        // In the empty state position 0 is the placeholder, and its holder has only emptyImage and
        // emptyText set (houseName is null there), so this branch must not touch houseName.
        if (getItemViewType(position) == 1000) {
            holder.emptyImage.setImageResource(R.drawable.no_data);
            holder.emptyText.setText("暂无数据～");
        } else {
            CircleHouseListModel model = houses.get(position);

            //房间名称
            String name = model.getRoom();
            holder.houseName.setText(name);

            //绑定条目点击事件
            holder.itemView.setOnClickListener(view -> {
                // The listener field is read when the tap happens, so a listener set after binding
                // still receives clicks; while it is null, taps do nothing.
                if (clickListener != null) {
                    clickListener.onHouseClick(model);
                }
            });
        }
    }

    @Override
    public HouseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context of the first parent is kept and reused for every later inflation.
        if (context == null) {
            context = parent.getContext();
        }

        View view;

        if (viewType == 1000) {
            // Inflated with no parent, so layout params are set explicitly; MATCH_PARENT height
            // lets the placeholder fill the list.
            view = View.inflate(context, R.layout.ad_empty, null);
            view.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.MATCH_PARENT
            ));
        } else {
            view = View.inflate(context, R.layout.ad_hr_si, null);
            view.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
            ));
        }

        return new HouseViewHolder(view, viewType);
    }

    // 1000 为空数据视图类型
    @Override
    public int getItemViewType(int position) {
        // The default super implementation returns 0, so every real row is type 0 and only the
        // empty state uses 1000.
        return (houses == null || houses.size() == 0) ? 1000 :
                super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // With 3 houses this returns 3; with null or 0 houses it returns 1 so the placeholder row
        // is drawn.
        return (houses != null && houses.size() > 0) ? houses.size() : 1;
    }

    public void setOnHouseClickListener(OnHouseClickListener listener) {
        this.clickListener = listener;
    }

    public class HouseViewHolder extends RecyclerView.ViewHolder {

        public AppCompatImageView emptyImage;
        public AppCompatTextView emptyText;
        public TextView houseName;

        /**
         * viewType decides which fields get filled; the others stay null.
         */
        public HouseViewHolder(View itemView, int viewType) {
            super(itemView);

            if (viewType == 1000) {
                this.emptyImage = itemView.findViewById(R.id.emptyImg);
                this.emptyText = itemView.findViewById(R.id.emptyText);
            } else {
                this.houseName = itemView.findViewById(R.id.tv_join_nodename);
            }
        }
    }

    public interface OnHouseClickListener {
        void onHouseClick(CircleHouseListModel item);
    }
}
