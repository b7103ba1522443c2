/*
 * Shows an invite page with two QR codes for the same per-user link. One is small and on screen.
 * The other is larger and sits inside a hidden layout that is rendered to a PNG. The close button
 * finishes the activity. The share button copies a message plus the link to the clipboard and
 * launches a messaging app by package name. Once storage permission is granted, permissionSuccess
 * captures the hidden layout, writes it under StorageManager's image directory and asks for a
 * media scan of that file.
 */
package com.briverex.tdweilaiapp.mine.ui.activity.invite;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.mine.R;
import com.briverex.tdweilaiapp.mine.R2;

import app.api.ApiBase;
import app.common.StorageManager;
import app.data.AppContext;
import app.data.UserStore;
import app.dialog.DensityUtils;
import app.ui.QrCodeUtils;
import app.ui.ScreenMetrics;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class MineInviteFriendActivity extends BaseActivity {
    /**
     * File name used by both saveBitmap and the media scan call, so the two paths match.
     */
    public String shareImageName = "invite_friend_save_share_bg.png";

    public static void start(Context context) {
        Intent intent;
        intent = new Intent(context, MineInviteFriendActivity.class);
        context.startActivity(intent);
    }

    @BindView(R2.id.mineInviteClose)
    public AppCompatTextView mineInviteClose;
    @BindView(R2.id.qrCode)
    public AppCompatImageView qrCode;
    @BindView(R2.id.mineInviteShareWecat)
    public AppCompatTextView mineInviteShareWecat;
    @BindView(R2.id.screenShot)
    public LinearLayout screenShot;
    @BindView(R2.id.screenShotQrCode)
    public AppCompatImageView screenShotQrCode;

    /**
     * Set as a side effect of createQrCode. The clipboard text in onClick reads it, so it stays
     * null until initView has run.
     */
    public String shareUrl;

    @Override
    public int getLayoutId() {
        return R.layout.ac_mine_invite_friend;
    }

    @Override
    public void initView() {
        mineInviteClose.setOnClickListener(this::onClick);
        mineInviteShareWecat.setOnClickListener(this::onClick);
        // The two calls build codes at 67 dp and 188 dp, and each call rewrites shareUrl with the
        // same value.
        qrCode.setImageBitmap(createQrCode(DensityUtils.dpToPx(67.0F)));
        screenShotQrCode.setImageBitmap(createQrCode(DensityUtils.dpToPx(188.0F)));
        // The request code 10002 is matched again in permissionSuccess to trigger the capture.
        requestPermission(10002, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.mineInviteClose) {
            finish();
        } else if (id == R.id.mineInviteShareWecat) {
            // Returns with a toast when the configuration reports the app as not installed, before
            // anything is copied or launched.
            if (!AppContext.INTERFACE.getConfig().isWXAppInstalled()) {
                showToast("您还未安装微信客户端");
                return;
            }
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // The plain-text clip has a null label, and its text is the fixed message followed
            // directly by shareUrl.
            cmb.setPrimaryClip(ClipData.newPlainText(null, String.format("%s%s", "注册示例社区账号 领取积分奖励", shareUrl)));
            Intent intent = getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
            startActivity(intent);
        }
    }

    @Override
    public void permissionSuccess(int requestCode) {
        super.permissionSuccess(requestCode);
        if (requestCode == 10002) {
            // The layout is switched to INVISIBLE so it takes part in layout without being shown.
            // The capture is made in that state, and then the layout is hidden again with GONE.
            screenShot.setVisibility(View.INVISIBLE);
            saveBitmap(captureScreenshot(screenShot));
            screenShot.setVisibility(View.GONE);
            // The path here is formatted the same way as in saveBitmap, so the scan targets the
            // file just written.
            StorageManager.INTERFACE.scanFile(this,
                    String.format("%s/%s",
                            StorageManager.INTERFACE.imageDir, shareImageName));
        }
    }

    /**
     * Encodes base URL + "/native/queryScore/" + user id. It stores that link in shareUrl and
     * returns a square code of the given width with the logo drawn in.
     */
    public final Bitmap createQrCode(int width) {
        Bitmap logo = BitmapFactory.decodeResource(getResources(), R.drawable.icon_tong);
        shareUrl = String.format("%s%s%s", ApiBase.h5BaseUrl,
                "/native/queryScore/", UserStore.INTERFACE.getCurrentUser().getId());
        return QrCodeUtils.createQrBitmapWithLogo(shareUrl,
                width, 0, 0xFFFFFF, logo);
    }

    /**
     * Measures with UNSPECIFIED specs so the layout reports its natural size. It then forces a
     * layout at the full screen width and height, which lets a view that is not on screen still
     * draw into the drawing cache.
     */
    public final Bitmap captureScreenshot(LinearLayout linearLayout) {
        linearLayout.setDrawingCacheEnabled(true);
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        linearLayout.measure(widthSpec, heightSpec);
        linearLayout.layout(0, 0, ScreenMetrics.INTERFACE.getScreenWidth(), ScreenMetrics.INTERFACE.getScreenHeight());
        Log.i("长宽", ScreenMetrics.INTERFACE.getScreenWidth() + "数据" + ScreenMetrics.INTERFACE.getScreenHeight());
        linearLayout.buildDrawingCache();
        // The cache bitmap is copied before the cache is turned off, so the returned bitmap stays
        // usable after the cache is released.
        Bitmap bitmap = Bitmap.createBitmap(linearLayout.getDrawingCache());
        linearLayout.setDrawingCacheEnabled(false);
        return bitmap;
    }

    /**
     * Any existing file of the same name is deleted first. The bitmap is then written as PNG,
     * where the quality value 90 has no effect because PNG is lossless. Open and write errors are
     * caught and printed, so a failed save does not stop the caller.
     */
    public void saveBitmap(Bitmap b) {
        String jpegName = String.format("%s/%s", StorageManager.INTERFACE.imageDir, shareImageName);
        File file = new File(jpegName);
        if (file.exists()) {
            file.delete();
        }
        try (FileOutputStream fout = new FileOutputStream(jpegName)) {
            b.compress(Bitmap.CompressFormat.PNG, 90, fout);
            fout.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
