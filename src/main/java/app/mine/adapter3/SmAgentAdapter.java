/*
 * Lists agent-created face records, showing a name, ID card text and a circle-cropped photo for
 * each. Each row sits inside a swipe layout that reveals a delete control. As in the other list
 * adapters, a null or empty agentList yields one type-1000 empty-state row instead. swipeHelper is
 * shared by all rows, keys each row's swipe state by the model id and lets only one row be open at
 * once. A tap on delete hands that row's model to the listener; the adapter itself removes
 * nothing.
 */
package app.mine.adapter3;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.image.CropType;
import app.image.ImageLoadUtils;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.chauthai.swipereveallayout.ViewBinderHelper;
import com.briverex.tdweilaiapp.mine.R;
import com.briverex.tdweilaiapp.mine.http.model.sm.MineSmAgentPeopleModel;

import java.util.List;

/**
 * 代创建人脸列表
 */
public class SmAgentAdapter extends RecyclerView.Adapter<SmAgentAdapter.SmAgentViewHolder> {

    /**
     * 上下文
     */
    public Context context;

    /**
     * 列表
     */
    public List<MineSmAgentPeopleModel> agentList;

    /**
     * 删除点击监听
     */
    public OnSmAgentClickListener listener;

    /**
     * A single helper serves the whole adapter, so open or closed state is held by id across view
     * recycling and can be coordinated between rows.
     */
    public ViewBinderHelper swipeHelper = new ViewBinderHelper();

    public interface OnSmAgentClickListener {
        public void onAgentClick(MineSmAgentPeopleModel model);
    }

    /**
     * Replaces the reference and rebinds everything; a null or empty list switches the view to the
     * single empty-state row.
     */
    public void setAgentList(List<MineSmAgentPeopleModel> agentList) {
        this.agentList = agentList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final SmAgentViewHolder holder, int position) {
        if (getItemViewType(position) == 1000) {
            holder.getEmptyImage(holder).setImageResource(R.drawable.no_sm_agent_people_manager);
            holder.getEmptyText(holder).setText("暂无代创建人脸～");
        } else {

            final MineSmAgentPeopleModel model
                    = agentList.get(position);

            // A recycled row may still be open from its previous item, so it is closed before the
            // helper is bound to the new id.
            holder.getSwipeLayout(holder).close(true);
            // Ties the layout to this record's id, so records sharing an id would share one swipe
            // state.
            swipeHelper.bind(holder.getSwipeLayout(holder), model.getId());
            // The open-only-one flag belongs to the helper, not the row, so it applies to every
            // bound row.
            swipeHelper.setOpenOnlyOne(true);

            holder.nameView.setText(model.getName());
            holder.idCardView.setText(model.getIdcard());
            ImageLoadUtils.loadImage(holder.photoView, model.getPhoto(), new CropType[]{CropType.CIRCLE_CROP});

            // Only the delete control reports clicks; tapping the row body has no handler in this
            // adapter.
            holder.deleteView.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onAgentClick(model);
                }
            });
        }


    }

    @Override
    public SmAgentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is taken from the first parent seen and reused for all later inflations.
        if (context == null) {
            context = parent.getContext();
        }
        View view;
        if (viewType == 1000) {
            view = View.inflate(context, R.layout.ad_empty, null);
            view.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
        } else {
            view = View.inflate(context, R.layout.ad_mine_sm_agent_people_manager, null);
            view.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        }
        return new SmAgentViewHolder(view, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // 无数据时显示空视图
        if (this.agentList == null || this.agentList.size() == 0) {
            return 1000;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // For example, two records give two rows, while a null or empty list gives the one
        // empty-state row.
        return this.agentList != null && this.agentList.size() > 0 ? this.agentList.size()
                : 1;
    }

    public void setListener(OnSmAgentClickListener listener) {
        this.listener = listener;
    }

    /**
     * @Description: ViewHolder
     */
    public class SmAgentViewHolder extends RecyclerView.ViewHolder {

        public SwipeRevealLayout swipeLayout;
        public TextView nameView;
        public ImageView photoView;
        public TextView idCardView;
        public TextView deleteView;

        public AppCompatImageView emptyImage;

        public AppCompatTextView emptyText;

        public SmAgentViewHolder(View itemView, int type) {
            super(itemView);
            if (type == 1000) {
                this.emptyImage = itemView.findViewById(R.id.emptyImg);
                this.emptyText = itemView.findViewById(R.id.emptyText);
            } else {

                this.swipeLayout = itemView.findViewById(R.id.swipeRevealLayout);
                this.nameView = itemView.findViewById(R.id.tv_agent_name);
                this.deleteView = itemView.findViewById(R.id.delete);
                this.idCardView = itemView.findViewById(R.id.tv_agent_icard);
                this.photoView = itemView.findViewById(R.id.iv_agentpeople_portrait);

            }
        }

        /**
         * Returns the field of the holder passed in; it is null on an empty-state holder, so it is
         * called only in the data branch.
         */
        public SwipeRevealLayout getSwipeLayout(SmAgentViewHolder holder) {
            return holder.swipeLayout;
        }

        public AppCompatImageView getEmptyImage(SmAgentViewHolder holder) {
            return holder.emptyImage;
        }

        public AppCompatTextView getEmptyText(SmAgentViewHolder holder) {
            return holder.emptyText;
        }
    }
}
