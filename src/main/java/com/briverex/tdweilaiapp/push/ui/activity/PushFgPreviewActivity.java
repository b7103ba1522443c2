/*
 * Full-screen pager that previews a list of pushed images, shows each image's createTime and can
 * save the visible image as a JPEG. start packs the parcelable list and a start index into an
 * Intent; initView reads them back, and initPager gives the list to the adapter, jumps to the
 * index and keeps the time label in step with the selected page. Tapping the background closes the
 * screen; the download button has Glide decode the current page's image as a Bitmap and passes it
 * to saveBitmap, which writes the file and then requests a media scan.
 */
package com.briverex.tdweilaiapp.push.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.push.R;
import com.briverex.tdweilaiapp.push.R2;
import com.briverex.tdweilaiapp.push.http.model.PushFgListModel;

import app.common.StorageManager;
import app.common.StringConcat;
import app.push.adapter.PushFgPreviewAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 推送图片预览，可保存当前图片
 */
public class PushFgPreviewActivity extends BaseActivity {

    @BindView(R2.id.picTime)
    public AppCompatTextView picTime;
    @BindView(R2.id.picVp)
    public ViewPager picVp;

    /**
     * The same list backs both the adapter and the time label, so an index into the pager is also
     * an index into this list.
     */
    public List<PushFgListModel> models;

    /**
     * Extra keys shared by start, which writes them, and initView, which reads them.
     */
    public static String modelsKey = "models";
    public static String positionKey = "position";

    public int position;

    @OnClick({R2.id.bg, R2.id.pushReviewDownload})
    public void onClick(View view) {
        if (view.getId() == R.id.bg) {
            finish();
        } else if (view.getId() == R.id.pushReviewDownload) {
            // asBitmap makes Glide deliver a decoded Bitmap rather than a Drawable, which
            // saveBitmap needs in order to call compress.
            RequestBuilder<Bitmap> glideRequest = Glide.with(this).asBitmap();

            // getCurrentItem picks the page shown at tap time, so the saved image is the one on
            // screen, not the one at the start position.
            glideRequest.load(models.get(picVp.getCurrentItem()).getImg());

            // saveBitmap runs only once the load succeeds; on a failed load onResourceReady is not
            // called, so neither toast appears.
            glideRequest.into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    saveBitmap(resource);
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_push_fg_preview;
    }

    @Override
    public void initView() {
        models = getIntent().getParcelableArrayListExtra(modelsKey);
        // A missing position extra falls back to 0, the first image.
        position = getIntent().getIntExtra(positionKey, 0);
        initPager();
    }

    public PushFgPreviewAdapter adapter;

    public final void initPager() {
        adapter = new PushFgPreviewAdapter();

        picVp.setAdapter(adapter);

        adapter.setItems(models);
        // setCurrentItem runs after setItems so that position is looked up against the loaded
        // list.
        picVp.setCurrentItem(position);
        // The label is filled in by hand because the listener is added only after setCurrentItem,
        // so the jump to the start page never reaches onPageSelected; for example, starting at 2
        // shows models.get(2)'s time.
        picTime.setText(models.get(position).getCreateTime());
        picVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // i is the newly selected page and indexes the same models list that the adapter
                // shows.
                picTime.setText(models.get(i).getCreateTime());
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * models and position travel as Intent extras under modelsKey and positionKey, which initView
     * reads back.
     */
    public static void start(Context context, ArrayList<PushFgListModel> models,
                             int position) {
        Intent intent = new Intent(context, PushFgPreviewActivity.class);
        intent.putExtra(modelsKey, models);
        intent.putExtra(positionKey, position);
        context.startActivity(intent);
    }

    /**
     * Writes the bitmap as a JPEG into StorageManager's image directory, then hands the file's
     * path to scanFile; the toast reports either success or failure.
     */
    public void saveBitmap(Bitmap mBitmap) {
        String file = "push_preview", fileName;
        FileOutputStream outStream = null;
        // The file name is built from the push_preview prefix, the current time in milliseconds
        // and .jpg, so two saves made at different milliseconds do not overwrite each other.
        fileName = StringConcat.concat(file, System.currentTimeMillis(), ".jpg");
        try {
            String path = StorageManager.INTERFACE.imageDir;
            File FirstFileDir = new File(path);
            // mkdirs also creates any missing parent directories; its result is not checked, so a
            // failure surfaces as the FileOutputStream exception below.
            if (!FirstFileDir.exists()) {
                FirstFileDir.mkdirs();
            }
            File f = new File(path, fileName);
            outStream = new FileOutputStream(f);
            // Quality 100 is the top of JPEG's 0 to 100 scale.
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
            outStream.flush();
            outStream.close();
            // The scan is given path and fileName joined with "/", the same file that was just
            // written.
            StorageManager.INTERFACE.scanFile(this, StringConcat.concat(path, "/", fileName));

            showToast("保存成功");

        } catch (Exception e) {
            e.printStackTrace();
            // The stream is closed here as well, because an exception may have skipped the close
            // inside the try.
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (Exception closeException) {
                    closeException.printStackTrace();
                }
            }
            showToast("保存失败");
        }
    }
}
