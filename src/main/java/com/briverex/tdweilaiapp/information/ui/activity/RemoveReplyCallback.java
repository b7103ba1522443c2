/*
 * Finishes a reply deletion once the selected comment's replies have been fetched again. It edits
 * the activity's cached list for that comment and redraws the adapter, or shows the error message.
 */
package com.briverex.tdweilaiapp.information.ui.activity;

import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.information.http.model.InfoForumDetailReplyListModel;

import java.util.List;

public class RemoveReplyCallback implements INetworkHelper<List<InfoForumDetailReplyListModel>> {
    public final ActionResultCallback resultCallback;

    public RemoveReplyCallback(ActionResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    @Override
    public void success(List<InfoForumDetailReplyListModel> data) {
        List<InfoForumDetailReplyListModel> list = resultCallback.itemListener.activity.replyMap.get(
                resultCallback.itemListener.activity.selectedReply.getId()
        );
        // selectedIndex is the position recorded by the reply tap. The cached list is edited here,
        // not the fetched data.
        list.remove(resultCallback.itemListener.activity.selectedIndex);
        resultCallback.itemListener.activity.replyMap
                .put(resultCallback.itemListener.activity.selectedReply.getId(), list);
        resultCallback.itemListener.activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void error(int code, String message) {
        resultCallback.itemListener.activity.showToast(message);
    }
}
