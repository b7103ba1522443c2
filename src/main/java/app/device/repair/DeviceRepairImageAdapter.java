/*
 * Shows a repair request's images as thumbnails in a RecyclerView; tapping one opens the preview
 * screen with the full path list and the tapped index. setImages copies the given paths into a
 * list the adapter owns and refreshes. onBindViewHolder loads each path center-cropped, with a
 * default background drawable. The context is taken from the first parent and reused for inflation
 * and navigation.
 */
package app.device.repair;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.briverex.tdweilaiapp.device.R;
import com.briverex.tdweilaiapp.device.ui.activity.pr.DevicePrPreviewActivity;

import app.image.CropType;
import app.image.ImageLoadUtils;

import java.util.ArrayList;

public class DeviceRepairImageAdapter extends RecyclerView.Adapter<DeviceRepairImageAdapter.ImageViewHolder> {

    public Context context;
    public ArrayList<String> imagePaths = new ArrayList<>();

    /**
     * The array must be non-null. Its entries are copied into the adapter's own list, so later
     * changes to the array do not reach the adapter.
     */
    public void setImages(String[] paths) {
        imagePaths.clear();
        for (String path : paths) {
            imagePaths.add(path);
        }
        notifyDataSetChanged();
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is cached from the first parent, and the click handler later uses it to
        // start the preview.
        if (context == null) {
            context = parent.getContext();
        }

        View root = View.inflate(context, R.layout.ad_device_pr_img, null);
        root.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
        ));
        return new ImageViewHolder(root);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        String path = imagePaths.get(position);
        ImageLoadUtils.loadImage(
                holder.getImageView(),
                R.drawable.device_pr_img_default_bg,
                4,
                path,
                CropType.CENTER_CROP
        );
        holder.itemView.setOnClickListener(v -> {
            // The index is captured at bind time. The list only changes through setImages, which
            // rebinds every item, so the index stays in step with the list passed here.
            DevicePrPreviewActivity.start(context, imagePaths,position);
        });
    }

    @Override
    public int getItemCount() {
        // imagePaths starts as an empty list and is only cleared and refilled here, but since the
        // field is public, the null check still guards reassignment.
        return imagePaths == null ? 0 : imagePaths.size();
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public AppCompatImageView image;

        public ImageViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img);
        }

        public AppCompatImageView getImageView() {
            return image;
        }
    }
}
