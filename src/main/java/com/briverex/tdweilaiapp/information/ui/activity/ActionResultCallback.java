/*
 * Handles the server's answer to a delete confirmed in the dialog. On success, a reply deletion
 * (type 2) first re-requests the selected comment's replies through RemoveReplyCallback, and every
 * success then reloads the comment list. A failure shows the message.
 */
package com.briverex.tdweilaiapp.information.ui.activity;

import app.forum.request.ForumRequests;

import com.briverex.tdweilaiapp.http.listener.INetworkHelper;

public class ActionResultCallback implements INetworkHelper<String> {
    public final ItemActionListener itemListener;

    public ActionResultCallback(ItemActionListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public void success(String data) {
        if (itemListener.type == 2) {
            ForumRequests.listCommentReplies(itemListener.activity.selectedReply.getId(), new RemoveReplyCallback(this));
        }
        itemListener.activity.loadList(true);
    }

    @Override
    public void error(int code, String message) {
        itemListener.activity.showToast(message);
    }
}
