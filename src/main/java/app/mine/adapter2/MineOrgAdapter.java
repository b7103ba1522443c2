/*
 * Lists organisations in a RecyclerView, binding each MineOrgListModel to a row with a name, type
 * text, avatar and manager badge, or showing one placeholder row when there is no data.
 * getItemViewType returns 1000 only when the list is null or empty, and onCreateViewHolder, the
 * holder constructor and onBindViewHolder all branch on that value. setOrgs replaces the list,
 * appendOrgs adds to it, and both refresh every row. Row taps and badge taps both go to the single
 * OnMineOrgClickListener.
 */
package app.mine.adapter2;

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
import app.ui.Utils2;

import com.briverex.tdweilaiapp.mine.R;
import com.briverex.tdweilaiapp.mine.http.model.org.MineOrgListModel;

import java.util.List;

public class MineOrgAdapter extends RecyclerView.Adapter<MineOrgAdapter.MineOrgViewHolder> {
	public List<MineOrgListModel> orgs;
	public Context context;

	/**
	 * Adds to the list already held, so that list must be mutable. If setOrgs has not supplied a
	 * list yet, the new models are dropped and nothing is refreshed.
	 */
	public void appendOrgs(List<MineOrgListModel> models) {
		if (orgs == null)
			return;

		orgs.addAll(models);
		notifyDataSetChanged();
	}

	public void setOrgs(List<MineOrgListModel> orgs) {
		this.orgs = orgs;
		notifyDataSetChanged();
	}

	public List<MineOrgListModel> getOrgs() {
		return orgs;
	}

	public class MineOrgViewHolder extends RecyclerView.ViewHolder {
		public TextView nameText;
		public TextView descText;
		public TextView managerText;
		public ImageView photoImage;
		public AppCompatImageView emptyImage;
		public AppCompatTextView emptyText;

		public MineOrgViewHolder(View itemView, int viewType) {
			super(itemView);

			if (viewType == 1000) {
				this.emptyImage = (AppCompatImageView) itemView.findViewById(R.id.emptyImg);
				this.emptyText = (AppCompatTextView) itemView.findViewById(R.id.emptyText);
			} else {
				this.nameText = (TextView) itemView.findViewById(R.id.tv_circle_name);
				this.photoImage = (ImageView) itemView.findViewById(R.id.iv_circle_photo);
				this.descText = (TextView) itemView.findViewById(R.id.tv_circle_desc);
				this.managerText = (TextView) itemView.findViewById(R.id.tv_myorg_manager);
			}
		}
	}

	@Override
	public void onBindViewHolder(final MineOrgViewHolder holder, int position) {
		int viewType = getItemViewType(position);

		if (viewType == 1000) {
			holder.emptyImage.setImageResource(R.drawable.no_data);
			holder.emptyText.setText("暂无数据～");
		} else {
			final MineOrgListModel model = orgs.get(position);

			holder.nameText.setText(model.getOrgname());

			// The type name fills the description line. When Utils2.isBlank reports it blank, the
			// line is set to GONE so it takes no space. Both branches set visibility because a
			// recycled holder keeps the state of its previous row.
			String remark = model.getTypeName();

			if (Utils2.isBlank(remark))
				holder.descText.setVisibility(View.GONE);
			else {
				holder.descText.setVisibility(View.VISIBLE);
				holder.descText.setText(remark);
			}

			AvatarLoader.loadAvatar(holder.photoImage, model.getOrgImgUrl());

			// TextUtils.equals accepts a null flag, so only the exact string "1" shows the manager
			// badge; any other value, null included, hides it.
			if (TextUtils.equals("1", model.getIsAdmin()))
				holder.managerText.setVisibility(View.VISIBLE);
			else
				holder.managerText.setVisibility(View.GONE);

			holder.itemView.setOnClickListener(v -> {
				if (clickListener != null)
					clickListener.onItemClick(model);
			});

			// A badge tap goes to onManageClick, separate from the row tap. The listener is
			// attached even when the badge is hidden, but a GONE view receives no taps.
			holder.managerText.setOnClickListener(v -> {
				if (clickListener != null)
					clickListener.onManageClick(model);
			});
		}
	}

	@Override
	public MineOrgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (context == null)
			context = parent.getContext();

		View view;

		// Inflating with a null root drops the layout parameters from the XML, so RecyclerView
		// parameters are set by hand: the placeholder fills the list's height and data rows wrap
		// their content.
		if (viewType == 1000) {
			view = View.inflate(context, R.layout.ad_empty, null);
			view.setLayoutParams(new RecyclerView.LayoutParams(
					RecyclerView.LayoutParams.MATCH_PARENT,
					RecyclerView.LayoutParams.MATCH_PARENT));
		} else {
			view = View.inflate(context, R.layout.ad_mine_myorg_list, null);
			view.setLayoutParams(new RecyclerView.LayoutParams(
					RecyclerView.LayoutParams.MATCH_PARENT,
					RecyclerView.LayoutParams.WRAP_CONTENT));
		}

		return new MineOrgViewHolder(view, viewType);
	}

	@Override
	public int getItemViewType(int position) {
		int type;

		if (orgs == null || orgs.size() == 0)
			type = 1000;
		else
			type = super.getItemViewType(position);

		return type;
	}

	@Override
	public int getItemCount() {
		return orgs != null && orgs.size() > 0 ? orgs.size() : 1;
	}

	public interface OnMineOrgClickListener {
		void onItemClick(MineOrgListModel model);

		void onManageClick(MineOrgListModel model);
	}

	public OnMineOrgClickListener clickListener;

	public void setOnItemClickListener(OnMineOrgClickListener listener) {
		this.clickListener = listener;
	}
}
