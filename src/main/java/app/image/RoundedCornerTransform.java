/*
 * Glide bitmap transformation that cuts the source to the output's aspect ratio and rounds its
 * corners. transform takes the largest centred region of the source that has the ratio of outWidth
 * to outHeight and keeps it at source resolution. It paints that region through a shader, as a
 * rounded rectangle, into a bitmap from Glide's pool. Corners flagged by setCorners are then
 * painted again as plain squares, so only unflagged corners stay round.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import app.log.LogUtils;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

public class RoundedCornerTransform implements Transformation<Bitmap> {
    /**
     * Pool the output bitmap is taken from, and returned to through the result resource.
     */
    public com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool bitmapPool;
    /**
     * Corner radius in pixels of the output bitmap, which has the source's resolution, not the
     * view's.
     */
    public float radius;
    public boolean roundTopLeft;
    public boolean roundTopRight;
    public boolean roundBottomLeft;
    public boolean roundBottomRight;

    /**
     * All corner flags start false, so every corner is rounded until setCorners is called.
     */
    public RoundedCornerTransform(Context context, float radius) {
        this.bitmapPool = com.bumptech.glide.Glide.get(context).getBitmapPool();
        this.radius = radius;
    }

    // A set flag paints that corner square again over the rounded rectangle
    public void setCorners(boolean topLeft, boolean topRight, boolean bottomLeft, boolean bottomRight) {
        this.roundTopLeft = topLeft;
        this.roundTopRight = topRight;
        this.roundBottomLeft = bottomLeft;
        this.roundBottomRight = bottomRight;
    }

    @Override
    public Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {
        LogUtils.infoDefaultTag("开始计算图片");
        Bitmap source = resource.get();
        // Largest centred part of the source that has the output's aspect ratio
        int finalW = 0;
        int finalH = 0;
        // Example: a 1000x300 source with output 400x200 first gives 1000x500; 500 exceeds the
        // height, so the crop becomes 600x300. A 1000x800 source with output 200x400 gives
        // 400x800. Equal output sides take the shorter source side both ways.
        if (outWidth > outHeight) {
            finalW = source.getWidth();
            finalH = (int)(source.getWidth() * ((float)outHeight / (float)outWidth));
            if (finalH > source.getHeight()) {
                finalH = source.getHeight();
                finalW = (int)(source.getHeight() * ((float)outWidth / (float)outHeight));
            }
        } else if (outWidth < outHeight) {
            finalH = source.getHeight();
            finalW = (int)(source.getHeight() * ((float)outWidth / (float)outHeight));
            if (finalW > source.getWidth()) {
                finalW = source.getWidth();
                finalH = (int)(source.getWidth() * ((float)outHeight / (float)outWidth));
            }
        } else {
            finalW = Math.min(source.getWidth(), source.getHeight());
            finalH = finalW;
        }

        Bitmap output = this.bitmapPool.get(finalW, finalH, Bitmap.Config.ARGB_8888);
        if (output == null) {
            output = Bitmap.createBitmap(finalW, finalH, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // Offsets centre the crop; for the 600x300 crop of a 1000x300 source, dx is 200 and dy is
        // 0, so the shader shifts left by 200.
        int dx = (source.getWidth() - finalW) / 2;
        int dy = (source.getHeight() - finalH) / 2;
        if (dx != 0 || dy != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate((float)(-dx), (float)(-dy));
            shader.setLocalMatrix(matrix);
        }

        paint.setShader(shader);
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0.0F, 0.0F, (float)canvas.getWidth(), (float)canvas.getHeight());
        canvas.drawRoundRect(rectF, this.radius, this.radius, paint);
        // Each flagged corner is covered by a radius-by-radius square from the same shader; for
        // example, with radius 20 on a 300 pixel wide canvas the top-right square spans x 280 to
        // 300 and y 0 to 20.
        if (this.roundTopLeft) {
            canvas.drawRect(0.0F, 0.0F, this.radius, this.radius, paint);
        }

        if (this.roundTopRight) {
            canvas.drawRect((float)canvas.getWidth() - this.radius, 0.0F, (float)canvas.getWidth(), this.radius, paint);
        }

        if (this.roundBottomLeft) {
            canvas.drawRect(0.0F, (float)canvas.getHeight() - this.radius, this.radius, (float)canvas.getHeight(), paint);
        }

        if (this.roundBottomRight) {
            canvas.drawRect((float)canvas.getWidth() - this.radius, (float)canvas.getHeight() - this.radius, (float)canvas.getWidth(), (float)canvas.getHeight(), paint);
        }

        // Wrapping the output in a BitmapResource lets Glide put it back into the pool when it is
        // released.
        return com.bumptech.glide.load.resource.bitmap.BitmapResource.obtain(output, this.bitmapPool);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
    }

}
