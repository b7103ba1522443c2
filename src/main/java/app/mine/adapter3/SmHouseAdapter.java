/*
 * Lists houses with a name, an address and a round relation badge. Each row sits in a swipe
 * layout: tapping its content area opens the house, and its revealed delete control asks to delete
 * it. houseList drives everything: a null or empty list gives a single type-1000 empty-state row,
 * setHouseList replaces the list and appendHouses extends it for paging. swipeHelper keeps per-id
 * swipe state across recycling and allows one open row at a time. The badge text wraps after two
 * characters, and its background color is picked by matching the relation against fixed groups of
 * role names.
 */
package app.mine.adapter3;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.common.StringConcat;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.chauthai.swipereveallayout.ViewBinderHelper;
import com.briverex.tdweilaiapp.mine.R;
import com.briverex.tdweilaiapp.mine.http.model.sm.MineSmHouseListModel;

import java.util.List;

/**
 * @Description: 房屋列表
 */
public class SmHouseAdapter extends RecyclerView.Adapter<SmHouseAdapter.SmHouseViewHolder> {

    /**
     * 上下文
     */
    public Context context;

    /**
     * 房屋列表
     */
    public List<MineSmHouseListModel> houseList;

    /**
     * 点击及删除监听
     */
    public OnSmHouseClickListener listener;

    /**
     * Shared by all rows, so swipe state is kept by model id rather than by view.
     */
    public ViewBinderHelper swipeHelper = new ViewBinderHelper();

    /**
     * Both callbacks receive the bound model; the adapter changes neither its list nor its views
     * when they fire.
     */
    public interface OnSmHouseClickListener {
        void onHouseClick(MineSmHouseListModel model);

        void onHouseDelete(MineSmHouseListModel model);
    }

    /**
     * Appends into the same list object given to setHouseList, so the caller's list grows too;
     * with no list set yet, the call is ignored.
     */
    public void appendHouses(List<MineSmHouseListModel> houseList) {
        if (this.houseList == null) {
            return;
        }
        this.houseList.addAll(houseList);
        notifyDataSetChanged();
    }

    public List<MineSmHouseListModel> getHouseList() {
        return houseList;
    }

    public void setHouseList(List<MineSmHouseListModel> houseList) {
        this.houseList = houseList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final SmHouseViewHolder holder, int position) {
        if (getItemViewType(position) == 1000) {
            holder.getEmptyImage(holder).setImageResource(R.drawable.no_data);
            holder.getEmptyText(holder).setText("暂无数据～");
        } else {
            // The row is closed before binding so a recycled row does not show the previous
            // house's open delete panel.
            holder.getSwipeLayout(holder).close(true);
            final MineSmHouseListModel model
                    = houseList.get(position);
            swipeHelper.bind(holder.getSwipeLayout(holder), model.getId());
            swipeHelper.setOpenOnlyOne(true);
            // The name comes from getOrgName, not from a house-specific field.
            holder.getHouseNameView(holder).setText(model.getOrgName());
            holder.getHousePathView(holder).setText(model.getAddress());

            // 关系名超过两个字时换行显示
            if (!TextUtils.isEmpty(model.getRelation())) {
                // Relations of one or two characters stay on one line; longer ones split after the
                // second character, so "部门主管" becomes "部门", a newline, then "主管", and "管理员"
                // becomes "管理", a newline, then "员".
                holder.getHouseTypeView(holder).setText(model.getRelation().length() < 3 ? model.getRelation() : StringConcat.concat(model.getRelation().substring(0, 2), "\n", model.getRelation().substring(2, model.getRelation().length())));
            } else {
                // The badge text is cleared explicitly because the holder may be recycled from a
                // row that had text.
                holder.getHouseTypeView(holder).setText("");
            }
            // The color checks below test the raw relation, not the wrapped text set above.
            if (TextUtils.isEmpty(model.getRelation())) {
                holder.getHouseTypeView(holder).setBackgroundResource(0);
            } else if ("业主/部门主管/楼管/管理/主任/管理员".contains(model.getRelation())) {
                holder.getHouseTypeView(holder).setBackgroundResource(R.drawable.circle_2d8eff);
            } else if ("成员/家属/租客/职工/职员".contains(model.getRelation())) {
                holder.getHouseTypeView(holder).setBackgroundResource(R.drawable.circle_99d61b);
            } else if ("员工".contains(model.getRelation())) {
                holder.getHouseTypeView(holder).setBackgroundResource(R.drawable.circle_ff9a2d);
            } else if ("学生/学员/老师".contains(model.getRelation())) {
                holder.getHouseTypeView(holder).setBackgroundResource(R.drawable.circle_fad316);
            } else {
                holder.getHouseTypeView(holder).setBackgroundResource(0);
            }

            // Taps on the content layout report onHouseClick; the delete control has its own
            // listener below that reports onHouseDelete.
            holder.getContentLayout(holder).setOnClickListener(v -> {
                if (listener != null) {
                    listener.onHouseClick(model);
                }
            });
            holder.getDeleteView(holder).setOnClickListener(v -> {
                if (listener != null) {
                    listener.onHouseDelete(model);
                }
            });
        }


    }

    @Override
    public SmHouseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        View view;
        if (viewType == 1000) {
            view = View.inflate(context, R.layout.ad_empty, null);
            view.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
        } else {
            view = View.inflate(context, R.layout.ad_mine_sm_all_house, null);
            view.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        }
        return new SmHouseViewHolder(view, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // 无数据时显示空视图
        if (this.houseList == null || this.houseList.size() == 0) {
            // Position does not matter here: any data makes every row the default type from super.
            return 1000;
        }
        return super.getItemViewType(position);
    }


    @Override
    public int getItemCount() {
        // For example, four houses give four rows, while no houses give the single empty-state
        // row.
        return this.houseList != null && this.houseList.size() > 0 ? this.houseList.size()
                : 1;
    }

    public void setListener(OnSmHouseClickListener listener) {
        this.listener = listener;
    }


    /**
     * @Description: ViewHolder
     */
    public class SmHouseViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout contentLayout;
        public SwipeRevealLayout swipeLayout;
        public AppCompatTextView houseNameView;
        public AppCompatTextView housePathView;
        public AppCompatTextView houseTypeView;
        public AppCompatTextView deleteView;

        public AppCompatImageView emptyImage;

        public AppCompatTextView emptyText;


        public SmHouseViewHolder(View itemView, int type) {
            super(itemView);

            if (type == 1000) {
                this.emptyImage = itemView.findViewById(R.id.emptyImg);
                this.emptyText = itemView.findViewById(R.id.emptyText);
            } else {
                this.swipeLayout = itemView.findViewById(R.id.swipeRevealLayout);
                this.contentLayout = itemView.findViewById(R.id.contentLayout);
                this.houseTypeView = itemView.findViewById(R.id.houseType);
                this.houseNameView = itemView.findViewById(R.id.houseName);
                this.housePathView = itemView.findViewById(R.id.housePath);
                this.deleteView = itemView.findViewById(R.id.delete);
            }


        }

        /**
         * Each getter returns the field of the holder passed in, and the data-row getters return
         * null on an empty-state holder.
         */
        public AppCompatImageView getEmptyImage(SmHouseViewHolder holder) {
            return holder.emptyImage;
        }

        public AppCompatTextView getEmptyText(SmHouseViewHolder holder) {
            return holder.emptyText;
        }

        public SwipeRevealLayout getSwipeLayout(SmHouseViewHolder holder) {
            return holder.swipeLayout;
        }

        public AppCompatTextView getHouseNameView(SmHouseViewHolder holder) {
            return holder.houseNameView;
        }

        public AppCompatTextView getHousePathView(SmHouseViewHolder holder) {
            return holder.housePathView;
        }

        public AppCompatTextView getHouseTypeView(SmHouseViewHolder holder) {
            return holder.houseTypeView;
        }

        public LinearLayout getContentLayout(SmHouseViewHolder holder) {
            return holder.contentLayout;
        }

        public AppCompatTextView getDeleteView(SmHouseViewHolder holder) {
            return holder.deleteView;
        }
    }
}
