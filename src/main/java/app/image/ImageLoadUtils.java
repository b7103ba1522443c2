/*
 * Loads an image into an ImageView with Glide, from a drawable resource, a file or a URL, with
 * optional placeholder, error image, centre or circle crop, and rounded corners. Every short
 * overload forwards to the nine-argument loadImage, passing -1 for each resource id, placeholder,
 * error image or radius it does not take. That method picks the source and builds one
 * RequestOptions. Only when a radius is given does it add a transformation chain ending in
 * RoundedCornerTransform, before it starts the load into the view.
 */
package app.image;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.tools.ScreenUtils;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class ImageLoadUtils {

    /**
     * Plain URL load with no placeholder, no error image, no crop and square corners.
     */
    public static void loadImage(ImageView imageView , String url) {
        loadImage(imageView, url, null, -1, -1, -1, -1, CropPosition.DEFAULT, new CropType[]{CropType.DEFAULT});
    }
    /**
     * The size value is passed as both w and h, which the full method uses as the placeholder and
     * error drawable resource ids.
     */
    public static void loadImage(ImageView imageView, String url, int size) {
        loadImage(imageView, url, null, -1, size, size, -1, CropPosition.DEFAULT, new CropType[]{CropType.DEFAULT});
    }
    public static void loadImage(ImageView imageView, String path, CropType... cropTypes) {
        loadImage(imageView, path, null, -1, -1, -1, -1, CropPosition.DEFAULT, cropTypes);

    }
    public static void loadImage(ImageView imageView, String path, int size, CropType... cropTypes) {
        loadImage(imageView, path, null, -1, size, size, -1, CropPosition.DEFAULT, cropTypes);
    }
    /**
     * Radius is in dp; the full method converts it to pixels before building the corner transform.
     */
    public static void loadImage(ImageView imageView, int radius, String path) {
        loadImage(imageView, path, null, -1, -1, -1, radius, CropPosition.DEFAULT, new CropType[]{CropType.DEFAULT});
    }

    public static void loadImage(ImageView imageView, int radius, String path, CropType... cropTypes) {
        loadImage(imageView, path, null, -1, -1, -1, radius, CropPosition.DEFAULT, cropTypes);
    }

    public static void loadImage(ImageView imageView, int size, int radius, String path, CropType... cropTypes) {
        loadImage(imageView, path, null, -1, size, size, radius, CropPosition.DEFAULT, cropTypes);
    }

    public static void loadImage(ImageView imageView, int radius, String path, CropPosition position) {
        loadImage(imageView, path, null, -1, -1, -1, radius, position, new CropType[]{CropType.DEFAULT});
    }

    public static void loadImage(ImageView imageView, int radius, String path, CropPosition position, CropType... cropTypes) {
        loadImage(imageView, path, null, -1, -1, -1, radius, position, cropTypes);
    }

    /**
     * Resource overloads pass an empty url and a null file, so only resourceId selects the source.
     */
    public static void loadImage(ImageView imageView, int resourceId) {
        loadImage(imageView, "", (File)null, resourceId, -1, -1, -1, CropPosition.DEFAULT, new CropType[]{CropType.DEFAULT});
    }

    public static void loadImage(ImageView imageView, int resourceId, CropType... cropTypes) {
        loadImage(imageView, "", (File)null, resourceId, -1, -1, -1, CropPosition.DEFAULT, cropTypes);
    }

    public static void loadImage(ImageView imageView, int radius, File file) {
        loadImage(imageView, "", file, -1, -1, -1, radius, CropPosition.DEFAULT, new CropType[]{CropType.DEFAULT});
    }

    public static void loadImage(ImageView imageView, String url, File file, int resourceId, int w, int h, int radius, CropPosition position, CropType... cropTypes) {
        Context context = imageView.getContext();
        RequestManager glides = com.bumptech.glide.Glide.with(context);
        RequestBuilder builder = null;
        // Source precedence: a resource id other than -1 wins, then a non-null file, then a
        // non-empty url.
        if (-1 != resourceId) {
            builder = glides.load(Integer.valueOf(resourceId));
        } else {
            if (null != file) {
                builder = glides.load(file);
            } else {
                if (!TextUtils.isEmpty(url)) {
                    builder = glides.load(url);
                } else {
                    // With no source at all an empty string is still loaded, so builder is never
                    // null at the apply and into calls below.
                    builder = glides.load((String)"");
                }
            }
        }
        if (-1 != radius) {
            glides.asBitmap();
        }
        com.bumptech.glide.request.BaseRequestOptions<RequestOptions> options = new RequestOptions();
        if (-1 != w) {
            options.placeholder(w);
        }

        if (-1 != h) {
            options.error(h);
        }

        // An empty cropTypes array matches nothing and adds no crop; CropType.DEFAULT has no
        // effect here.
        List<CropType> typeList = Arrays.asList(cropTypes);
        if (typeList.contains(CropType.CENTER_CROP)) {
            options.centerCrop();
        }

        if (typeList.contains(CropType.CIRCLE_CROP)) {
            options.circleCrop();
        }
        options.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
        options.dontAnimate();
        builder.apply(options);
        if (-1 != radius) {
            // The radius is converted from dp to pixels for the current screen before it reaches
            // the transform.
            RoundedCornerTransform transform = new RoundedCornerTransform(imageView.getContext(), ScreenUtils.dip2px(imageView.getContext(), radius));
            // A set flag squares that corner, so CROP_TOP_LR squares the bottom two and keeps only
            // the top corners round, CROP_BOTTOM_LR does the reverse, and DEFAULT rounds all four.
            if (position == CropPosition.DEFAULT) {
                transform.setCorners(false, false, false, false);
            }
            if (position == CropPosition.CROP_TOP_LR) {
                transform.setCorners(false, false, true, true);
            }
            if (position == CropPosition.CROP_BOTTOM_LR) {
                transform.setCorners(true, true, false, false);
            }
            builder.skipMemoryCache(true);
            // The crops are listed before the corner transform so they run first, and the rounded
            // corners are cut from the already cropped bitmap.
            List<com.bumptech.glide.load.Transformation> transforms = new java.util.ArrayList<>();
            if (typeList.contains(CropType.CENTER_CROP)) {
                transforms.add(new com.bumptech.glide.load.resource.bitmap.CenterCrop());
            }
            if (typeList.contains(CropType.CIRCLE_CROP)) {
                transforms.add(new com.bumptech.glide.load.resource.bitmap.CircleCrop());
            }
            transforms.add(transform);
            builder.transform(transforms.toArray(new com.bumptech.glide.load.Transformation[0]));
        }
        builder.into(imageView);
    }
}
