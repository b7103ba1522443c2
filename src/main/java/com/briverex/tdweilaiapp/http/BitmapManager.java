/*
 * Converts between bitmaps and JPEG bytes and loads photos from a file path. fxImageByPath decodes
 * a file subsampled to roughly fit given screen bounds. compressByte then lowers JPEG quality
 * until the bytes fit a kilobyte limit. getImageByPath and getImageByteByPath chain these two
 * steps; the first decodes the result back into a bitmap under a fixed 50 KB limit.
 */
package com.briverex.tdweilaiapp.http;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class BitmapManager {
    public static byte[] bitmapToByteArray(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 100 is the least lossy JPEG setting, so the array can be large; JPEG keeps no
        // alpha channel.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        return baos.toByteArray();
    }

    public static Bitmap byteArrayToBitmap(byte[] byteArray) {
        // An empty array returns null without calling the decoder; a null array throws on the
        // length read.
        if (byteArray.length != 0) {
            return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
        } else {
            return null;
        }
    }

    public static byte[] compressByte(Bitmap image, int KBytesCountLimit) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);// 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        int options = 100;
        // Size is compared in whole kilobytes by integer division, so 52,123 bytes counts as 50
        // and passes a limit of 50.
        while (baos.toByteArray().length / 1024 > KBytesCountLimit && options > 1) { // 循环判断如果压缩后图片是否大于当前限制大小,大于继续压缩
            baos.reset();// 重置baos即清空baos
            // Quality drops 100, 90, … 10, then 9, 8, … 1. If quality 1 is still too large, the
            // loop stops and the quality 1 result is returned.
            if (options > 10) {
                options -= 10;// 每次都减少10
            } else {
                options--;
            }
            if (options <= 0) {
                break;
            }
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
        }
        return baos.toByteArray();
    }

    public static Bitmap compressImage(Bitmap image) {
        byte[] b = compressByte(image, 50);
        // Decoding expands the JPEG back to full pixel memory at the same dimensions; only the
        // quality loss from compression remains in the returned bitmap.
        Bitmap bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(b),
                null, null);
        return bitmap;
    }

    public static Bitmap fxImageByPath(String photoPath,
                                       double screenHeight,
                                       double screenWidth) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // The first decode reads only the dimensions into outWidth and outHeight and allocates no
        // pixels.
        opts.inJustDecodeBounds = true;
        opts.inSampleSize = 1;
        BitmapFactory.decodeFile(photoPath, opts);
        opts.inJustDecodeBounds = false;
        int width = opts.outWidth;
        int height = opts.outHeight;
        float maxHeight = (float) screenHeight;
        float maxWidth = (float) screenWidth;
        float scaleWidth = 0.f;
        int inSampleSize = 1;

        // Images within bounds keep inSampleSize 1. The ratio is truncated:
        // width 4000 against 1080 gives 3.7, so 3. The decoder may round this down to a power of
        // two.
        if (width >= height && width > maxWidth) {// 如果宽度大的话根据宽度固定大小缩放
            scaleWidth = width / maxWidth;
            inSampleSize = (int) scaleWidth;
        } else if (width < height && height > maxHeight) {// 如果高度高的话根据高度固定大小缩放
            // A portrait image 4000 high against a bound of 1920 gives 2.08, so it is decoded at
            // half width and height.
            scaleWidth = opts.outHeight / maxHeight;
            inSampleSize = (int) scaleWidth;
        }
        if (inSampleSize <= 0) {
            inSampleSize = 1;
        }
        opts.inSampleSize = inSampleSize;
        Bitmap bitmap1 = BitmapFactory.decodeFile(photoPath, opts);
        return bitmap1;
    }

    public static Bitmap getImageByPath(String photoPath, double screenHeight,
                                        double screenWidth) {
        Bitmap bit = fxImageByPath(photoPath, screenHeight,
                screenWidth);
        bit = compressImage(bit);
        return bit;
    }

    public static byte[] getImageByteByPath(String photoPath,
                                            double screenHeight, double screenWidth, int KBytesCountLimit) {
        Bitmap bit = fxImageByPath(photoPath, screenHeight,
                screenWidth);

        byte[] b = compressByte(bit, KBytesCountLimit);
        return b;
    }

}
