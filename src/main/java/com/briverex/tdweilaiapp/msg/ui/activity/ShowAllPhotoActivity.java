/*
 * Lets the user browse every image in external media storage, newest modified first, in a grid,
 * with paths preselected from the incoming 'listSelect' extra. setupGrid seeds selectedPaths and
 * wires the click and scroll listeners. loadAllPhotos then queries MediaStore on a worker thread
 * and, back on the UI thread, builds the PhotoPickerAdapter over allPhotoPaths and selectedPaths.
 * rightClick returns selectedPaths under the same 'listSelect' key with RESULT_OK.
 */
package com.briverex.tdweilaiapp.msg.ui.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;

import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.msg.R;

import app.msg.adapter.PhotoPickerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ShowAllPhotoActivity extends BaseActivity {

    public GridView gridView;
    public PhotoPickerAdapter photoAdapter;
    /**
     * Gates rightClick: the result is delivered only while this is true, and it starts false.
     */
    public boolean selectMode = false;
    public List<String> pendingPaths;
    public List<String> allPhotoPaths;

    /**
     * Declared as ArrayList because Bundle.putStringArrayList requires that type.
     */
    public ArrayList<String> selectedPaths;


    @Override
    public int getLayoutId() {
        return R.layout.ac_show_all_photo;
    }

    @Override
    public void initView() {
        setActivityTitle("选择图片");
        bindGrid();
        setupGrid();
    }

    @Override
    public void rightClick(View v) {
        if (selectMode) {
            Intent resultIntent = new Intent();

            Bundle bundle = new Bundle();
            // Same key the caller uses for the preselected list, so the result can be passed back
            // in on the next launch.
            bundle.putStringArrayList("listSelect", selectedPaths);
            resultIntent.putExtras(bundle);
            setResult(Activity.RESULT_OK, resultIntent);
            finish();
        }
    }


    //绑定GridView控件
    public final void bindGrid() {
        gridView = (GridView) findViewById(R.id.gv_showall_photo);
    }

    //GridView 加载数据设置监听
    public final void setupGrid() {
        pendingPaths = new ArrayList<>();
        allPhotoPaths = new ArrayList<>();
        selectedPaths = new ArrayList<>();
        // Without the extra, the picker starts with nothing selected.
        if (getIntent().getExtras() != null) {
            ArrayList<String> listSelect = getIntent().getExtras().getStringArrayList("listSelect");
            if (listSelect != null) {
                selectedPaths.addAll(listSelect);
            }
        }
        gridView.setOnItemClickListener(new PhotoItemClickListener());
        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Visible range recorded by onScroll; it is read only for the log line when scrolling
            // stops.
            public int firstVisibleIndex;
            public int lastVisibleIndex;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case SCROLL_STATE_IDLE:
                        // When scrolling stops, the cover is turned off and the grid is redrawn;
                        // during touch scrolling or a fling it is turned on, and no redraw happens
                        // until idle.
                        photoAdapter.setShowCover(false);
                        photoAdapter.notifyDataSetChanged();
                        Log.i("onScrollStateChanged", "_start_index:" + firstVisibleIndex + ",_end_index:" + lastVisibleIndex);
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL: // 手触摸;
                        photoAdapter.setShowCover(true);
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING://手飞过;
                        photoAdapter.setShowCover(true);
                        break;
                    default:
                        break;
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                firstVisibleIndex = firstVisibleItem;
                // The sum is one past the last visible item and is clamped to the last index. For
                // example, first 10, 6 visible and 15 total gives 16, clamped to 14; with 40 total
                // it stays 16.
                lastVisibleIndex = firstVisibleItem + visibleItemCount;
                if (lastVisibleIndex >= totalItemCount) {
                    lastVisibleIndex = totalItemCount - 1;
                }

            }
        });

        //加载所有的图片
        loadAllPhotos();
    }

    //加载所有的图片
    public final void loadAllPhotos() {
        // Clears the lists before the worker starts; the worker then appends to allPhotoPaths off
        // the UI thread, and the adapter is created only after the loop ends.
        pendingPaths.clear();
        allPhotoPaths.clear();

        new Thread(() -> {
            ContentResolver resolver = getContentResolver();
            String[] projection = {MediaStore.Images.Media.DATA};
            //倒序显示
            final Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.Media.DATE_MODIFIED + " desc");
            if (cursor != null) {
                try {
                    while (cursor.moveToNext()) {
                        String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                        Log.i("media", "showall.pathBig>>>>>:  " + path);
                        allPhotoPaths.add(path);
                    }
                } finally {
                    cursor.close();
                }
            }
            // Creating the adapter and calling setAdapter must happen on the UI thread;
            // photoAdapter stays null until this runs.
            runOnUiThread(()->{
                photoAdapter = new PhotoPickerAdapter(ShowAllPhotoActivity.this, allPhotoPaths, selectedPaths);
                gridView.setAdapter(photoAdapter);
            });
        }).start();
    }

    //GridView 点击 item 事件监听
    public class PhotoItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Item clicks are only logged here.
            Log.i("onScrollStateChanged", "position:" + position);
        }
    }
}
