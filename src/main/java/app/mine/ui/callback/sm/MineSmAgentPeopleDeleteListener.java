/*
 * Confirm handler for deleting an agent person. It shows the loading dialog and asks
 * MineSmNetwork.deleteFamilyMember to remove the record of the model it was built with. On reply
 * it closes the dialog and toasts the outcome; on success it also reloads the agent list.
 */
package app.mine.ui.callback.sm;

import android.view.View;

import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.mine.http.model.sm.MineSmAgentPeopleModel;
import com.briverex.tdweilaiapp.mine.ui.activity.sm.MineSmAgentPeopleManagerActivity;

import app.dialog.DialogClickListener;

import app.mine.api.MineSmNetwork;
import app.ui.dialog.LoadingDialog;

public class MineSmAgentPeopleDeleteListener implements DialogClickListener {

    private final MineSmAgentPeopleManagerActivity activity;
    private final MineSmAgentPeopleModel model;

    public MineSmAgentPeopleDeleteListener(
            MineSmAgentPeopleManagerActivity activity,
            MineSmAgentPeopleModel model
    ) {
        this.activity = activity;
        this.model = model;
    }

    /**
     * The dialog's view and position are not used. The record deleted is always the model passed
     * to the constructor, so each listener is tied to that one model.
     */
    @Override
    public void onConfirm(View v, int position) {
        LoadingDialog.showLoading(activity);
        MineSmNetwork.deleteFamilyMember(model.getId(), new INetworkHelper<String>() {
            @Override
            public void success(String s) {
                activity.showToast("删除人脸成功");
                LoadingDialog.dismissLoading();
                // 删除成功后刷新界面
                MineSmAgentPeopleManagerActivity.callLoadAgentList(activity);
            }
            @Override
            public void error(int i, String s) {
                activity.showToast(s);
                LoadingDialog.dismissLoading();
            }
        });
    }

    /**
     * Cancelling does nothing. No request or loading dialog has been started before a confirm.
     */
    @Override
    public void onCancel(View v) {

    }

}
