/*
 * Carries the activity, the deletion type (1 comment, 2 reply) and the target id from the delete
 * confirm dialog. A click sends the delete request and hands the result to ActionResultCallback,
 * which reads these fields back.
 */
package com.briverex.tdweilaiapp.information.ui.activity;

import android.view.View;

import app.forum.request.ForumRequests;
import app.dialog.DialogClickListener;

public class ItemActionListener implements DialogClickListener {
    public final int type;
    public final String id;
    public final InfoForumDetailActivity activity;

    public ItemActionListener(InfoForumDetailActivity activity, int type, String id) {
        this.activity = activity;
        this.type = type;
        this.id = id;

    }

    @Override
    public void onItemClick(View view, int i) {
        ForumRequests.deleteComment(type, id, new ActionResultCallback(this));
    }

    @Override
    public void onCancel(View view) {

    }
}
