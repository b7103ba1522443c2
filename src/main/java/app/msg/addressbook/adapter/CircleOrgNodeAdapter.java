/*
 * Lists organization nodes, one row per CircleOrgNodeModel with the text "name (number)". When the
 * list is null or empty it shows a single placeholder row with the no_data image and "暂无数据～". The
 * placeholder is one row of type 1000 because getItemCount and getItemViewType test the list the
 * same way. onCreateViewHolder and the holder constructor branch on that type to inflate and look
 * up the matching views. setOrgNodeList replaces the data with a full rebind, and setClickListener
 * receives the node model of a tapped row.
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

import com.briverex.tdweilaiapp.base.http.model.circle.CircleOrgNodeModel;
import com.briverex.tdweilaiapp.msg.R;

import java.util.List;

/**
 * 聚群机构节点管理
 */
public class CircleOrgNodeAdapter extends RecyclerView.Adapter<CircleOrgNodeAdapter.OrgNodeViewHolder> {

    /**
     * Filled from the first parent in onCreateViewHolder if still null, then reused for every
     * inflation.
     */
    public Context context;
    public List<CircleOrgNodeModel> orgNodeList;
    public OrgNodeClickListener clickListener;

    /**
     * The adapter holds this exact list; null or empty is allowed and shows the placeholder.
     */
    public void setOrgNodeList(List<CircleOrgNodeModel> orgNodeList) {
        this.orgNodeList = orgNodeList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(OrgNodeViewHolder holder, int position) {
        // Placeholder branch: the holder came from the empty layout, so nameText is null and only
        // the empty views may be touched.
        if (getItemViewType(position) == 1000) {
            OrgNodeViewHolder.getEmptyImage(holder).setImageResource(R.drawable.no_data);
            OrgNodeViewHolder.getEmptyText(holder).setText("暂无数据～");
        } else {
            CircleOrgNodeModel nodeModel = orgNodeList.get(position);
            // For example, name "East Gate" and number "12" give "East Gate (12)"; a null value is
            // printed as "null" by String.format.
            String nodeStr = String.format("%s (%s)", nodeModel.getName(), nodeModel.getNumber());
            holder.nameText.setText(nodeStr);

            // The listener is read on tap, so setClickListener can be called before or after
            // binding.
            holder.itemView.setOnClickListener(view -> {
                if (clickListener != null) {
                    clickListener.onItemClick(nodeModel);
                }
            });
        }
    }

    @Override
    public OrgNodeViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (context == null) {
            context = viewGroup.getContext();
        }
        // A null parent for inflate loses the root layout params from XML, so RecyclerView params
        // are applied explicitly; the annotation hides the lint warning for that.
        @SuppressLint("InflateParams") View view;
        if (i == 1000) {
            //空布局
            view = View.inflate(context, R.layout.ad_empty, null);
            // The placeholder takes the full width and height of the list.
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
        } else {
            view = View.inflate(context, R.layout.ad_msg_ab_member_node_manager, null);
            // Node rows use full width and the height of their content.
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        }
        return new OrgNodeViewHolder(view, i);
    }

    @Override
    public int getItemViewType(int position) {
        //决定元素的布局使用哪种类型
        if (orgNodeList == null || orgNodeList.size() == 0) {
            // Shared marker with onCreateViewHolder, onBindViewHolder and the holder constructor;
            // changing it in one place alone breaks the placeholder.
            return 1000;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // Reports 1 when there is no data so the placeholder row exists, and otherwise the list
        // size.
        return (orgNodeList != null && orgNodeList.size() > 0) ? orgNodeList.size() : 1;
    }

    public void setClickListener(OrgNodeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OrgNodeClickListener {
        void onItemClick(CircleOrgNodeModel orgNodeModel);
    }

    public class OrgNodeViewHolder extends RecyclerView.ViewHolder {

        public AppCompatImageView emptyImage;
        public AppCompatTextView emptyText;
        public TextView nameText;

        /**
         * Looks up only the views that exist in the inflated layout; fields for the other layout
         * remain null.
         */
        public OrgNodeViewHolder(View itemView, int viewType) {
            super(itemView);
            if (viewType == 1000) {
                emptyImage = itemView.findViewById(R.id.emptyImg);
                emptyText = itemView.findViewById(R.id.emptyText);
            } else {
                nameText = itemView.findViewById(R.id.tv_join_nodename);
            }
        }

        public static AppCompatImageView getEmptyImage(OrgNodeViewHolder holder) {
            return holder.emptyImage;
        }

        public static AppCompatTextView getEmptyText(OrgNodeViewHolder holder) {
            return holder.emptyText;
        }
    }

}
