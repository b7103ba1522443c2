/*
 * Supplies images for Html parsing into a TextView. For each image URL it returns an empty
 * LevelListDrawable at once and starts a Glide bitmap load. When the bitmap arrives it is added to
 * that drawable and the TextView is refreshed.
 */
package app.text.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;

import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class HtmlImageGetter implements Html.ImageGetter {

    public Context context;
    public AppCompatTextView textView;

    /**
     * The context passed here scopes the Glide requests.
     */
    public HtmlImageGetter(AppCompatTextView textView, Context context) {
        super();
        this.context = context;
        this.textView = textView;
    }

    @Override
    public Drawable getDrawable(String url) {
        // Returned empty at first; the loaded bitmap is added as level 1 and the text is re-set to redraw it
        final LevelListDrawable levelDrawable = new LevelListDrawable();
        RequestBuilder<Bitmap> requestBuilder = Glide.with(context).asBitmap();
        requestBuilder.load(url);
        requestBuilder.into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady( Bitmap resource,  Transition<? super Bitmap> transition) {
                // Nothing is shown if Glide delivers no bitmap; the drawable stays empty.
                if (resource != null) {
                    Drawable bitmapDrawable = new BitmapDrawable(resource);
                    levelDrawable.addLevel(1, 1, bitmapDrawable);
                    // Bounds are the bitmap's pixel size; without bounds the span would draw at
                    // zero size.
                    levelDrawable.setBounds(0, 0, resource.getWidth(), resource.getHeight());
                    levelDrawable.setLevel(1);
                    textView.invalidate();
                    // Setting the same text again makes the TextView lay out again, so the line
                    // grows to the image's new height.
                    textView.setText(textView.getText());
                }
            }

        });
        return levelDrawable;
    }
}
