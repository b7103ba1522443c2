/*
 * Shows a paged list of forum posts for one category held in titleModel, fetched through
 * ForumRequests.listInformations. initData builds the list and listeners, then loads only if a
 * category has already arrived. onEventPosted sets or changes the category and reloads page 1.
 * Pull-to-refresh, a successful like toggle and a returning result replace the list. Scrolling to
 * the last item appends the next page. The page, total and adapter fields are shared between the
 * listeners and loadData, which raises page before a fetch and lowers it again on failure.
 */
package com.briverex.tdweilaiapp.information.ui.fragment;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;

import butterknife.BindView;

import com.briverex.tdweilaiapp.base.ui.BaseFragment;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.information.R;
import com.briverex.tdweilaiapp.information.http.model.InfoForumListModel;
import com.briverex.tdweilaiapp.information.http.model.InfoForumModel;
import com.briverex.tdweilaiapp.information.http.model.InfoForumTitleModel;
import com.briverex.tdweilaiapp.information.ui.activity.InfoForumDetailActivity;

import app.ui.dialog.LoadingDialog;
import info.forum.adapter.InfoForumListAdapter;
import app.forum.request.ForumRequests;

import java.util.Objects;

public class InfoForumFragment extends BaseFragment {
	@BindView(3442)
	public SwipeRefreshLayout swipeRefreshLayout;
	@BindView(3247)
	public RecyclerView infoForumRv;
	public InfoForumListAdapter adapter;
	/**
	 * page is 1-based and pageSize is fixed at 10. total is the server's item count from the last
	 * successful response, used to stop paging.
	 */
	public int page = 1, pageSize = 10, total;
	/**
	 * Stays null until an event delivers it. loadData reads its id, so every load path checks for
	 * it or runs only after an event.
	 */
	public InfoForumTitleModel titleModel;

	@Override
	public int getLayoutId() {
		return R.layout.fg_info_forum;
	}

	@Override
	public void initData() {
		initViews();
		initListeners();
		if (titleModel != null) loadData(true);
	}

	@Override
	public void onEventPosted(Object event) {
		page = 1;
		// The event must be an InfoForumTitleModel, or this cast throws.
		titleModel = (InfoForumTitleModel) event;
		// The first tab gets its category before the pager has attached it: initData loads it then.
		if (adapter != null) loadData(true);
	}

	public final void initListeners() {
		swipeRefreshLayout.setOnRefreshListener(() -> {
			page = 1;
			loadData(true);
		});
		infoForumRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
			public int lastVisibleItem;

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				// With no data yet, paging is skipped.
				if (adapter.getForums() == null) {
					return;
				}
				// Load the next page once scrolling stops on the last item
				if (newState == RecyclerView.SCROLL_STATE_IDLE &&
						lastVisibleItem + 1 == adapter.getItemCount() &&
						adapter.getItemCount() >= pageSize) {
					if (adapter != null) {
						// Example: total 20 with 20 items shown means every item is loaded, so a
						// toast says it is already the last page and no request is sent.
						if (adapter.getItemCount() == total && adapter.getItemCount() >= pageSize) {
							showToast("已经是最后一页了");
							return;
						}
					}
					// page is raised before the request, and the error callback lowers it so the
					// same page is retried on the next scroll.
					page += 1;
					loadData(false);
				}
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// The cast relies on the LinearLayoutManager set in initViews. The index feeds the
				// last-item check in onScrollStateChanged.
				lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
			}
		});
	}

	public final void initViews() {
		swipeRefreshLayout.setColorSchemeResources(
				R.color.holo_blue_bright,
				R.color.holo_green_light,
				R.color.holo_orange_light,
				R.color.holo_red_light);
		adapter = new InfoForumListAdapter();
		infoForumRv.setLayoutManager(new LinearLayoutManager(getContext()));
		// Orientation 1 is DividerItemDecoration.VERTICAL, which draws a divider between rows.
		DividerItemDecoration itemDecoration = new DividerItemDecoration(activity, 1);
		// requireNonNull makes a missing divider drawable fail here rather than later during
		// drawing.
		itemDecoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(activity, R.drawable.recyclerview_divider_color)));
		infoForumRv.addItemDecoration(itemDecoration);
		infoForumRv.setAdapter(adapter);
		adapter.setListener(new InfoForumListAdapter.OnForumItemListener() {
			@Override
			public void onItemClick(InfoForumListModel model) {
				InfoForumDetailActivity.start(getContext(), model);
			}

			@Override
			public void onLikeClick(InfoForumListModel model) {
				ForumRequests.toggleInformationLike(model, new INetworkHelper<String>() {
					@Override
					public void success(String result) {
						// Reloads from page 1 with refresh, so the list is replaced by the first
						// page.
						page = 1;
						loadData(true);
					}

					@Override
					public void error(int errorCode, String error) {
						showToast(error);
					}
				});
			}

			@Override
			public void onCommentClick(InfoForumListModel model) {

			}
		});
	}

	public final void loadData(boolean refresh) {
		// The dialog is shown on every call and is dismissed in both callbacks, so each request
		// pairs one show with one dismiss.
		LoadingDialog.showLoading(getContext());
		ForumRequests.listInformations(page, pageSize, titleModel.getId(), new INetworkHelper<InfoForumModel>() {
			@Override
			public void success(InfoForumModel model) {
				// total is refreshed from every successful response, so the last-page check
				// follows the latest server count.
				total = model.getTotal();
				LoadingDialog.dismissLoading();
				swipeRefreshLayout.setRefreshing(false);
				// refresh replaces the adapter's list, while a paging load appends the page to the
				// end.
				if (refresh) {
					adapter.setForums(model.getList());
				} else {
					adapter.addForums(model.getList());
				}
			}

			@Override
			public void error(int errorCode, String error) {
				if (!refresh) {
					page--;
				}
				swipeRefreshLayout.setRefreshing(false);
				LoadingDialog.dismissLoading();
				showToast(error);
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 102 with RESULT_OK reloads, replacing the list using the current page
		// value.
		if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
			loadData(true);
		}
	}
}
