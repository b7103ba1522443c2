/*
 * Shows contacts as an alphabetical list grouped under letter headers, with a side letter bar that
 * jumps to a group and pull-to-refresh that reloads. initView builds the lists and adapter first,
 * then bindViews and setListeners, then loadLinkmen fetches contacts. Its callback rebuilds
 * displayList in place, and because the adapter holds that same list, notifyDataSetChanged shows
 * the new rows. linkmanList mirrors displayList after each successful load and is what row clicks
 * index into.
 */
package com.briverex.tdweilaiapp.msg.ui.activity;

import android.os.Build;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.gjiazhe.wavesidebar.WaveSideBar;
import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.base.widget.CustomSwipeToRefresh;
import com.briverex.tdweilaiapp.base.widget.TopLayoutManager;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.msg.R;
import com.briverex.tdweilaiapp.msg.http.model.LinkmanModel;
import com.briverex.tdweilaiapp.msg.ui.activity.member.MsgMemberInfoActivity;
import com.briverex.tdweilaiapp.msg.ui.activity.msg.MsgSearchFriendActivity;

import app.ui.dialog.LoadingDialog;
import app.msg.adapter.LinkmanAdapter;
import app.msg.http.request.LinkmanRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public class MessageLinkmanActivity extends BaseActivity {
    public CustomSwipeToRefresh swipeRefresh;
    public RecyclerView recyclerView;
    public LinkmanAdapter linkmanAdapter;
    /**
     * Rows the adapter renders: for each non-empty letter, one header model with isLetter set and
     * the letter as its remark name, followed by that letter's contacts.
     */
    public List<LinkmanModel> displayList;
    /**
     * Copy of displayList taken after each successful load, headers included, so click positions
     * map one-to-one onto it.
     */
    public List<LinkmanModel> linkmanList;
    /**
     * Letters that have at least one contact, in the order of letters; passed to the side bar so
     * it only offers groups that exist.
     */
    public List<String> letterList;
    public WaveSideBar waveSideBar;
    /**
     * Group order for the list. A contact whose uppercased first char matches none of these
     * entries is left out, and '#' only collects contacts whose first char is literally '#'.
     */
    public String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};


    @Override
    public int getLayoutId() {
        return R.layout.ac_message_linkman;
    }

    @Override
    public void initView() {
        setActivityTitle("通讯录");
        setRightButton("添加");
        letterList = new ArrayList<>();
        displayList = new ArrayList<>();
        linkmanList = new ArrayList<>();
        // The adapter is built over the same displayList instance that loadLinkmen clears and
        // refills, so that field must not be reassigned later.
        linkmanAdapter = new LinkmanAdapter(this, displayList);
        bindViews();
        // Must come after bindViews, because it registers on swipeRefresh, which bindViews
        // assigns.
        setListeners();
        // The dialog is dismissed in both the success and the error callback of loadLinkmen.
        LoadingDialog.showLoading(this);
        loadLinkmen();
    }

    //头部右侧按钮
    @Override
    public void rightClick(View v) {
        startActivity(MsgSearchFriendActivity.class);
    }


    //=================================== b) 绑定视图 =====================================

    public final void bindViews() {
        recyclerView = findViewById(R.id.recyclerView1);
        recyclerView.setAdapter(linkmanAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        waveSideBar = (WaveSideBar) findViewById(R.id.wavesidebar);
        waveSideBar.setTextColor(getResources().getColor(R.color.colorPrimary));
        TopLayoutManager linearLayoutManager = new TopLayoutManager(this);
        // Replaces the LinearLayoutManager set above; the side-bar handler below casts whichever
        // manager is installed to LinearLayoutManager.
        recyclerView.setLayoutManager(linearLayoutManager);
        //分割线
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        dividerItemDecoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(this, R.drawable.recyclerview_divider_color)));//自定义颜色
        recyclerView.addItemDecoration(dividerItemDecoration);
        //侧边字母栏：滚动到对应字母的分组
        waveSideBar.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String letter) {
                // Linear scan for the header row whose remark name equals the tapped letter. For
                // example, with groups A (2 contacts) and C, the C header sits at index 3 and is
                // scrolled to the top; a letter with no header does nothing.
                for (int i = 0; i < displayList.size(); i++) {
                    if (displayList.get(i).isLetter && letter.equals(displayList.get(i).getRemarkName())) {
                        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        manager.scrollToPositionWithOffset(i, 0);
                        return;
                    }
                }
            }
        });
        //下拉刷新
        swipeRefresh = findViewById(R.id.st_CustomSwipeToRefresh);
        swipeRefresh.setColorSchemeResources(R.color.holo_blue_bright, R.color.holo_green_light, R.color.holo_orange_light, R.color.holo_red_light);
    }


    //=================================== c) 数据请求 =====================================
    public final void loadLinkmen() {
        LinkmanRequest.getLinkmanList(new INetworkHelper<List<LinkmanModel>>() {
            @Override
            public void success(List<LinkmanModel> fridList) {
                // Stops both the initial loading dialog and any pull-to-refresh spinner, then
                // empties all three lists so a refresh rebuilds from scratch instead of appending.
                LoadingDialog.dismissLoading();
                swipeRefresh.setRefreshing(false);
                linkmanList.clear();
                letterList.clear();
                displayList.clear();
                // Buckets by letter in the order of letters; each first char is uppercased before
                // comparing, so 'b' lands under B, and a contact matches at most one letter.
                for (int i = 0; i < letters.length; i++) {
                    String letter = letters[i];
                    List<LinkmanModel> resultList;
                    // Streams need API 24 or higher; the loop below does the same filtering on
                    // older devices.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        resultList = fridList.stream().filter(fria -> fria.getFirstChar().toUpperCase().equals(letter)).collect(Collectors.toList());
                    } else {
                        resultList = new ArrayList<>();
                        for (LinkmanModel fria : fridList) {
                            if (fria.getFirstChar().toUpperCase().equals(letter)) {
                                resultList.add(fria);
                            }
                        }
                    }
                    // Empty groups get neither a header row nor a side-bar entry.
                    if (resultList.size() > 0) {
                        LinkmanModel model = new LinkmanModel();
                        model.isLetter = true;
                        model.setRemarkName(letter);
                        letterList.add(letter);
                        displayList.add(model);
                        displayList.addAll(resultList);
                    }
                }
                linkmanList.addAll(displayList);
                waveSideBar.setIndexItems(letterList.toArray(new String[0]));
                linkmanAdapter.notifyDataSetChanged();
            }

            @Override
            public void error(int code, String error) {
                // On failure the previous lists stay as they were; only the dialog and the spinner
                // are cleared.
                showToast(error);
                LoadingDialog.dismissLoading();
                swipeRefresh.setRefreshing(false);
            }
        });
    }


    //=================================== e) 设置点击监听器 =====================================

    public final void setListeners() {
        // position is the adapter row, which counts header rows too; it indexes linkmanList, which
        // matches displayList as of the last successful load. The values go to the member info
        // screen as key=value strings.
        linkmanAdapter.setClickListener(position -> {
            String name = linkmanList.get(position).getRemarkName();
            String nickname = linkmanList.get(position).getNickname();
            String phone = linkmanList.get(position).getPhone();
            String photo = linkmanList.get(position).getPhoto();
            String username = linkmanList.get(position).getPhone();
            startActivity(MsgMemberInfoActivity.class,
                    "rename=" + name,
                    "nickname=" + nickname,
                    "phone=" + phone,
                    "photo=" + photo,
                    "username=" + username
            );
        });
        //下拉刷新监听
        swipeRefresh.setOnRefreshListener(this::loadLinkmen);
    }
}
