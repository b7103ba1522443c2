/*
 * Lists circles with avatar, name and optional description, or one "no data" row when the list is
 * null or empty. setOrgs replaces the list and addOrgs appends to it, and both rebind everything.
 * The descHidden flag suppresses descriptions for all rows. A tap passes the row's model to
 * OnOrgClickListener. View type 1000 marks the placeholder and decides the layout, the views
 * looked up and the binding path.
 */
package app.device.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.AvatarLoader;

import com.briverex.tdweilaiapp.device.R;
import com.briverex.tdweilaiapp.device.http.model.DeviceOrgRegListModel;

import java.util.List;

/**
 * 设备机构列表（圈子列表）
 */
public class OrgRegListAdapter extends RecyclerView.Adapter<OrgRegListAdapter.OrgRegViewHolder> {

    public Context context;
    public List<DeviceOrgRegListModel> orgs;
    /**
     * Read only during binding, and setDescHidden does not notify. It therefore affects rows bound
     * afterwards, for example when set before setOrgs.
     */
    public boolean descHidden;
    public OnOrgClickListener itemClickListener;

    public OrgRegListAdapter() {

    }

    /**
     * Does nothing until setOrgs has given a list. Otherwise it appends into that same list
     * object, which must accept addAll.
     */
    public void addOrgs(List<DeviceOrgRegListModel> orgs) {
        if (this.orgs == null) {
            return;
        }
        this.orgs.addAll(orgs);
        notifyDataSetChanged();
    }

    public List<DeviceOrgRegListModel> getOrgs() {
        return orgs;
    }

    public void setOrgs(List<DeviceOrgRegListModel> orgs) {
        this.orgs = orgs;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(OrgRegViewHolder holder, int position) {
        if (getItemViewType(position) == 1000) {
            holder.emptyImage.setImageResource(R.drawable.no_data);
            holder.emptyText.setText("暂无数据");
        } else {
            DeviceOrgRegListModel item = orgs.get(position);
            holder.nameText.setText(item.getOrgname());
            String desc = item.getDesc();
            // A null or empty description always hides the text view; a non-empty one is shown
            // only while descHidden is false. Every branch sets visibility because recycled
            // holders keep the previous row's state.
            if (TextUtils.isEmpty(desc)) {
                holder.descText.setVisibility(View.GONE);
            } else {
                if (!descHidden) {
                    holder.descText.setVisibility(View.VISIBLE);
                    holder.descText.setText(desc);
                } else {
                    holder.descText.setVisibility(View.GONE);
                }
            }

            AvatarLoader.loadAvatar(holder.photoImage, item.getOrgimgurl());
            // The lambda captures this row's model, so a recycled holder gets a new listener for
            // its new item on each bind.
            holder.itemView.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onOrgClick(item);
                }
            });
        }
    }

    @Override
    public OrgRegViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }

        View view;
        if (viewType == 1000) {
            // The placeholder fills the list height and rows wrap content. Params are set
            // explicitly because inflating with a null root drops the layout's own.
            view = View.inflate(context, R.layout.ad_empty, null);
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
        } else {
            view = View.inflate(context, R.layout.ad_circle_list, null);
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        }
        return new OrgRegViewHolder(view, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        if (orgs == null || orgs.size() == 0) {
            // With no orgs the count is one, so only position 0 occurs and it is the placeholder.
            // The other branch returns the default type 0.
            if (position == 0) {
                return 1000;
            } else {
                return super.getItemViewType(position);
            }
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public int getItemCount() {
        return (orgs == null || orgs.size() == 0) ? 1 : orgs.size();
    }

    public void setDescHidden(boolean descHidden) {
        this.descHidden = descHidden;
    }

    public void setItemClickListener(OnOrgClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public class OrgRegViewHolder extends RecyclerView.ViewHolder {

        // 空白UI
        public AppCompatImageView emptyImage;
        public AppCompatTextView emptyText;
        // 内容UI
        public TextView nameText;
        public ImageView photoImage;
        public TextView descText;

        /**
         * Only the views of the inflated layout are looked up; the other group stays null.
         */
        public OrgRegViewHolder(View view, int viewType) {
            super(view);
            if (viewType == 1000) {
                emptyImage = view.findViewById(R.id.emptyImg);
                emptyText = view.findViewById(R.id.emptyText);
            } else {
                nameText = view.findViewById(R.id.tv_circle_name);
                photoImage = view.findViewById(R.id.iv_circle_photo);
                descText = view.findViewById(R.id.tv_circle_desc);
            }
        }
    }

    // 点击事件
    public interface OnOrgClickListener {
        void onOrgClick(DeviceOrgRegListModel item);
    }
}
