/*
 * Shows a one-to-one chat with the peer whose id comes in the fragment arguments, using the chat
 * SDK's local conversation as the message source. initData reads that id, builds the list and its
 * adapter, opens the conversation and then wires pull-to-refresh, in that order. openConversation
 * fills the adapter with the newest page, and each pull prepends the next older page by using the
 * oldest shown message as the cursor. Sending a text or an image attaches a status callback,
 * sends, and about 200 ms later reopens the conversation on the UI thread so the newest page is
 * read again.
 */
package com.briverex.tdweilaiapp.msg.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.briverex.tdweilaiapp.base.ui.BaseFragment;
import com.briverex.tdweilaiapp.msg.R;
import com.briverex.tdweilaiapp.msg.R2;
import com.briverex.tdweilaiapp.msg.em.EMMessageFormat;
import com.briverex.tdweilaiapp.msg.ui.activity.msg.MsgMemberActivity;

import app.msg.list.ChatAdapter;
import app.common.recycler.RecyclerScroller;
import app.log.LogUtils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MsgChatFragment extends BaseFragment {

    /**
     * The anonymous status callback in setMessageCallback reaches showToast through this helper.
     */
    public static void showMessage(MsgChatFragment fragment, String message) {
        fragment.showToast(message);
    }

    @BindView(R2.id.swipeRefreshLayout)
    public SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R2.id.msgRv)
    public RecyclerView msgRv; //内容列表
    /**
     * Peer id read from the arguments, and null when there are none; it is both the conversation
     * id in openConversation and the recipient of sent messages.
     */
    public String chatId;
    public EMConversation conversation;
    /**
     * Maximum number of messages fetched from the local database per page, for the first load and
     * for each pull alike.
     */
    public int pageSize = 10;//平分页条数
    public ChatAdapter adapter;//聊天消息适配器
    /**
     * Set once the adapter holds as many messages as the conversation's total count, and reset on
     * every full reload.
     */
    public boolean allMsgsLoaded;//是否已经全部加载

    @Override
    public void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            chatId = arguments.getString(MsgMemberActivity.EXTRA_FROM_USER_KEY);
        }
        // The adapter must exist before openConversation, because loadMessages writes straight
        // into it.
        initRecycler();
        openConversation();
        initRefresh();
    }

    /**
     * 发送文本消息
     */
    public void sendTextMsg(String content) {
        // Null or empty text returns here, so nothing is sent and no reload is scheduled.
        if (TextUtils.isEmpty(content)) return;
        //创建一条文本消息，content为消息文字内容，chatId为对方用户或者群聊的id，后文皆是如此
        EMMessage message = EMMessageFormat.prepareTextMsg(content, chatId, false);
        setMessageCallback(message);
        EMMessageFormat.sendMsg(message);
        // The task runs on the Timer's background thread; it hops to the UI thread and does
        // nothing when the fragment has no host activity any more.
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                Activity hostActivity = MsgChatFragment.this.getActivity();
                if (hostActivity != null) {
                    hostActivity.runOnUiThread(MsgChatFragment.this::openConversation);
                }
            }
        };
        Timer timer = new Timer();
        // One-shot run 200 ms after sendMsg, which reloads the newest page through
        // openConversation and scrolls to the bottom.
        timer.schedule(task, 200); //设置执行时间
    }


    /**
     * 打开消息
     */
    public void openConversation() {
        // The final true asks the SDK to create the conversation when none exists, so a first chat
        // with this peer still yields a conversation object.
        conversation = EMClient.getInstance().chatManager().getConversation(chatId, EMConversation.EMConversationType.Chat, true);
        // Clears the local unread count that the conversation list in MsgFragment displays.
        conversation.markAllMessagesAsRead(); //把消息所有已读
        loadMessages(true);
    }

    /**
     * 初始化RecyclerView
     */
    public final void initRecycler() {
        //配置上下拉刷新
        swipeRefreshLayout.setColorSchemeResources(R.color.holo_blue_bright,
                R.color.holo_green_light, R.color.holo_orange_light,
                R.color.holo_red_light);

        // A new adapter replaces any earlier one; loadMessages and scrollToPosition both read it.
        adapter = new ChatAdapter();
        msgRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        msgRv.setAdapter(adapter);

    }

    /**
     * 初始化刷新事件
     */
    public final void initRefresh() {
        // A pull loads the next older page rather than reloading the newest one.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            loadMessages(false);
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fg_msg_chat;
    }


    /**
     * 加载消息
     *
     * @param isRefreshAll 是否是刷新所有
     */
    public void loadMessages(boolean isRefreshAll) {
        if (isRefreshAll) {
            allMsgsLoaded = false;
            // A full reload fetches the newest page and replaces the adapter's whole list.
            List<EMMessage> messages = conversation.loadMoreMsgFromDB("", pageSize);
            adapter.setMessages(messages);
        } else {
            // The spinner is stopped before the checks, so it also stops on the early return.
            swipeRefreshLayout.setRefreshing(false);
            // An empty list has no first message to use as the cursor, so it is treated like the
            // last page.
            if (allMsgsLoaded || adapter.getMessages().isEmpty()) {
                showToast("已经是最后一页了");
                return;
            }
            // Example: with 25 messages in total, the first load shows 10, one pull makes it 20
            // and a second makes it 25, which equals the total and sets the flag; a third pull
            // then only shows the toast.
            List<EMMessage> messages = conversation.loadMoreMsgFromDB(adapter.getMessages().get(0).getMsgId(), pageSize);
            adapter.prependMessages(messages);
            //数据加载完成
            if (adapter.getMessages().size() == conversation.getAllMsgCount()) {
                allMsgsLoaded = true;
            }
        }
        scrollToPosition(isRefreshAll);
    }

    /**
     * 根据刷新所有选择 是下拉刷新(不是全部刷新)，定位到第一条，否则定位到底部
     */
    public void scrollToPosition(boolean isRefreshAll) {
        if (adapter.getItemCount() > 0) {
            // A full reload jumps to the last item, where the newest message is (with 10 items,
            // position 9), while an older page jumps to position 0, the top of the prepended
            // messages.
            int position = isRefreshAll ? adapter.getItemCount() - 1 : 0;
            RecyclerScroller.scrollTo(msgRv, position);
        }
    }

    /**
     * 发送图片消息
     */
    public void sendImageMsg(String imgUrl) {
        // Null or empty paths return here, like sendTextMsg.
        if (TextUtils.isEmpty(imgUrl)) return;
        LogUtils.info("图片路径sendMsgImg", imgUrl);
        //imgUrl为图片路径，chatId为对方用户或者群聊的id
        EMMessage message = EMMessageFormat.prepareImageMsg(imgUrl, chatId, false);
        setMessageCallback(message);
        EMMessageFormat.sendMsg(message);// 发送消息
        // Same delayed reload as in sendTextMsg, again skipped once the fragment has no host
        // activity.
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                Activity hostActivity = MsgChatFragment.this.getActivity();
                if (hostActivity != null) {
                    hostActivity.runOnUiThread(MsgChatFragment.this::openConversation);
                }
            }
        };
        Timer timer = new Timer();
        timer.schedule(task, 200); //设置执行时间

    }


    /**
     * 消息回调
     */
    public final void setMessageCallback(final EMMessage message) {
        //消息的状态回调对消息的发送、接收等生命周期做一些必要的业务逻辑
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            //消息发送成功
            public void onSuccess() {
                LogUtils.infoDefaultTag("消息:发送成功");
            }

            @Override
            //消息发送失败
            public void onError(int i, String s) {
                // Only a failure reaches the user, as a toast; success and progress are only
                // logged.
                MsgChatFragment.showMessage(MsgChatFragment.this, "消息:发送失败");
            }

            @Override
            //消息发送进度
            public void onProgress(int i, String s) {
                LogUtils.infoDefaultTag("消息:发送进度" + i);
            }
        });
    }

}
