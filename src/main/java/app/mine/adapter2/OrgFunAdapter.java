/*
 * Shows a list of MineOrgFunModel entries as rows with a title and an icon resource, built on
 * ItemClickAdapter with one view type. The context and the list come through the constructor, and
 * a null list gives zero rows with no placeholder.
 */
package app.mine.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briverex.tdweilaiapp.mine.R;
import com.briverex.tdweilaiapp.mine.http.model.org.MineOrgFunModel;

import app.adapter.ItemClickAdapter;

import java.util.List;

public class OrgFunAdapter extends ItemClickAdapter {
	public Context context;
    public List<MineOrgFunModel> funs;

    public OrgFunAdapter(Context context, List<MineOrgFunModel> funs) {
		this.context = context;
        this.funs = funs;
    }

	@Override
	public int getItemCount() {
		return funs == null ? 0 : funs.size();
	}

	public class OrgFunViewHolder extends RecyclerView.ViewHolder {
		public TextView titleText;
		public ImageView iconImage;

		public OrgFunViewHolder(View view) {
			super(view);

			this.titleText = view.findViewById(R.id.tv_orgmanager_funtitle);
			this.iconImage = view.findViewById(R.id.iv_orgmanager_funicon);
		}
	}

	@Override
	public int getItemViewType(int position) {
		return 0;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflating against parent without attaching gives the row the parent's layout parameters.
		// This uses the context from the constructor, not the parent's context.
		View view = LayoutInflater.from(context).inflate(R.layout.ad_orgmanager_fun,
				parent, false);
		
		return new OrgFunViewHolder(view);
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
		super.onBindViewHolder(holder, position);

		final OrgFunViewHolder h = (OrgFunViewHolder) holder;

		// getResid is passed to setImageResource as a drawable resource id, so each entry must
		// carry an id that exists in the app's resources.
		h.titleText.setText(funs.get(position).getTitle());

		h.iconImage.setImageResource(funs.get(position).getResid());
	}
}
