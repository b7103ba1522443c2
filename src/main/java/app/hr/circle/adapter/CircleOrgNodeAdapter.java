/*
 * RecyclerView adapter that lists organisation nodes as "name (number)", or shows a single "no
 * data" placeholder row when the list is null or empty. getItemCount reports one row in the empty
 * case and getItemViewType tags it as type 1000. onCreateViewHolder and the view holder use that
 * type to inflate the empty layout and look up only its views, so onBindViewHolder repeats the
 * same check before touching fields. Tapping a node row hands its model to the listener registered
 * through setOnNodeClickListener.
 */
package app.hr.circle.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.briverex.tdweilaiapp.base.http.model.circle.CircleOrgNodeModel;
import com.briverex.tdweilaiapp.hr.R;

import java.util.List;

public class CircleOrgNodeAdapter extends RecyclerView.Adapter<CircleOrgNodeAdapter.OrgNodeViewHolder> {

    public Context          context;
    /**
     * May be null; null and an empty list both show the placeholder row.
     */
    public List<CircleOrgNodeModel> orgNodes;
    public OnNodeClickListener clickListener;

    /**
     * Stores the given list reference and redraws every row; null or an empty list switches to the
     * placeholder.
     */
    public void setOrgNodes(List<CircleOrgNodeModel> orgNodes) {
        this.orgNodes = orgNodes;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(OrgNodeViewHolder holder, int position) {
        // In the empty state the holder has only emptyImage and emptyText set; nodeName is null,
        // so this branch must not use it.
        if (getItemViewType(position) == 1000) {
            holder.emptyImage.setImageResource(R.drawable.no_data);
            holder.emptyText.setText("暂无数据～");
        } else {
            CircleOrgNodeModel model = orgNodes.get(position);

            // 部门名称
            String name = String.format("%s (%s)", model.getName(),
                    model.getNumber());
            // For example, a name of "Sales" and a number of 12 give "Sales (12)"; a null name or
            // number is rendered as the text "null" by String.format.
            holder.nodeName.setText(name);

            // 绑定条目点击事件
            holder.itemView.setOnClickListener(view -> {
                // The listener is read at tap time, so one set after binding still gets clicks;
                // while it is null, taps do nothing.
                if (clickListener != null) {
                    clickListener.onNodeClick(model);
                }
            });
        }
    }

    @Override
    public OrgNodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The first parent's context is kept and reused for all later inflations.
        if (context == null) {
            context = parent.getContext();
        }

        View view;

        if (viewType == 1000) {
            // Inflated without a parent, so layout params are set by hand; MATCH_PARENT height
            // makes the placeholder fill the list.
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

        return new OrgNodeViewHolder(view, viewType);
    }

    // 1000 为空数据视图类型
    @Override
    public int getItemViewType(int position) {
        // The super implementation returns 0, so every real row is type 0 and only the empty state
        // is 1000.
        return (orgNodes == null || orgNodes.size() == 0) ? 1000 :
                super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // With 5 nodes this returns 5; with null or 0 nodes it returns 1 for the placeholder row.
        return (orgNodes != null && orgNodes.size() > 0) ? orgNodes.size() : 1;
    }

    public void setOnNodeClickListener(OnNodeClickListener listener) {
        this.clickListener = listener;
    }

    public class OrgNodeViewHolder extends RecyclerView.ViewHolder {

        public AppCompatImageView emptyImage;
        public AppCompatTextView emptyText;

        public TextView nodeName;

        /**
         * viewType chooses which fields are looked up; the rest stay null.
         */
        public OrgNodeViewHolder(View itemView, int viewType) {
            super(itemView);

            if (viewType == 1000) {
                this.emptyImage = itemView.findViewById(R.id.emptyImg);
                this.emptyText = itemView.findViewById(R.id.emptyText);
            } else {
                this.nodeName = itemView.findViewById(R.id.tv_join_nodename);
            }
        }
    }

    public interface OnNodeClickListener {
        void onNodeClick(CircleOrgNodeModel item);
    }
}
