/*
 * Fills a RecyclerView with one row per group, each showing its avatar and name, and reports taps
 * through the click listener inherited from ItemClickAdapter. The list is held by reference, so
 * callers change it and then notify the adapter.
 */
package app.msg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briverex.tdweilaiapp.msg.R;
import com.briverex.tdweilaiapp.msg.http.model.EMGroupListModel;

import app.adapter.ItemClickAdapter;
import app.ui.AvatarLoader;

import java.util.List;

public class EMGroupListAdapter extends ItemClickAdapter {
    public List<EMGroupListModel> groups;
    public Context context;

    public EMGroupListAdapter(Context context, List<EMGroupListModel> groups) {
        this.context = context;
        this.groups = groups;
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty rather than throwing.
        return groups == null ? 0 : groups.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params but
        // leaves adding the view to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.ad_emgroup_list, parent, false);
        return new GroupViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GroupViewHolder viewHolder = (GroupViewHolder) holder;
        AvatarLoader.loadAvatar(viewHolder.avatar, groups.get(position).getPhoto());
        viewHolder.nameView.setText(groups.get(position).getName());

        // The tap reports the position captured at bind time. If the list changes without a
        // refresh, that index can point at a different group.
        viewHolder.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onItemClick(position);
            }
        });
    }

    /**
     * Looks up the avatar and name views once per inflated row, so binding does not search the
     * layout again.
     */
    public class GroupViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;
        public TextView nameView;
        public View itemView;

        public GroupViewHolder(View itemView) {
            super(itemView);
            avatar = (ImageView) itemView.findViewById(R.id.iv_group_portrait);
            nameView = (TextView) itemView.findViewById(R.id.tv_group_nickname);
            this.itemView = itemView;
        }
    }

}
