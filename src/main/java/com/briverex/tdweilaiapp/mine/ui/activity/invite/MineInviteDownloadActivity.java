/*
 * Shows a QR code with a logo in its center, the app's version text and a share button. The code
 * encodes a link built from the current user's id. initView configures the title bar, sets qrWidth
 * and qrHeight from 215 dp, then builds the bitmap through generateQrBitmap. The share button
 * opens MineInviteFriendActivity.
 */
package com.briverex.tdweilaiapp.mine.ui.activity.invite;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.mine.R;
import com.briverex.tdweilaiapp.mine.R2;

import app.api.ApiBase;
import app.data.AppContext;
import app.data.UserStore;
import app.dialog.DensityUtils;
import app.ui.QrCodeUtils;
import app.view.listener.icons.IconResources;

public class MineInviteDownloadActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent;
        intent = new Intent(context, MineInviteDownloadActivity.class);
        context.startActivity(intent);
    }

    @BindView(R2.id.titleBar)
    public TD_TitleView titleBar;
    @BindView(R2.id.qrCode)
    public AppCompatImageView qrCode;
    @BindView(R2.id.qrCodeVersion)
    public AppCompatTextView qrCodeVersion;
    @BindView(R2.id.btnShare)
    public Button btnShare;

    /**
     * Pixel sizes set in initView. Only qrWidth reaches the QR generator.
     */
    public int qrWidth;
    public int qrHeight;

    @Override
    public int getLayoutId() {
        return R.layout.ac_mine_invite_download;
    }

    @Override
    public void initView() {
        titleBar.setLeftIcon(IconResources.returnBlack);
        titleBar.setCenterText("");
        titleBar.setClick(view -> finish());
        qrCodeVersion.setText(String.format("%s%s", "示例社区 version ", AppContext.INTERFACE.getVersionName()));
        // These must be assigned before generateQrBitmap is called on the next lines, because that
        // method reads qrWidth.
        qrWidth = DensityUtils.dpToPx(215.0F);
        qrHeight = DensityUtils.dpToPx(215.0F);
        Log.e("长款",qrWidth+"   "+qrHeight);
        qrCode.setImageBitmap(generateQrBitmap());
        btnShare.setOnClickListener(v -> MineInviteFriendActivity.start(this));
    }

    /**
     * Builds the link as the H5 base URL plus "/native/queryScore/" plus the current user's id, so
     * a user id of 42 gives base + "/native/queryScore/42". Only one size is passed, which is
     * qrWidth. The current user is dereferenced, so a user must be present.
     */
    public final Bitmap generateQrBitmap() {
        Bitmap logo = BitmapFactory.decodeResource(getResources(), R.drawable.icon_tong);
        return QrCodeUtils.createQrBitmapWithLogo(
                String.format("%s%s%s", ApiBase.h5BaseUrl, "/native/queryScore/", UserStore.INTERFACE.getCurrentUser().getId()),
                qrWidth, 0, 0xFFFFFF, logo);
    }

}
