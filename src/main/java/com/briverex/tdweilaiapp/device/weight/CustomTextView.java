/*
 * Draws a grey label, a wrapping value text and a small button image on a text view, and turns
 * touches on the button into clicks. setTexts stores the three strings and invalidates. onDraw
 * paints the label at the top left, then drawWrappedText breaks the value into lines to its right,
 * writing the text and baseline of each line to PreferenceCache. onDraw reads the last written
 * pair back to place the button and sets the view height from it. It also stores the button
 * position in clickX and clickY for the touch listener.
 */
package com.briverex.tdweilaiapp.device.weight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.briverex.tdweilaiapp.device.R;

import app.ui.ScreenMetrics;
import app.log.LogUtils;
import shared.util.PreferenceCache;

public class CustomTextView extends AppCompatTextView {
    private ClickListener clickListener;

    private String text;

    private String subText;

    private String buttonText;

    private int screenWidth;

    private int clickX;

    private int clickY;

    /**
     * Pixel size of 14dp. It also serves as the first line's baseline, since drawWrappedText
     * starts at y = textSize.
     */
    private int textSize = ScreenMetrics.INTERFACE.dpToPx(14.0F);

    private TextPaint paint;

    public CustomTextView(Context context) {
        this(context, null);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initPaint();
    }

    private void initPaint() {
        // Wrapping is measured against the full screen width, not the view's own width.
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        paint = new TextPaint();
        paint.setTextSize(textSize);
        paint.setColor(Color.RED);
        paint.setAntiAlias(true);

        // The hit box is 40x20dp from the last drawn clickX and clickY, matching the bitmap size.
        // Returning false lets the touch also reach normal TextView handling.
        this.setOnTouchListener((view, event) -> {
            final float touchX = event.getX();
            final float touchY = event.getY();
            if (touchX > clickX && touchX < clickX + ScreenMetrics.INTERFACE.dpToPx(40.0F)) {
                if (touchY > clickY && touchY < clickY + ScreenMetrics.INTERFACE.dpToPx(20.0F)) {
                    LogUtils.infoDefaultTag("点击范围内");
                    if (clickListener != null) {
                        clickListener.onClick(view);
                    }
                }
            }
            return false;
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setTextSize(textSize);
        paint.setColor(getContext().getResources().getColor(R.color.transparency));
        canvas.drawRect(0F, 0F, getMeasuredWidth(), getMeasuredHeight(), paint);

        Rect bounds = new Rect();

        if (!TextUtils.isEmpty(text)) {
            paint.getTextBounds(text, 0, text.length(), bounds); // measure text bounds
            paint.setColor(getContext().getResources().getColor(R.color.color_999999));
            // The baseline sits at the label's own height, so its top lands near the view top.
            // With no label, bounds stays empty and the value starts 10dp in.
            canvas.drawText(text, 0, bounds.height(), paint);
        }

        if (!TextUtils.isEmpty(subText)) {
            paint.setColor(getContext().getResources().getColor(R.color.color_333333));
            int marginLeft = bounds.width() + ScreenMetrics.INTERFACE.dpToPx(10.0F);
            drawWrappedText(canvas, subText, marginLeft, textSize);
        }

        // Only read what drawWrappedText stored in this draw; with an empty subText use "" and -1.
        final boolean drewSubText = !TextUtils.isEmpty(subText);
        final String cropText = drewSubText ? PreferenceCache.getInstance().getString("cropText") : "";
        // cropHeight reads as -1 when subText is empty.
        final int crop = drewSubText ? PreferenceCache.getInstance().getInt("cropHeight", -1) : -1;

        Rect bounds1 = new Rect();
        String text1 = TextUtils.isEmpty(cropText) ? "" : "测" + cropText;
        paint.getTextBounds(text1,0, cropText.length(), bounds1);


        // The button goes beside the last line only when the line leaves room. For example, at
        // density 3 on a 1080px screen, 111dp is 333px, so the line must measure under 747px.
        if (screenWidth - bounds1.width() - ScreenMetrics.INTERFACE.dpToPx(111.0F) > 0 && !TextUtils.isEmpty(cropText)) {
            if (cropText.equals(subText)) {
                // The whole value fit on the first line, which starts after the label, so the
                // label width is added.
                clickX = bounds1.width() + ScreenMetrics.INTERFACE.dpToPx(10.0F) + bounds.width(); // 按钮跟在首行文字后
                clickY = 0;
            } else {
                clickX = bounds1.width() + ScreenMetrics.INTERFACE.dpToPx(10.0F); // 按钮跟在末行文字后
                // crop is the last line's baseline; subtracting textSize moves the button top up
                // to roughly the line's top.
                clickY = crop - textSize;
            }
        } else {
            // The button then starts a new row at the left edge, 12dp below the stored baseline.
            // With an empty subText, crop is -1.
            if (textSize == crop) {
                clickX = 0;
                clickY = ScreenMetrics.INTERFACE.dpToPx(12.0F) + crop;
            } else {
                clickX = 0;
                clickY = ScreenMetrics.INTERFACE.dpToPx(12.0F) + crop;
            }
        }

        if (!TextUtils.isEmpty(buttonText)) {
            Bitmap bitmap = drawableToBitmap(getContext(), R.drawable.device_st_mc_btn_bg);
            canvas.drawBitmap(bitmap, clickX, clickY, paint);
            paint.setColor(getContext().getResources().getColor(R.color.white));
            paint.setTextSize(ScreenMetrics.INTERFACE.dpToPx(11.0F));
            int dx = ScreenMetrics.INTERFACE.dpToPx(8.0F);
            // For a one-line value (crop equals textSize), the baseline is clickY + crop;
            // otherwise it is the line height plus 1dp below clickY.
            int dy = (textSize == crop) ? clickY + crop :
                    (clickY + bounds1.height() + ScreenMetrics.INTERFACE.dpToPx(1.0F));
            canvas.drawText(buttonText, clickX + dx, dy, paint);
        }

        // Height is the last baseline plus 40dp for the button row. setHeight requests a new
        // layout when this changes.
        setHeight(crop + ScreenMetrics.INTERFACE.dpToPx(40.0F));
    }

    public void setTexts(String text, String subText, String buttonText) {
        this.text = text;
        this.subText = subText;
        this.buttonText = buttonText;
        invalidate();
    }


    /**
     * 绘制文本，并处理折行逻辑
     */
    private void drawWrappedText(Canvas canvas, String text, int marginLeft, int y) {
        // An empty text writes nothing to the cache.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        int startY = y;
        // For example, at density 3 with a 1080px screen and a 200px margin, the usable width is
        // 1080 − 200 − 180 = 700px.
        int maxWidth = screenWidth - marginLeft - ScreenMetrics.INTERFACE.dpToPx(60.0F);
        // breakText returns how many leading characters fit within maxWidth.
        int length = paint.breakText(text, 0, text.length(), true, maxWidth, null);
        String nextLine = text.substring(0, length);
        canvas.drawText(nextLine, marginLeft, y, paint);
        Rect bounds2 = new Rect();
        paint.getTextBounds(nextLine, 0, nextLine.length(), bounds2);
        String subText = text.substring(length, text.length());
        // This branch runs only when the whole value fit on its first line. If 51dp or less is
        // left, cropText becomes the empty remainder, so onDraw moves the button to a new row.
        if (nextLine.equals(this.subText)) {
            int width = maxWidth - bounds2.width();
            if (width - ScreenMetrics.INTERFACE.dpToPx(51.0F) > 0) {
                PreferenceCache.getInstance().putInt("cropHeight", startY);
                PreferenceCache.getInstance().putString("cropText", text);
            } else {
                PreferenceCache.getInstance().putInt("cropHeight", textSize);
                PreferenceCache.getInstance().putString("cropText", subText);
            }
        } else {
            int width = maxWidth - bounds2.width();
            if (width - ScreenMetrics.INTERFACE.dpToPx(51.0F) > 0) {
                PreferenceCache.getInstance().putString("cropText", text);
                PreferenceCache.getInstance().putInt("cropHeight", startY);
            } else {
                PreferenceCache.getInstance().putString("cropText", text);
                PreferenceCache.getInstance().putInt("cropHeight", startY);
            }
        }

        if (subText.length() > 0) {
            // Later lines start at x 0, under the label, with their baseline textSize + 6dp lower.
            // Each call overwrites the cache, so the last line wins.
            drawWrappedText(canvas, subText, 0, startY + textSize + ScreenMetrics.INTERFACE.dpToPx(6.0F));
        }
    }

    public static Bitmap drawableToBitmap(Context context, int resId) {
        Bitmap bitmap = null;
        // Above Lollipop, the drawable is rendered into a 40x20dp bitmap so the image matches the
        // touch box. Otherwise the resource is decoded at its own size.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            Drawable drawable = context.getDrawable(resId);
            int width = ScreenMetrics.INTERFACE.dpToPx(40.0F);
            int height = ScreenMetrics.INTERFACE.dpToPx(20.0F);
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        } else {
            return BitmapFactory.decodeResource(context.getResources(), resId);
        }
        return bitmap;
    }

    /**
     * Replaces any earlier listener; passing null makes touches on the button do nothing.
     */
    public void setOnClick(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListener {
        void onClick(View v);
    }
}
