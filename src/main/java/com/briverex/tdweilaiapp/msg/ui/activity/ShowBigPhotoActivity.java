/*
 * Shows one image from the path in the 'path' extra, decoded through BitmapManager at 720 by 1280.
 * Its right button finishes with result code 25 and the same path, so the caller can delete that
 * image.
 */
package com.briverex.tdweilaiapp.msg.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.http.BitmapManager;
import com.briverex.tdweilaiapp.msg.R;

public class ShowBigPhotoActivity extends BaseActivity {
    public String imagePath;
    public ImageView bigImageView;

    @Override
    public int getLayoutId() {
        return R.layout.ac_show_bigphoto;
    }



    @Override
    public void initView() {
        setActivityTitle("图片详情");
        setRightButton("删除");
        imagePath = getIntent().getStringExtra("path");
        bigImageView = (ImageView) findViewById(R.id.iv_showbig_bigImage);
        Bitmap smallBitmap = BitmapManager.getImageByPath(imagePath, 720, 1280);
        bigImageView.setImageBitmap(smallBitmap);
    }

    //头部右侧按钮
    @Override
    public void rightClick(View v) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("path", imagePath);
        // Custom result code rather than RESULT_OK; callers must check for 25 to handle the
        // delete.
        setResult(25, resultIntent);
        finish();
    }
}
