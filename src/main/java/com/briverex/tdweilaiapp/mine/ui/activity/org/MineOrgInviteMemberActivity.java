/*
 * Shows a QR invitation code for one organization. initView reads the org, house, owner, room,
 * address and type extras, sets up the title bar, then requests the org detail. Only the success
 * callback stores orgDetail and calls refreshViews. refreshViews fills in the name, shows the
 * address when type is 1, and builds the QR bitmap from orgDetail plus the current user. Callers
 * open the screen through either start overload, whose extra keys must match those read in
 * initView.
 */
package com.briverex.tdweilaiapp.mine.ui.activity.org;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.mine.R;
import com.briverex.tdweilaiapp.mine.R2;
import com.briverex.tdweilaiapp.mine.http.model.org.MineOrgDetailModel;

import app.data.UserStore;
import app.ui.QrCodeUtils;
import app.ui.dialog.LoadingDialog;
import app.view.listener.icons.IconResources;
import app.mine.api.MineOrgApi;

public class MineOrgInviteMemberActivity extends BaseActivity {
    /**
     * Intent extra keys shared by both start overloads and initView. If one side is renamed
     * without the other, the read returns null, or 0 for the type.
     */
    public static String EXTRA_ORG_ID = "orgid";
    public static String EXTRA_HOUSE_ID = "houseid";
    public static String EXTRA_OWNER_ID = "ownerid";
    public static String EXTRA_ROOM = "room";
    public static String EXTRA_ADDRESS = "address";
    public static String EXTRA_TYPE = "type";
    @BindView(R2.id.titleBar)
    public TD_TitleView titleBar;
    @BindView(R2.id.inviteMemberOrgname)
    public TextView inviteMemberOrgname;
    @BindView(R2.id.inviteMemberOrgnameSubmit)
    public TextView inviteMemberOrgnameSubmit;
    @BindView(R2.id.inviteMemberCode)
    public ImageView inviteMemberCode;

    public String orgId, houseId, ownerId, room, address;
    public MineOrgDetailModel orgDetail;

    /**
     * The callers shown here pass 0 or 1. 0 builds the short org-only payload; any other value
     * builds the house payload, and 1 also shows the address line.
     */
    public int type;

    @Override
    public int getLayoutId() {
        return R.layout.ac_mine_invite_member;
    }

    @Override
    public void initView() {
        orgId = getIntent().getStringExtra(EXTRA_ORG_ID);
        // Defaults to 0 when the extra is missing, which selects the org-only invite.
        type = getIntent().getIntExtra(EXTRA_TYPE, 0);
        houseId = getIntent().getStringExtra(EXTRA_HOUSE_ID);
        ownerId = getIntent().getStringExtra(EXTRA_OWNER_ID);
        room = getIntent().getStringExtra(EXTRA_ROOM);
        address = getIntent().getStringExtra(EXTRA_ADDRESS);
        setView();
        loadOrgDetail();

    }

    /**
     * Must run only after orgDetail is set, because both payloads read its type and name fields.
     * refreshViews is its only caller, and it runs from the detail success callback.
     */
    public final Bitmap createInviteCode() {
        Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
        String content;
        // For type 0 the payload is five dot-joined parts: the fixed prefix, orgId, the org type
        // id, the org name and the current user id, e.g. prefix.12.3.Name.45.
        if (type == 0) {
            content = String.format("%s.%s.%s.%s.%s", "http://x.invite.example?content.1", orgId, orgDetail.getType().getId(), orgDetail.getOrgname(), UserStore.INTERFACE.getCurrentUser().getId());
        } else {
            // Any other type gives nine parts: prefix, orgId, type id, houseId, room, user id,
            // ownerId, the admin flag and the type name. A null extra is formatted as the text
            // "null".
            content = String.format("%s.%s.%s.%s.%s.%s.%s.%s.%s", "http://x.invite.example?content.1", orgId, orgDetail.getType().getId(), houseId, room, UserStore.INTERFACE.getCurrentUser().getId(), ownerId, orgDetail.getIsAdmin(), orgDetail.getType().getName());
        }
        // The decoded app logo is handed to the QR helper together with the payload.
        return QrCodeUtils.createQrBitmapWithLogo(content, 400, 0, 0xFFFFFF, logo);
    }

    public final void setView() {
        titleBar.setLeftIcon(IconResources.returnBlack);
        titleBar.setCenterText("邀请成员");
        // A click on the title bar closes the screen.
        titleBar.setClick(v -> {
            finish();
        });
    }

    public final void loadOrgDetail() {
        // The dialog stays up until one of the two callbacks dismisses it.
        LoadingDialog.showLoading(this);
        MineOrgApi.getOrgDetail(orgId, new INetworkHelper<MineOrgDetailModel>() {
            @Override
            public void success(MineOrgDetailModel model) {
                LoadingDialog.dismissLoading();
                orgDetail = model;
                // This callback is the only path to refreshViews, so the QR code is drawn only
                // after the detail arrives. On error the loading dialog closes and the message is shown.
                refreshViews();
            }

            @Override
            public void error(int code, String msg) {
                LoadingDialog.dismissLoading();
                // A null message closes the dialog without showing a toast.
                if (msg != null) {
                    Toast.makeText(MineOrgInviteMemberActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public final void refreshViews() {
        inviteMemberOrgname.setText(orgDetail.getOrgname());
        // Only type 1 reveals the second line and fills it with the address extra. For other types
        // the line keeps its layout visibility.
        if (type == 1) {
            inviteMemberOrgnameSubmit.setVisibility(View.VISIBLE);
            inviteMemberOrgnameSubmit.setText(address);
        }
        inviteMemberCode.setImageBitmap(createInviteCode());
    }

    /**
     * Sets only the org id and type, so the house, owner, room and address extras are absent and
     * read back as null. MineOrgManagerActivity uses this overload with type 0.
     */
    public static void start(Context context, String orgId, int type) {
        Intent intent = new Intent(context, MineOrgInviteMemberActivity.class);
        intent.putExtra(EXTRA_ORG_ID, orgId);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent);
    }

    /**
     * Carries every extra the house invite payload reads.
     */
    public static void start(Context context, String orgId, String houseId, String ownerId, String room, String address, int type) {
        Intent intent = new Intent(context, MineOrgInviteMemberActivity.class);
        intent.putExtra(EXTRA_ORG_ID, orgId);
        intent.putExtra(EXTRA_HOUSE_ID, houseId);
        intent.putExtra(EXTRA_OWNER_ID, ownerId);
        intent.putExtra(EXTRA_ROOM, room);
        intent.putExtra(EXTRA_ADDRESS, address);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent);
    }
}
