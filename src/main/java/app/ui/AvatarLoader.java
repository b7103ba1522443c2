/*
 * Loads avatar images into an ImageView, always cropped to a circle, with R.drawable.head as the
 * fallback image.
 */
package app.ui;

import android.text.TextUtils;
import android.widget.ImageView;

import com.briverex.tdweilaiapp.base.R;

import app.image.CropType;
import app.image.ImageLoadUtils;

public class AvatarLoader {
    public static void loadAvatar(ImageView v, String text) {
        // Null or empty text shows the head drawable alone; otherwise text is loaded, with head
        // also passed in.
        if (TextUtils.isEmpty(text))
        ImageLoadUtils.loadImage(v, R.drawable.head,new CropType[]{CropType.CIRCLE_CROP});
        else ImageLoadUtils.loadImage(v, text,R.drawable.head,new CropType[]{CropType.CIRCLE_CROP});
    }

    public static void loadAvatarWithPlaceholder(ImageView v, String text, int placeholder) {
        // Unlike loadAvatar, text is passed on without an emptiness check.
        ImageLoadUtils.loadImage(v, R.drawable.head, placeholder, text,CropType.CIRCLE_CROP);
    }
}
