/*
 * Binds the forum detail screen's views from the inflated layout into the fields of
 * InfoForumDetailActivity and sends taps on the send and like views to the activity's single
 * onClick method. The constructor does all lookups at once, so it must run after the layout
 * exists. unbind reverses every assignment and can be called only once per instance.
 */
package com.briverex.tdweilaiapp.information.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.information.R;

public class InfoForumDetailActivity_ViewBinding implements Unbinder {
    public InfoForumDetailActivity target;

    /**
     * Kept so unbind can remove the click listener, because the target's own field is cleared
     * first.
     */
    public View sendCommentView;

    public View groupLikeView;

    public InfoForumDetailActivity_ViewBinding(final InfoForumDetailActivity target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TD_TitleView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.infoForumDetailRv = Utils.findRequiredViewAsType(source, R.id.infoForumDetailRv, "field 'infoForumDetailRv'", RecyclerView.class);
        target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", RelativeLayout.class);
        target.inputCommentContent = Utils.findRequiredViewAsType(source, R.id.inputCommentContent, "field 'inputCommentContent'", AppCompatEditText.class);
        // findRequiredView throws if the id is absent, and the description string names the field
        // and method in that error.
        view = Utils.findRequiredView(source, R.id.sendComment, "field 'sendComment' and method 'onClick'");
        target.sendComment = Utils.castView(view, R.id.sendComment, "field 'sendComment'", AppCompatTextView.class);
        sendCommentView = view;
        // The debouncing listener drops a second tap that arrives while the first is being
        // dispatched, so onClick does not run twice for one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Both clickable views share target.onClick, which has to tell them apart by the view's
        // id.
        view = Utils.findRequiredView(source, R.id.groupLike, "field 'groupLike' and method 'onClick'");
        target.groupLike = Utils.castView(view, R.id.groupLike, "field 'groupLike'", AppCompatImageView.class);
        groupLikeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        InfoForumDetailActivity target = this.target;
        // The target reference is the one-shot guard: after the first unbind it is null, so a
        // second call throws instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.swipeRefreshLayout = null;
        target.infoForumDetailRv = null;
        target.bottomLayout = null;
        target.inputCommentContent = null;
        target.sendComment = null;
        target.groupLike = null;
        // Clearing the listener drops the anonymous listener's captured reference to the activity.
        sendCommentView.setOnClickListener(null);
        sendCommentView = null;
        groupLikeView.setOnClickListener(null);
        groupLikeView = null;
    }
}
