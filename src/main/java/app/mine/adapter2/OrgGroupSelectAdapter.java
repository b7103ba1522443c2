/*
 * Shows groups as a single-choice list and makes an image visible on the row whose name equals
 * selectedName. setGroups sets the list and the selection together before one refresh, and
 * setSelectedName moves the mark by rebinding every row. setOnItemClickListener hands its listener
 * to ItemClickAdapter's setClickListener.
 */
package app.mine.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briverex.tdweilaiapp.base.http.model.circle.CircleOrgGroupModel;
import com.briverex.tdweilaiapp.mine.R;

import app.adapter.ItemClickAdapter;

import java.util.List;

public class OrgGroupSelectAdapter extends ItemClickAdapter {
	public Context context;
    public String selectedName;
    public List<CircleOrgGroupModel> groups;

    /** 点击某个分组，传入其位置 */
    public void setOnItemClickListener(OnItemClickListener listener) {
        setClickListener(listener);
    }

    public void setGroups(List<CircleOrgGroupModel> groups, String selectedName) {
        this.selectedName = selectedName;
        this.groups = groups;
        notifyDataSetChanged();
    }

    @Override
	public int getItemCount() {
		// A null list yields zero rows and no placeholder.
		return groups == null ? 0 : groups.size();
	}

	public class OrgGroupSelectViewHolder extends RecyclerView.ViewHolder {
		public ImageView selectedImage;
		public TextView groupNameText;

		public OrgGroupSelectViewHolder(View view) {
			super(view);

			this.selectedImage = view.findViewById(R.id.iv_orgmember_selected);
			this.groupNameText = view.findViewById(R.id.tv_orgmember_groupname);
		}
	}

	@Override
	public int getItemViewType(int position) {
		return 0;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The context is taken from the first parent and kept for later inflations.
		if (context == null)
			context = parent.getContext();
		
		View view = LayoutInflater.from(context).inflate(R.layout.ad_orgmember_grouplist,
				parent, false);
		
		return new OrgGroupSelectViewHolder(view);
	}

    public void setSelectedName(String selectedName) {
        this.selectedName = selectedName;
		notifyDataSetChanged();
    }

    @Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
		super.onBindViewHolder(holder, position);

		final OrgGroupSelectViewHolder h = (OrgGroupSelectViewHolder) holder;

		h.groupNameText.setText(groups.get(position).getName());

		// selectedName is dereferenced here, so it must be set before any row binds. The
		// comparison is exact; for example, "Work" does not match "work".
		if (selectedName.equals(groups.get(position).getName()))
			h.selectedImage.setVisibility(View.VISIBLE);
		else
			h.selectedImage.setVisibility(View.GONE);
	}
}
