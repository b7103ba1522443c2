/*
 * Lists member groups for editing, binding each CircleOrgGroupModel to a row with its name and a
 * delete icon, or one placeholder row when the list is null or empty. getItemViewType returns 1000
 * only in the empty case. For that type, onCreateViewHolder inflates the empty layout, the
 * holder's fields stay null, and onBindViewHolder binds nothing. Row taps and delete taps go to
 * the OnOrgGroupClickListener, and a group whose name equals defaultGroupName gets no delete icon.
 */
package app.mine.adapter2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briverex.tdweilaiapp.base.http.model.circle.CircleOrgGroupModel;
import com.briverex.tdweilaiapp.mine.R;

import java.util.List;

public class OrgGroupManageAdapter extends RecyclerView.Adapter<OrgGroupManageAdapter.OrgGroupManageViewHolder> {
	public List<CircleOrgGroupModel> groups;
	public Context context;
    public OnOrgGroupClickListener clickListener;
    /**
     * Compared with each group's name by exact string equality, so changing this value changes
     * which group has its delete icon hidden.
     */
    public String defaultGroupName = "默认分组";

    public void setGroups(List<CircleOrgGroupModel> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    public class OrgGroupManageViewHolder extends RecyclerView.ViewHolder {
		public ImageView deleteImage;
		public TextView groupNameText;

		public OrgGroupManageViewHolder(View itemView, int viewType) {
			super(itemView);

			// A placeholder holder looks up no views, so deleteImage and groupNameText stay null
			// for type 1000.
			if (viewType != 1000) {
				this.deleteImage = (ImageView) itemView.findViewById(R.id.iv_orgmember_delete);
				this.groupNameText = (TextView) itemView.findViewById(R.id.tv_orgmember_groupname);
			}
		}
	}

	@Override
	public void onBindViewHolder(final OrgGroupManageViewHolder holder, int position) {
		int viewType = getItemViewType(position);

		if (viewType != 1000) {
			final CircleOrgGroupModel model = groups.get(position);
			holder.itemView.setOnClickListener(v -> {
			    if (clickListener != null)
			        clickListener.onItemClick(model);
            });

			holder.groupNameText.setText(model.getName());

			// the default group cannot be deleted
			if (!model.getName().equals(defaultGroupName)) {
				holder.deleteImage.setVisibility(View.VISIBLE);

				holder.deleteImage.setOnClickListener(v -> {
				    if (clickListener != null)
				        clickListener.onDeleteClick(model);
                });
			} else {
				holder.deleteImage.setVisibility(View.GONE);
				// Clearing the listener matters because holders are recycled: without it, a holder
				// reused from a deletable row would keep that row's delete callback.
				holder.deleteImage.setOnClickListener(null);
			}
		}
	}

	@Override
	public OrgGroupManageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (context == null)
			context = parent.getContext();

		View view;

		// The placeholder matches the parent's height so it fills the list, while data rows wrap
		// their content. Both are set by hand because inflating with a null root keeps no layout
		// parameters.
		if (viewType == 1000) {
			view = View.inflate(context, R.layout.ad_empty, null);
			view.setLayoutParams(new RecyclerView.LayoutParams(
					RecyclerView.LayoutParams.MATCH_PARENT,
					RecyclerView.LayoutParams.MATCH_PARENT));
		} else {
			view = View.inflate(context, R.layout.ad_mine_orgmember_groupmanager, null);
			view.setLayoutParams(new RecyclerView.LayoutParams(
					RecyclerView.LayoutParams.MATCH_PARENT,
					RecyclerView.LayoutParams.WRAP_CONTENT));
		}

		return new OrgGroupManageViewHolder(view, viewType);
	}

	@Override
	public int getItemViewType(int position) {
		int type;

		if (groups == null || groups.size() == 0)
			type = 1000;
		else
			type = super.getItemViewType(position);

		return type;
	}

	@Override
	public int getItemCount() {
		// A null or empty list shows a single placeholder row.
		return (groups != null && groups.size() > 0) ? groups.size() : 1;
	}

	public interface OnOrgGroupClickListener {
		void onItemClick(CircleOrgGroupModel model);

		void onDeleteClick(CircleOrgGroupModel model);
	}

	public void setOnItemClickListener(OnOrgGroupClickListener listener) {
		this.clickListener = listener;
	}
}
