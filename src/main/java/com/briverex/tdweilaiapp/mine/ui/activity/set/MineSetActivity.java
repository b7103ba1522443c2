/*
 * Shows the account settings screen with a password row and a WeChat binding row. setView loads
 * both states from MineAccountApi and is run again whenever a change finishes. The password row
 * opens MineChangeOrForgetPwdActivity in set or change mode according to the last loaded
 * passwordIsNull. The WeChat row disables itself on click, then either confirms an unbind in a
 * dialog or starts a WeChat authorization. That result comes back as an EventBus message handled
 * in onMainMessageEvent, which sends the code to the server and re-enables the row.
 */
package com.briverex.tdweilaiapp.mine.ui.activity.set;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.base.widget.textview.TD_TextView;
import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.mine.R;
import com.briverex.tdweilaiapp.mine.http.model.set.MineSetBindWecatModel;
import com.briverex.tdweilaiapp.mine.http.model.set.MineSetPwdModel;

import app.data.AppContext;
import app.data.LoginManager;
import app.dialog.DialogBuilder;
import app.dialog.DialogClickListener;
import app.dialog.DialogManager;
import app.dialog.constant.DialogAlign;
import app.dialog.constant.DialogStyle;
import app.mine.api.MineAccountApi;
import app.model.TaggedValue;
import app.theme.UiConstants;
import app.ui.dialog.LoadingDialog;
import app.view.listener.icons.IconResources;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

/**设置*/
public class MineSetActivity extends BaseActivity{

    @BindView(3731)
    public TD_TitleView titleBar;
    @BindView(3663)
    public TD_TextView setPwd;
    @BindView(3225)
    public TD_TextView bindWecat;

    /**
     * Both labels are written into the WeChat row and compared with its text in onClick, so the
     * row's text is what decides between binding and unbinding.
     */
    public String boundText = "已绑定";

    public String unboundText = "未绑定";

    /**
     * False until getPasswordSettings succeeds; a tap before that opens the change mode.
     */
    public boolean passwordIsNull;


    @Override
    public boolean isRegisterEventbus(){
        return true;
    }

    @Override
    public int getLayoutId(){
        return R.layout.ac_mine_set;
    }

    @Override
    public void initView(){
        setView();
    }

    /**
     * 设置View相关
     * */
    public final void setView(){
        titleBar.setLeftIcon(IconResources.returnBlack);
        titleBar.setCenterText("设置");
        titleBar.setClick(v -> finish());

        //密码
        LoadingDialog.showLoading(this);
        // Only this request shows the loading dialog; the WeChat request below is started at the
        // same time without one.
        MineAccountApi.getPasswordSettings(new INetworkHelper<MineSetPwdModel>() {
            @Override
            public void success(MineSetPwdModel model){
                LoadingDialog.dismissLoading();
                passwordIsNull = model.isPasswordIsNull();
                setPwd.setLeftTextView(passwordIsNull ? "设置密码" : "修改密码");
            }
            @Override
            public void error(int Code,String message){
                LoadingDialog.dismissLoading();
                showToast(message);
            }
        });

        //微信绑定
        MineAccountApi.getWechatBindInfo(new INetworkHelper<MineSetBindWecatModel>() {
            @Override
            public void success(MineSetBindWecatModel model){
                // The displayed label doubles as the binding state that onClick branches on.
                bindWecat.setTextView(model.isWechatBinding() ? boundText : unboundText);
            }
            @Override
            public void error(int Code,String message){
                // On failure the row keeps its previous text.
                showToast(message);
            }
        });
    }

    @OnClick({3663,3225})
    public void onClick(View v){
        int i1 = v.getId();
        if (i1 == R.id.setPwd){
            MineChangeOrForgetPwdActivity.start(this,passwordIsNull);
        }else if (i1 == R.id.bindWecat){
            // Disabled here and re-enabled when the dialog closes, when WeChat is missing, or when
            // the bind request returns, so a second tap cannot start another flow meanwhile.
            bindWecat.setClickable(false);
            //已绑定->解绑，未绑定->绑定
            if (TextUtils.equals(bindWecat.getTextView(),boundText)){
                showUnbindWechatDialog();
            }else if (TextUtils.equals(bindWecat.getTextView(),unboundText)){
                requestWechatBind();
            }
        }
    }

    /**
     * 退出
     * */
    public void logout(View view){
        // logout2 runs and the screen closes only after the server accepts the logout; on failure
        // the user stays on this screen.
        LoadingDialog.showLoading(this);
        MineAccountApi.logout(new INetworkHelper<String>() {
            @Override
            public void success(String model){
                LoadingDialog.dismissLoading();
                LoginManager.INTERFACE.logout2(MineSetActivity.this);
                MineSetActivity.this.finish();
            }

            @Override
            public void error(int Code, String message){
                LoadingDialog.dismissLoading();
                showToast(message);
            }
        });
    }

    @Override
    public void onMainMessageEvent(TaggedValue value){
        // The base handling runs first, before this screen's own tags are checked.
        super.onMainMessageEvent(value);
        //密码设置后刷新
        if (value != null && "mine_set_pwd".equals(value.getStringValue())){
            // Reloads both rows after a first password was set, so the row label changes from set
            // to change and passwordIsNull is refreshed.
            setView();
        }
        //微信登录成功->绑定接口
        else if (value != null && "wxentry_login".equals(value.getStringValue())){
            LoadingDialog.showLoading(this);
            // The authorization code travels in the event's label, while its string value carries
            // the tag.
            String code = value.getLabel();
            MineAccountApi.loginWithWechatCode(code, new INetworkHelper<String>() {
                @Override
                public void success(String model) {
                    // Re-enabled in both callbacks so a failed bind can be retried.
                    bindWecat.setClickable(true);
                    LoadingDialog.dismissLoading();
                    showToast("绑定成功");
                    // setView reloads the binding state from the server, so the row switches to
                    // the bound label.
                    setView();
                }

                @Override
                public void error(int Code, String message) {
                    bindWecat.setClickable(true);
                    LoadingDialog.dismissLoading();
                    showToast(message);
                }
            });
        }
    }

    /**
     * 发起微信绑定请求
     * */
    public final void requestWechatBind(){
        if ( !AppContext.INTERFACE.getConfig().isWXAppInstalled()){
            showToast("您还未安装微信客户端");
            // No authorization result will arrive in this case, so the row is re-enabled here.
            bindWecat.setClickable(true);
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        // The result of this request comes back later as a "wxentry_login" event handled in
        // onMainMessageEvent.
        req.scope = "snsapi_userinfo";
        AppContext.INTERFACE.getConfig().sendReq(req);
    }

    /**
     * 解绑弹窗
     * */
    public final void showUnbindWechatDialog(){
        DialogBuilder builder = DialogManager.getInstance().createBuilder();
        builder.setContext(MineSetActivity.this);
        builder.setStyle(DialogStyle.def.getValue());
        builder.setGravity(DialogAlign.center.getValue());
        builder.setMargin(37,37);
        builder.setTitle("解除微信账号绑定");
        builder.setContent("解除后，如果在微信上购买商品或服务，数据将不会互通。"
                ,13, UiConstants.colorTextPrimary);
        builder.setPadding(22,15,22,15);
        builder.setSpacing(UiConstants.smallPadding);
        builder.setSpacing(UiConstants.smallPadding);
        builder.setNegativeButton("取消",14,UiConstants.colorTextHint);
        builder.setPositiveButton("解除绑定",14,UiConstants.colorTextSecondary);
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);
        builder.setClickListener(new DialogClickListener() {
            @Override
            public void onConfirm(View v,int whichButtton){
                // The row is re-enabled as soon as the user confirms, before the unbind request
                // answers.
                bindWecat.setClickable(true);
                //解绑
                LoadingDialog.showLoading(MineSetActivity.this);
                MineAccountApi.unbindWechat(new INetworkHelper<String>() {
                    @Override
                    public void success(String model){
                        LoadingDialog.dismissLoading();
                        showToast("解绑成功");
                        // The row's text is not set directly; setView reloads it from the server
                        // after the unbind.
                        setView();
                    }
                    @Override
                    public void error(int code,String message){
                        LoadingDialog.dismissLoading();
                        showToast(message);
                    }
                });
            }

            @Override
            public void onCancel(View v) {
                // Cancel only re-enables the row; no request is sent.
                bindWecat.setClickable(true);
            }
        });
        builder.show();
    }

    public static void start(Context context){
        // No extras are needed, since the screen loads all its state itself.
        Intent i = new Intent(context,MineSetActivity.class);
        context.startActivity(i);
    }
}
