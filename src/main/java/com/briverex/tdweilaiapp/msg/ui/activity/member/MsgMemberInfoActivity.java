/*
 * Shows one member's profile and lets the user set a remark name or start a chat with them.
 * initView reads the member id from the intent and wires the back icon. Each onResume reloads the
 * profile from the server, stores it in memberInfo and fills the header through setView. The
 * remark button opens an edit dialog whose confirm sends the new remark. The message button opens
 * MsgMemberActivity with the best available display name.
 */
package com.briverex.tdweilaiapp.msg.ui.activity.member;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.base.widget.textview.TD_TextView;
import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.msg.R;
import com.briverex.tdweilaiapp.msg.R2;
import com.briverex.tdweilaiapp.msg.http.model.member.MsgMemberInfoModel;
import com.briverex.tdweilaiapp.msg.ui.activity.msg.MsgMemberActivity;

import app.ui.dialog.LoadingDialog;
import app.view.listener.icons.IconResources;
import app.ui.AvatarLoader;
import app.common.MaxLengthInputFilter;
import app.common.StringConcat;
import app.msg.http.request.MemberRequest;
import app.msg.ui.member.listener.MemberInfoCallback;
import app.dialog.DialogBuilder;
import app.dialog.DialogManager;

/**
 * Reachable through this router path as well as through start; either way initView reads the id
 * from the "memberId" string extra.
 */
@Route(path = "/msg/member/info/mActivity")
public class MsgMemberInfoActivity extends BaseActivity {

  @BindView(R2.id.titleBar)
  public TD_TitleView titleBar;

  @BindView(R2.id.remarkName)
  public AppCompatTextView remarkName;

  @BindView(R2.id.memberInfoPhoto)
  public AppCompatImageView memberInfoPhoto;

  @BindView(R2.id.memberInfoName)
  public AppCompatTextView memberInfoName;

  @BindView(R2.id.memberInfoNickNameName)
  public AppCompatTextView memberInfoNickNameName;

  @BindView(R2.id.setRemark)
  public TD_TextView setRemark;

  /**
   * Null until the first successful load; the dialog and the message button both check for this.
   */
  public MsgMemberInfoModel memberInfo;

  public String memberId;
  public static String EXTRA_MEMBER_ID = "memberId";

  public static void start(Context context, String userId) {
    Intent intent = new Intent(context, MsgMemberInfoActivity.class);
    intent.putExtra(EXTRA_MEMBER_ID, userId);

    context.startActivity(intent);
  }

  @Override
  public int getLayoutId() {
    return R.layout.ac_em_memberinfo;
  }

  @Override
  public void initView() {
    // getStringExtra returns null when the extra is absent, and that null is passed on to the
    // requests.
    memberId = getIntent().getStringExtra(EXTRA_MEMBER_ID);

    titleBar.setLeftIcon(IconResources.returnBlack);
    titleBar.setClick(iconClickListener -> finish());
  }

  @OnClick({R2.id.setRemark, R2.id.sendMsg})
  public void onClick(View view) {
    int id = view.getId();
    if (id == R.id.setRemark) {
      DialogBuilder builder = DialogManager.getInstance().getBuilder();
      builder.setContext(this);
      builder.setWidth(-1);
      builder.setLayout(R.layout.dialog_edit);
      builder.setMargins(37, 37);
      builder.build();
      // The lambda receives the dialog's content view, from which the edit layout's controls are
      // found.
      DialogManager.getInstance().setViewListener(contentView -> {
        AppCompatTextView cancel = contentView.findViewById(R.id.cancel);
        AppCompatTextView confirm = contentView.findViewById(R.id.confirm);
        AppCompatEditText editText = contentView.findViewById(R.id.editNickname);
        AppCompatTextView title = contentView.findViewById(R.id.submit);
        title.setText("修改备注");
        // With no profile loaded, or an empty remark, the field stays empty and shows the hint
        // instead.
        String text = memberInfo == null ? "" : memberInfo.getRemarkName();
        if (TextUtils.isEmpty(text)) {
          editText.setHint("请输入备注");
        } else {
          editText.setText(text);
        }

        // Replaces any filters the layout set, capping input at 12.
        editText.setFilters(new InputFilter[]{new MaxLengthInputFilter(12)});
        cancel.setOnClickListener(clicked -> DialogManager.getInstance().dismiss());

        confirm.setOnClickListener(clicked -> {
          String nickName = editText.getText().toString();
          // The dialog closes before the loading indicator appears, and the update is sent with
          // the raw text, which may be empty.
          DialogManager.getInstance().dismiss();
          LoadingDialog.showLoading(MsgMemberInfoActivity.this);
          MemberRequest.updateRemark(memberId, nickName, new MemberInfoCallback(MsgMemberInfoActivity.this));
        });
      });
    } else if (id == R.id.sendMsg) {
      LoadingDialog.showLoading(MsgMemberInfoActivity.this);
      MemberRequest.fetchMemberRelations(new INetworkHelper<String>() {
        @Override
        public void success(String data) {
          LoadingDialog.dismissLoading();
        }

        @Override
        public void error(int errorCode, String message) {
          LoadingDialog.dismissLoading();
          showToast(message);
        }
      });
      // The chat screen opens only once a profile has loaded; otherwise the click only issues the
      // relations request above.
      if (memberInfo == null) {
        return;
      }
      // The display name prefers the remark, then the real name, else empty: remark "" and real
      // name "Ann" gives "Ann".
      String name = "";
      if (!TextUtils.isEmpty(memberInfo.getRemarkName())) {
        name = memberInfo.getRemarkName();
      } else if (!TextUtils.isEmpty(memberInfo.getRealName())) {
        name = memberInfo.getRealName();
      }
      MsgMemberActivity.launch(this, name, memberInfo.getPhone(),
          memberInfo.getPhoto());
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Loading here rather than in initView refreshes the header each time the screen comes back to
    // the foreground.
    loadMemberInfo();
  }

  public final void loadMemberInfo() {
    LoadingDialog.showLoading(this);
    MemberRequest.getMemberInfo(memberId,
        new INetworkHelper<MsgMemberInfoModel>() {
          @Override
          public void success(MsgMemberInfoModel memberInfoModel) {
            LoadingDialog.dismissLoading();
            // A null body is treated as "user not found": a toast is shown and the screen closes.
            if (memberInfoModel == null) {
              showToast("未找到用户信息");
              finish();
              return;
            }
            memberInfo = memberInfoModel;
            setView();
          }

          @Override
          public void error(int errorCode, String message) {
            LoadingDialog.dismissLoading();
            showToast(message);
          }
        });
  }

  /**
   * Assumes memberInfo is set; the only caller shown is the successful load.
   */
  public final void setView() {
    // Without a remark, the real name is the title, the second line shows the nickname and the
    // third is blanked. With a remark, the remark is the title and the lines show the real name
    // and the nickname.
    if (TextUtils.isEmpty(memberInfo.getRemarkName())) {
      remarkName.setText(memberInfo.getRealName());
      memberInfoName.setText(StringConcat.concat("昵称：", memberInfo.getNickname()));
      memberInfoNickNameName.setText("");
    } else {
      remarkName.setText(memberInfo.getRemarkName());
      memberInfoName.setText(StringConcat.concat("姓名：", memberInfo.getRealName()));
      memberInfoNickNameName.setText(StringConcat.concat("昵称：", memberInfo.getNickname()));
    }
    AvatarLoader.loadAvatar(memberInfoPhoto, memberInfo.getPhoto());
  }

}
