package com.briverex.tdweilaiapp.push.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.briverex.tdweilaiapp.push.R;
import com.briverex.tdweilaiapp.push.ui.activity.PushFgPreviewActivity;
import com.briverex.tdweilaiapp.testing.AppTest;

import java.io.File;

import app.common.StorageManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Push tab (PushFragment, "/push/fragment", tab 1 of the main screen): the
 * pictures my devices captured, ten a page, the next page when the grid is scrolled to its end; a
 * picture opens the preview, which pages with the time and saves the shown picture.
 */
public class PushFragmentTest extends AppTest {

    /** the list scrolled to its end by hand: a drag that comes to rest */
    public static void scrollToEnd(RecyclerView list) {
        row(list, list.getAdapter().getItemCount() - 1);
        ReflectionHelpers.callInstanceMethod(list, "setScrollState", ClassParameter.from(int.class, RecyclerView.SCROLL_STATE_DRAGGING));
        ReflectionHelpers.callInstanceMethod(list, "setScrollState", ClassParameter.from(int.class, RecyclerView.SCROLL_STATE_IDLE));
    }

    @Test
    public void galleryPagesAndPreviewSaves() {
        signIn("13800000001", "123456");
        AppCompatActivity host = mainTab(1);
        RecyclerView grid = host.findViewById(R.id.pushFgRv);
        waitUntil(() -> grid.getAdapter().getItemCount() == 10);
        View first = row(grid, 0);
        assertEquals("东门", text(first, R.id.deviceName));
        assertEquals("阳光小区", text(first, R.id.orgName));
        assertEquals("2020-12-28", text(first, R.id.time));
        scrollToEnd(grid);
        waitUntil(() -> grid.getAdapter().getItemCount() == 12);
        scrollToEnd(grid);
        assertEquals("已经是最后一页了", ShadowToast.getTextOfLatestToast());

        row(grid, 11).performClick();
        PushFgPreviewActivity preview = next(PushFgPreviewActivity.class);
        assertEquals("2020-12-17 08:33:00", preview.picTime.getText().toString());
        preview.picVp.setCurrentItem(0);
        assertEquals("2020-12-28 08:00:00", preview.picTime.getText().toString());

        File folder = new File(StorageManager.INTERFACE.imageDir);
        long since = System.currentTimeMillis();
        preview.findViewById(R.id.pushReviewDownload).performClick();
        waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        File[] saved = folder.listFiles((dir, name) -> name.startsWith("push_preview") && name.endsWith(".jpg")
                && Long.parseLong(name.replaceAll("\\D", "")) >= since);
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
        preview.findViewById(R.id.bg).performClick();
        assertTrue(preview.isFinishing());
    }
}
