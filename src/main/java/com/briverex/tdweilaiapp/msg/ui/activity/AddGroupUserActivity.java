/*
 * Lets the user pick contacts to invite into a group. The group id arrives as the "groupId" intent
 * extra. Contacts are fetched from LinkmanRequest and regrouped into sections: one header row per
 * index letter that has matches, followed by those contacts. The sidebar shows only those letters
 * and scrolls to the matching header. The send button joins the ids of selected contacts with
 * commas and passes them to GroupRequest.addGroupMember. The screen closes whether that call
 * succeeds or fails. Pull-to-refresh reruns the same load, which rebuilds all three lists from
 * scratch.
 */
package com.briverex.tdweilaiapp.msg.ui.activity;

import android.os.Build;
import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gjiazhe.wavesidebar.WaveSideBar;
import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.base.widget.CustomSwipeToRefresh;
import com.briverex.tdweilaiapp.base.widget.TopLayoutManager;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.msg.R;
import com.briverex.tdweilaiapp.msg.http.model.LinkmanModel;

import app.ui.dialog.LoadingDialog;
import app.msg.adapter.LinkmanAdapter;
import app.msg.http.request.GroupRequest;
import app.msg.http.request.LinkmanRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * 创建群聊时，添加用户的Activity
 */
public class AddGroupUserActivity extends BaseActivity {

    /**
     * recyclerView适配器
     */
    public LinkmanAdapter adapter;
    /**
     * 加载到内存的联系人名单列表
     */
    public List<LinkmanModel> linkmen;

    /**
     * 联系人列表的副本，邀请时从中取出被选中的联系人
     */
    public List<LinkmanModel> selectedLinkmen;

    /**
     * 侧边栏中实际显示的索引字母
     */
    public List<String> letters;


    /**
     * 全部候选的索引字母
     */
    public String[] indexLetters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    /**
     * 群聊ID号
     */
    public String groupId;

    public RecyclerView recyclerView;
    public Button sendButton;
    public WaveSideBar sideBar;
    public CustomSwipeToRefresh swipeRefresh;


    @Override
    public int getLayoutId() {
        return R.layout.ac_add_groupuser;
    }

    @Override
    public void initView() {
        setActivityTitle("邀请群成员");
        // May be null if the caller passed no "groupId" extra; nothing here checks it before the
        // invite request.
        groupId = getIntent().getStringExtra("groupId");
        letters = new ArrayList<>();
        linkmen = new ArrayList<>();
        selectedLinkmen = new ArrayList<>();
        // The adapter keeps this exact list instance. loadLinkmen therefore clears and refills it
        // instead of reassigning it, otherwise the adapter would keep showing the old list.
        adapter = new LinkmanAdapter(this, linkmen);
        adapter.enableSelection();
        bindViews();
        setView();
        setListeners();
        // The dialog is shown only for the first load. Refreshes rely on the swipe indicator, and
        // both result paths dismiss the dialog anyway.
        LoadingDialog.showLoading(this);
        loadLinkmen();

    }


    public final void setView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        //侧边栏
        sideBar.setTextColor(getResources().getColor(R.color.colorPrimary));
        // Replaces the LinearLayoutManager set a few lines above, so this manager is the one in
        // effect. The sidebar's cast to LinearLayoutManager depends on it being one.
        TopLayoutManager manager = new TopLayoutManager(this);
        recyclerView.setLayoutManager(manager);

        DividerItemDecoration itemDecoration = new DividerItemDecoration(this,
                LinearLayoutManager.VERTICAL);

        itemDecoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(this, R.drawable.recyclerview_divider_color)));
        recyclerView.addItemDecoration(itemDecoration);

        sideBar.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String index) {

                // Linear scan for the header row whose remarkName holds the tapped letter. Only
                // header rows (isLetter) are compared, so a contact whose remark name happens to
                // be "B" is never matched. If nothing matches, the list does not move.
                for (int i = 0; i < linkmen.size(); i++) {
                    if (linkmen.get(i).isLetter) {
                        if (index.equals(linkmen.get(i).getRemarkName())) {
                            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                            return;
                        }
                    }

                }

            }
        });


        swipeRefresh.setColorSchemeResources(R.color.holo_blue_bright,
                R.color.holo_green_light,
                R.color.holo_orange_light,
                R.color.holo_red_light);

    }


    public final void bindViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView1);
        sendButton = (Button) findViewById(R.id.btn_add_send);
        sideBar = (WaveSideBar) findViewById(R.id.wavesidebar);
        swipeRefresh = (CustomSwipeToRefresh) findViewById(R.id.st_CustomSwipeToRefresh);

    }

    /**
     * 邀请好友加入群成员
     */
    public final void inviteFriends() {

        // Ids of selected contacts are appended, each followed by a comma. For selected ids a and
        // b the buffer becomes "a,b,", and the last comma is removed below to give "a,b".
        StringBuilder buffer = new StringBuilder();
        // selectedLinkmen holds the same model objects as linkmen, so isSelect flags set on the
        // displayed rows are visible here. Header rows are included only if their own isSelect is
        // true.
        for (LinkmanModel model : selectedLinkmen) {
            if (model.isSelect) {
                buffer.append(model.getFriend());
                buffer.append(",");
            }

        }

        // An empty buffer means nothing was selected. The user is prompted and no request is sent.
        if (buffer.length() == 0) {
            showToast("请选择您要邀请的好友");
        } else {
            buffer.deleteCharAt(buffer.length() - 1);

            GroupRequest.addGroupMember(groupId, buffer.toString(), new INetworkHelper<String>() {
                @Override
                public void success(String data) {
                    showToast(data);
                    // Both outcomes close the screen, so a failed invite is not retried here.
                    finish();
                }

                @Override
                public void error(int errorCode, String message) {
                    showToast(message);
                    finish();
                }
            });

        }

    }

    public final void loadLinkmen() {

        LinkmanRequest.getLinkmanList(new INetworkHelper<List<LinkmanModel>>() {
            @Override
            public void success(List<LinkmanModel> data) {
                LoadingDialog.dismissLoading();
                swipeRefresh.setRefreshing(false);
                // All three lists are emptied before rebuilding, so repeated refreshes never
                // duplicate rows or sidebar letters.
                selectedLinkmen.clear();
                letters.clear();
                linkmen.clear();


                // Runs once for each of the 27 index letters in order, so sections come out A to Z
                // and then "#". Within a section, contacts keep their order from data. A contact
                // whose uppercased first char matches none of the 27 entries is left out of the
                // list entirely.
                for (int i = 0; i < indexLetters.length; i++) {
                    String letter = indexLetters[i];
                    List<LinkmanModel> itemList;
                    // Both branches produce the same filtered list. The stream path is used only
                    // where the platform level is high enough for java.util.stream.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        itemList = data.stream()
                                .filter(linkmanModel -> linkmanModel.getFirstChar().toUpperCase().equals(letter))
                                .collect(Collectors.toList());
                    } else {
                        itemList = new ArrayList<>();
                        for (LinkmanModel model : data) {
                            if (model.getFirstChar().toUpperCase().equals(letter)) {
                                itemList.add(model);
                            }
                        }
                    }

                    // Letters with no contacts get neither a header row nor a sidebar entry. For
                    // first chars "b", "a", "B" the rows become A-header, a, B-header, b, B, and
                    // the sidebar shows A and B.
                    if (itemList.size() > 0) {

                        LinkmanModel model = new LinkmanModel();
                        model.isLetter = true;
                        // The header reuses remarkName to hold its letter, which is what the
                        // sidebar listener compares against.
                        model.setRemarkName(letter);
                        letters.add(letter);
                        linkmen.add(model);
                        linkmen.addAll(itemList);

                    }

                }

                // Copies references, not models, so this list stays a parallel view of the same
                // rows for inviteFriends.
                selectedLinkmen.addAll(linkmen);
                sideBar.setIndexItems(letters.toArray(new String[0]));

                // A full-data refresh is needed because the list was cleared and rebuilt rather
                // than edited in place.
                adapter.notifyDataSetChanged();

            }

            @Override
            public void error(int errorCode, String message) {

                // The previous rows stay in place on failure, since nothing is cleared on this
                // path.
                showToast(message);
                LoadingDialog.dismissLoading();
                swipeRefresh.setRefreshing(false);

            }
        });


    }


    public final void setListeners() {
        SendClickListener listener = new SendClickListener();
        sendButton.setOnClickListener(listener);
        // Refresh calls the same loader, which resets the spinner on both success and error.
        swipeRefresh.setOnRefreshListener(this::loadLinkmen);
    }


    public class SendClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.btn_add_send) {
                inviteFriends();
            }

        }
    }

}
