/*
 * Shows the members of one house in a paged, pull-to-refresh list and the house's agents in a
 * six-column grid. Both lists are keyed by the house model passed in the intent. initView reads
 * that model, builds the views and adapters, then starts the first load; setupLists must run
 * before loadData because both network callbacks write into the adapters. The page, pageSize and
 * total fields are shared by the scroll listener and loadPeople to decide when to fetch and
 * whether to replace or append. Deleting a member, or the event-bus tag handled in
 * onMainMessageEvent, reloads both lists from page one.
 */
package com.briverex.tdweilaiapp.mine.ui.activity.sm;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.mine.R;
import com.briverex.tdweilaiapp.mine.R2;
import com.briverex.tdweilaiapp.mine.http.model.sm.MineSmAgentPeopleModel;
import com.briverex.tdweilaiapp.mine.http.model.sm.MineSmHouseListModel;
import com.briverex.tdweilaiapp.mine.http.model.sm.MineSmHousePeopleListModel;
import com.briverex.tdweilaiapp.mine.http.model.sm.MineSmHousePeopleModel;
import com.briverex.tdweilaiapp.mine.ui.activity.org.MineOrgInviteMemberActivity;

import app.dialog.DensityUtils;
import app.dialog.DialogBuilder;
import app.dialog.DialogClickListener;
import app.dialog.DialogManager;
import app.dialog.constant.DialogAlign;
import app.dialog.constant.DialogStyle;
import app.theme.UiConstants;
import app.ui.dialog.LoadingDialog;
import app.ui.dialog.popup.PopupMenu;
import app.view.listener.RightClickListener;
import app.view.listener.icons.IconResources;
import app.model.TaggedValue;
import app.mine.api.MineSmNetwork;
import app.mine.adapter3.AgentPeopleAdapter;
import app.mine.adapter3.HousePeopleAdapter;

import java.util.List;

public class MineSmHousePeopleManagerActivity extends BaseActivity {
    @BindView(R2.id.titleBar)
    public TD_TitleView titleBar;
    @BindView(R2.id.rlv_people_agentList)
    public RecyclerView rlv_people_agentList;
    @BindView(R2.id.rlv_people_list)
    public RecyclerView rlv_people_list;
    @BindView(R2.id.swipeRefreshLayout)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R2.id.tv_manager_agent)
    public TextView tv_manager_agent;

    /**
     * Intent extra key under which start stores the house model and initView reads it back.
     */
    public static String modelKey = "model";
    public MineSmHouseListModel houseModel;
    public HousePeopleAdapter peopleAdapter;
    public AgentPeopleAdapter agentAdapter;
    /**
     * Page number of the member list, starting at 1. loadData and pull-to-refresh reset it to 1,
     * and scrolling to the end advances it.
     */
    public int page = 1;
    public int pageSize = 10;
    /**
     * Member count reported by the last successful member request. The scroll listener compares
     * the adapter's item count against it to detect the last page.
     */
    public int total;
    /**
     * Created at the end of initView. The title bar's right-click callback reads it only when
     * tapped, so the later assignment is in time.
     */
    public PopupMenu popupMenu;

    @Override
    public int getLayoutId() {
        return R.layout.ac_mine_sm_house_people_manager;
    }

    @Override
    public void initView() {
        houseModel = getIntent().getParcelableExtra(modelKey);
        setView();
        setupLists();
        loadData();
        setListeners();
        popupMenu = new PopupMenu(this);
    }

    /**
     * Receives events posted on the bus this activity joins through isRegisterEventbus. A null
     * event is ignored, and only a string value equal to the given tag triggers a full reload.
     */
    @Override
    public void onMainMessageEvent(TaggedValue event) {
        super.onMainMessageEvent(event);
        if (event == null) {
            return;
        }
        if ("mine_auto_info_success".equals(event.getStringValue())) {
            loadData();
        }
    }

    public final void setView() {
        titleBar.setLeftIcon(IconResources.returnBlack);
        titleBar.setCenterText("成员管理");
        titleBar.setRightContent(R.mipmap.org_more);
        titleBar.setClick(new RightClickListener() {
            @Override
            public void rightClick(View view) {
                popupMenu.setItems(new String[]{"邀请成员"});
                popupMenu.setOutsideDismissEnabled(true);
                popupMenu.setTouchableEnabled(true);
                // Anchors the popup below and to the left of the tapped view: y plus height plus
                // 30dp, and x minus width minus 15dp, converted to pixels.
                int top = (int) (view.getY() + view.getHeight() + DensityUtils.dpToPx(30.0F));
                int left = (int) (view.getX() - view.getWidth() - DensityUtils.dpToPx(15.0F));
                popupMenu.showAt(view, Gravity.TOP, left, top);

                // The listener is set on every right click. The single item at position 0 opens
                // the invite screen for this house, with 1 as the final argument.
                popupMenu.setOnItemSelectedListener(position -> {
                    popupMenu.dismiss();
                    if (position == 0) {
                        MineOrgInviteMemberActivity.start(MineSmHousePeopleManagerActivity.this,
                                houseModel.getOrgId(),
                                houseModel.getHouseId(),
                                houseModel.getHouseOwnerId(),
                                houseModel.getRoom(),
                                houseModel.getAddress(),
                                1);
                    }
                });
            }

            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Full refresh: resets to page 1, replaces the member list and reloads the agent grid. The two
     * requests run independently.
     */
    public final void loadData() {
        page = 1;
        loadPeople(true);

        loadAgents();
    }

    public final void loadAgents() {
        // The agent list is fetched whole, without paging, and handed straight to the grid
        // adapter. A failure only shows the server message.
        MineSmNetwork.getAgentPeopleList(houseModel.getHouseId(), new INetworkHelper<List<MineSmAgentPeopleModel>>() {
            @Override
            public void success(List<MineSmAgentPeopleModel> mineSmAgentPeopleModel) {
                agentAdapter.setAgentList(mineSmAgentPeopleModel);
            }

            @Override
            public void error(int errCode, String errInfo) {
                showToast(errInfo);
            }
        });
    }

    public final void setListeners() {
        // Pull-to-refresh reloads only the member list from page 1 and leaves the agent grid as it
        // is.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            page = 1;
            loadPeople(true);
        });

        rlv_people_list.setOnScrollListener(new RecyclerView.OnScrollListener() {
            // Position of the last visible row. onScrolled updates it, and onScrollStateChanged
            // reads it when scrolling stops.
            public int lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (peopleAdapter.getItems() == null) return;
                // More rows are fetched only once scrolling has stopped with the final row in
                // view. Example with pageSize 10 and total 25: after two pages the adapter holds
                // 20 rows and the last visible position is 19, so page becomes 3 and the next 5
                // rows are appended. At 25 items the count equals total, and the last-page toast
                // shows instead. A first page shorter than pageSize never triggers paging.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == peopleAdapter.getItemCount()) {
                    if (peopleAdapter.getItemCount() >= pageSize) {
                        if (peopleAdapter != null && peopleAdapter.getItemCount() == total && peopleAdapter.getItemCount() >= pageSize) {
                            showToast("已经是最后一页了");
                            return;
                        }
                        // page is advanced before the request. The error path steps it back.
                        page = page + 1;
                        loadPeople(false);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast holds because setupLists gives this list a vertical
                // LinearLayoutManager.
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                lastVisibleItem = manager.findLastVisibleItemPosition();
            }
        });
    }

    public final void setupLists() {
        swipeRefreshLayout.setColorSchemeResources(R.color.holo_blue_bright,
                R.color.holo_green_light,
                R.color.holo_orange_light,
                R.color.holo_red_light);
        peopleAdapter = new HousePeopleAdapter();
        rlv_people_list.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        rlv_people_list.setAdapter(peopleAdapter);
        peopleAdapter.setListener(new HousePeopleAdapter.HousePeopleActionListener() {
            @Override
            public void onItemClick(MineSmHousePeopleListModel model) {
            }

            @Override
            public void onDeleteClick(MineSmHousePeopleListModel model) {
                // contains is a substring test on the slash-joined text, so a relation equal to
                // any of its pieces, or to any fragment of it, is refused before the confirm
                // dialog opens.
                if (model.getRelation() != null && "业主/部门主管/楼管/管理".contains(model.getRelation())){
                    showToast("不能删除管理员身份");
                    return;
                }
                DialogBuilder builder = DialogManager.getInstance().newBuilder();
                builder.setContext(MineSmHousePeopleManagerActivity.this);
                builder.setStyle(DialogStyle.def.getValue());
                builder.setGravity(DialogAlign.center.getValue());
                builder.setMargin(37,37);
                builder.setTitle("提示");
                builder.setContent("删除成员后，当前成员将失去相关开门权限", 13, UiConstants.colorTextPrimary);
                builder.setRadius(UiConstants.smallPadding);
                builder.setContentPadding(22, 15, 22, 15);
                builder.setNegativeButton("取消", 14, UiConstants.colorTextHint);
                builder.setPositiveButton("确认", 14, UiConstants.colorTextSecondary);
                builder.setCancelable(true);
                builder.setCanceledOnTouchOutside(true);
                builder.setClickListener(new DialogClickListener() {
                    @Override
                    public void onConfirm(View view, int which) {
                        // Confirm deletes the row by its id under a loading dialog. On success,
                        // loadData refreshes both members and agents so the removed person
                        // disappears.
                        LoadingDialog.showLoading(MineSmHousePeopleManagerActivity.this);
                        MineSmNetwork.deleteFamilyMember(model.getId(), new INetworkHelper<String>() {
                            @Override
                            public void success(String s) {
                                LoadingDialog.dismissLoading();
                                showToast("删除成员成功");
                                loadData();
                            }

                            @Override
                            public void error(int errCode, String errInfo) {
                                LoadingDialog.dismissLoading();
                                showToast(errInfo);
                            }
                        });
                    }

                    @Override
                    public void onCancel(View view) {

                    }
                });
                builder.show();
            }
        });

        agentAdapter = new AgentPeopleAdapter();
        // The agent grid shows six columns per row.
        rlv_people_agentList.setLayoutManager(new GridLayoutManager(this, 6));
        rlv_people_agentList.setAdapter(agentAdapter);
    }

    /**
     * Requests the current page. isReload true replaces the adapter's items and serves page 1.
     * False appends the rows and, on failure, puts page back so the next scroll asks for the same
     * page again. Both outcomes close the loading dialog and stop the refresh spinner, but only
     * success updates total.
     */
    public final void loadPeople(boolean isReload) {
        LoadingDialog.showLoading(this);
        MineSmNetwork.getHousePeopleList(page, pageSize, houseModel.getHouseId(), houseModel.getHouseOwnerId(), new INetworkHelper<MineSmHousePeopleModel>() {
            @Override
            public void success(MineSmHousePeopleModel mineSmHousePeopleModel) {
                LoadingDialog.dismissLoading();
                total = mineSmHousePeopleModel.getTotal();

                swipeRefreshLayout.setRefreshing(false);
                if (isReload) {
                    peopleAdapter.setItems(mineSmHousePeopleModel.getList());
                } else {
                    peopleAdapter.appendItems(mineSmHousePeopleModel.getList());
                }
            }

            @Override
            public void error(int errCode, String errInfo) {
                LoadingDialog.dismissLoading();
                swipeRefreshLayout.setRefreshing(false);
                if (!isReload) {
                    page = page - 1;
                }
                showToast(errInfo);
            }
        });
    }

    /**
     * Acts only when the given view is tv_manager_agent. It opens the agent manager for this house
     * with its id, owner id, room and org id.
     */
    public void agentManager(View v) {
        if (v.getId() == R.id.tv_manager_agent) {
            MineSmAgentPeopleManagerActivity.launch(this,
                    houseModel.getHouseId(),
                    houseModel.getHouseOwnerId(),
                    houseModel.getRoom(),
                    houseModel.getOrgId());
        }
    }

    /**
     * Returning true subscribes the activity to the event bus, so onMainMessageEvent receives
     * events.
     */
    @Override
    public boolean isRegisterEventbus() {
        return true;
    }

    /**
     * Launches the screen with the house model packed under modelKey. initView reads it back with
     * getParcelableExtra.
     */
    public static void start(Context context, MineSmHouseListModel model) {
        Intent intent = new Intent(context, MineSmHousePeopleManagerActivity.class);
        intent.putExtra(modelKey, model);
        context.startActivity(intent);
    }
}
