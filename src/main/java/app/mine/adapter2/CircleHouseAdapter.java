/*
 * Shows a list of houses in a RecyclerView, one row per CircleHouseListModel, or a single
 * full-height placeholder row when the list is null or empty. getItemCount and getItemViewType
 * decide between the two cases. An empty list reports one item of view type 1000, which
 * onCreateViewHolder inflates as the empty layout and onBindViewHolder fills with a placeholder
 * image and text. Callers replace the data through setHouses and learn of taps through the
 * listener set with setOnItemClickListener.
 */
package app.mine.adapter2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.briverex.tdweilaiapp.base.http.model.circle.CircleHouseListModel;
import com.briverex.tdweilaiapp.mine.R;

import java.util.List;

public class CircleHouseAdapter extends RecyclerView.Adapter<CircleHouseAdapter.CircleHouseViewHolder> {
	public List<CircleHouseListModel> houses;
	public Context context;

	/**
	 * Stores the caller's list itself and refreshes all rows; passing null or an empty list
	 * switches the adapter to the single placeholder row.
	 */
	public void setHouses(List<CircleHouseListModel> houses) {
		this.houses = houses;
		notifyDataSetChanged();
	}

	public class CircleHouseViewHolder extends RecyclerView.ViewHolder {
		public TextView nodeNameText;
		public AppCompatImageView emptyImage;
		public AppCompatTextView emptyText;

		/**
		 * Looks up only the views of the layout that matches viewType, so nodeNameText stays null
		 * on a placeholder holder and the empty fields stay null on a data holder.
		 */
		public CircleHouseViewHolder(View itemView, int viewType) {
			super(itemView);

			if (viewType == 1000) {
				this.emptyImage = (AppCompatImageView) itemView.findViewById(R.id.emptyImg);
				this.emptyText = (AppCompatTextView) itemView.findViewById(R.id.emptyText);
			} else {
				this.nodeNameText = (TextView) itemView.findViewById(R.id.tv_join_nodename);
			}
		}
	}

	@Override
	public void onBindViewHolder(final CircleHouseViewHolder holder, int position) {
		int viewType = getItemViewType(position);

		if (viewType == 1000) {
			holder.emptyImage.setImageResource(R.drawable.no_data);
			holder.emptyText.setText("暂无数据～");
		} else {
			final CircleHouseListModel model = houses.get(position);
			// The row label is the room followed by the number in parentheses; for example, room
			// "3-201" and number "4" give "3-201 (4)".
			String text = String.format("%s (%s)", model.getRoom(), model.getNumber());
			holder.nodeNameText.setText(text);

			// The model is captured when the row is bound, but clickListener is read when the tap
			// happens, so a listener set after binding still receives taps.
			holder.itemView.setOnClickListener(v -> {
				if (clickListener != null)
					clickListener.onItemClick(model);
			});
		}
	}

	@Override
	public CircleHouseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (context == null)
			context = parent.getContext();

		View view;

		if (viewType == 1000) {
			view = View.inflate(context, R.layout.ad_empty, null);
			view.setLayoutParams(new RecyclerView.LayoutParams(
					RecyclerView.LayoutParams.MATCH_PARENT,
					RecyclerView.LayoutParams.MATCH_PARENT));
		} else {
			view = View.inflate(context, R.layout.ad_mine_org_node_list, null);
			view.setLayoutParams(new RecyclerView.LayoutParams(
					RecyclerView.LayoutParams.MATCH_PARENT,
					RecyclerView.LayoutParams.WRAP_CONTENT));
		}

		return new CircleHouseViewHolder(view, viewType);
	}

	@Override
	public int getItemViewType(int position) {
		int type;

		if (houses == null || houses.size() == 0)
			type = 1000;
		else
			type = super.getItemViewType(position);

		return type;
	}

	@Override
	public int getItemCount() {
		return houses != null && houses.size() > 0 ? houses.size() : 1;
	}

	public interface OnHouseClickListener {
		void onItemClick(CircleHouseListModel model);
	}

	public OnHouseClickListener clickListener;

	public void setOnItemClickListener(OnHouseClickListener listener) {
		this.clickListener = listener;
	}
}
