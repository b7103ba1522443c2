/*
 * Backs an album grid. Each cell shows a photo file through Glide, or a fixed placeholder when
 * cover mode is on, plus a mark when its path appears in the selected list. Both path lists are
 * held by reference, so after changing either one the caller must notify the adapter. Cells are
 * reused through a holder stored as the view's tag.
 */
package app.msg.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.briverex.tdweilaiapp.msg.R;

import app.ui.BitmapCache;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

/**
 * 相册adapter
 */

public class PhotoPickerAdapter extends BaseAdapter {

    public Context context;
    public List<String> paths;
    public List<String> selectedPaths;
    public Bitmap placeholderBitmap;
    public boolean showCover;

    public PhotoPickerAdapter(Context context, List<String> paths, List<String> selectedPaths) {
        this.context = context;
        this.paths = paths;
        this.selectedPaths = selectedPaths;
        // The returned instance is not kept.
        BitmapCache.getInstance();
        // Decoded once here and shared by every cell in cover mode, instead of being decoded per
        // cell.
        this.placeholderBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.img_shop_cover_unloaded);
    }

    public void setShowCover(boolean show) {
        this.showCover = show;
    }

    @Override
    public int getCount() {
        return paths == null ? 0 : paths.size();
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PhotoViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new PhotoViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.ad_show_allphoto, null);
            viewHolder.photo = (ImageView) convertView.findViewById(R.id.iv_showall_photo);
            viewHolder.selectedMark = (ImageView) convertView.findViewById(R.id.iv_showall_photo_selected);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PhotoViewHolder) convertView.getTag();
        }

        if (!showCover) {
            Glide.with(context).load(new File(paths.get(position))).into(viewHolder.photo);
        } else {
            // Clearing cancels any Glide load still pending for a reused cell, which would
            // otherwise replace the placeholder when it finished.
            Glide.with(context).clear(viewHolder.photo);
            viewHolder.photo.setImageBitmap(placeholderBitmap);
        }

        // contains scans the list, so each cell costs time in proportion to the size of the
        // selection.
        if (selectedPaths.contains(paths.get(position))) {
            viewHolder.selectedMark.setVisibility(View.VISIBLE);
        } else {
            viewHolder.selectedMark.setVisibility(View.GONE);
        }
        return convertView;
    }

    public class PhotoViewHolder {
        public ImageView photo;
        public ImageView selectedMark;
    }
}
