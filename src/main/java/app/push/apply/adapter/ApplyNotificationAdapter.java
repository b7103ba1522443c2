/*
 * Binds application records into RecyclerView rows showing avatar, optional remark, nickname and
 * an accept button. The pass flag decides the button: rows whose flag parses to 1 show a flat grey
 * accepted label with no click handling. Every other row shows a themed accept button whose click
 * forwards the view, true and the row position to the inherited stateListener.
 */
package app.push.apply.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.briverex.tdweilaiapp.push.R;
import com.briverex.tdweilaiapp.push.http.model.msg.ApplyNotficationModel;

import app.adapter.ItemClickAdapter;
import app.ui.AvatarLoader;
import app.ui.Utils2;

import java.util.List;

public class ApplyNotificationAdapter extends ItemClickAdapter {
	public Context context;
	public List<ApplyNotficationModel> applyList;

	public ApplyNotificationAdapter(Context context, List<ApplyNotficationModel> notficationModels) {
		this.context = context;
		this.applyList = notficationModels;
	}

	@Override
	public int getItemCount() {
		// A null list yields zero rows, so binding never reads from it.
		return applyList == null ? 0 : applyList.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The parent is passed for layout params, but attachToRoot is false because RecyclerView
		// attaches the row itself.
		View layout = LayoutInflater.from(context).inflate(R.layout.ad_apply_notfication, parent, false);
		return new ApplyViewHolder(layout);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// onCreateViewHolder only ever returns ApplyViewHolder, so this cast holds for every row.
		ApplyViewHolder vh = (ApplyViewHolder) holder;
		// 头像
		AvatarLoader.loadAvatar(vh.portrait, applyList.get(position).getPhoto());
		// 内容
		if (Utils2.isBlank(applyList.get(position).getRemark())) {
			// Holders are recycled, so the blank case hides the view and the other branch must set
			// it VISIBLE again.
			vh.content.setVisibility(View.GONE);
		} else {
			vh.content.setVisibility(View.VISIBLE);
			vh.content.setText(applyList.get(position).getRemark());
		}

		vh.nickname.setText(applyList.get(position).getNickname());

		// Only a parsed value of 1 counts as accepted; any other result shows the accept button.
		int states = Utils2.parseIntSafe(applyList.get(position).getIsPass());
		if (states == 1) {
			vh.operation.setBackgroundColor(ContextCompat.getColor(context, R.color.transparency));
			vh.operation.setText("已接受");
			vh.operation.setTextColor(ContextCompat.getColor(context, R.color.text_gray));
			// Clearing the listener stops a recycled holder from keeping the click handler of an
			// earlier unaccepted row.
			vh.operation.setOnClickListener(null);
		} else {
			// Each branch sets text, text color and background, so no styling leaks from the other
			// state through recycling.
			vh.operation.setTextColor(ContextCompat.getColor(context, R.color.white));
			vh.operation.setText("接受");
			vh.operation.setBackgroundResource(R.drawable.tv_background_theme_small);
			vh.operation.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (stateListener != null) {
						// The bound position is handed over so the listener can find the record in
						// applyList.
						stateListener.onStateChanged(v, true, position);
					}
				}
			});
		}
	}


	/**
	 * Caches the four row views looked up once per inflated layout.
	 */
	public class ApplyViewHolder extends RecyclerView.ViewHolder {
		public ImageView portrait;
		public TextView nickname;
		public TextView content;
		public TextView operation;

		public ApplyViewHolder(View itemView) {
			super(itemView);
			portrait = (ImageView) itemView.findViewById(R.id.iv_apply_portrait);
			nickname = itemView.findViewById(R.id.tv_apply_nickname);
			content = itemView.findViewById(R.id.tv_apply_content);
			operation = itemView.findViewById(R.id.tv_apply_operation);
		}
	}

}
