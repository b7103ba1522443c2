/*
 * Shows the points mall as a two-column grid of products under a full-width header with the user's
 * score and banners, plus sort controls, pull-to-refresh and paging. initView creates the adapter
 * first, then starts three separate requests for banners, score and the first product page, and
 * finally attaches the listeners. Banners and score can arrive in either order, so each callback
 * passes both stored fields to setHeaderData. Sorting, refresh and load-more all go through
 * loadData, which sends page, pageSize and sortType and then replaces or appends the product list;
 * a failed append rolls page back.
 */
package com.briverex.tdweilaiapp.mine.ui.activity.pm;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.mine.R;
import com.briverex.tdweilaiapp.mine.R2;
import com.briverex.tdweilaiapp.mine.http.model.commodity.MineCommodityBannerBean;
import com.briverex.tdweilaiapp.mine.http.model.commodity.MineCommodityBannerListBean;
import com.briverex.tdweilaiapp.mine.http.model.commodity.MineCommodityListBean;
import com.briverex.tdweilaiapp.mine.http.model.commodity.MineCommodityListModel;

import app.api.MemberApi;
import app.data.UserStore;
import app.ui.dialog.LoadingDialog;
import app.mine.api.MineShopApi;
import mine.adapter.MineCommodityAdapter;
import shared.util.DensityUtil;

import java.util.List;

public class MinePointMallaActivity extends BaseActivity {

    @BindView(R2.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R2.id.commodity)
    RecyclerView commodity;

    private MineCommodityAdapter adapter;
    /**
     * Product count from the last reply; the scroll listener compares it with the adapter's item
     * count to stop paging.
     */
    private int total;

    private int page = 1;
    private int pageSize = 10;
    /**
     * Header data is held in fields because two separate callbacks fill it in; each stays null
     * until its reply arrives.
     */
    List<MineCommodityBannerListBean> bannerList;
    /**
     * Holds the score string returned by getUserScore.
     */
    String category;
    /**
     * Sent to the server unchanged; onAllCommodityClick sets it to 0, and onIntegralSortClick
     * moves it from 0 to 1 and then alternates between 1 and 2.
     */
    int sortType = 0;  // 0.默认；1、2.按积分排序（每次点击切换方向）

    public static void start(Context context) {
        Intent intent = new Intent(context, MinePointMallaActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_mine_point_mall;
    }

    private void initRv() {
        adapter = new MineCommodityAdapter();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                // Position 0 spans both columns so the header gets the full width; every other
                // position takes one of the two columns.
                return i == 0 ? 2 : 1;
            }
        });
        commodity.setLayoutManager(gridLayoutManager);
        commodity.setAdapter(adapter);

        adapter.setOnCommodityClickListener(new MineCommodityAdapter.CommodityClickListener() {
            @Override
            public void onCommodityClick(MineCommodityListBean listBean) {
                // The address is nativeDetailUrl, then the product id, a slash and the current
                // user's id; ids 42 and 7 give nativeDetailUrl + "42/7". The bean is passed on for
                // the detail screen's order button.
                MinePmaDetailActivity.start(MinePointMallaActivity.this, String.format("%s%s/%s", MemberApi.nativeDetailUrl, listBean.getId(), UserStore.INTERFACE.getCurrentUser().getId()), listBean);
            }

            @Override
            public void onTitleClick() {
                finish();
            }

            @Override
            public void onIntegralBgClick(View view) {

            }

            @Override
            public void onAllCommodityClick(AppCompatTextView tv1, AppCompatTextView tv2) {
                // Highlights the first text view, dims the second, resets the sort to 0 and
                // reloads page 1 as a replace.
                tv1.setTextColor(getResources().getColor(R.color.color_F75A43));
                tv2.setTextColor(getResources().getColor(R.color.color_202020));
                sortType = 0;
                page = 1;
                // The second view goes back to the down arrow, which is the icon for sortType 1,
                // where the next sort tap will start.
                applyDrawables(tv2, DensityUtil.dpToPx(MinePointMallaActivity.this, 5), R.drawable.ico_jifen_xuanzhong, R.drawable.ico_xia);
                loadData(true);
            }

            @Override
            public void onConvertRecordClick(View tv) {
                MineConvertRecordActivity.start(MinePointMallaActivity.this);
            }

            @Override
            public void onIntegralSortClick(AppCompatTextView tv1, AppCompatTextView tv2) {
                tv1.setTextColor(getResources().getColor(R.color.color_202020));
                tv2.setTextColor(getResources().getColor(R.color.color_F75A43));
                // The first tap from the default gives 1 with a down arrow; later taps switch
                // between 2 with an up arrow and 1 with a down arrow, and each branch redraws the
                // icon to match.
                if (sortType == 0) {
                    sortType = 1;
                    applyDrawables(tv2, DensityUtil.dpToPx(MinePointMallaActivity.this, 5), R.drawable.ico_jifen_xuanzhong, R.drawable.ico_xia);
                } else if (sortType == 1) {
                    sortType = 2;
                    applyDrawables(tv2, DensityUtil.dpToPx(MinePointMallaActivity.this, 5), R.drawable.ico_jifen_xuanzhong, R.drawable.ico_shang);
                } else if (sortType == 2) {
                    sortType = 1;
                    applyDrawables(tv2, DensityUtil.dpToPx(MinePointMallaActivity.this, 5), R.drawable.ico_jifen_xuanzhong, R.drawable.ico_xia);
                }

                // A new order starts again from the first page and replaces the list.
                page = 1;
                loadData(true);
            }
        });
    }

    @Override
    public void initView() {
        // initRv must run first because the three requests and setListeners all use the adapter.
        initRv();
        loadBanners();
        loadCategory();
        loadData(true);
        setListeners();
    }

    private void loadCategory() {
        LoadingDialog.showLoading(activity);
        MineShopApi.getUserScore(new INetworkHelper<String>() {
            @Override
            public void success(String score) {
                LoadingDialog.dismissLoading();
                // If the banners have not arrived yet, bannerList is still null here, and the
                // banner callback will pass this score along once they do.
                category = score;
                adapter.setHeaderData(category, bannerList);
            }

            @Override
            public void error(int errCode, String msg) {
                LoadingDialog.dismissLoading();
                showToast(msg);
            }
        });

    }


    private void setListeners() {
        // Refresh keeps the current sortType and reloads page 1 as a replace.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            page = 1;
            loadData(true);
        });

        commodity.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (adapter.getCommodities() == null)
                    return;
                // The same rule as the conversion record screen: the list must be at rest, its
                // last position visible and at least one page long before page is raised.
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        lastVisibleItem + 1 == adapter.getItemCount() &&
                        adapter.getItemCount() >= pageSize) {
                    // Paging stops only when the adapter's count equals total exactly.
                    if (adapter != null
                            && adapter.getItemCount() == total
                            && adapter.getItemCount() >= pageSize) {
                        showToast("已经是最后一页了");
                        return;
                    }
                    page += 1;
                    loadData(false);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // GridLayoutManager extends LinearLayoutManager, so this cast works for the grid
                // set up in initRv.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            }
        });
    }

    private void loadBanners() {
        MineShopApi.getCommodityBanner(new INetworkHelper<MineCommodityBannerBean>() {
            @Override
            public void success(MineCommodityBannerBean bannerBean) {
                // The error callback is empty, so after a failed request bannerList stays null and
                // the header shows only the score.
                bannerList = bannerBean.getList();
                adapter.setHeaderData(category, bannerList);
            }

            @Override
            public void error(int errCode, String msg) {
            }
        });
    }

    private void loadData(boolean isRefresh) {
        LoadingDialog.showLoading(this);
        MineShopApi.getCommodityList(page, pageSize, sortType, new INetworkHelper<MineCommodityListModel>() {
            @Override
            public void success(MineCommodityListModel commodityListModel) {
                // total is stored before the list changes so the next scroll check sees the new
                // count.
                total = commodityListModel.getTotal();
                LoadingDialog.dismissLoading();
                swipeRefreshLayout.setRefreshing(false);
                if (isRefresh) {
                    adapter.setCommodities(commodityListModel.getList());
                } else {
                    // Appends the next page after the rows already loaded.
                    adapter.addCommodities(commodityListModel.getList());
                }
            }

            @Override
            public void error(int errCode, String msg) {
                if (!isRefresh) {
                    // Rolls back the increment made by the scroll listener so the same page is
                    // requested on the next load-more.
                    page -= 1;
                }
                swipeRefreshLayout.setRefreshing(false);
                LoadingDialog.dismissLoading();
                showToast(msg);
            }
        });
    }

    /**
     * Puts the two icons on the left and right of a text view at their minimum intrinsic size;
     * setCompoundDrawables draws only drawables whose bounds are set, hence setBounds. A padding
     * of -1 leaves the current drawable padding unchanged; every call here passes 5dp converted to
     * pixels.
     */
    public void applyDrawables(TextView view, int padding, int leftDrawableId, int rightDrawableId) {
        Drawable leftDrawable = getResources().getDrawable(leftDrawableId);
        leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
        Drawable rightDrawable = getResources().getDrawable(rightDrawableId);
        rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
        view.setCompoundDrawables(leftDrawable, null, rightDrawable, null);
        if (padding != -1) {
            view.setCompoundDrawablePadding(padding);
        }
    }


}
