/*
 * Lists organisations and marks the current one, or shows one unbound placeholder row when the
 * list is null or empty. The current organisation is found by comparing each row's name with the
 * name held in AppContext.INTERFACE. Tapping a row writes that row's id and name back there, then
 * notifies OnOrgSelectedListener. A matching row is black with a visible check icon; the others
 * are gray with the icon hidden.
 */
package app.device.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.AppContext;

import androidx.core.content.ContextCompat;

import com.briverex.tdweilaiapp.device.R;
import com.briverex.tdweilaiapp.device.http.model.DeviceOrgModel;

import java.util.List;

/**
 * 机构列表
 */
public class OrgAdapter extends RecyclerView.Adapter<OrgAdapter.OrgViewHolder> {

    public Context context;
    public List<DeviceOrgModel> orgs;
    public OnOrgSelectedListener listener;

    public OrgAdapter() {

    }

    public void setOrgs(List<DeviceOrgModel> orgs) {
        this.orgs = orgs;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(OrgAdapter.OrgViewHolder holder, int position) {
        // The placeholder row is not bound and shows whatever the empty layout contains.
        if (getItemViewType(position) != 1000) {
            DeviceOrgModel item = orgs.get(position);
            holder.nameText.setText(item.getOrgname());
            // Matching is by name, not id, so rows sharing the current name are all marked. A null
            // name on the item throws here.
            if (item.getOrgname().equals(AppContext.INTERFACE.getOrgName())) {
                // 当机构名称一致时，设置字体颜色和选择按钮可见
                holder.nameText.setTextColor(ContextCompat.getColor(context, R.color.text_black));
                holder.selectedIcon.setVisibility(View.VISIBLE);
            } else {
                holder.nameText.setTextColor(ContextCompat.getColor(context, R.color.text_gray9));
                // INVISIBLE rather than GONE keeps the icon's space, so names stay aligned. Both
                // branches set colour and visibility because recycled holders keep the previous
                // row's state.
                holder.selectedIcon.setVisibility(View.INVISIBLE);
            }

            // Without a listener a tap neither saves the choice nor reports it. The adapter does
            // not rebind rows itself, so the check mark moves only when the list is refreshed.
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) {

                    // 当机构重新选择时，保存机构id和机构名称
                    AppContext.INTERFACE.setOrgId(item.getOrgId());
                    AppContext.INTERFACE.setOrgName(item.getOrgname());

                    listener.onOrgSelected();
                }
            });
        }
    }

    @Override
    public OrgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }

        View view;
        if (viewType == 1000) {
            view = View.inflate(context, R.layout.ad_empty, null);
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
        } else {
            view = View.inflate(context, R.layout.ad_org_list, null);
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        }
        return new OrgAdapter.OrgViewHolder(view, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        if (orgs == null || orgs.size() == 0) {
            return 1000;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public int getItemCount() {
        return orgs != null && orgs.size() > 0 ? orgs.size() : 1;
    }

    public void setListener(OnOrgSelectedListener listener) {
        this.listener = listener;
    }

    public class OrgViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public ImageView selectedIcon;

        public OrgViewHolder(View view, int viewType) {
            super(view);
            // For the placeholder both fields stay null, which is why binding skips type 1000.
            if (viewType != 1000) {
                nameText = view.findViewById(R.id.tv_org_name);
                selectedIcon = view.findViewById(R.id.iv_aporg_selected);
            }
        }
    }

    // 点击机构事件监听
    public interface OnOrgSelectedListener {
        void onOrgSelected();
    }
}
