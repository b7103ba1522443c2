/*
 * Shows one forum post with its comments and their nested replies. The user can like the post,
 * comments and replies, write a comment or a reply, and delete or report entries. The post arrives
 * as the intent extra "data" written by start, and initView reads it before the adapter, the first
 * load and the like icon use it. Adapter callbacks and the action menu record the selected
 * comment, the reply position and the reply mode in fields. sendComment and the delete chain
 * (ItemActionListener, then ActionResultCallback, then RemoveReplyCallback) read those fields
 * later. Replies are cached per comment id in a map that is also handed to the adapter.
 */
package com.briverex.tdweilaiapp.information.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.information.R;
import com.briverex.tdweilaiapp.information.R2;
import com.briverex.tdweilaiapp.information.http.model.InfoForumDetailListModel;
import com.briverex.tdweilaiapp.information.http.model.InfoForumDetailModel;
import com.briverex.tdweilaiapp.information.http.model.InfoForumDetailReplyListModel;
import com.briverex.tdweilaiapp.information.http.model.InfoForumListModel;

import app.theme.UiConstants;
import app.ui.dialog.LoadingDialog;
import app.view.listener.icons.IconResources;
import app.data.UserStore;
import info.forum.adapter.InfoForumDetailAdapter;
import app.forum.request.ForumRequests;
import app.device.report.AnnouncementReporter;
import app.common.KeyboardUtils;
import app.model.TaggedValue;
import app.dialog.DialogBuilder;
import app.dialog.DialogClickListener;
import app.dialog.DialogManager;
import app.dialog.model.ListItem;
import app.dialog.constant.DialogAlign;
import app.dialog.constant.DialogStyle;
import shared.util.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class InfoForumDetailActivity extends BaseActivity {

    @BindView(R2.id.infoForumDetailRv)
    public RecyclerView infoForumDetailRv;

    @BindView(R2.id.groupLike)
    public AppCompatImageView groupLike;
    @BindView(R2.id.inputCommentContent)
    public AppCompatEditText inputCommentContent;
    @BindView(R2.id.sendComment)
    public AppCompatTextView sendComment;
    @BindView(R2.id.titleBar)
    public TD_TitleView titleBar;
    @BindView(R2.id.swipeRefreshLayout)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R2.id.bottomLayout)
    public RelativeLayout bottomLayout;

    /**
     * Page numbers start at 1. The scroll listener increments the page before a load-more, and a
     * failed load-more decrements it again so the same page is retried.
     */
    public int page = 1;
    /**
     * This page size is sent with every list request. The scroll listener asks for another page
     * only once the adapter holds at least this many items, so paging starts only after 100000
     * items are shown.
     */
    public int pageSize = 100000;
    /**
     * Holds the total from the last successful list response. The scroll listener compares it with
     * the item count to detect the last page.
     */
    public int totalCount;
    public InfoForumDetailAdapter adapter;
    public InfoForumListModel forumModel;
    /**
     * Passed to adapter.setDetails on each refresh. It is set true only after a comment like
     * succeeds, and pull-to-refresh and sending reset it to false.
     */
    public boolean scrollToLatest;

    /**
     * Maps a comment id to that comment's replies. The map is passed to the adapter's constructor,
     * and writes to it are followed by notifyDataSetChanged to redraw.
     */
    public Map<String, List<InfoForumDetailReplyListModel>> replyMap = new HashMap<>();
    /**
     * Holds the comment last tapped, opened for more replies, or owning the tapped reply. When
     * replyMode is 2 it is the reply target, and it is the map key when a reply is deleted.
     */
    public InfoForumDetailListModel selectedReply;
    /**
     * Position of the tapped reply inside its comment's cached reply list, read when that reply is
     * deleted.
     */
    public int selectedIndex;
    // 1: comment on the post, 2: reply to the selected comment
    public int replyMode = 1;

    @Override
    public int getLayoutId() {
        return R.layout.ac_info_forum_detail;
    }

    @Override
    public void initView() {
        // Must come first, because setupAdapter, loadList, recordView and updateLikeIcon all read
        // forumModel.
        forumModel = getIntent().getParcelableExtra("data");
        initTitleBar();
        setupAdapter();
        scrollToLatest = false;
        loadList(true);
        recordView();
        setupRecyclerView();
        setupInputWatcher();
        updateLikeIcon();
    }

    @OnClick({R2.id.sendComment, R2.id.groupLike})
    public void onClick(View view) {
        // The send button submits the text. The only other bound view is the post's like button,
        // which toggles the like.
        if (view.getId() == R.id.sendComment) {
            sendComment();
        } else {
            LoadingDialog.showLoading(this);
            ForumRequests.toggleInformationLike(forumModel, new INetworkHelper<String>() {
                @Override
                public void success(String data) {
                    LoadingDialog.dismissLoading();
                    // The total is adjusted from the old like state before that state is flipped.
                    // For example, currentLike 0 and likeTotal 5 become likeTotal 6 and
                    // currentLike 1.
                    forumModel.setLikeTotal(forumModel.getCurrentLike() == 0 ? forumModel.getLikeTotal() + 1 : forumModel.getLikeTotal() - 1);
                    forumModel.setCurrentLike(forumModel.getCurrentLike() == 0 ? 1 : 0);
                    updateLikeIcon();
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void error(int code, String message) {
                    LoadingDialog.dismissLoading();
                    showToast(message);
                }
            });
        }
    }

    public final void initTitleBar() {
        titleBar.setLeftIcon(IconResources.returnBlack);
        titleBar.setClick(view -> InfoForumDetailActivity.this.finish());
        // Registers keyboardListener on the input's view tree, so the bottom padding is re-checked
        // after each global layout.
        inputCommentContent.getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);
    }

    /**
     * Shows the selected icon when currentLike is nonzero and the default icon when it is 0.
     */
    public final void updateLikeIcon() {
        if (forumModel.getCurrentLike() == 0) {
            groupLike.setImageResource(R.drawable.info_like_default);
        } else {
            groupLike.setImageResource(R.drawable.info_like_select);
        }
    }

    /**
     * Reports one read of the post. Both outcomes are ignored, so a failure leaves the screen
     * unchanged.
     */
    public void recordView() {
        ForumRequests.addReadCount(forumModel.getId(), new INetworkHelper<String>() {
            @Override
            public void success(String data) {

            }

            @Override
            public void error(int code, String message) {

            }
        });
    }

    public final void setupRecyclerView() {
        // Pull-to-refresh restarts at page 1 and replaces the list.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            page = 1;
            scrollToLatest = false;
            loadList(true);
        });
        infoForumDetailRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastVisiblePosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int state) {
                super.onScrollStateChanged(recyclerView, state);
                if (adapter.getDetails() == null) return;
                // Loads more only when scrolling stops with the last item visible:
                // lastVisiblePosition is an index, so index + 1 equals the item count.
                if (state == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == adapter.getItemCount()) {
                    // A full page must also be shown. For example, with pageSize 100000, 100000
                    // items and a total of 150000, page becomes 2 and the next page is appended.
                    if (adapter.getItemCount() >= pageSize) {
                        // When the item count already equals the server total, a last-page toast
                        // is shown and nothing is loaded.
                        if (adapter != null && adapter.getItemCount() == totalCount && adapter.getItemCount() >= pageSize) {
                            showToast("已经是最后一页了");
                            return;
                        }
                        page++;
                        loadList(false);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Tracked on every scroll so the idle callback knows the last visible position. It
                // relies on the LinearLayoutManager set in setupAdapter.
                lastVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
            }
        });
    }

    public final void setupAdapter() {
        swipeRefreshLayout.setColorSchemeResources(R.color.holo_blue_bright,
                R.color.holo_green_light, R.color.holo_orange_light, R.color.holo_red_light);
        adapter = new InfoForumDetailAdapter(forumModel, replyMap);
        infoForumDetailRv.setLayoutManager(new LinearLayoutManager(InfoForumDetailActivity.this));
        infoForumDetailRv.setAdapter(adapter);
        adapter.setListener(new InfoForumDetailAdapter.OnDetailListener() {
            @Override
            public void onContentClick(final InfoForumDetailListModel detail) {
                // The tapped comment becomes the target for a later reply or delete.
                selectedReply = detail;
                // Comment taps use type 1. The comment's own author is offered reply and delete,
                // and anyone else is offered reply and report.
                if (UserStore.INTERFACE.getCurrentUser().getId().equals(detail.getMemberId())) {
                    showActionMenu(1, detail.getId(), "回复", "删除");
                } else {
                    showActionMenu(1, detail.getId(), "回复", "举报");
                }
            }

            @Override
            public void onLikeClick(InfoForumDetailListModel detail) {
                LoadingDialog.showLoading(InfoForumDetailActivity.this);
                ForumRequests.toggleCommentLike(detail, new INetworkHelper<String>() {
                    @Override
                    public void success(String data) {
                        LoadingDialog.dismissLoading();
                        // After a comment like, the whole list is reloaded rather than patched,
                        // with scrollToLatest true for that refresh.
                        scrollToLatest = true;
                        loadList(true);
                    }

                    @Override
                    public void error(int code, String message) {
                        LoadingDialog.dismissLoading();
                        showToast(message);
                    }
                });
            }

            @Override
            public void onReplyContentClick(final InfoForumDetailReplyListModel detail, String tag, int position) {
                // Reply taps use type 2, and tag is compared with comment ids. The position is
                // kept for a possible deletion.
                selectedIndex = position;
                // The reply's comment, whose cached replies a delete edits.
                for (InfoForumDetailListModel comment : adapter.getDetails()) if (comment.getId().equals(tag)) selectedReply = comment;
                // Only the reply's own author is offered delete, and others may report it. If no
                // comment id matches the tag, selectedReply keeps its earlier value.
                if (UserStore.INTERFACE.getCurrentUser().getId().equals(detail.getMemberId())) {
                    showActionMenu(2, detail.getId(), "删除");
                } else {
                    showActionMenu(2, detail.getId(), "举报");
                }
            }

            @Override
            public void onMoreClick(final InfoForumDetailListModel detail, int position) {
                selectedReply = detail;
                // Fetches this comment's replies into replyMap and redraws the list.
                loadReplies(1);
            }

            @Override
            public void onReplyLikeClick(InfoForumDetailReplyListModel detail, String tag, int position) {
                LoadingDialog.showLoading(InfoForumDetailActivity.this);
                ForumRequests.toggleCommentReplyLike(detail, new INetworkHelper<String>() {
                    @Override
                    public void success(String data) {
                        LoadingDialog.dismissLoading();
                        // Updated locally like the post like: the total moves by one from the old
                        // state, then the state toggles. The reply is then written back at its
                        // position in the list cached under tag.
                        detail.setLikeTotal(detail.getCurrentLike() == 0 ? detail.getLikeTotal() + 1 : detail.getLikeTotal() - 1);
                        detail.setCurrentLike(detail.getCurrentLike() == 0 ? 1 : 0);
                        List<InfoForumDetailReplyListModel> list = replyMap.get(tag);
                        list.set(position, detail);
                        replyMap.put(tag, list);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void error(int code, String message) {
                        LoadingDialog.dismissLoading();
                        showToast(message);
                    }
                });
            }
        });
    }

    public final void setupInputWatcher() {
        inputCommentContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty input shows the like button, and any text swaps it for the send button.
                if (TextUtils.isEmpty(editable)) {
                    groupLike.setVisibility(View.VISIBLE);
                    sendComment.setVisibility(View.GONE);
                    sendComment.setBackgroundResource(R.drawable.color_9fb2cd_15);
                } else {
                    groupLike.setVisibility(View.GONE);
                    sendComment.setVisibility(View.VISIBLE);
                    sendComment.setBackgroundResource(R.drawable.color_1d2b3f_15);
                }
                // Text over 50 characters is cut to the first 50, with the cursor at the end. The
                // setText call re-enters this watcher, which then sees exactly 50 characters and
                // does not cut again.
                if(editable.length()>50){
                    showToast("评论最多只可以输入50字");
                    inputCommentContent.setText(editable.subSequence(0,50));
                    inputCommentContent.setSelection(inputCommentContent.getText().length());
                }
            }
        });
    }

    /**
     * Builds a bottom list dialog with one entry per label. type (1 comment, 2 reply) and id
     * identify the entry the choice acts on.
     */
    public void showActionMenu(int type, String id, String... btns) {
        // Hides the keyboard while the menu is open.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        List<ListItem> items = new ArrayList<>();
        for (String str : btns) {
            ListItem item = new ListItem();
            item.configure(str, true, 15, R.color.color_454545);
            items.add(item);
        }
        DialogBuilder builder = DialogManager.getInstance().createBuilder();
        builder.setContext(this);
        builder.setStyle(DialogStyle.list.getValue());
        builder.setGravity(DialogAlign.bottom.getValue());
        builder.setMargins(10, 10);

        builder.setCancelButton("取消", 15, R.color.color_454545, false);
        builder.setItems(items);
        builder.setOnClickListener(new DialogClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // A choice is recognized by comparing the clicked view's tag with the label text,
                // so these strings must match the labels passed in.
                if (TextUtils.equals("回复", (CharSequence) view.getTag())) {
                    // Reply mode makes the next send target selectedReply. The input is then
                    // focused and the keyboard shown after a 100 ms delay.
                    replyMode = 2;
                    activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                    inputCommentContent.postDelayed(() -> {
                        inputCommentContent.setFocusable(true);
                        inputCommentContent.setFocusableInTouchMode(true);
                        inputCommentContent.requestFocus();
                        KeyboardUtils.showKeyboard(InfoForumDetailActivity.this.activity);
                    }, 100);
                } else if (TextUtils.equals("删除", (CharSequence) view.getTag())) {
                    showDeleteConfirm(type, id);
                } else if (TextUtils.equals("举报", (CharSequence) view.getTag())) {
                    // Comments are reported with code 3 and replies with code 4.
                    AnnouncementReporter.reportAnnouncement(id, type == 1 ? 3 : 4);
                }
            }

            @Override
            public void onCancel(View view) {

            }
        });
        builder.show();
    }

    /**
     * Asks for confirmation; for a comment, the message warns that its replies are removed too.
     * The click listener carries type and id into the delete request.
     */
    public final void showDeleteConfirm(int type, String id) {
        DialogBuilder builder = DialogManager.getInstance().createBuilder();
        builder.setContext(this);
        builder.setStyle(DialogStyle.def.getValue());
        builder.setGravity(DialogAlign.center.getValue());
        builder.setMargins(37, 37);
        builder.setMessage(type == 1 ? "删除评论后，评论下的所以回复都会被删除" : "确定要删除这条回复吗？", 13, UiConstants.colorTextPrimary);
        builder.setContentPadding(22, 15, 22, 15);
        builder.setSpacing(UiConstants.smallPadding);
        builder.setSpacing(UiConstants.smallPadding);
        builder.setNegativeButton("取消", 14, UiConstants.colorTextHint);
        builder.setPositiveButton("确定", 14, UiConstants.colorTextSecondary);
        builder.setCancelable(true);
        builder.setOnClickListener(new ItemActionListener(this, type, id));
        builder.show();
    }

    /**
     * isRefresh true replaces the adapter's items, and false appends the current page. Both
     * outcomes stop the refresh spinner, and success also hides the keyboard.
     */
    public final void loadList(final boolean isRefresh) {
        ForumRequests.listComments(page, pageSize, forumModel.getId(), new INetworkHelper<InfoForumDetailModel>() {
            @Override
            public void success(InfoForumDetailModel model) {
                totalCount = model.getTotal();
                swipeRefreshLayout.setRefreshing(false);
                if (isRefresh) {
                    adapter.setDetails(model.getList(), scrollToLatest);
                } else {
                    adapter.addDetails(model.getList());
                }
                KeyboardUtils.hideKeyboard(inputCommentContent);
            }

            @Override
            public void error(int code, String message) {
                if (!isRefresh) {
                    // Undoes the scroll listener's page increment so the same page is requested
                    // next time.
                    page--;
                }
                swipeRefreshLayout.setRefreshing(false);
                showToast(message);
            }
        });
    }

    public final void loadReplies(final int refresh) {
        // The id is captured before the request. The result is therefore stored under the comment
        // selected when the request started, even if selectedReply changes meanwhile.
        final String commentId = selectedReply.getId();
        ForumRequests.listCommentReplies(commentId, new INetworkHelper<List<InfoForumDetailReplyListModel>>() {
            @Override
            public void success(List<InfoForumDetailReplyListModel> data) {
                replyMap.put(commentId, data);
                // Only refresh 1 redraws; any other value just stores the list.
                if (refresh == 1) {
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void error(int code, String message) {
                showToast(message);
            }
        });
    }

    public final void sendComment() {
        final String text = inputCommentContent.getText().toString();
        // Empty text sends nothing. replyMode 1 posts under the post's id, and replyMode 2 posts
        // under selectedReply's id.
        if (TextUtils.isEmpty(text)) return;
        LoadingDialog.showLoading(InfoForumDetailActivity.this);
        ForumRequests.addComment(replyMode, replyMode == 1 ? forumModel.getId() : selectedReply.getId(), text, new INetworkHelper<String>() {
            @Override
            public void success(String data) {
                LoadingDialog.dismissLoading();
                inputCommentContent.setText("");
                scrollToLatest = false;
                if (replyMode == 1) {
                    // A new comment also raises the post's local comment total by one before the
                    // reload.
                    forumModel.setCommentTotal(forumModel.getCommentTotal() + 1);
                    loadList(true);
                } else {
                    loadReplies(1); // the replies may come after the comments: they refresh the list too
                    loadList(true);
                }
                // Reset to commenting on the post after every attempt, on success and on failure
                // alike.
                replyMode = 1;
            }

            @Override
            public void error(int code, String message) {
                LoadingDialog.dismissLoading();
                showToast(message);
                replyMode = 1;
            }
        });
    }

    @Override
    public void finish() {
        // Posts a tagged event on every finish, including the title bar's back action, before the
        // screen closes.
        EventBus.getDefault().post(new TaggedValue("device_info_forum_success"));
        super.finish();
    }

    // Pads the bottom input bar while the soft keyboard is shown
    public ViewTreeObserver.OnGlobalLayoutListener keyboardListener = () -> {
        // The visible frame's bottom sits above the screen height while something covers the
        // window's bottom, such as the keyboard. For example, height 2000 and bottom 1200 give
        // 800, so padding is added; a difference of 0 removes it.
        Rect r = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        int screenHeight = getWindowManager().getDefaultDisplay().getHeight(); //屏幕高
        int heightDifference = screenHeight - r.bottom;
        if (heightDifference == 0) {
            clearBottomPadding();
        } else {
            adjustBottomPadding(heightDifference);
        }
    };

    public final void adjustBottomPadding(int heightDifference) {
        // The padding is a fixed 25 dp converted to pixels. heightDifference only decides that
        // this branch runs.
        bottomLayout.setPadding(0, 0, 0, DensityUtil.dp2px(this, 25.0F));
    }

    public final void clearBottomPadding() {
        bottomLayout.setPadding(0, 0, 0, 0);
    }

    /**
     * Opens the screen for a post, stored under the "data" key that initView reads.
     */
    public static void start(Context activity, InfoForumListModel forumModel) {
        Intent intent = new Intent(activity, InfoForumDetailActivity.class);
        intent.putExtra("data", forumModel);
        activity.startActivity(intent);
    }

}
