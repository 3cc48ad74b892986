/*
 * Exercises the live room screen for room l1. enter() builds LivePlayerActivity from a
 * LookLiveBean, and the tests then type into the chat dialog, pay gifts from the balance, open the
 * room's goods and react to IM room messages. Other viewers and the anchor are played by logging
 * the shared EMClient into their IM accounts and sending text messages to room_l1. A "type"
 * attribute on each message says what happened, and roomMessage() and gift() build these messages.
 * Server-side state, such as who is in the room, is set through api() calls that block until
 * answered.
 */
package com.live.tv.mvp.activity.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.live.tv.R;
import com.live.tv.bean.HeadImageBean;
import com.live.tv.bean.LookLiveBean;
import com.live.tv.bean.UserBean;
import com.live.tv.mvp.fragment.play.LiveTestBase;
import com.live.tv.mvp.im.TCChatEntity;
import com.live.tv.mvp.presenter.play.PlayPresenter;
import com.live.tv.mvp.view.play.IPlayView;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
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
        // Collects each batch of messages handed to the listener. It is added before entering so
        // the typed message is caught, and removed right after sending so later tests cannot add
        // to this list.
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
        // Item 0 is the join line for the viewer itself; the last item is the typed text.
        assertEquals(user.getUsername() + " 进入了直播间", ((TCChatEntity) chat.getAdapter().getItem(0)).getContext());
        assertEquals("大家好", ((TCChatEntity) chat.getAdapter().getItem(chat.getCount() - 1)).getContext());
        // The last message heard is the one just sent; its target is the room id set in enter().
        EMMessage sent = heard.get(heard.size() - 1);
        assertEquals("room_l1", sent.getTo());
        assertEquals("大家好", sent.getText());
    }

    @Test
    public void anEmptyMessageIsNotSent() {
        logIn("13900000302");
        LivePlayerActivity room = enter(server.url() + "live/l1");

        // Send is clicked with the input left empty, so the toast is the only result checked.
        click(openInput(room).findViewById(R.id.btn_send));

        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aGiftIsPaidFromTheBalance() {
        logIn("13900000303");
        LivePlayerActivity room = enter(server.url() + "live/l1");
        View gifts = openGifts(room);
        assertEquals("余额：100云点", ((TextView) gifts.findViewById(R.id.tv_balance)).getText().toString());

        // Worked numbers: a balance of 100 less one gift at 10 leaves 90. The second openGifts()
        // call shows the panel again, and the label is read from that panel.
        clickItem(gifts, 1); // 爱心, 10
        click(gifts.findViewById(R.id.tv_send_gift));

        assertEquals("余额：90云点", ((TextView) openGifts(room).findViewById(R.id.tv_balance)).getText().toString());
    }

    @Test
    public void aGiftBeyondTheBalanceGetsTheServersMessage() {
        UserBean user = logIn("13900000304");
        // A one-slot array, so the lambda below, which can only capture effectively final locals,
        // can hand the error back.
        Throwable[] error = new Throwable[1];
        PlayPresenter presenter = new PlayPresenter(app());
        // A dynamic proxy implements IPlayView: every call returns null and only onError is
        // recorded. Any view method the presenter calls must therefore return void or an object
        // type, because a null result cannot be unboxed to a primitive.
        presenter.attachView((IPlayView) Proxy.newProxyInstance(IPlayView.class.getClassLoader(),
                new Class<?>[]{IPlayView.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onError")) {
                        error[0] = (Throwable) args[0];
                    }
                    return null;
                }));
        Map<String, String> map = uidToken(user);
        map.put("live_id", "l1");
        // Gift 4 at 520 is beyond the balance, so the server answers with an error whose message
        // must reach onError unchanged.
        map.put("gift_id", "4"); // 城堡, 520
        map.put("number", "1");

        // The presenter is driven directly with no room screen; idle() comes before the check so
        // the request's answer is in.
        presenter.songli(map);
        idle();

        assertEquals("余额不足，请先充值", error[0].getMessage());
    }

    @Test
    public void theRoomsGoodsOpenTheProductPage() {
        logIn("13900000305");
        LivePlayerActivity room = enter(server.url() + "live/l1");

        click(room, R.id.btn_goods);
        // The goods list is a platform fragment tagged AllGoodsLive, so it is looked up through
        // getFragmentManager() rather than the support manager.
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
        // The ended page is a content screen chosen by key_fragment 153 and given the live id; the
        // room finishes itself as it starts that page.
        assertEquals(153, ended.getIntExtra("key_fragment", 0));
        assertEquals("l1", ended.getStringExtra("LIVE_ID"));
        assertTrue(room.isFinishing());
    }

    @Test
    public void anEmptyPlayAddressQuits() {
        logIn("13900000306");

        // With an empty play address, the room quits and its toast ends with nothing after the
        // colon.
        LivePlayerActivity room = enter("");

        assertTrue(room.isFinishing());
        assertEquals("创建直播房间失败,Error:", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theViewerAvatarsPageThroughTheRoomAndStartAgainWhenAMemberJoins() {
        List<UserBean> members = new ArrayList<>();
        // Phones 13900000410 to 13900000431 make 22 users: the first 21 come into the room now,
        // the 22nd later.
        for (int i = 10; i < 32; i++) {
            members.add(login("139000004" + i));
        }
        for (UserBean member : members.subList(0, 21)) {
            comeIn(member);
        }
        logIn("13900000401");
        LivePlayerActivity room = enter(server.url() + "live/l1");
        RecyclerView avatars = room.findViewById(R.id.rv_user_avatar);

        showAll(avatars); // the footer comes into view: the next page
        TextView count = room.findViewById(R.id.tv_member_counts);
        // The adapter count is read after the footer has paged in the rest, so it is the full
        // viewer list that the count label must match.
        int viewers = ((RecyclerArrayAdapter<?>) avatars.getAdapter()).getCount();
        assertTrue(viewers > 20); // the other tests' users are in the room too
        assertEquals(viewers + "人", count.getText().toString());

        // the last member comes in and tells the room (type 2)
        comeIn(members.get(21));
        // Logging in as the new member makes the type 2 message come from them, and the avatars
        // then load again from the first page.
        EMClient.getInstance().login(members.get(21).getHx_username(), members.get(21).getHx_password(), IGNORED);
        roomMessage("2");
        idle();
        showAll(avatars);

        // Each member id must appear once. A reload that kept the old pages and added the new ones
        // would repeat ids and fail here before the size check.
        List<String> ids = new ArrayList<>();
        for (Object avatar : ((RecyclerArrayAdapter<?>) avatars.getAdapter()).getAllData()) {
            String id = ((HeadImageBean.ListBean) avatar).getMember_id();
            assertTrue(id, !ids.contains(id));
            ids.add(id);
        }
        // One more than before: the new member is counted exactly once.
        assertEquals(viewers + 1, ids.size());
    }

    @Test
    public void aGiftRowGoingOutTakesOnlyItselfAway() throws InterruptedException {
        logIn("13900000402");
        LivePlayerActivity room = enter(server.url() + "live/l1");
        EMClient.getInstance().login("a1", "anchor", IGNORED);
        ViewGroup rows = room.findViewById(R.id.llgiftcontent);

        // Gifts come from the anchor account, each as a type 7 message; the first three rows are
        // drawn at the idle() below.
        gift("1");
        gift("2");
        gift("3");
        idle();
        Thread.sleep(5); // so that 1 again is stamped later than 2
        // three more before the next frame is drawn
        gift("4"); // a fourth row: the older of the first two (1) goes out
        gift("1"); // 1 again while it goes out: now 2 is the older one
        gift("5"); // 2 goes out too
        // One second of main-looper time lets the rows' removals run before the remaining tags are
        // read in view order.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        List<Object> shown = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            shown.add(rows.getChildAt(i).getTag());
        }
        // Each row is tagged with its gift id; the expected order is oldest first.
        assertEquals(Arrays.asList("3", "4", "5"), shown);
    }

    /**
     * Opens the room as LookLive does; the player then renders its first frame.
     */
    private static LivePlayerActivity enter(String playAddress) {
        // Only the live id, anchor, IM room and address are filled; l1, a1 and room_l1 must match
        // the seeded live for the server and IM calls to find it.
        LookLiveBean bean = new LookLiveBean();
        bean.setLive_id("l1");
        bean.setUser_id("a1");
        bean.setRoom_id("room_l1");
        bean.setPlay_address(playAddress);
        Intent intent = new Intent(app(), LivePlayerActivity.class).putExtra("lookliveBean", bean);
        // setup() takes the activity through create, start and resume, and idle() runs what those
        // steps queued before the room is handed back.
        LivePlayerActivity room = Robolectric.buildActivity(LivePlayerActivity.class, intent).setup().get();
        idle();
        return room;
    }

    private static Dialog openInput(LivePlayerActivity room) {
        // The input dialog is read as the latest dialog after the click, so no other dialog may
        // open in between.
        click(room, R.id.btn_message_input);
        return ShadowDialog.getLatestDialog();
    }

    private static View openGifts(LivePlayerActivity room) {
        click(room, R.id.btn_gifts);
        // The gift panel is a platform fragment found by its tag; the click must have shown it, or
        // getView() is called on null.
        return room.getFragmentManager().findFragmentByTag("GiftDialogFrament").getView();
    }

    /**
     * member comes into room l1 (as the room does on its first frame).
     */
    private static void comeIn(UserBean member) {
        // The same uid and token map the app sends, plus the live id; blockingFirst() waits for
        // the server's answer, so the member is in the room before the next step.
        Map<String, String> map = uidToken(member);
        map.put("live_id", "l1");
        api().getEnter_live_room(map).blockingFirst();
    }

    /**
     * A message of type from the IM user logged in now to room l1, with the given attributes.
     */
    private static void roomMessage(String type, String... attributes) {
        // The text body is empty: the meaning travels only in the attributes.
        EMMessage message = EMMessage.createTxtSendMessage("", "room_l1");
        message.setAttribute("type", type);
        // Attributes are read as name and value pairs; an odd count throws
        // ArrayIndexOutOfBoundsException at the last name.
        for (int i = 0; i < attributes.length; i += 2) {
            message.setAttribute(attributes[i], attributes[i + 1]);
        }
        message.setMessageStatusCallback(IGNORED);
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    private static void gift(String id) {
        // Gift messages carry the id, a name built from it (gift 3 is named 礼物3) and a count of 1.
        roomMessage("7", "gift_id", id, "giftname", "礼物" + id, "gift_num", "1");
    }

    /**
     * Lays list out wide enough for all its rows, so each is bound.
     */
    private static void showAll(RecyclerView list) {
        // The list is made exactly 100000 pixels wide and 200 high, so a list laid out across its
        // width has room to bind every row at once.
        list.measure(View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 100000, 200);
        idle();
    }
}
