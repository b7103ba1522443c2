/*
 * Lists membership requests for review, binding each CircleOrgMemberReviewModel to a row with an
 * avatar, nickname, address and requested relation, or one placeholder row when the list is null
 * or empty. The status string sets the row's state. "0" shows reject and approve buttons wired to
 * the OnOrgMemberReviewClickListener, and any other value hides them and shows a status text. View
 * type 1000 from getItemViewType decides which layout is inflated, which holder fields are found
 * and how the row is bound.
 */
package app.mine.adapter2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.AvatarLoader;
import app.ui.Utils2;

import com.briverex.tdweilaiapp.base.http.model.circle.CircleOrgMemberReviewModel;
import com.briverex.tdweilaiapp.mine.R;

import java.util.List;

public class OrgMemberReviewAdapter extends RecyclerView.Adapter<OrgMemberReviewAdapter.OrgMemberReviewViewHolder> {
	public List<CircleOrgMemberReviewModel> reviews;
	public Context context;

	public void setReviews(List<CircleOrgMemberReviewModel> reviews) {
		this.reviews = reviews;
		notifyDataSetChanged();
	}

	public class OrgMemberReviewViewHolder extends RecyclerView.ViewHolder {
		public ImageView memberImage;
		public TextView nameText;
		public TextView addressText;
		public TextView rejectText;
		public TextView approveText;
		public TextView statusText;
		public LinearLayout handleLayout;
		public AppCompatImageView emptyImage;
		public AppCompatTextView emptyText;

		/**
		 * A type 1000 holder finds only the empty views and a data holder finds only the row
		 * views, so the rest stay null.
		 */
		public OrgMemberReviewViewHolder(View itemView, int viewType) {
			super(itemView);

			if (viewType == 1000) {
				this.emptyImage = itemView.findViewById(R.id.emptyImg);
				this.emptyText = itemView.findViewById(R.id.emptyText);
			} else {
				this.memberImage = itemView.findViewById(R.id.memberImg);
				this.nameText = itemView.findViewById(R.id.memberName);
				this.addressText = itemView.findViewById(R.id.memberAddress);
				this.rejectText = itemView.findViewById(R.id.memberReviewFail);
				this.approveText = itemView.findViewById(R.id.memberReviewSuccess);
				this.statusText = itemView.findViewById(R.id.memberReviewStatus);
				this.handleLayout = itemView.findViewById(R.id.ll_orgmember_handle);
			}
		}
	}

	@Override
	public void onBindViewHolder(final OrgMemberReviewViewHolder holder, int position) {
		int viewType = getItemViewType(position);

		if (viewType == 1000) {
			holder.emptyImage.setImageResource(R.drawable.no_person);
			holder.emptyText.setText("暂无人员～");
		} else {
			final CircleOrgMemberReviewModel model = reviews.get(position);

			AvatarLoader.loadAvatar(holder.memberImage, model.getPhoto());
			holder.nameText.setText(model.getNickname());
			// The address goes on the first line and the relation on the second, after a fixed
			// prefix. For example, address "A" and relation "B" give "A" on one line, then the
			// prefix followed by "B".
			final String addressInfo = String.format("%s\n申请成为%s",
					model.getAddress(), model.getRelation());
			holder.addressText.setText(addressInfo);
			
			// Puts the approve view in its selected state on every bind, whatever the status.
			holder.approveText.setSelected(true);

			// TextUtils.equals accepts a null status, which then falls into the handled branch
			// below.
			if (TextUtils.equals(model.getStatus(), "0")) {
				// 未处理
				holder.handleLayout.setVisibility(View.VISIBLE);
				holder.statusText.setVisibility(View.GONE);

				holder.rejectText.setOnClickListener(v -> {
					if (clickListener != null)
						clickListener.onRejectClick(model);
				});

				holder.approveText.setOnClickListener(v -> {
					if (clickListener != null)
						clickListener.onApproveClick(model);
				});
			} else {
				// 已处理
				holder.handleLayout.setVisibility(View.INVISIBLE);
				// INVISIBLE on the button layout keeps its space in the layout, unlike GONE, and
				// the status text is shown instead.
				holder.statusText.setVisibility(View.VISIBLE);

				final String status = model.getStatus();
				// The status is parsed with Utils2.parseIntSafe. 1 and 2 both show the approved
				// text, 9 shows the rejected text, and any other number gives an empty status
				// text; for example, status "9" shows the rejected text.
				final int i_status = Utils2.parseIntSafe(status);

				switch (i_status) {
					case 1:
					case 2:
						holder.statusText.setText("已同意");
						break;
					case 9:
						holder.statusText.setText("已拒绝");
						break;
					default:
						holder.statusText.setText("");
						break;
				}
			}
		}
	}

	@Override
	public OrgMemberReviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (context == null)
			context = parent.getContext();

		View view;

		// The placeholder fills the list's height and data rows wrap their content. Both are set
		// by hand because inflating with a null root discards the XML layout parameters.
		if (viewType == 1000) {
			view = View.inflate(context, R.layout.ad_empty, null);
			view.setLayoutParams(new RecyclerView.LayoutParams(
					RecyclerView.LayoutParams.MATCH_PARENT,
					RecyclerView.LayoutParams.MATCH_PARENT));
		} else {
			view = View.inflate(context, R.layout.ad_orgmember_check_list, null);
			view.setLayoutParams(new RecyclerView.LayoutParams(
					RecyclerView.LayoutParams.MATCH_PARENT,
					RecyclerView.LayoutParams.WRAP_CONTENT));
		}

		return new OrgMemberReviewViewHolder(view, viewType);
	}

	@Override
	public int getItemViewType(int position) {
		int type;

		if (reviews == null || reviews.size() == 0)
			type = 1000;
		else
			type = super.getItemViewType(position);

		return type;
	}

	@Override
	public int getItemCount() {
		// Reports one row for a null or empty list so the placeholder has a position to bind.
		return reviews != null && reviews.size() > 0 ? reviews.size() : 1;
	}

	public interface OnOrgMemberReviewClickListener {
		void onRejectClick(CircleOrgMemberReviewModel model);

		void onApproveClick(CircleOrgMemberReviewModel model);
	}

	public OnOrgMemberReviewClickListener clickListener;

	public void setOnItemClickListener(OnOrgMemberReviewClickListener listener) {
		this.clickListener = listener;
	}
}
