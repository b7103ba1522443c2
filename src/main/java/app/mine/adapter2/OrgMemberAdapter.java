/*
 * Lists organisation members as rows with a name and avatar, or one placeholder row with a
 * no-person image and text when the list is null or empty. For that case, getItemCount reports one
 * item and getItemViewType marks it as type 1000. onCreateViewHolder, the holder constructor and
 * onBindViewHolder all follow that value. setMembers replaces the list and refreshes every row,
 * and row taps reach the OnOrgMemberClickListener with the bound model.
 */
package app.mine.adapter2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.log.LogUtils;
import app.ui.AvatarLoader;

import com.briverex.tdweilaiapp.base.http.model.circle.CircleOrgMemberModel;
import com.briverex.tdweilaiapp.mine.R;

import java.util.List;

public class OrgMemberAdapter extends RecyclerView.Adapter<OrgMemberAdapter.OrgMemberViewHolder> {
	public List<CircleOrgMemberModel> members;
	public Context context;

	public void setMembers(List<CircleOrgMemberModel> members) {
		this.members = members;
		notifyDataSetChanged();
	}

	public class OrgMemberViewHolder extends RecyclerView.ViewHolder {
		public TextView nameText;
		public ImageView memberImage;
		public AppCompatImageView emptyImage;
		public AppCompatTextView emptyText;

		public OrgMemberViewHolder(View itemView, int viewType) {
			super(itemView);
			
			// Only the views of the matching layout are looked up; the others stay null on that
			// holder.
			if (viewType == 1000) {
				this.emptyImage = (AppCompatImageView) itemView.findViewById(R.id.emptyImg);
				this.emptyText = (AppCompatTextView) itemView.findViewById(R.id.emptyText);
			} else {
				this.nameText = (TextView) itemView.findViewById(R.id.orgMemberName);
				this.memberImage = (ImageView) itemView.findViewById(R.id.orgMemberImg);
			}
		}
	}

	@Override
	public void onBindViewHolder(final OrgMemberViewHolder holder, int position) {
		int viewType = getItemViewType(position);
		
		if (viewType == 1000) {
			holder.emptyImage.setImageResource(R.drawable.no_person);
			holder.emptyText.setText("暂无人员～");
		} else {
			final CircleOrgMemberModel model = members.get(position);

			holder.nameText.setText(model.getName());
			
			// Logs the photo URL under the networkRequest tag on every bind, including rebinds
			// while scrolling.
			LogUtils.info("networkRequest", "onBindViewHolder========" + model.getPhoto());
			AvatarLoader.loadAvatar(holder.memberImage, model.getPhoto());

			// The listener field is read when the tap happens, so setting it later also affects
			// rows that are already bound.
			holder.itemView.setOnClickListener(v -> {
				if (clickListener != null)
					clickListener.onItemClick(model);
			});
		}
	}

	@Override
	public OrgMemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (context == null)
			context = parent.getContext();
		
		View view;
		
		if (viewType == 1000) {
			view = View.inflate(context, R.layout.ad_empty, null);
			view.setLayoutParams(new RecyclerView.LayoutParams(
					RecyclerView.LayoutParams.MATCH_PARENT,
					RecyclerView.LayoutParams.MATCH_PARENT));
		} else {
			view = View.inflate(context, R.layout.ad_mine_orgmember_list, null);
			view.setLayoutParams(new RecyclerView.LayoutParams(
					RecyclerView.LayoutParams.MATCH_PARENT,
					RecyclerView.LayoutParams.WRAP_CONTENT));
		}
		
		return new OrgMemberViewHolder(view, viewType);
	}

	@Override
	public int getItemViewType(int position) {
		int type;
		
		// Data rows take the adapter's default type, 0, so 1000 marks only the empty case. For
		// example, two members give a count of 2 with types 0 and 0, while an empty list gives one
		// row of type 1000.
		if (members == null || members.size() == 0)
			type = 1000;
		else
			type = super.getItemViewType(position);
			
		return type;
	}
	
	@Override
	public int getItemCount() {
		return members != null && members.size() > 0 ? members.size() : 1;
	}

	public interface OnOrgMemberClickListener {
		void onItemClick(CircleOrgMemberModel model);
	}

	public OnOrgMemberClickListener clickListener;

	public void setOnItemClickListener(OnOrgMemberClickListener listener) {
		this.clickListener = listener;
	}
}
