/*
 * Builds QR code bitmaps with ZXing. createQrBitmap encodes the content into a square grid of
 * pixels in two colors. createQrBitmapWithLogo draws that code onto a new canvas, paints a white
 * box in the center and scales the logo into it.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

public class QrCodeUtils {
    public static Bitmap createQrBitmap(String content, int mQrLength, int qrColor, int bgColor) {
        QRCodeWriter writer = new QRCodeWriter();
        Bitmap bitmap = null;
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET,"utf-8");
        // H is the highest error-correction level, which leaves the most redundancy for the center
        // that the logo variant covers.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);// 容错率
        hints.put(EncodeHintType.MARGIN, 3);
        try {
            BitMatrix matrix = writer.encode(content, BarcodeFormat.QR_CODE,
                    mQrLength, mQrLength,hints);
            int[] pixels = new int[mQrLength * mQrLength];
            for (int y = 0; y < mQrLength; y++) {
                for (int x = 0; x < mQrLength; x++) {
                    int index = y * mQrLength + x;
                    // Set modules get qrColor and the rest get bgColor, filled row by row into a
                    // flat array indexed y * size + x.
                    if (matrix.get(x, y)) {
                        pixels[index] = qrColor;
                    } else {
                        pixels[index] = bgColor;
                    }
                }
            }
            // RGB_565 has no alpha channel, so transparent colors are not kept; on an encoding
            // failure the method returns null instead.
            bitmap = Bitmap.createBitmap(
                    pixels, 0, mQrLength, mQrLength, mQrLength,Bitmap.Config.RGB_565);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * logo must be non-null, because its width and height set both the white box and the scaling.
     */
    public static Bitmap createQrBitmapWithLogo(String content, int mQrLength, int qrColor, int bgColor, Bitmap logo){
        Bitmap qrCode = createQrBitmap(content,mQrLength,qrColor,bgColor);
        if (qrCode == null) {
            return null;
        }

        int width = qrCode.getWidth();
        int height = qrCode.getHeight();
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();

        // 创建画布(画布尺寸不小于二维码尺寸)
        Bitmap mbitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(mbitmap);

        canvas.drawBitmap(qrCode, 0, 0, null);

        canvas.save();

        // The white box is width / 3.5 wide. For a 350 px code and a 200 x 100 logo, the scale is
        // 100 / 200 = 0.5, so the box is 100 x 50 at (125, 150).
        float size = width * 1.0F / 3.5F;
        // the logo keeps its aspect ratio: both sides use the width-based scale
        float expectWidth = size / logoWidth;
        float expectHeight = size / logoWidth;

        Paint bitmapPaint = new Paint();
        bitmapPaint.setColor(0xFFFFFFFF);

        expectWidth *= logoWidth;
        int l = (int) ((width - expectWidth) / 2);
        expectHeight *= logoHeight;
        int t = (int) ((height - expectHeight) / 2);
        Rect rect2 = new Rect(l, t, (int) (l+expectWidth), (int) (t+expectHeight));
        canvas.drawRect(rect2,bitmapPaint);

        canvas.save();

        // The logo is scaled to width / 3.6, a little smaller than the box, which leaves a white
        // border: 350 / 3.6 ≈ 97.2, a scale of about 0.486, so the logo ends up about 97 x 49.
        size = width * 1.0F / 3.6F;

        expectWidth = size / logoWidth;
        expectHeight = size / logoWidth;

        // Scaling about the canvas center, then drawing the unscaled logo centered there, keeps
        // the scaled logo centered.
        canvas.scale(expectWidth, expectHeight, width / 2, height / 2);
        canvas.drawBitmap(logo, (width - logoWidth) / 2, (height - logoHeight) / 2, null);



        canvas.restore();

        return mbitmap;
    }
}
