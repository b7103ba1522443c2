/*
 * Loads the image path or address from the 'BIGIMAGEPATH' extra into a PhotoView with Glide, as a
 * plain AppCompatActivity outside BaseActivity.
 */
package com.briverex.tdweilaiapp.msg.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.github.chrisbanes.photoview.PhotoView;
import com.briverex.tdweilaiapp.msg.R;

import com.bumptech.glide.Glide;

/**
 * Description: 图片展示 支持双指缩放
 */
public class SimpleShowPhotoActivity extends AppCompatActivity {

    public String imagePath;
    public PhotoView photoView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_simple_showphoto);
        imagePath = getIntent().getStringExtra("BIGIMAGEPATH");
        photoView = findViewById(R.id.pv_photo);
        // Glide loads asynchronously and ties the request to this activity's lifecycle.
        Glide.with(this).load(imagePath).into(photoView);

    }


}
