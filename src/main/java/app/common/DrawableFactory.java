/*
 * Builds GradientDrawable backgrounds through one enum instance: the three short overloads fill in
 * defaults and delegate to the eight-argument method. That method sets the shape, then an optional
 * corner radius, the fill and an optional stroke, with -1 for radius or stroke meaning the value
 * is left unset.
 */
package app.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

/**
 * 通用Drawable创建工厂；
 * <p>
 * 如果需要创建或修改某个通用Drawable，请在此处创建；
 * 如果需要微调某个Drawable，请在引用处重新创建；
 */
public enum DrawableFactory {
    INTERFACE;

    public GradientDrawable createDrawable(Context context, int radius, int colorRes) {
        return createDrawable(context, radius, colorRes, -1, -1, "", "", 0);
    }

    public GradientDrawable createDrawable(Context context, int radius, int colorRes, int stroke, int strokeColorRes) {
        return createDrawable(context, radius, colorRes, stroke, strokeColorRes, "", "", 0);
    }

    public GradientDrawable createDrawable(int shape, Context context, int colorRes) {
        return createDrawable(context, -1, colorRes, -1, -1, "", "", shape);
    }


    /**
     * Colors come from resource ids when context is non-null, otherwise from color strings read by
     * Color.parseColor, which throws on a string it cannot parse. Example: (ctx, 8, id, -1, -1,
     * "", "", 0) gives a rectangle with 8px corners, a resource fill and no stroke.
     */
    public final GradientDrawable createDrawable(Context context, int radius, int colorRes, int stroke, int strokeColorRes, String color, String strokeColor, int shape) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shape);
        if (radius != -1)
            drawable.setCornerRadius(radius);
        if (context != null) {
            drawable.setColor(context.getResources().getColor(colorRes));
            if (stroke != -1) {
                drawable.setStroke(stroke, context.getResources().getColor(strokeColorRes));
            }
        } else {
            drawable.setColor(Color.parseColor(color));
            if (stroke != -1) {
                drawable.setStroke(stroke, Color.parseColor(strokeColor));
            }
        }
        return drawable;
    }
}
