/*
 * Helpers for TextView content: one places a drawable on one side of the text, and the other
 * renders two strings as HTML with the second one colored.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

public class TextDrawableUtils {
    public static void setCompoundDrawable(Context context, TextView view, int drawableId, int padding, String position){

        Drawable drawable = null;
        // -1 means no drawable, so the chosen side ends up cleared.
        if (drawableId != -1) {
            drawable = context.getResources().getDrawable(drawableId);
            // setCompoundDrawables draws using the drawable's bounds, so they are set to its
            // minimum size here; without bounds nothing would show.
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
        }

        switch (position){
            case "top":
                view.setCompoundDrawables(null,drawable,null,null);
                break;
            case "right":
                view.setCompoundDrawables(null,null,drawable,null);
                break;
            case "bottom":
                view.setCompoundDrawables(null,null,null,drawable);
                break;
            case "left":
                view.setCompoundDrawables(drawable,null,null,null);
                break;
            // Any position other than the four names clears all four sides.
            default:
                view.setCompoundDrawables(null,null,null,null);
                break;
        }

        // -1 leaves the current padding unchanged.
        if (padding != -1) view.setCompoundDrawablePadding(padding);
    }


    public static void setHtmlText(String normalStr,String colorStr,AppCompatTextView   v){
        String text_color = "#333333";
        // Both strings are parsed as HTML, so any markup in them is rendered, and only colorStr
        // gets the #333333 color.
        Spanned spanned  = Html.fromHtml(normalStr + "<font color='"+text_color+"'>"+colorStr+"</font>");
        v.setText(spanned);
    }

}
