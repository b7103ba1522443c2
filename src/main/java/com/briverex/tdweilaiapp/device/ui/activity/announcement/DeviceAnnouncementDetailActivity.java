/*
 * Shows one notice with its comments and lets the user like the notice, post a comment and report
 * a comment. reload starts two independent requests: loadDetail puts the single notice model into
 * details, and loadComments fills comments. Both lists are the same instances held by
 * NoticeDetailAdapter, so each response mutates them and calls notifyDataSetChanged. Liking and
 * sending read details.get(0), so they depend on a detail response having arrived. A global-layout
 * listener adjusts the bottom bar's padding for the soft keyboard, and an event tagged
 * "device_report_success" triggers a full reload.
 */
package com.briverex.tdweilaiapp.device.ui.activity.announcement;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.device.R;
import com.briverex.tdweilaiapp.device.R2;
import com.briverex.tdweilaiapp.device.http.model.notice.DeviceNoticeDetailModel;
import com.briverex.tdweilaiapp.device.http.model.notice.DeviceNoticeListModel;
import com.briverex.tdweilaiapp.device.http.model.notice.DeviceNoticeMemberLogsModel;
import com.briverex.tdweilaiapp.device.http.model.notice.DeviceNoticeModel;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;

import com.luck.picture.lib.tools.ScreenUtils;
import app.ui.dialog.popup.PopupMenu;
import app.device.adapter.list.NoticeDetailAdapter;
import app.device.api.DeviceApi;
import app.route.RouteNavigator;
import app.model.TaggedValue;
import app.ui.dialog.LoadingDialog;
import app.view.listener.icons.IconResources;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class DeviceAnnouncementDetailActivity extends BaseActivity {
    public static String EXTRA_ID = "id";
    @BindView(R2.id.announcementRv)
    public RecyclerView announcementRv;
    @BindView(R2.id.bottomLayout)
    public RelativeLayout bottomLayout;
    @BindView(R2.id.inputCommentContent)
    public AppCompatEditText inputCommentContent;
    public NoticeDetailAdapter adapter;
    public int total;
    public String noticeId;
    public PopupMenu popupMenu;
    @BindView(R2.id.sendComment)
    public AppCompatTextView sendComment;
    @BindView(R2.id.swipeRefreshLayout)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R2.id.titleBar)
    public TD_TitleView titleBar;
    public int page = 1;
    /**
     * With 10000 per page, one request normally returns every comment; the scroll listener only
     * asks for more once the adapter holds at least 10000 items.
     */
    public int pageSize = 10000;
    /**
     * Holds at most one model; loadDetail clears it before adding the new response.
     */
    public List<DeviceNoticeDetailModel> details = new ArrayList<>();
    public List<DeviceNoticeListModel> comments = new ArrayList<>();
    /**
     * Blocks a second like request while one is pending; both the success and error callbacks set
     * it back to true.
     */
    public boolean canPraise = true;
    // Lifts the bottom comment bar while the soft keyboard is shown
    public ViewTreeObserver.OnGlobalLayoutListener keyboardListener = () -> {
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // The keyboard height is the display height minus the bottom of the visible frame.
        // Example: display 2340 and visible bottom 1500 give 840, so the padding is applied; 0
        // means no keyboard and the padding is removed.
        int keyHeight = getWindowManager().getDefaultDisplay().getHeight() - rect.bottom;
        if (keyHeight == 0) {
            resetBottomPadding();
        } else {
            updateBottomPadding(keyHeight);
        }
    };

    public final void bindListeners() {
        this.swipeRefreshLayout.setOnRefreshListener(() -> {
            // Resetting page makes the refresh reload comments from the first page and replace
            // them.
            this.page = 1;
            reload(true, true);
        });
        // Loads the next page of comments once the list is scrolled to its last item
        this.announcementRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public int lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                super.onScrollStateChanged(rv, newState);
                if (adapter.getNotices() == null) {
                    return;
                }
                // 0 is RecyclerView.SCROLL_STATE_IDLE; the next page is requested only when the
                // user settles on the last row of a full page.
                if (newState == 0 && lastVisibleItem + 1 == adapter.getItemCount()
                        && adapter.getItemCount() >= pageSize) {
                    // When the item count already equals total, a toast is shown instead of a
                    // request.
                    if (adapter != null && adapter.getItemCount() == total
                            && adapter.getItemCount() >= pageSize) {
                        showToast("已经是最后一页了");
                        return;
                    }
                    page++;
                    reload(false, false);
                }
            }

            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);
                lastVisibleItem = ((LinearLayoutManager) rv.getLayoutManager()).findLastVisibleItemPosition();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_device_org_announcement_detail;
    }

    public final void initRv() {
        this.swipeRefreshLayout.setColorSchemeResources(R.color.holo_blue_bright, R.color.holo_green_light, R.color.holo_orange_light, R.color.holo_red_light);
        this.announcementRv.setLayoutManager(new LinearLayoutManager(this));
        this.adapter = new NoticeDetailAdapter(this.details, this.comments);
        this.announcementRv.setAdapter(this.adapter);
        this.announcementRv.setNestedScrollingEnabled(false);
        this.adapter.setListener(new NoticeDetailAdapter.NoticeDetailListener() {
            @Override
            public void onCommentLongClick(View view, DeviceNoticeListModel model) {
                // popupMenu is created in initView after initRv, so it exists by the time a long
                // press can occur.
                PopupMenu menu = popupMenu;
                menu.setItems(new String[]{"\t\t\t\t举报\t\t\t\t"});
                menu.setOutsideDismissEnabled(true);
                menu.setTouchableEnabled(true);
                // Anchors the popup to the pressed view, shifted 100dp left and 135dp down from
                // the view's position converted to pixels.
                menu.showAt(view, 48, (int) (view.getX() - ScreenUtils.dip2px(view.getContext(), 100.0f)), (int) (view.getY() + ScreenUtils.dip2px(view.getContext(), 135.0f)));
                menu.setOnItemSelectedListener(position -> {
                    popupMenu.dismiss();
                    if (position == 0) {
                        // Reporting is the only menu item, so position 0 opens the report screen
                        // for this comment's id.
                        DeviceAnnouncementReportActivity.start(view.getContext(), model.getId(), 1);
                    }
                });
            }

            @Override
            public void onLikeClick() {
                if (canPraise) {
                    canPraise = false;
                    // Requires the notice detail to be loaded, since the liked state and count
                    // live on details.get(0).
                    DeviceNoticeListModel tdNotice = details.get(0).getTdNotice();
                    LoadingDialog.showLoading(DeviceAnnouncementDetailActivity.this);
                    // Sends 1 when the notice is currently liked and 0 when not, so the server
                    // receives the state being toggled away from.
                    DeviceApi.praiseMedia(tdNotice.getId(), tdNotice.isPraise() ? 1 : 0, new INetworkHelper<String>() {
                        @Override
                        public void success(String result) {
                            canPraise = true;
                            LoadingDialog.dismissLoading();
                            // Mirrors the toggle locally without reloading. Example: liked with 5
                            // likes becomes 4 likes and not liked; not liked with 5 becomes 6 and
                            // liked.
                            if (details.get(0).getTdNotice().isPraise()) {
                                details.get(0).getTdNotice().setPraiseNum(details.get(0).getTdNotice().getPraiseNum() - 1);
                            } else {
                                details.get(0).getTdNotice().setPraiseNum(details.get(0).getTdNotice().getPraiseNum() + 1);
                            }
                            details.get(0).getTdNotice().setPraise(!details.get(0).getTdNotice().isPraise());
                            adapter.notifyDataSetChanged();
                        }

                        @Override
                        public void error(int i, String str) {
                            LoadingDialog.dismissLoading();
                            showToast(str);
                            canPraise = true;
                        }
                    });
                }
            }

            @Override
            public void onReadMemberClick(DeviceNoticeMemberLogsModel model) {
                RouteNavigator.openMemberInfo(model.getMemberId());
            }

            @Override
            public void onCommentClick(DeviceNoticeListModel model) {
                // The empty-string concatenation turns the member id into a String for the route
                // call.
                RouteNavigator.openMemberInfo("" + model.getMemberId());
            }
        });
    }

    @Override
    public void initView() {
        this.noticeId = getIntent().getStringExtra(EXTRA_ID);
        // setView and initRv must run before reload, because the response callbacks touch the
        // adapter, the list and the refresh layout.
        setView();
        initRv();
        reload(true, true);
        bindListeners();
        this.popupMenu = new PopupMenu(this);
        watchCommentInput();
    }

    @OnClick({R2.id.sendComment})
    public void onClick(View view) {
        String content = this.inputCommentContent.getText().toString();
        // Sending needs non-empty text and a loaded detail, because the request includes the
        // notice author's member id from details.get(0).
        if (TextUtils.isEmpty(content) || this.details.isEmpty()) {
            return;
        }
        LoadingDialog.showLoading(this);
        DeviceApi.commentMedia(this.noticeId, content, this.details.get(0).getTdNotice().getMemberId(), new INetworkHelper<String>() {
            @Override
            public void success(String result) {
                LoadingDialog.dismissLoading();
                inputCommentContent.setText("");
                // Clears the input and reloads the detail and the full comment list in place,
                // without scrolling back to the top.
                reload(true, false);
            }

            @Override
            public void error(int i, String str) {
                LoadingDialog.dismissLoading();
                showToast(str);
            }
        });
    }

    @Override
    public boolean isRegisterEventbus() {
        // Turning on event bus registration is what lets onMainMessageEvent receive report
        // results.
        return true;
    }

    @Override
    public void onMainMessageEvent(TaggedValue taggedValue) {
        super.onMainMessageEvent(taggedValue);
        // Calling equals on the literal keeps this safe when the tagged value's string is null.
        if (taggedValue != null && "device_report_success".equals(taggedValue.getStringValue())) {
            reload(true, true);
        }
    }

    public final void setView() {
        TD_TitleView titleBar = this.titleBar;
        titleBar.setLeftIcon(IconResources.DEFAULT);
        titleBar.setCenterText("公告详情");
        titleBar.setClick(v -> finish());
        // The keyboard listener hangs on the input's view tree, so it runs on every layout pass of
        // the window.
        this.inputCommentContent.getViewTreeObserver().addOnGlobalLayoutListener(this.keyboardListener);
    }

    /**
     * The two requests are not ordered, so either response may arrive first; each one refreshes
     * the adapter on its own.
     */
    public final void reload(boolean clearAll, boolean scroll2Top) {
        loadDetail(scroll2Top);
        loadComments(clearAll, scroll2Top);
    }

    public final void watchCommentInput() {
        this.inputCommentContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable)) {
                    sendComment.setBackgroundResource(R.drawable.color_9fb2cd_15);
                } else {
                    sendComment.setBackgroundResource(R.drawable.color_1d2b3f_15);
                }
                // Caps a comment at 50 characters. Example: pasting 60 keeps the first 50 and
                // moves the cursor to the end. The setText call fires this watcher again, but the
                // length is then 50, so it stops.
                if (editable.length() > 50) {
                    showToast("评论最多只可以输入50字");
                    inputCommentContent.setText(editable.subSequence(0, 50));
                    inputCommentContent.setSelection(inputCommentContent.getText().length());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            }
        });
    }

    public final void resetBottomPadding() {
        this.bottomLayout.setPadding(0, 0, 0, 0);
    }

    public final void updateBottomPadding(int keyboardHeight) {
        // The padding is a fixed 25dp; keyboardHeight is used only in keyboardListener, to choose
        // between this method and resetBottomPadding.
        this.bottomLayout.setPadding(0, 0, 0, ScreenUtils.dip2px(this, 25.0f));
    }

    public static void start(Context context, String noticeId) {
        Intent intent = new Intent(context, DeviceAnnouncementDetailActivity.class);
        intent.putExtra(EXTRA_ID, noticeId);
        context.startActivity(intent);
    }

    public final void loadDetail(boolean scroll2Top) {
        DeviceApi.getNoticeDetail(this.noticeId, new INetworkHelper<DeviceNoticeDetailModel>() {
            @Override
            public void success(DeviceNoticeDetailModel model) {
                details.clear();
                details.add(model);
                adapter.notifyDataSetChanged();
                if (scroll2Top) {
                    // A Timer task runs off the UI thread, so after the 100ms delay the scroll is
                    // posted back with runOnUiThread.
                    TimerTask scrollTask = new TimerTask() {
                        @Override
                        public void run() {
                            DeviceAnnouncementDetailActivity.this.runOnUiThread(() -> announcementRv.scrollToPosition(0));
                        }
                    };
                    new Timer().schedule(scrollTask, 100L);
                }
            }

            @Override
            public void error(int i, String str) {
                showToast(str);
            }
        });
    }

    /**
     * clearAll chooses between replacing and appending the comments, and it also decides whether
     * page is rolled back on failure.
     */
    public final void loadComments(boolean clearAll, boolean scroll2Top) {
        LoadingDialog.showLoading(this);
        DeviceApi.getNoticeComments(this.page, this.pageSize, this.noticeId, new INetworkHelper<DeviceNoticeModel>() {
            @Override
            public void success(DeviceNoticeModel result) {
                total = result.getTotal();
                LoadingDialog.dismissLoading();
                swipeRefreshLayout.setRefreshing(false);
                if (clearAll) {
                    comments.clear();
                    comments.addAll(result.getList());
                } else {
                    comments.addAll(result.getList());
                }
                adapter.notifyDataSetChanged();
                // Only a full replace with scroll2Top scrolls back to the top; appending a page
                // keeps the current position.
                if (clearAll && scroll2Top) {
                    TimerTask scrollTask = new TimerTask() {
                        @Override
                        public void run() {
                            DeviceAnnouncementDetailActivity.this.runOnUiThread(() -> announcementRv.scrollToPosition(0));
                        }
                    };
                    new Timer().schedule(scrollTask, 100L);
                }
            }

            @Override
            public void error(int i, String str) {
                // Only an append advanced page, so it is moved back to retry the same page on the
                // next scroll.
                if (!clearAll) {
                    page--;
                }
                swipeRefreshLayout.setRefreshing(false);
                LoadingDialog.dismissLoading();
                showToast(str);
            }
        });
    }
}
