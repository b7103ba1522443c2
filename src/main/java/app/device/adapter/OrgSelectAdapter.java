/*
 * Single-choice list of the user's organisations, plus a placeholder row when the list is null or
 * empty. Each row has a circle-cropped image, a name and a checked or unchecked mark. The choice
 * is kept as an id in selectedId. Tapping a row stores its id through setSelectedId, which rebinds
 * every row so that only rows whose id equals it show the checked mark. Callers read the result
 * with getSelectedId.
 */
package app.device.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.briverex.tdweilaiapp.device.R;
import com.briverex.tdweilaiapp.device.http.model.DeviceMyOrgListModel;

import app.image.CropType;
import app.image.ImageLoadUtils;

import java.util.List;

/**
 * 选择机构列表
 */
public class OrgSelectAdapter extends RecyclerView.Adapter<OrgSelectAdapter.OrgSelectViewHolder> {

    public Context context;
    /**
     * Starts empty, so no row is checked and getSelectedId returns this empty value until a row is
     * tapped or setSelectedId is called. It must not be null, since binding calls equals on it.
     */
    public String selectedId = "";
    public List<DeviceMyOrgListModel> items;

    public OrgSelectAdapter() {

    }

    public void setItems(List<DeviceMyOrgListModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public String getSelectedId() {
        return selectedId;
    }

    /**
     * Rebinds the whole list, so the previously checked row is redrawn unchecked. For example,
     * with ids a, b, c and a checked, tapping c leaves only c checked.
     */
    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
        notifyDataSetChanged();
    }

    @Override
    public OrgSelectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }

        View view;
        if (viewType == 1000) {
            view = View.inflate(context, R.layout.ad_empty, null);
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
        } else {
            view = View.inflate(context, R.layout.ad_device_slect, null);
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        }
        return new OrgSelectViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(OrgSelectViewHolder holder, int position) {
        if (getItemViewType(position) == 1000) {
            holder.emptyImage.setImageResource(R.drawable.no_data);
            holder.emptyText.setText("暂无数据～");
        } else {
            DeviceMyOrgListModel item = items.get(position);
            // A row with a null id never matches, and rows sharing an id all show as checked.
            if (selectedId.equals(item.getId())) {
                holder.selectImage.setImageResource(R.drawable.invite_selection);
            } else {
                holder.selectImage.setImageResource(R.drawable.invite_unchecked);
            }
            holder.orgName.setText(item.getOrgname());
            // The CropType array asks ImageLoadUtils for a circle crop of the organisation image.
            ImageLoadUtils.loadImage(holder.orgImage, item.getOrgimgurl(), new CropType[]{CropType.CIRCLE_CROP});
            holder.itemView.setOnClickListener(v -> {
                setSelectedId(item.getId());
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (items == null || items.size() == 0) {
            return 1000;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public int getItemCount() {
        // Returns 1 for null or empty so the placeholder row is drawn; otherwise one row per item.
        return (items == null || items.size() <= 0) ? 1 : items.size();
    }

    public class OrgSelectViewHolder extends RecyclerView.ViewHolder {

        // 空白UI
        public AppCompatImageView emptyImage;
        public AppCompatTextView emptyText;
        // 内容UI
        public AppCompatImageView orgImage;
        public AppCompatImageView selectImage;
        public AppCompatTextView orgName;

        public OrgSelectViewHolder(View view, int viewType) {
            super(view);
            if (viewType == 1000) {
                emptyImage = view.findViewById(R.id.emptyImg);
                emptyText = view.findViewById(R.id.emptyText);
            } else {
                orgImage = view.findViewById(R.id.orgImg);
                selectImage = view.findViewById(R.id.orgSelect);
                orgName = view.findViewById(R.id.orgName);
            }
        }
    }
}
