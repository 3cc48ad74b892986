/*
 * One shared manager between the chat client and a live-room screen. The screen sets a listener,
 * which also registers this object for incoming messages, then joins a room. On success roomId is
 * stored and a joined message goes out. Each send method builds a text message to roomId with the
 * type and the user's id, name and picture as attributes, and reports the send result to the
 * listener. Incoming messages are filtered and passed on as a type, a TCSimpleUserInfo and the
 * text. setMessageListener must come before joinGroup, whose callbacks use the listener without a
 * null check, and sends only make sense after a join has succeeded.
 */
package com.live.tv.mvp.im;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.live.tv.bean.GiftBeans;
import com.live.tv.bean.UserBean;
import com.live.tv.util.SpSingleInstance;

import java.util.List;

/**
 * The chat room of the live room on the IM client. Every message carries its type (1 text,
 * 2 joined, 3 left, 4 like, 5 danmu, 6 live ended, 7 gift, 8 goods shown) and its sender in
 * attributes; joining and quitting tell the room. Messages of other rooms and the user's own are
 * not passed on.
 */
public class TCChatRoomMgr implements EMMessageListener {

    /**
     * An eagerly built single instance, so roomId and the listener are one per process: one room
     * at a time.
     */
    private static final TCChatRoomMgr instance = new TCChatRoomMgr();

    private TCChatRoomListener mMessageListener;
    /**
     * Set only when a join succeeds and cleared by quitGroup. newMessage addresses every message
     * to it, and onMessageReceived drops messages sent to any other room.
     */
    private String roomId;

    public interface TCChatRoomListener {
        void onJoinGroupCallback(int code, String msg);

        void onSendMsgCallback(int code, EMMessage msg);

        void onReceiveMsg(int type, TCSimpleUserInfo userInfo, String content);
    }

    public static TCChatRoomMgr getInstance() {
        return instance;
    }

    public void setMessageListener(TCChatRoomListener listener) {
        mMessageListener = listener;
        // Incoming messages reach the screen only between this call and removeMsgListener.
        EMClient.getInstance().chatManager().addMessageListener(this);
    }

    public void removeMsgListener() {
        // The listener is unregistered first and then cleared; send results that arrive later find
        // it null and are dropped.
        EMClient.getInstance().chatManager().removeMessageListener(this);
        mMessageListener = null;
    }

    public void joinGroup(final String roomId) {
        EMClient.getInstance().chatManager().joinChatRoom(roomId, new EMCallBack() {
            @Override
            public void onSuccess() {
                // roomId is stored before the joined message is built, because newMessage
                // addresses the message to it.
                TCChatRoomMgr.this.roomId = roomId;
                mMessageListener.onJoinGroupCallback(0, "");
                // Type 2 tells the others in the room that this user joined.
                sendMessage(newMessage(2, ""));
            }

            @Override
            public void onError(int code, String message) {
                mMessageListener.onJoinGroupCallback(code, message);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    public void quitGroup(String roomId) {
        // The left message goes out before leaving and before roomId is cleared, while it can
        // still be addressed to the room.
        sendMessage(newMessage(3, ""));
        EMClient.getInstance().chatManager().leaveChatRoom(roomId);
        this.roomId = null;
    }

    public void sendTextMessage(String text) {
        sendMessage(newMessage(1, text));
    }

    public void sendDanmuMessage(String text) {
        sendMessage(newMessage(5, text));
    }

    public void sendPraiseMessage() {
        sendMessage(newMessage(4, ""));
    }

    public void sendGiftMessage(GiftBeans gift) {
        EMMessage message = newMessage(7, "");
        // The gift details travel as extra attributes and are read back on the receiving side into
        // the gift fields of TCSimpleUserInfo.
        message.setAttribute("gift_id", gift.getGift_id());
        message.setAttribute("giftname", gift.getName());
        message.setAttribute("giftimg", gift.getImg());
        message.setAttribute("gift_num", gift.getGift_num());
        sendMessage(message);
    }

    /**
     * A message of the given type from the logged-in user to the room.
     */
    private EMMessage newMessage(int type, String text) {
        // A stored user is required: its id, name and picture go into every message.
        UserBean user = SpSingleInstance.getSpSingleInstance().getUserBean();
        EMMessage message = EMMessage.createTxtSendMessage(text, roomId);
        // The type is sent as a string; for example, a like becomes "4", and the receiver parses
        // it back with parseInt.
        message.setAttribute("type", String.valueOf(type));
        message.setAttribute("userid", user.getMember_id());
        message.setAttribute("nickname", user.getUsername());
        message.setAttribute("headpic", user.getHeader_img());
        return message;
    }

    private void sendMessage(final EMMessage message) {
        // The status callback is set before sending so that no result is missed; both outcomes
        // reach the listener with the message, and code 0 means success.
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                if (mMessageListener != null) {
                    mMessageListener.onSendMsgCallback(0, message);
                }
            }

            @Override
            public void onError(int code, String status) {
                if (mMessageListener != null) {
                    mMessageListener.onSendMsgCallback(code, message);
                }
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        for (EMMessage message : messages) {
            // A message is skipped when there is no listener, when it was sent to another room (or
            // no room has been joined, leaving roomId null), or when it is the user's own, matched
            // on chat user name.
            if (mMessageListener == null || !message.getTo().equals(roomId)
                    || message.getFrom().equals(SpSingleInstance.getSpSingleInstance().getUserBean().getHx_username())) {
                continue;
            }
            // Missing attributes become "", so a plain chat message yields empty gift and goods
            // fields.
            TCSimpleUserInfo userInfo = new TCSimpleUserInfo(message.getStringAttribute("userid", ""),
                    message.getStringAttribute("nickname", ""), message.getStringAttribute("headpic", ""));
            userInfo.setGift_id(message.getStringAttribute("gift_id", ""));
            userInfo.setGiftname(message.getStringAttribute("giftname", ""));
            userInfo.setGiftimg(message.getStringAttribute("giftimg", ""));
            userInfo.setGift_num(message.getStringAttribute("gift_num", ""));
            userInfo.setGoods(message.getStringAttribute("goods_id", ""), message.getStringAttribute("goods_img", ""));
            // The type defaults to "0" when it is absent; the body is the typed text, and it is
            // empty for the joined, left and like messages.
            mMessageListener.onReceiveMsg(Integer.parseInt(message.getStringAttribute("type", "0")), userInfo, message.getText());
        }
    }
}
