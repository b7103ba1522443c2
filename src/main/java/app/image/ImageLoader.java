/*
 * Serves as the picture library's ImageEngine and draws every image it is asked for with Glide.
 * One shared instance, created by the nested InstanceHolder, is handed out by both getInstance and
 * create. Grid and folder thumbnails are decoded as bitmaps at fixed sizes with centre crop and
 * full disk caching, and folder thumbnails also get rounded corners. Other previews load the path
 * as given.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.luck.picture.lib.R;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

public class ImageLoader implements ImageEngine {
    public static ImageLoader getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Returns the shared instance rather than building a new one.
     */
    public static ImageLoader create() {
        return getInstance();
    }

    @Override
    public void loadGridImage(Context context, String path, ImageView imageView) {
        com.bumptech.glide.RequestManager glides = com.bumptech.glide.Glide.with(context);
        // Thumbnails are decoded at 200 by 200 pixels and centre-cropped, with the library's
        // placeholder shown until the bitmap arrives.
        RequestBuilder builder = glides.asBitmap().override(200, 200).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.picture_image_placeholder);
        builder.load(path);
        builder.into(imageView);
    }

    @Override
    public void loadImage(Context context, String path, ImageView imageView) {
        com.bumptech.glide.RequestManager glides = com.bumptech.glide.Glide.with(context);
        glides.load(path).into(imageView);
    }

    // 长图预览也载入 imageView
    @Override
    public void loadImage(Context context, String path, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        loadImage(context, path, imageView);
    }

    public void loadAsGifImage(Context context, String path, ImageView imageView) {
        com.bumptech.glide.RequestManager glides = com.bumptech.glide.Glide.with(context);
        // asGif decodes the path as an animated GIF rather than a static bitmap.
        RequestBuilder<com.bumptech.glide.load.resource.gif.GifDrawable> builder = glides.asGif();
        builder.load(path);
        builder.into(imageView);
    }

    @Override
    public void loadFolderImage(Context context, String path, ImageView imageView) {
        com.bumptech.glide.RequestManager glides = com.bumptech.glide.Glide.with(context);
        // sizeMultiplier halves the 180 by 180 override, so folder covers decode at 90 by 90
        // pixels before centre crop.
        RequestBuilder builder = glides.asBitmap().override(180, 180).centerCrop().sizeMultiplier(0.5F).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.picture_icon_placeholder);
        builder.load(path);
        // Overriding setResource wraps the loaded bitmap in a drawable with an 8 pixel corner
        // radius instead of setting it directly.
        builder.into(new com.bumptech.glide.request.target.BitmapImageViewTarget(imageView) {
            @Override
            public void setResource(Bitmap bitmap) {
                RoundedBitmapDrawable circleBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
                circleBitmapDrawable.setCornerRadius(8.0F);
                imageView.setImageDrawable(circleBitmapDrawable);
            }
        });
    }

    public static class InstanceHolder {
        /**
         * Created when InstanceHolder is first used, so one loader exists per class loader.
         */
        public static final ImageLoader INSTANCE = new ImageLoader();

        public static ImageLoader getInstance() {
            return INSTANCE;
        }

    }
}
