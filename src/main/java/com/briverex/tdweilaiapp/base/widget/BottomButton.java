/*
 * A tab-bar style button made of an icon and a label, whose look comes from XML attributes and
 * switches between a normal and a selected state. The constructor reads the styled attributes,
 * then adds the icon and the label as children, with the label placed after or before the icon
 * according to imageOnTop. select and deselect swap the bitmap and the text colour together and
 * change nothing else.
 */
package com.briverex.tdweilaiapp.base.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briverex.tdweilaiapp.base.R;

import app.ui.ScreenMetrics;

public class BottomButton extends LinearLayout {


    public ImageView iconView;
    public TextView labelView;

    public Bitmap normalIcon;
    public Bitmap selectedIcon;
    public boolean imageOnTop = true;
    public int normalTextColor;
    public int selectedTextColor;
    public String textContent;

    public float textSize;

    @SuppressLint("ResourceAsColor")
    public BottomButton(Context context, AttributeSet attrs) {
        super(context,attrs);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.bottomButton);
        int count = ta.getIndexCount();
        textSize = ScreenMetrics.INTERFACE.dpToPx(12);
        // Only attributes present in the XML are visited, so an absent one leaves its field at its
        // starting value: null icons, colour 0, text size 12dp, imageOnTop true.
        for (int i = 0;i<count;i++){
            int index = ta.getIndex(i);
            if(index==R.styleable.bottomButton_normal_icon){
                // The icon attributes must resolve to bitmap drawables, since the result is cast
                // to BitmapDrawable.
                normalIcon = ((BitmapDrawable)ta.getDrawable(index)).getBitmap();
            }else if(index==R.styleable.bottomButton_selected_icon){
                selectedIcon =((BitmapDrawable)ta.getDrawable(index)).getBitmap();
            }else if(index==R.styleable.bottomButton_normal_textColor){
                // The 0x45c01a fallback applies only when the attribute is present but yields no
                // colour.
                normalTextColor = ta.getColor(index,0x45c01a);
            }else if(index==R.styleable.bottomButton_selected_textColor){
                selectedTextColor = ta.getColor(index,0x45c01a);
            }else if(index==R.styleable.bottomButton_textContent){
                textContent = ta.getString(index);
            }else if(index==R.styleable.bottomButton_textsize){
                textSize = ta.getDimension(index, ScreenMetrics.INTERFACE.dpToPx(12));
            }else if(index==R.styleable.bottomButton_image_istop){
                imageOnTop = ta.getBoolean(index,true);
            }
        }
        // Recycling hands the TypedArray back, so it must come after every read.
        ta.recycle();


        iconView = new ImageView(context);
        iconView.setImageBitmap(normalIcon);
        iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // The same params object is given to both the icon and the label.
        LinearLayout.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        iconView.setLayoutParams(params);
        this.addView(iconView);

        Log.i("Application", "textsize:"+textSize);
        labelView = new TextView(context);
        labelView.setText(textContent);
        // textSize is held in pixels, so it is converted back with pxToDp before it is given to
        // setTextSize.
        labelView.setTextSize(ScreenMetrics.INTERFACE.pxToDp(textSize));
        labelView.setTextColor(normalTextColor);
        labelView.setLayoutParams(params);
        if(imageOnTop) {
            this.addView(labelView);
        }else{
            // Index 0 puts the label before the icon; the other branch adds it after the icon.
            this.addView(labelView,0);
        }
    }

    public void deselect(){
        iconView.setImageBitmap(normalIcon);
        labelView.setTextColor(normalTextColor);
    }

    /**
     * With no selected_icon attribute this clears the icon, since selectedIcon stays null.
     */
    public void select(){
        iconView.setImageBitmap(selectedIcon);
        labelView.setTextColor(selectedTextColor);
    }
}
