/*
 * Displays circle nodes in a RecyclerView as "name (number)" rows, or one full-size "no data"
 * placeholder of view type 1000 when the list is null or empty. In that case getItemCount returns
 * 1 and getItemViewType returns 1000, which steers onCreateViewHolder to the empty layout and the
 * holder to the placeholder views. setData swaps the list in, and taps on node rows are passed to
 * the optional listener set through setClickListener.
 */
package app.mine.adapter2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.briverex.tdweilaiapp.base.http.model.circle.CircleOrgNodeModel;
import com.briverex.tdweilaiapp.mine.R;

import java.util.List;

/**
 * 圈子节点列表
 */
public class OrgNodeListAdapter extends RecyclerView.Adapter<OrgNodeListAdapter.NodeViewHolder> {

    public Context context;
    public List<CircleOrgNodeModel> nodes;

    /**
     * Keeps the reference as is; a null or empty list switches the view to the placeholder row on
     * redraw.
     */
    public void setData(List<CircleOrgNodeModel> nlist){
        nodes = nlist;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(NodeViewHolder holder, int position) {
        if (getItemViewType(position) == 1000) {
            NodeViewHolder.getEmptyImage(holder).setImageResource(R.drawable.no_data);
            NodeViewHolder.getEmptyText(holder).setText("暂无数据～");
        } else {
            CircleOrgNodeModel item = nodes.get(position);
            // For example, name "A" with number 12 gives "A (12)"; String.format writes a null
            // value as the text "null".
            String orgNodeInfo = String.format("%s (%s)",item.getName(), item.getNumber());
            holder.nodeName.setText(orgNodeInfo);
            // The listener field is read at tap time, so one set after binding still receives
            // clicks.
            holder.itemView.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onNodeClick(item);
                }
            });
        }
    }

    @Override
    public NodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Takes the parent's context only when none was assigned, then reuses it for later
        // inflations.
        if (context == null) {
            context = parent.getContext();
        }
        View view;
        if (viewType == 1000) {
            // Inflated without a parent, so layout params are set by hand; MATCH_PARENT height
            // lets the placeholder fill the list.
            view = View.inflate(context, R.layout.ad_empty, null);
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            view.setLayoutParams(layoutParams);
        } else {
            view = View.inflate(context, R.layout.ad_mine_org_node_list, null);
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(layoutParams);
        }
        return new NodeViewHolder(view,viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // Non-empty lists use the default type 0, which never equals 1000.
        if (nodes == null || nodes.size() == 0)
            return 1000;
        else
            return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        if (nodes != null && nodes.size() > 0) {
            return nodes.size();
        }
        // One row for the placeholder, e.g. a null list gives count 1 with type 1000 at position
        // 0.
        return 1;
    }

    public class NodeViewHolder extends RecyclerView.ViewHolder{

        public TextView nodeName;
        public AppCompatImageView emptyImage;
        public AppCompatTextView emptyText;

        /**
         * Only the views for the given type are looked up; the others stay null, so binding must
         * check the type first.
         */
        public NodeViewHolder(View itemView,int viewType) {
            super(itemView);
            if (viewType == 1000) {
                emptyImage = itemView.findViewById(R.id.emptyImg);
                emptyText = itemView.findViewById(R.id.emptyText);
            } else {
                nodeName = itemView.findViewById(R.id.tv_join_nodename);
            }
        }
        public static AppCompatImageView getEmptyImage(NodeViewHolder holder) {
            return holder.emptyImage;
        }
        public static AppCompatTextView getEmptyText(NodeViewHolder holder) {
            return holder.emptyText;
        }
    }

    /**
     * Optional; while null, taps on node rows do nothing.
     */
    public OnNodeClickListener clickListener;
    public interface OnNodeClickListener{
        void onNodeClick(CircleOrgNodeModel model);
    }
    public void setClickListener(OnNodeClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
