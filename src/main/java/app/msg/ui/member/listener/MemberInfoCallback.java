/*
 * Closes the loading dialog once a String-typed request finishes. On success it ignores the data
 * and has MsgMemberInfoActivity reload member info; on error it shows the message as a toast.
 */
package app.msg.ui.member.listener;

import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.msg.ui.activity.member.MsgMemberInfoActivity;

import app.ui.dialog.LoadingDialog;

public class MemberInfoCallback implements INetworkHelper<String> {

    public final MsgMemberInfoActivity activity;

    public MemberInfoCallback(MsgMemberInfoActivity activity) {
        this.activity = activity;
    }


    @Override
    public void success(String data) {
        LoadingDialog.dismissLoading();
        activity.loadMemberInfo();
    }

    @Override
    public void error(int code, String msg) {
        LoadingDialog.dismissLoading();
        activity.showToast(msg);
    }
}
