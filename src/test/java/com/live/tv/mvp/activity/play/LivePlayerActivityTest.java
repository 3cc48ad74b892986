package com.live.tv.mvp.activity.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.live.tv.R;
import com.live.tv.bean.LookLiveBean;
import com.live.tv.bean.UserBean;
import com.live.tv.mvp.fragment.play.LiveTestBase;
import com.live.tv.mvp.im.TCChatEntity;
import com.live.tv.mvp.presenter.play.PlayPresenter;
import com.live.tv.mvp.view.play.IPlayView;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Watching live room l1 of the seed.
 */
public class LivePlayerActivityTest extends LiveTestBase {

    @Test
    public void aTypedMessageShowsInTheChatAndReachesTheRoom() {
        UserBean user = logIn("13900000301");
        List<EMMessage> heard = new ArrayList<>();
        EMMessageListener otherMember = heard::addAll;
        EMClient.getInstance().chatManager().addMessageListener(otherMember);
        LivePlayerActivity room = enter(server.url() + "live/l1");

        Dialog input = openInput(room);
        ((EditText) input.findViewById(R.id.et_input_message)).setText("大家好");
        click(input.findViewById(R.id.btn_send));
        EMClient.getInstance().chatManager().removeMessageListener(otherMember);

        ListView chat = room.findViewById(R.id.im_msg_listview);
        // the player shows the address it plays; its first frame entered the room (into_live)
        assertEquals(server.url() + "live/l1", ((TextView) ((ViewGroup) room.findViewById(R.id.VideoView)).getChildAt(0)).getText().toString());
        assertEquals(user.getUsername() + " 进入了直播间", ((TCChatEntity) chat.getAdapter().getItem(0)).getContext());
        assertEquals("大家好", ((TCChatEntity) chat.getAdapter().getItem(chat.getCount() - 1)).getContext());
        EMMessage sent = heard.get(heard.size() - 1);
        assertEquals("room_l1", sent.getTo());
        assertEquals("大家好", sent.getText());
    }

    @Test
    public void anEmptyMessageIsNotSent() {
        logIn("13900000302");
        LivePlayerActivity room = enter(server.url() + "live/l1");

        click(openInput(room).findViewById(R.id.btn_send));

        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aGiftIsPaidFromTheBalance() {
        logIn("13900000303");
        LivePlayerActivity room = enter(server.url() + "live/l1");
        View gifts = openGifts(room);
        assertEquals("余额：100云点", ((TextView) gifts.findViewById(R.id.tv_balance)).getText().toString());

        clickItem(gifts, 1); // 爱心, 10
        click(gifts.findViewById(R.id.tv_send_gift));

        assertEquals("余额：90云点", ((TextView) openGifts(room).findViewById(R.id.tv_balance)).getText().toString());
    }

    @Test
    public void aGiftBeyondTheBalanceGetsTheServersMessage() {
        UserBean user = logIn("13900000304");
        Throwable[] error = new Throwable[1];
        PlayPresenter presenter = new PlayPresenter(app());
        presenter.attachView((IPlayView) Proxy.newProxyInstance(IPlayView.class.getClassLoader(),
                new Class<?>[]{IPlayView.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onError")) {
                        error[0] = (Throwable) args[0];
                    }
                    return null;
                }));
        Map<String, String> map = new HashMap<>();
        map.put("uid", user.getMember_id());
        map.put("token", user.getApp_token());
        map.put("live_id", "l1");
        map.put("gift_id", "4"); // 城堡, 520
        map.put("number", "1");

        presenter.songli(map);
        idle();

        assertEquals("余额不足，请先充值", error[0].getMessage());
    }

    @Test
    public void theRoomsGoodsOpenTheProductPage() {
        logIn("13900000305");
        LivePlayerActivity room = enter(server.url() + "live/l1");

        click(room, R.id.btn_goods);
        clickItem(room.getFragmentManager().findFragmentByTag("AllGoodsLive").getView(), 0);

        Intent goods = shadowOf(room).getNextStartedActivity();
        assertEquals(7, goods.getIntExtra("key_fragment", 0));
        assertEquals("g1", goods.getStringExtra("goods_id"));
        assertEquals("l1", goods.getStringExtra("LIVE_ID"));
    }

    @Test
    public void theAnchorEndingTheLiveOpensTheLiveEndedPage() {
        logIn("13900000307");
        LivePlayerActivity room = enter(server.url() + "live/l1");

        // the anchor (IM user a1 of the seed) tells the room
        EMClient.getInstance().login("a1", "anchor", IGNORED);
        EMMessage end = EMMessage.createTxtSendMessage("", "room_l1");
        end.setAttribute("type", "6");
        end.setMessageStatusCallback(IGNORED);
        EMClient.getInstance().chatManager().sendMessage(end);
        idle();

        Intent ended = shadowOf(room).getNextStartedActivity();
        assertEquals(153, ended.getIntExtra("key_fragment", 0));
        assertEquals("l1", ended.getStringExtra("LIVE_ID"));
        assertTrue(room.isFinishing());
    }

    @Test
    public void anEmptyPlayAddressQuits() {
        logIn("13900000306");

        LivePlayerActivity room = enter("");

        assertTrue(room.isFinishing());
        assertEquals("创建直播房间失败,Error:", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Opens the room as LookLive does; the player then renders its first frame.
     */
    private static LivePlayerActivity enter(String playAddress) {
        LookLiveBean bean = new LookLiveBean();
        bean.setLive_id("l1");
        bean.setUser_id("a1");
        bean.setRoom_id("room_l1");
        bean.setPlay_address(playAddress);
        Intent intent = new Intent(app(), LivePlayerActivity.class).putExtra("lookliveBean", bean);
        LivePlayerActivity room = Robolectric.buildActivity(LivePlayerActivity.class, intent).setup().get();
        idle();
        return room;
    }

    private static Dialog openInput(LivePlayerActivity room) {
        click(room, R.id.btn_message_input);
        return ShadowDialog.getLatestDialog();
    }

    private static View openGifts(LivePlayerActivity room) {
        click(room, R.id.btn_gifts);
        return room.getFragmentManager().findFragmentByTag("GiftDialogFrament").getView();
    }
}
