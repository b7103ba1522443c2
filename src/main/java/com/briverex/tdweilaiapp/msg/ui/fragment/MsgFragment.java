/*
 * Builds the conversation list from every conversation the chat SDK holds locally and resolves
 * each peer's display name and photo from a local member cache. Peers missing from the cache show
 * their id at first, and a server request per peer then saves the result to the cache and patches
 * the matching rows in place. initData builds the list, loads it and registers messageListener,
 * which onDestroy removes again. Every SDK message event is turned into a "msg_receive" EventBus
 * post, and onMainMessageEvent rebuilds the whole list for that tag and for the friend-update and
 * login tags.
 */
package com.briverex.tdweilaiapp.msg.ui.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.briverex.tdweilaiapp.base.db.model.MsgModel;
import com.briverex.tdweilaiapp.base.ui.BaseFragment;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.msg.R;
import com.briverex.tdweilaiapp.msg.R2;
import com.briverex.tdweilaiapp.msg.em.EMMessageFormat;
import com.briverex.tdweilaiapp.msg.http.model.member.MsgMemberInfoModel;
import com.briverex.tdweilaiapp.msg.http.model.msg.EMConversationListModel;
import com.briverex.tdweilaiapp.msg.ui.activity.MsgSystemActivity;
import com.briverex.tdweilaiapp.msg.ui.activity.addressBook.MsgAbActivity;
import com.briverex.tdweilaiapp.msg.ui.activity.msg.MsgMemberActivity;
import com.briverex.tdweilaiapp.msg.ui.activity.msg.MsgSearchFriendActivity;

import app.data.MessageStore;
import app.data.UserStore;
import app.msg.list.ConversationListAdapter;
import app.msg.http.request.MemberRequest;
import app.model.TaggedValue;
import app.common.model.DateUtils2;
import app.log.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * 消息Fragment
 */
@Route(path = "/msg/fragment")
public class MsgFragment extends BaseFragment {

    /**
     * The static accessor that the anonymous request callback in fetchMemberInfo uses to reach
     * this fragment.
     */
    public static void showError(MsgFragment fragment, String message) {
        // The anonymous request callback in fetchMemberInfo reaches showToast through this helper.
        fragment.showToast(message);
    }

    @BindView(R2.id.msgSearch)
    public ImageView msgSearch;
    @BindView(R2.id.msgAddressBook)
    public ImageView msgAddressBook;
    @BindView(R2.id.msgRv)
    public RecyclerView msgRv;

    /**
     * Replaced by a new list on each load; fetchMemberInfo callbacks patch whatever list is
     * current when they return.
     */
    public List<EMConversationListModel> conversations;//会话列表对象
    public ConversationListAdapter conversationAdapter; //会话列表适配器
    /**
     * Reset at the start of every loadConversations: the peers with no cached nickname.
     */
    public List<String> unresolvedIds = new ArrayList<>(); //未能解析的手机号

    @Override
    public void initData() {

        initList();
        loadConversations();

        //注册消息观察者
        EMClient.getInstance().chatManager().addMessageListener(messageListener);

    }

    @Override
    public int getLayoutId() {
        return R.layout.fg_msg;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //移除未读消息监听回调
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }

    public final void initList() {
        msgRv.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);//分隔线
        dividerItemDecoration.setDrawable(
                Objects.requireNonNull(ContextCompat.getDrawable(activity, R.drawable.recyclerview_divider_color)));
        msgRv.addItemDecoration(dividerItemDecoration);
        conversationAdapter = new ConversationListAdapter();
        msgRv.setAdapter(conversationAdapter);
        conversationAdapter.setOnItemClickListener(model -> {
            // Only rows whose nickname is exactly "系统消息" open the system page; every other row
            // opens the member chat with the peer id, nickname and photo.
            if (model.getNickname().equals("系统消息")) {
                MsgSystemActivity.launch(getContext(), model.getNickname(), model.getFromUser(), model.getPortrait());
            } else {
                MsgMemberActivity.launch(getContext(), model.getNickname(), model.getFromUser(), model.getPortrait());
            }

        });
    }


    /**
     * 加载会话列表
     */
    public final void loadConversations() {
        // Both collections are reset, so rows and pending ids from an earlier load do not carry
        // over.
        this.conversations = new ArrayList<>();
        unresolvedIds.clear();

        //获取所有会话，包括陌生人
        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        //遍历会话列表
        for (String key : conversations.keySet()) {
            EMConversation conversation = conversations.get(key);
            EMMessage lastMessage = conversation.getLastMessage();
            // Conversations without any message get no row.
            if (lastMessage == null) {
                continue;
            }
            EMConversationListModel model = new EMConversationListModel();
            model.setConversationId(conversation.conversationId());
            //如果是当前用户就显示对方的账号
            if (TextUtils.equals(lastMessage.getFrom(), UserStore.INTERFACE.getCurrentUser().getUsername())) {
                model.setFromUser(lastMessage.getTo());
            } else {
                model.setFromUser(lastMessage.getFrom());
            }
            model.setLastMessageContent(EMMessageFormat.format(lastMessage));
            model.setLastMessageTime(DateUtils2.INTERFACE.formatTime(lastMessage.getMsgTime()));
            // Count kept by the SDK locally; opening a chat in MsgChatFragment marks all messages
            // read and so clears it.
            model.setUnReadMessageCount(conversation.getUnreadMsgCount()); //本地缓存的未读数

            //如果是系统消息 就单独处理
            if (TextUtils.equals(lastMessage.getFrom(), "系统消息")) {
                model.setNickname("系统消息");
                this.conversations.add(0, model); //调整位置
            } else {
                //根据手机号查询到数据库昵称;
                MsgModel msgModel = MessageStore.INTERFACE.findByPhone(conversation.conversationId());
                if (msgModel != null) {//若本地缓存有数据
                    model.setNickname(msgModel.getNickName());
                    model.setPortrait(msgModel.getPhoto());
                } else {//缓存没有,将未处理过的手机号
                    // Until the member request returns, the row shows the peer id as its name and
                    // has no photo.
                    model.setNickname(model.getFromUser());
                    unresolvedIds.add(model.getFromUser());
                }
                this.conversations.add(model);
            }
        }
        //数据初步处理完成(头像和昵称未处理完,但是不影响显示用户名),去查看是否有需要向服务器请求的
        if (unresolvedIds.size() > 0) {
            for (String id : unresolvedIds) {
                fetchMemberInfo(id);
            }
        } else {
            // The cache is cleared only when there are no unresolved ids and no rows, meaning no
            // conversation has a last message.
            if (this.conversations.size() == 0) { //都是会话条数为0的时候,清空缓存
                MessageStore.INTERFACE.clearMessages();
            }
        }
        // The rows are handed over before any member request returns; later responses patch these
        // same row objects and notify again.
        conversationAdapter.setConversations(this.conversations);
        conversationAdapter.notifyDataSetChanged();
    }


    /**
     * 请求会员信息,成功后保存到本地缓存
     */
    public final void fetchMemberInfo(String phone) {
        // The request completes asynchronously, so the callback may run after another
        // loadConversations has replaced the list.
        MemberRequest.getMemberInfoByPhone(phone, new INetworkHelper<MsgMemberInfoModel>() {
            @Override
            public void success(MsgMemberInfoModel data) {
                MsgModel msgModel = new MsgModel();
                msgModel.setNickName(data.getNickname());
                msgModel.setPhone(phone);
                msgModel.setPhoto(data.getPhoto());
                // Saving to the cache lets the next loadConversations resolve this peer without a
                // request, as long as the phone key matches the conversation id looked up there.
                MessageStore.INTERFACE.saveMessage(msgModel);
                LogUtils.infoDefaultTag("聊天更新成功了");
                // The rows of this member show the fetched name and photo at once; no reload, so no
                // repeated requests.
                for (EMConversationListModel row : conversations) {
                    // Every row whose peer id equals the requested phone is updated, and rows for
                    // other peers are left unchanged.
                    if (phone.equals(row.getFromUser())) {
                        row.setNickname(data.getNickname());
                        row.setPortrait(data.getPhoto());
                    }
                }
                conversationAdapter.notifyDataSetChanged();
            }

            @Override
            public void error(int code, String msg) {
                // The server's message is shown as a toast, and the rows keep the peer id as their
                // name.
                MsgFragment.showError(MsgFragment.this, msg);
            }
        });
    }


    @OnClick({R2.id.msgSearch, R2.id.msgAddressBook})
    public void onClick(View v) {
        int viewId = v.getId();
        // The binding reads ids from R while the annotation uses R2, and both name the same two
        // views.
        if (viewId == R.id.msgSearch) {//查询人的信息,带着账号
            MsgSearchFriendActivity.launch(getContext());
        } else if (viewId == R.id.msgAddressBook) {//好友列表
            MsgAbActivity.launch(getContext());
        }
    }

    // 消息监听
    public EMMessageListener messageListener = new EMMessageListener() {
        @Override
        //收到消息
        public void onMessageReceived(List<EMMessage> messages) {//发送事件刷新展示
            // Each listener callback only posts the same tag, and onMainMessageEvent answers every
            // one of them with a full reload of the list.
            EventBus.getDefault().post(new TaggedValue("msg_receive"));
        }

        @Override
        //收到透传消息
        public void onCmdMessageReceived(List<EMMessage> messages) {
            EventBus.getDefault().post(new TaggedValue("msg_receive"));

        }

        @Override
        //收到已读回执
        public void onMessageRead(List<EMMessage> messages) {
            EventBus.getDefault().post(new TaggedValue("msg_receive"));
        }

        @Override
        //收到已送达回执
        public void onMessageDelivered(List<EMMessage> message) {
            EventBus.getDefault().post(new TaggedValue("msg_receive"));
        }

        @Override
        //消息被撤回
        public void onMessageRecalled(List<EMMessage> messages) {
            EventBus.getDefault().post(new TaggedValue("msg_receive"));
        }

        @Override
        //消息的状态改变了
        public void onMessageChanged(EMMessage message, Object change) {
            EventBus.getDefault().post(new TaggedValue("msg_receive"));
        }
    };


    @Override
    public boolean isRegisterEventbus() {
        return true;
    }

    @Override
    public void onMainMessageEvent(TaggedValue msgEvent) {
        super.onMainMessageEvent(msgEvent);
        // Each of the three tags triggers the same full reload, and a null event is ignored.
        if (msgEvent != null && "msg_update".equals(msgEvent.getStringValue())) {//好友数据更新加载会话列表
            loadConversations();
        } else if (msgEvent != null && "msg_receive".equals(msgEvent.getStringValue())) {//接收到消息更新会话列表
            loadConversations();
        } else if (msgEvent != null && "login_success".equals(msgEvent.getStringValue())) {//登录成功更新会话列表
            loadConversations();
        }
    }


    public class FBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

        }
    }
}
