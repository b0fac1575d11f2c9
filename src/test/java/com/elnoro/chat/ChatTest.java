/*
 * Robolectric tests of the message tab and the chat screen. They run against the local HTTP server
 * and a chat cloud that V2TIMCloud.send feeds as if another user had sent a message. Each test
 * starts with enter(), which signs in as user 1, loads the server config into GlobalConfig, sets
 * the app status and logs in to the chat SDK. Views are found and clicked by their shown text
 * through find, click and choose. tall forces lists to a fixed 480 by 4000 layout so rows are
 * bound before their texts are read. Activities the app starts are taken from the shadow
 * application or activity and built by openStarted, which requires them to be ChatActivity.
 */
package com.elnoro.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.elnoro.Adapter.MessageAdapter;
import com.elnoro.AppTest;
import com.elnoro.R;
import com.elnoro.activity.AcceptSayHelloActivity;
import com.elnoro.activity.ChatActivity;
import com.elnoro.activity.ChatSetActivity;
import com.elnoro.activity.MainActivity;
import com.elnoro.activity.ReportActivity;
import com.elnoro.activity.UserInfoActivity;
import com.elnoro.entity.Basic.Config;
import com.elnoro.entity.Basic.Response;
import com.elnoro.entity.Basic.User;
import com.elnoro.entity.ChatInfo;
import com.elnoro.fragment.NewF;
import com.elnoro.my.GlobalConfig;
import com.elnoro.utils.Api;
import com.elnoro.utils.AppStatusManager.AppStatusManager;
import com.elnoro.utils.HttpUtils;
import com.elnoro.utils.TokenUtils;
import com.elnoro.view.dialog.MemberDialog;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.imsdk.v2.V2TIMCloud;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.tuichat.component.AudioPlayer;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

/** Messages and chat (issue 13): tab 3's conversation list and the chat screen on the chat stand-in. */
public class ChatTest extends AppTest {

    /** Signed in as 林晨 (user 1) and into the chat cloud, as SplashActivity leaves the app. */
    private void enter() {
        // The device's notification sound, which NewFragment plays for a new message.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        ((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        // The HTTP token comes first, and the config request below is signed with it. Later tests
        // read that config from GlobalConfig, for example the sincerely questions.
        signIn("token-1");
        // A one-element array lets the anonymous callback set a flag that the enclosing method
        // then polls with await.
        boolean[] done = {false};
        new HttpUtils().post(RuntimeEnvironment.getApplication(), "config/getConfig", new TreeMap<String, Object>(), new HttpUtils.Callback() {
            @Override
            public void onSuccess(Response response) {
                GlobalConfig.getInstance().setConfig(JSONObject.parseObject(response.data, Config.class));
                done[0] = true;
            }

            @Override
            public void onError(String msg) {
                throw new AssertionError(msg);
            }
        });
        await(() -> done[0]);
        // Sets the app status directly, because the tests build activities without passing through
        // SplashActivity.
        AppStatusManager.getInstance().setmAppStatus(1);
        // Logs in to the chat SDK as id "1", matching token-1, so messages sent to "1" through
        // V2TIMCloud reach this session.
        TUILogin.login(RuntimeEnvironment.getApplication(), 0, "1", "", null);
        settle();
    }

    /**
     * Depth-first search for the first visible TextView whose whole text equals the given string.
     * An invisible or gone view hides its whole subtree from the search. Returns null when nothing
     * matches.
     */
    private static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks the view showing this text, or its nearest ancestor that listens for clicks. */
    private static void click(View root, String text) {
        View view = find(root, text);
        assertNotNull("no view shows " + text + " in " + texts(root), view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        // settle lets the click's posted work and any server reply run before the caller asserts.
        settle();
    }

    /** Taps an item of the bottom sheet (or dialog) on top. */
    private static void choose(String item) {
        // getLatestDialog is the last dialog shown, so choose must directly follow the click that
        // opened the sheet.
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.getWindow().getDecorView(), item);
    }

    /** Lays the list out tall enough for all its rows. */
    private static RecyclerView tall(RecyclerView list) {
        // Exact 480 by 4000 pixel specs make the list bind as many rows as fit in 4000 pixels, not
        // just a screen's worth.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    private static List<String> messages(Activity chat) {
        // Texts are read from laid-out rows, so this reports only what the adapter has bound.
        return texts(tall(chat.findViewById(R.id.recyclerView)));
    }

    /**
     * A null intent means nothing was started. An intent naming any other activity fails before
     * anything is built.
     */
    private ActivityController<ChatActivity> openStarted(Intent intent) {
        assertNotNull("nothing started", intent);
        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        settle();
        return chat;
    }

    /** Opens the chat with this user the way the app does (Api.toChat). */
    private ActivityController<ChatActivity> openChat(int userId, String name) {
        User user = new User();
        user.setUser_id(userId);
        user.setName(name);
        Api.getInstance().toChat(user);
        // toChat starts the chat through the application, so its intent is taken from the
        // application's shadow rather than from an activity.
        return openStarted(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Opens MainActivity on tab 3 (消息) and answers its conversation list. */
    private RecyclerView messageTab(MainActivity main) {
        ((View) find(main.findViewById(R.id.tabbar), "消息").getParent().getParent()).performClick();
        // The tapped view is two levels above the tab's label text. settle lets the conversation
        // list load before the list is returned.
        settle();
        return main.findViewById(R.id.recyclerView);
    }

    /** The list's row showing this text. */
    private static View row(RecyclerView list, String text) {
        // The list is laid out first so the wanted row is bound. Tests use the null result to
        // assert that a row is gone.
        tall(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) return list.getChildAt(i);
        }
        return null;
    }

    private static MessageAdapter adapter(ChatActivity chat) {
        // SwipeRecyclerView wraps the adapter it is given. getOriginAdapter returns the
        // MessageAdapter, whose data the tests check directly.
        return (MessageAdapter) ((SwipeRecyclerView) chat.findViewById(R.id.recyclerView)).getOriginAdapter();
    }

    @Test
    public void newUserSaysHelloChatsPinsClearsAndDeletes() throws Exception {
        enter();
        User wang = new User();
        wang.setUser_id(4);
        Intent profile = new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class);
        profile.putExtra("user_info", wang);
        UserInfoActivity info = start(UserInfoActivity.class, profile);
        settle();
        info.findViewById(R.id.chatBtn).performClick();
        settle();
        ActivityController<ChatActivity> controller = openStarted(nextStarted(info));
        ChatActivity chat = controller.get();
        assertEquals("王梓涵", ((TextView) find(chat.findViewById(R.id.titleBar), "王梓涵")).getText().toString());
        // A new chat already shows a greeting text before anything is sent.
        assertTrue(messages(chat).contains("你好呀，很高兴认识你～"));

        // Tapping a quick greeting sends it, and the greeting list must then be hidden.
        click(chat.findViewById(R.id.sayHellorecyclerView), "在吗？想和你聊聊");
        assertEquals(View.GONE, chat.findViewById(R.id.sayHellorecyclerView).getVisibility());
        ((EditText) chat.findViewById(R.id.chat_message_input)).setText("周末一起去爬山吗");
        chat.findViewById(R.id.sendBtn).performClick();
        settle();
        // A real 40 by 30 PNG is written to a temp file because the picture picker never runs. Its
        // result is delivered by hand with this file as the compressed path.
        File picture = File.createTempFile("pic", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setCompressPath(picture.getPath());
        Intent picked = new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, new ArrayList<>(Collections.singletonList(media)));
        chat.findViewById(R.id.sendImg).performClick();
        // The picker button is clicked first, then the picker's result is delivered with the
        // CHOOSE_REQUEST code and RESULT_OK.
        shadowOf(chat).callOnActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK, picked);
        settle();
        List<String> shown = messages(chat);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("周末一起去爬山吗", "在吗？想和你聊聊")));
        // The picture has no text row, so the adapter's last message is checked instead: an image
        // element with a successful send status.
        V2TIMMessage last = adapter(chat).getData().get(adapter(chat).getItemCount() - 1);
        assertEquals(V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE, last.getElemType());
        assertEquals(V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC, last.getStatus());

        click(chat.findViewById(R.id.titleBar), "⋯");
        choose("对话置顶");
        assertEquals("置顶成功", ShadowToast.getTextOfLatestToast());
        // Closes the chat, so the reply sent below is observed from the conversation list.
        controller.pause().stop().destroy();

        MainActivity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        settle();
        RecyclerView list = messageTab(main);
        // A message from "4" to "1" arrives through the chat cloud. The row must then show it with
        // an unread count of 1.
        V2TIMCloud.send("4", "1", V2TIMManager.getMessageManager().createTextMessage("好呀，几点？"));
        settle();
        View wangRow = row(list, "王梓涵");
        assertNotNull(texts(list).toString(), wangRow);
        assertTrue(texts(wangRow).toString(), texts(wangRow).containsAll(Arrays.asList("1", "好呀，几点？")));

        wangRow.performClick();
        settle();
        // Tapping the row starts ChatActivity from MainActivity, so the intent is taken from main.
        ChatActivity again = openStarted(nextStarted(main)).get();
        assertTrue(messages(again).contains("好呀，几点？"));
        assertTrue(texts(again.findViewById(R.id.titleBar)).contains("亲密度：3.0 ℃"));
        click(again.findViewById(R.id.titleBar), "⋯");
        choose("清空聊天记录");
        // android.R.id.button1 is the positive button of the confirmation dialog that the clear
        // item opens.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        settle();
        assertEquals(0, adapter(again).getItemCount());

        // The earlier list reference is reused, and row lays it out again. The long-press menu
        // offers unpinning because the chat was pinned above.
        row(list, "王梓涵").performLongClick();
        settle();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("取消置顶"));
        choose("删除对话");
        assertNull(row(list, "王梓涵"));
    }

    @Test
    public void conversationListShowsPeersFromProfilesNewestFirstAndRingsUnlessMuted() {
        enter();
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every MediaPlayer created from here on is recorded, so the first one can be checked as
        // the notification sound.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        MainActivity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        settle();
        RecyclerView list = messageTab(main);
        assertTrue(texts(row(list, "刘佳怡")).containsAll(Arrays.asList("1", "广州", "你好呀，很高兴认识你～")));
        assertTrue(texts(main.findViewById(R.id.tabbar)).contains("1"));

        V2TIMCloud.send("3", "1", V2TIMManager.getMessageManager().createTextMessage("今晚有空吗"));
        settle();
        assertTrue(texts(list.getChildAt(0)).containsAll(Arrays.asList("陈思琪", "上海", "今晚有空吗")));
        assertTrue(texts(main.findViewById(R.id.tabbar)).contains("2"));
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        // One second of main-looper time is well past the 300 ms duration enter() gives every
        // media source, so the first player has finished before the last assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        click(main.getWindow().getDecorView(), "⋯");
        Intent set = nextStarted(main);
        assertEquals(ChatSetActivity.class.getName(), set.getComponent().getClassName());
        ChatSetActivity chatSet = start(ChatSetActivity.class, set);
        click(chatSet.getWindow().getDecorView(), "新消息提示音");
        V2TIMCloud.send("5", "1", V2TIMManager.getMessageManager().createTextMessage("在吗"));
        settle();
        assertTrue(texts(list.getChildAt(0)).contains("在吗"));
        assertEquals(ShadowMediaPlayer.State.PLAYBACK_COMPLETED, players.get(0).getState());
    }

    /** NewF (the list without the state layout) on its own page. */
    private static FragmentActivity hostNewF(NewF conversations) {
        // A bare FragmentActivity hosts the fragment in android.R.id.content. commitNow attaches
        // it synchronously before the method returns.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, conversations).commitNow();
        return host;
    }

    @Test
    public void newFTellsAFailedIdRequestAndTakesMessagesWithoutIds() {
        enter();
        server.stop();
        hostNewF(new NewF());
        // The failure arrives asynchronously, so await polls until a toast exists.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        V2TIMCloud.send("2", "1", V2TIMManager.getMessageManager().createTextMessage("在吗"));
        settle();
    }

    @Test
    public void newFGoneRingsNoMore() {
        enter();
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        NewF conversations = new NewF();
        FragmentActivity host = hostNewF(conversations);
        // Waits for the static id list to be filled, so the fragment has finished loading before
        // it is removed.
        await(() -> NewF.ConversationUserIds != null);
        settle();
        // Once removed, the fragment must not react to messages, so no recorded player may be
        // STARTED after this message settles.
        host.getSupportFragmentManager().beginTransaction().remove(conversations).commitNow();
        V2TIMCloud.send("2", "1", V2TIMManager.getMessageManager().createTextMessage("在吗"));
        settle();
        assertTrue(players.stream().noneMatch(p -> p.getState() == ShadowMediaPlayer.State.STARTED));
    }

    @Test
    public void contactsInChatStayLockedForNonMembers() {
        enter();
        ActivityController<ChatActivity> mine = openChat(2, "苏小雨");
        click(mine.get().getWindow().getDecorView(), "联系方式");
        ((EditText) mine.get().findViewById(R.id.chat_message_input)).setText("加我微信 linchen_95");
        mine.get().findViewById(R.id.sendBtn).performClick();
        settle();
        assertTrue(messages(mine.get()).containsAll(Arrays.asList("linchen_95", "加我微信 linchen_95")));
        mine.pause().stop().destroy();

        // Both the HTTP token and the chat login switch to user 2, so the same history is seen
        // from the receiving side.
        signIn("token-2");
        TUILogin.login(RuntimeEnvironment.getApplication(), 0, "2", "", null);
        ChatActivity hers = openChat(1, "林晨").get();
        List<String> shown = messages(hers);
        assertFalse(shown.toString(), shown.toString().contains("linchen_95"));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("*********", "消息包含联系方式，点击查看。")));
        click(hers.findViewById(R.id.recyclerView), "消息包含联系方式，点击查看。");
        assertTrue(hers.getSupportFragmentManager().findFragmentByTag("dialog") instanceof MemberDialog);
    }

    @Test
    public void chatMenuActsOnTheUserAndARefusedMessageShowsTheServersTip() {
        enter();
        ChatActivity chat = openChat(3, "陈思琪").get();
        User peer = ((ChatInfo) chat.getIntent().getSerializableExtra("chat_info")).getUser_info();
        peer.setIs_heartbeat(null); // flags the server left out
        peer.setIs_pull_black(null);
        View title = chat.findViewById(R.id.titleBar);
        click(title, "⋯");
        choose("心动");
        // Both menu actions run on the nulled flags, and each must report success in a toast.
        assertEquals("心动成功", ShadowToast.getTextOfLatestToast());
        click(title, "⋯");
        choose("拉黑");
        assertEquals("已拉黑", ShadowToast.getTextOfLatestToast());

        ((EditText) chat.findViewById(R.id.chat_message_input)).setText("还在吗");
        chat.findViewById(R.id.sendBtn).performClick();
        settle();
        List<String> shown = messages(chat);
        // After blocking, the sent text fails. The server's refusal tip becomes the last row, and
        // the failed row shows its send-status icon.
        assertEquals("消息未送达：你已将对方拉黑", shown.get(shown.size() - 1));
        View failed = row(chat.findViewById(R.id.recyclerView), "还在吗");
        assertEquals(View.VISIBLE, failed.findViewById(R.id.sendStatus).getVisibility());

        click(title, "⋯");
        // The menu now offers the opposite actions, which shows the heart and block states were
        // updated on the peer.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).containsAll(Arrays.asList("取消心动", "移除黑名单")));
        choose("举报");
        Intent report = nextStarted(chat);
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        // The report screen must receive the peer id 3 as user_id. A missing extra would read as
        // the default 0.
        assertEquals(3, report.getIntExtra("user_id", 0));
    }

    @Test
    public void sincerelyCardVoiceAndGiftMessages() {
        enter();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ChatActivity chat = openChat(2, "苏小雨").get();
        View root = chat.getWindow().getDecorView();
        // The loop finds which configured question the chat shows rather than assuming one. If
        // several match, the last one in config order wins.
        click(root, "真心话");
        Config.sincerely question = null;
        for (Config.sincerely item : GlobalConfig.getInstance().getConfig().getSincerely()) {
            if (messages(chat).contains(item.getText())) question = item;
        }
        assertNotNull(messages(chat).toString(), question);
        // Answering with the first option appends a row that carries both the answer and the
        // question text.
        click(chat.findViewById(R.id.recyclerView), question.getOptionList().get(0));
        RecyclerView list = chat.findViewById(R.id.recyclerView);
        assertTrue(texts(list.getChildAt(list.getChildCount() - 1)).containsAll(Arrays.asList(question.getOptionList().get(0), "真心话：" + question.getText())));

        click(root, "♪");
        View hold = chat.findViewById(R.id.chat_voice_input);
        // The hold-to-talk view is pressed, 2500 ms of looper time pass, and it is released. The
        // clip row is then expected to read 2'', whole seconds only.
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        settle();
        View voice = row(chat.findViewById(R.id.recyclerView), "2''");
        assertNotNull(messages(chat).toString(), voice);
        voice.findViewById(R.id.soundContent).performClick();
        settle();
        assertTrue(AudioPlayer.getInstance().isPlaying());
        // By the time another 2500 ms of looper time have passed, playback must have ended.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertFalse(AudioPlayer.getInstance().isPlaying());

        click(root, "礼物");
        View mall = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(mall, "玫瑰");
        // The give button lives in the gift dialog, so it is looked up there after a gift has been
        // selected.
        mall.findViewById(R.id.giftGiveBtn).performClick();
        settle();
        assertTrue(messages(chat).toString(), texts(row(chat.findViewById(R.id.recyclerView), "玫瑰 × 1")).contains("送出礼物"));
    }

    @Test
    public void historyPagesOlderMessagesAndEndsWithTheChatTips() {
        enter();
        for (int i = 1; i <= 25; i++) V2TIMCloud.send("3", "1", V2TIMManager.getMessageManager().createTextMessage("第" + i + "条"));
        settle();
        ChatActivity chat = openChat(3, "陈思琪").get();
        assertEquals(20, adapter(chat).getItemCount());
        assertEquals("第6条", adapter(chat).getItem(0).getTextElem().getText());
        RecyclerView list = chat.findViewById(R.id.recyclerView);
        list.smoothScrollToPosition(0);
        // One second of looper time lets the smooth scroll reach the top and trigger the load of
        // older messages.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
        assertEquals(26, adapter(chat).getItemCount());
        assertEquals(Arrays.asList("温馨提示：请文明聊天，涉及转账汇款请提高警惕。查看防骗指南", "第1条"), messages(chat).subList(0, 2));
    }

    @Test
    public void callAsksTheServerWhichKeepsTheRefusal() {
        enter();
        View root = openChat(7, "周婷").get().getWindow().getDecorView();
        click(root, "通话");
        choose("视频嗨聊(50金币/分钟)");
        assertEquals("对方已关闭视频通话", ShadowToast.getTextOfLatestToast());
        click(root, "通话");
        choose("语音畅聊(10金币/分钟)");
        assertEquals("正在发起语音通话，请稍候", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mainScreenRemovesConversationsLeftWithoutMessages() {
        enter();
        // Clearing the history with "6" leaves an empty conversation, which the main screen must
        // drop while another seeded conversation stays.
        V2TIMManager.getMessageManager().clearC2CHistoryMessage("6", null);
        settle();
        MainActivity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        settle();
        RecyclerView list = messageTab(main);
        assertNotNull(row(list, "苏小雨"));
        assertNull(row(list, "刘佳怡"));
    }

    @Test
    public void routerInAMessageSendsTheServersMessage() {
        enter();
        // A custom message whose JSON lists two segments: plain text, then a link segment whose
        // path and params describe a text message to "3".
        String action = "{\"elemType\":14,\"routersElem\":[{\"content\":\"她想认识你，\"},{\"content\":\"回个招呼\",\"path\":\"sendMessage\",\"params\":["
                + "{\"key\":\"To_Account\",\"param\":\"3\",\"type\":\"String\"},{\"key\":\"msg\",\"param\":\"很高兴认识你\",\"type\":\"String\"},"
                + "{\"key\":\"msg_type\",\"param\":\"text\",\"type\":\"String\"}]}]}";
        V2TIMCloud.send("3", "1", V2TIMManager.getMessageManager().createCustomMessage(action.getBytes()));
        settle();
        ActivityController<ChatActivity> chat = openChat(3, "陈思琪");
        TextView link = (TextView) find(chat.get().findViewById(R.id.recyclerView), "她想认识你，回个招呼");
        Spanned text = (Spanned) link.getText();
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            // Only the span over the link segment's text is clicked.
            if ("回个招呼".equals(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString())) span.onClick(link);
        }
        settle();
        // The chat is closed and reopened, so the sent message is read back from history.
        chat.pause().stop().destroy();
        assertTrue(messages(openChat(3, "陈思琪").get()).contains("很高兴认识你"));
    }

    @Test
    public void aGreetingAcceptedBeforeItsRowIsRedrawnIsTheOneRemoved() {
        enter();
        TokenUtils.setToken("token-2");
        // User 2 greets user 1 under user 2's token, and user 1's token is restored before the
        // greeting list opens. That list must then hold two rows.
        post("chat/sayHello", Collections.singletonMap("user_id", 1));
        signIn("token-1");
        AcceptSayHelloActivity greetings = start(AcceptSayHelloActivity.class, new Intent(RuntimeEnvironment.getApplication(), AcceptSayHelloActivity.class));
        settle();
        RecyclerView list = tall(greetings.findViewById(R.id.recyclerView));
        assertEquals(2, list.getChildCount());
        list.suppressLayout(true); // the second row is tapped before the list redraws
        list.getChildAt(0).findViewById(R.id.heartbeatBtn).performClick();
        settle();
        list.getChildAt(1).findViewById(R.id.heartbeatBtn).performClick();
        settle();
        // Both accepts must remove their own greeting even though the second row kept its stale
        // position, leaving none.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void messagesWithUnreadableExtrasAndOtherClientsVoiceClipsShow() {
        enter();
        V2TIMMessage text = V2TIMManager.getMessageManager().createTextMessage("周末见");
        // The cloud custom data is not JSON, and the text must still show as is.
        text.setCloudCustomData("locking");
        V2TIMCloud.send("3", "1", text);
        // A sound message carrying only a file name and a 3-second duration must show as 3''.
        V2TIMCloud.send("3", "1", V2TIMManager.getMessageManager().createSoundMessage("clip.m4a", 3));
        settle();
        assertTrue(messages(openChat(3, "陈思琪").get()).containsAll(Arrays.asList("周末见", "3''")));
    }
}
