/*
 * Lazily created singleton that sends an "ACTIONOPENLOCK" command message through the chat SDK's
 * EMClient. The organisation id is the recipient, and the current user's id travels as the userId
 * attribute.
 */
package app.data;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;

public class LockCommandSender {
    public static LockCommandSender instance;

    public static LockCommandSender getInstance() {
        if (instance == null) {
            instance = new LockCommandSender();
        }
        return instance;
    }

    /*
     * 消息发送
     */
    public void sendMessage2(EMMessage message) {
        // 传入一条消息，sdk会自动发送出去
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /**
     * 发送开锁信令消息
     */
    public void sendOpenLockCommand(String orgId) {
        // 创建信令消息
        EMMessage cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
        // 创建自定义消息体
        EMCmdMessageBody body = new EMCmdMessageBody("ACTIONOPENLOCK");
        // 设置被发送对象
        cmdMsg.setTo(orgId);
        // 设置自定义消息体
        cmdMsg.addBody(body);
        // 设置属性
        cmdMsg.setAttribute("userId", UserStore.INTERFACE.getCurrentUser().getId());
        //发送信令消息
        sendMessage2(cmdMsg);
    }
}
