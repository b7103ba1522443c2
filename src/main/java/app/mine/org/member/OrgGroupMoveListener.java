/*
 * Runs when the user confirms moving a member to another group. It marks the activity as changed,
 * shows a loading dialog and sends the member id, organisation id and target group id to the move
 * API. The target group is fixed by the list position given at construction. On success the
 * adapter highlights that group's name; on failure the server message is shown.
 */
package app.mine.org.member;

import android.view.View;

import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.mine.ui.activity.org.MineOrgMemberGroupMoveActivity;

import app.dialog.DialogClickListener;
import app.mine.api.MineOrgApi;
import app.ui.dialog.LoadingDialog;

public class OrgGroupMoveListener implements DialogClickListener {

    public final MineOrgMemberGroupMoveActivity activity;
    public final int position;

    public OrgGroupMoveListener(MineOrgMemberGroupMoveActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onCancel(View view) {
        // do nothing
    }

    @Override
    public void onConfirm(View view, int i) {
        // The moved flag is set before the request, so it stays true even if the call then fails.
        MineOrgMemberGroupMoveActivity.setMoved(activity, true);
        LoadingDialog.showLoading(activity);
        MineOrgApi.moveMemberToGroup(
                MineOrgMemberGroupMoveActivity.getMember(activity).getId(),
                MineOrgMemberGroupMoveActivity.getOrgId(activity),
                MineOrgMemberGroupMoveActivity.getGroups(activity).get(position).getId(),
                new INetworkHelper<String>() {
                    @Override
                    public void success(String string) {
                        LoadingDialog.dismissLoading();
                        // The group is looked up again when the reply arrives, so the activity's
                        // group list must still be in the same order as when this listener was
                        // built.
                        MineOrgMemberGroupMoveActivity.getAdapter(activity).setSelectedName(
                                MineOrgMemberGroupMoveActivity.getGroups(activity).get(position).getName()
                        );
                    }

                    @Override
                    public void error(int code, String msg) {
                        LoadingDialog.dismissLoading();
                        activity.showToast(msg);
                    }
                }
        );
    }

}
