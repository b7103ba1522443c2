/*
 * Lists organizations from orgList, or a single full-size empty-state row when the list is null or
 * empty. getItemViewType returns 1000 for that case, and onCreateViewHolder, the holder
 * constructor and onBindViewHolder all branch on that same value. So an empty-state holder has
 * only its empty views looked up, and an org holder only its org views. setOrgList replaces the
 * list, appendOrgs adds later pages to it, and a tap on a row passes that row's model to the
 * listener.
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

import app.ui.AvatarLoader;
import app.ui.Utils2;

import com.briverex.tdweilaiapp.mine.R;
import com.briverex.tdweilaiapp.mine.http.model.org.MineOrgListModel;

import java.util.List;

/**
 * @Description: 单位列表
 */
public class OrgListAdapter extends RecyclerView.Adapter<OrgListAdapter.OrgViewHolder> {

    /**
     * 上下文
     */
    public Context context;

    /**
     * 单位列表
     */
    public List<MineOrgListModel> orgList;

    /**
     * OnOrgClickListener
     */
    public OnOrgClickListener listener;

    public interface OnOrgClickListener {
        public void onOrgClick(MineOrgListModel model);
    }

    /**
     * Adds into the list object given to setOrgList, so the caller's list changes too; if no list
     * has been set yet, the new items are dropped and nothing is redrawn.
     */
    public void appendOrgs(List<MineOrgListModel> orgList) {
        if (this.orgList == null) {
            return;
        }
        this.orgList.addAll(orgList);
        notifyDataSetChanged();
    }

    public List<MineOrgListModel> getOrgList() {
        return orgList;
    }

    public void setOrgList(List<MineOrgListModel> orgList) {
        this.orgList = orgList;
        notifyDataSetChanged();
    }

    /**
     * Binding must use the same type test as creation, because an empty-state holder has null org
     * views and an org holder has null empty views.
     */
    @Override
    public void onBindViewHolder(final OrgViewHolder holder, int position) {

        if (getItemViewType(position) == 1000) {
            holder.getEmptyImage(holder).setImageResource(R.drawable.no_data);
            holder.getEmptyText(holder).setText("暂无数据～");
        } else {
            final MineOrgListModel model
                    = orgList.get(position);
            holder.nameView.setText(model.getOrgname());
            // The description is hidden when Utils2.isBlank reports it blank; VISIBLE is set again
            // in the other branch because a recycled holder may come back hidden.
            String describe = model.getTypeName();
            if (Utils2.isBlank(describe)) {
                holder.descView.setVisibility(View.GONE);
            } else {
                holder.descView.setVisibility(View.VISIBLE);
                holder.descView.setText(describe);
            }
            AvatarLoader.loadAvatar(holder.photoView, model.getOrgImgUrl());
            // The manager label is hidden on every org row in this list.
            holder.managerView.setVisibility(View.GONE);
            // 设置点击事件
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onOrgClick(model);
                }
            });
        }


    }


    @Override
    public OrgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        View view;
        if (viewType == 1000) {
            view = View.inflate(context, R.layout.ad_empty, null);
            view.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
        } else {
            view = View.inflate(context, R.layout.ad_mine_myorg_list, null);
            view.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        }
        return new OrgViewHolder(view, viewType);
    }

    /**
     * The answer does not depend on position: with data, every row is the default type from super;
     * with no data, the only row is type 1000.
     */
    @Override
    public int getItemViewType(int position) {
        // 无数据时显示空视图
        if (this.orgList == null || this.orgList.size() == 0) {
            return 1000;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 1 so the empty-state row has a slot; for example, 3 orgs give
        // 3 rows and none gives 1.
        return this.orgList != null && this.orgList.size() > 0 ? this.orgList.size()
                : 1;
    }

    public void setListener(OnOrgClickListener listener) {
        this.listener = listener;
    }


    /**
     * @Description: ViewHolder
     */
    public class OrgViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public TextView descView;
        public ImageView photoView;
        public TextView managerView;

        public AppCompatImageView emptyImage;
        public AppCompatTextView emptyText;


        public OrgViewHolder(View itemView, int type) {
            super(itemView);
            if (type == 1000) {
                this.emptyImage = itemView.findViewById(R.id.emptyImg);
                this.emptyText = itemView.findViewById(R.id.emptyText);
            } else {
                this.nameView = itemView.findViewById(R.id.tv_circle_name);
                this.photoView = itemView.findViewById(R.id.iv_circle_photo);
                this.descView = itemView.findViewById(R.id.tv_circle_desc);
                this.managerView = itemView.findViewById(R.id.tv_myorg_manager);
            }


        }

        /**
         * Reads the field from the holder passed in, not from this; callers pass the same holder.
         */
        public AppCompatImageView getEmptyImage(OrgViewHolder holder) {
            return holder.emptyImage;
        }

        public AppCompatTextView getEmptyText(OrgViewHolder holder) {
            return holder.emptyText;
        }
    }
}
