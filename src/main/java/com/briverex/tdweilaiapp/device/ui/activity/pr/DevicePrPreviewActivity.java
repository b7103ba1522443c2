/*
 * Shows a full-screen pager over a list of image URLs, starting at a chosen index. A tap on the
 * background, or the adapter's callback, closes it. The download button loads the image on screen
 * through Glide as a Bitmap and writes it as a JPEG into StorageManager's image directory. It then
 * asks StorageManager to scan the new file, and a toast reports whether the save worked.
 */
package com.briverex.tdweilaiapp.device.ui.activity.pr;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.device.R;
import com.briverex.tdweilaiapp.device.R2;

import app.device.repair.PreviewPagerAdapter;
import app.common.StringConcat;
import app.common.StorageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class DevicePrPreviewActivity extends BaseActivity {
    /**
     * Both intent keys must match between start and initView.
     */
    public static String extraModels = "models";
    public static String extraPosition = "position";
    public ArrayList<String> models;
    public int position;
    @BindView(R2.id.picTime)
    public AppCompatTextView picTime;
    @BindView(R2.id.picVp)
    public ViewPager picVp;
    public PreviewPagerAdapter previewAdapter;

    public static void start(Context context, ArrayList<String> models, int position) {
        Intent intent = new Intent(context, DevicePrPreviewActivity.class);
        intent.putExtra(extraModels, models);
        intent.putExtra(extraPosition, position);
        context.startActivity(intent);
    }

    public final void setupPager() {
        previewAdapter = new PreviewPagerAdapter();
        picVp.setAdapter(previewAdapter);
        previewAdapter.setImages(models);
        // Set after the images are given to the adapter, so the index points at an existing page;
        // it is 0 when the extra is absent.
        picVp.setCurrentItem(position);
        // The adapter's callback closes the preview in the same way as a background tap.
        previewAdapter.setListener(() -> finish());
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_device_pr_preview;
    }

    @Override
    public void initView() {
       models= getIntent().getStringArrayListExtra(extraModels);
       position= getIntent().getIntExtra(extraPosition,0);
        setupPager();
    }

    @OnClick({R2.id.bg, R2.id.pushReviewDownload})
    public void onClick(View view) {
        if (view.getId() == R.id.bg) {
            finish();
        } else {
            if (view.getId() == R.id.pushReviewDownload) {

                RequestBuilder<Bitmap> requestBuilder = Glide.with(this).asBitmap();
                // Indexing models by the pager's current item makes the saved image the one on
                // screen, not the starting position.
                requestBuilder.load(models.get(picVp.getCurrentItem()));
                // Only onResourceReady is overridden, so a failed load shows neither toast.
                requestBuilder.into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        saveBitmap(resource);
                    }
                });
            }
        }
    }

    public void saveBitmap(Bitmap bm) {
        // The name includes the current time in milliseconds, so saves made in different
        // milliseconds get different files.
        String filename =StringConcat.concat("push_preview", System.currentTimeMillis() , ".jpg") ;
        try {
            String savePath= StorageManager.INTERFACE.imageDir;
            File file = new File( savePath);
            // Creates the directory tree on first use, before the output stream opens the file
            // inside it.
            if (!file.exists()) {
                file.mkdirs();
            }
            File fileName = new File(savePath, filename);
            try (FileOutputStream out = new FileOutputStream(fileName)) {
                // JPEG at quality 100, the highest setting.
                bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                out.close();
            }
            // The path is rebuilt with a "/" separator so the scan targets the file that was just
            // written.
            StorageManager.INTERFACE.scanFile(this,StringConcat.concat(savePath,"/", filename));
            showToast("保存成功");
        } catch (Exception e) {
            e.printStackTrace();
            showToast("保存失败");
        }
    }
}
