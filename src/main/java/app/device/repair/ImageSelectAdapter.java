/*
 * Drives an image picker row of up to three chosen images plus an empty add slot. getItemCount
 * adds one slot after the chosen paths until three are chosen. onBindViewHolder shows a chosen
 * image with its delete icon, or the default background with no delete icon for the add slot, and
 * reports image and delete taps to the listener by position. setPaths keeps the caller's list
 * itself rather than a copy.
 */
package app.device.repair;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.briverex.tdweilaiapp.device.R;

import app.image.CropType;
import app.image.ImageLoadUtils;

import java.util.List;

public class ImageSelectAdapter extends RecyclerView.Adapter<ImageSelectAdapter.SelectImageViewHolder> {
    public List<String> imagePaths;
    public Context context;
    public OnImageSelectListener listener;

    public void setPaths(List<String> paths) {
        this.imagePaths = paths;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(SelectImageViewHolder holder, int position) {
        // The path stays empty for the add slot. For example, with 2 paths, position 2 is past the
        // end, get throws and the exception is caught. The same happens when the list is null.
        String path = "";
        try {
            path = imagePaths.get(position);
        } catch (Exception e) {
            // no image at this position: the item is the empty add slot
        }
        ImageLoadUtils.loadImage(
                holder.getImageView(),
                R.drawable.device_pr_select_default_bg,
                4,
                path,
                CropType.CENTER_CROP
        );
        // Only a real image can be deleted; the add slot hides the icon.
        holder.getDeleteView().setVisibility(TextUtils.isEmpty(path) ? View.GONE : View.VISIBLE);
        holder.getDeleteView().setOnClickListener(v -> {
            if (listener != null) {
                // The index is fixed at bind time, so after a deletion the adapter must be
                // refreshed before the reported indexes match the list again.
                listener.onDeleteClick(position);
            }
        });
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // On the add slot the index equals the number of chosen images, for example 2 when
                // two are chosen, so a listener can compare it with the list size.
                listener.onImageClick(position);
            }
        });
    }

    @Override
    public SelectImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }

        View root = View.inflate(context, R.layout.ad_device_pr_select_img, null);
        root.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));
        return new SelectImageViewHolder(root);
    }

    @Override
    public int getItemCount() {
        // one extra add slot until three images are selected
        return imagePaths != null ? (imagePaths.size() == 3 ? imagePaths.size() : imagePaths.size() + 1) : 1;
    }

    /**
     * The indexes are adapter positions; for chosen images they are also indexes into the path
     * list.
     */
    public interface OnImageSelectListener {
        void onImageClick(int index);
        void onDeleteClick(int index);
    }

    public void setListener(OnImageSelectListener listener) {
        this.listener = listener;
    }

    public class SelectImageViewHolder extends RecyclerView.ViewHolder {
        public AppCompatImageView image;
        public AppCompatImageView deleteView;

        public SelectImageViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img);
            deleteView = itemView.findViewById(R.id.imgDelete);
        }

        public AppCompatImageView getImageView() {
            return image;
        }

        public AppCompatImageView getDeleteView() {
            return deleteView;
        }
    }
}
