/*
 * Tests the moments screens against the local test server, signing in per test. They cover the
 * feed fragment with its newest and focus pages, the card actions, a single moment with its
 * comments, publishing, topic pages and the interactions list. Most tests host DynamicFragment in
 * a bare FragmentActivity, find a page by its type argument, and locate cards, rows and views by
 * their shown text through the recursive find. Started activities are taken one at a time from the
 * application's queue, and runPosted settles after each test.
 */
package com.elnoro.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.elnoro.AppTest;
import com.elnoro.R;
import com.elnoro.activity.CityPickerActivity;
import com.elnoro.activity.DynamicInfoActivity;
import com.elnoro.activity.DynamicInteractionActivity;
import com.elnoro.activity.DynamicTopicInfoActivity;
import com.elnoro.activity.ReleaseDynamicActivity;
import com.elnoro.activity.ReportActivity;
import com.elnoro.activity.UserDynamicActivity;
import com.elnoro.activity.UserInfoActivity;
import com.elnoro.entity.Basic.User;
import com.elnoro.entity.DynamicInfo;
import com.elnoro.fragment.DynamicFragment;
import com.elnoro.fragment.DynamicListFragment;
import com.elnoro.model.CityCenter;
import com.elnoro.utils.Api;
import com.elnoro.utils.HttpUtils;
import com.elnoro.utils.AppStatusManager.AppStatusManager;
import com.elnoro.view.Dynamic;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.xuexiang.xui.widget.textview.badge.BadgeView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Moments: the feed tab, one card's actions, one moment, publishing, a topic, the interactions.
 * A tall screen lays out every card of a page.
 */
@Config(qualifiers = "w411dp-h3000dp")
public class MomentsTest extends AppTest {
    @Before
    public void startedFromSplash() {
        // Each test begins with app status 1, as the splash would leave it.
        AppStatusManager.getInstance().setmAppStatus(1);
    }

    /** ButterKnife takes no click until its re-enabling post has run. */
    @After
    public void runPosted() {
        settle();
    }

    @Test
    public void feedShowsTopicsAndThreePagesAndLikesFollowTheServer() {
        signIn("token-1");
        FragmentActivity host = host(new DynamicFragment());
        DynamicListFragment newest = page(host, "newest");
        // newest must hold 5 moments and focus 3 before anything is read; both pages load from the
        // server after the fragment is added.
        await(() -> newest.mAdapter.getItemCount() == 5 && page(host, "focus").mAdapter.getItemCount() == 3);
        assertTrue(texts(host).contains("#周末去哪儿"));
        assertEquals("有没有广州的朋友周末一起爬白云山？", newest.mAdapter.getItem(0).getText());
        assertEquals(4, page(host, "focus").mAdapter.getItem(0).getDynamic_id());
        // The unread count is fetched directly, and the first BadgeView in the window must then
        // show 4 and be visible.
        Api.getInstance().getMyBadge(host);
        BadgeView badge = find(host.getWindow().getDecorView(), BadgeView.class).get(0);
        await(() -> "4".equals(badge.getText().toString()) && badge.getVisibility() == View.VISIBLE);
        host.findViewById(R.id.toDynamicInteraction).performClick();
        settle();
        // Opening the interactions page must hide the badge.
        assertEquals(View.GONE, badge.getVisibility());
        assertEquals(DynamicInteractionActivity.class.getName(), started().getComponent().getClassName());
        host.findViewById(R.id.toReleasedynamic).performClick();
        assertEquals(ReleaseDynamicActivity.class.getName(), started().getComponent().getClassName());

        Dynamic kitten = card(newest.getView(), "新养的小猫，取名叫团子");
        kitten.findViewById(R.id.fabulousBox).performClick();
        // A like raises the card's count to 2; a refresh must then report item 3 as liked, so the
        // like was stored on the server.
        await(() -> "2".equals(fabulous(kitten)));
        newest.loadlist("onRefresh", newest.mRefreshLayout);
        await(() -> newest.mAdapter.getItem(3).getIs_fabulous());
        // The card is found again after the refresh because the list may have rebound its views;
        // unliking brings the count back to 1, and the server must agree.
        Dynamic again = card(newest.getView(), "新养的小猫，取名叫团子");
        again.findViewById(R.id.fabulousBox).performClick();
        await(() -> "1".equals(fabulous(again)));
        newest.loadlist("onRefresh", newest.mRefreshLayout);
        await(() -> !newest.mAdapter.getItem(3).getIs_fabulous() && newest.mAdapter.getItem(3).getFabulous() == 1);
    }

    @Test
    public void aFailedFirstLoadOffersTheRetry() throws Exception {
        signIn("token-1");
        // Stopping the server before the feed is built makes the first load fail and show 刷新; the
        // server is started again before the retry is clicked.
        server.stop();
        FragmentActivity host = host(new DynamicFragment());
        DynamicListFragment newest = page(host, "newest");
        await(() -> texts(newest.getView()).contains("刷新"));
        startApiServer();
        click(newest.getView(), "刷新");
        await(() -> newest.mAdapter.getItemCount() == 5);
    }

    @Test
    public void cardReportsOthersGivesGiftsOpensAuthorTopicAndMomentAndDeletesOwn() {
        signIn("token-1");
        FragmentActivity host = host(new DynamicFragment());
        DynamicListFragment newest = page(host, "newest");
        await(() -> newest.mAdapter.getItemCount() == 5);
        // A tag made in code keeps its label's own text size and colour.
        TextView label = new com.elnoro.view.Tag(host).findViewById(R.id.tagText);
        assertTrue(label.getTextSize() > 0 && label.getCurrentTextColor() != 0);

        // The report item on another user's card starts ReportActivity with that author's user_id,
        // 4.
        sheetItem(card(newest.getView(), "下班路上的晚霞"), "举报");
        Intent report = started();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(4, report.getIntExtra("user_id", 0));
        card(newest.getView(), "下班路上的晚霞").findViewById(R.id.giftBox).performClick();
        // The gift dialog lists gifts from the server, so the test waits for a known gift name.
        await(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("玫瑰"));

        Dynamic mine = card(newest.getView(), "第一次来这里，希望遇到有趣的人");
        // The avatar, topic and body of the own card each start one activity, and the intents are
        // read from the queue in click order.
        mine.findViewById(R.id.avatar).performClick();
        Intent author = started();
        assertEquals(UserInfoActivity.class.getName(), author.getComponent().getClassName());
        assertEquals(1, ((User) author.getSerializableExtra("user_info")).getUser_id());
        mine.findViewById(R.id.topicName).performClick();
        assertEquals("我的恋爱观", ((com.elnoro.entity.Basic.DynamicTopic) started().getSerializableExtra("dynamic_topic_info")).getName());
        ((View) mine.getParent()).performClick();
        assertEquals(3, ((DynamicInfo) started().getSerializableExtra("dynamic_info")).getDynamic_id());

        // After the delete toast, a refresh must show 4 moments instead of 5.
        sheetItem(mine, "删除");
        await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        newest.loadlist("onRefresh", newest.mRefreshLayout);
        await(() -> newest.mAdapter.getItemCount() == 4);
    }

    @Test
    public void publishingRefusesAnEmptyMomentAndShowsTheNewOneWithPicturesTopicAndCityFirstInNewestAndTheAuthorsList() throws Exception {
        signIn("token-1");
        // One hot city is set in code so that the picker can offer 杭州.
        CityCenter.setHotCities(Collections.singletonList("{\"area_name\":\"杭州\",\"city_code\":\"330100\"}"));
        ReleaseDynamicActivity release = start(ReleaseDynamicActivity.class, new Intent(RuntimeEnvironment.getApplication(), ReleaseDynamicActivity.class));
        await(() -> texts(release).contains("# 晒晒萌宠"));
        // Pressing 发布 with no text must show a toast and publish nothing.
        click(release, "发布");
        assertEquals("请输入动态内容", ShadowToast.getTextOfLatestToast());

        find(release.findViewById(R.id.inputText), android.widget.EditText.class).get(0).setText("今天在西湖边喂了鸽子");
        Intent picked = new Intent();
        picked.putExtra(PictureConfig.EXTRA_RESULT_SELECTION, new ArrayList<>(List.of(picture(), picture())));
        // Two pictures are handed back through the activity-result path with request code 188 and
        // RESULT_OK, as a picker would.
        shadowOf(release).callOnActivityResult(188, Activity.RESULT_OK, picked);
        click(release, "# 晒晒萌宠");
        release.findViewById(R.id.cityBox).performClick();
        Intent pick = shadowOf(release).getNextStartedActivity();
        // The picker is started from the intent the release screen asked for, and its result is
        // fed back to the release screen by receiveResult.
        CityPickerActivity picker = start(CityPickerActivity.class, pick);
        android.app.Dialog cities = ShadowDialog.getLatestDialog();
        android.widget.ListView list = find(cities.getWindow().getDecorView(), android.widget.ListView.class).get(0);
        // The position of 杭州 comes from the adapter, so the click does not depend on the list
        // order.
        int hangzhou = ((android.widget.ArrayAdapter<String>) list.getAdapter()).getPosition("杭州");
        list.performItemClick(list.getChildAt(hangzhou), hangzhou, hangzhou);
        shadowOf(release).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("杭州", ((TextView) release.findViewById(R.id.cityName)).getText().toString());
        click(release, "发布");
        // A successful publish finishes the release screen.
        await(release::isFinishing);

        FragmentActivity host = host(new DynamicFragment());
        DynamicListFragment newest = page(host, "newest");
        // The new moment raises newest to 6 items and must be item 0, with its text, two images,
        // city and topic.
        await(() -> newest.mAdapter.getItemCount() == 6);
        DynamicInfo mine = newest.mAdapter.getItem(0);
        assertEquals("今天在西湖边喂了鸽子", mine.getText());
        assertEquals(2, mine.getImages().size());
        assertEquals("杭州", mine.getCity());
        assertEquals("晒晒萌宠", mine.getDynamic_topic_info().getName());

        // The author's own list, opened for user_id 1, must show the new moment above the older
        // one.
        Intent own = new Intent(RuntimeEnvironment.getApplication(), UserDynamicActivity.class).putExtra("name", "我的").putExtra("user_id", 1);
        UserDynamicActivity mineList = start(UserDynamicActivity.class, own);
        await(() -> texts(mineList).contains("第一次来这里，希望遇到有趣的人"));
        List<String> shown = texts(mineList);
        assertTrue(shown.contains("今天在西湖边喂了鸽子") && shown.indexOf("今天在西湖边喂了鸽子") < shown.indexOf("第一次来这里，希望遇到有趣的人"));
    }

    @Test
    public void topicPageListsOnlyItsMomentsAndPublishesIntoIt() {
        signIn("token-1");
        FragmentActivity host = host(new DynamicFragment());
        await(() -> texts(host).contains("#周末去哪儿"));
        // The topic's intent is passed to start so that the topic page really runs.
        click(host, "#周末去哪儿");
        DynamicTopicInfoActivity topic = start(DynamicTopicInfoActivity.class, started());
        await(() -> texts(topic).contains("下班路上的晚霞"));
        List<String> shown = texts(topic);
        assertTrue(shown.contains("周末去了趟植物园，花开得正好"));
        // A moment outside the topic must not be listed.
        assertFalse(shown.contains("新养的小猫，取名叫团子"));
        topic.findViewById(R.id.toReleasedynamic).performClick();
        // Publishing from the topic page passes the topic's id, 1, to the release screen.
        assertEquals(1, started().getIntExtra("dynamic_topic_id", 0));
    }

    @Test
    public void interactionsListLikesAndRepliesOnMyMomentsNewestFirstAndOpenTheMoment() {
        // As user 2, the like on moment 3 is removed and then made again, so user 1's interactions
        // hold a like from user 2 when the page loads.
        signIn("token-2");
        call("dynamic/removeDynamicFabulous");
        call("dynamic/dynamicFabulous");
        signIn("token-1");
        DynamicInteractionActivity notices = start(DynamicInteractionActivity.class, new Intent(RuntimeEnvironment.getApplication(), DynamicInteractionActivity.class));
        await(() -> texts(notices).contains("欢迎欢迎～"));
        List<String> shown = texts(notices);
        // Positions in the flat text list are checked: the third text is the liker's name and the
        // sixth the like notice, so the like is the first entry.
        assertEquals("苏小雨", shown.get(2));
        assertEquals("赞了你的动态", shown.get(5));
        androidx.recyclerview.widget.RecyclerView list = notices.findViewById(R.id.recyclerView);
        // The first row opens moment 3, the moment that was liked.
        list.getChildAt(0).performClick();
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = started();
        assertEquals(DynamicInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, ((DynamicInfo) next.getSerializableExtra("dynamic_info")).getDynamic_id());
    }

    @Test
    public void momentShowsCommentsAndTakesRepliesToRepliesCommentLikesAndOpensCommentAuthors() {
        signIn("token-1");
        // toDynamicInfo starts the moment page only after its work for moment 3, so the test waits
        // for the start before running that intent.
        Api.getInstance().toDynamicInfo(RuntimeEnvironment.getApplication(), 3);
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        DynamicInfoActivity moment = start(DynamicInfoActivity.class, started());
        await(() -> texts(moment).contains("谢谢！"));
        assertTrue(texts(moment).contains("欢迎欢迎～"));

        // The row lookup climbs two parents from the comment's text to its row.
        View welcome = row(moment, "欢迎欢迎～");
        welcome.findViewById(R.id.userAvatar).performClick();
        assertEquals(2, ((User) started().getSerializableExtra("user_info")).getUser_id());
        welcome.findViewById(R.id.fabulousBox).performClick();
        // The row is looked up again after the like in case the list was redrawn; its count must
        // become 1.
        await(() -> "1".equals(((TextView) row(moment, "欢迎欢迎～").findViewById(R.id.fabulous)).getText().toString()));

        // Clicking a reply sets the input's hint to answer its author, and the sent text then
        // appears with that prefix.
        click(moment, "谢谢！");
        EditText input = moment.findViewById(R.id.commentInput);
        assertEquals("回复 林晨：", input.getHint().toString());
        input.setText("不客气");
        click(moment, "发送");
        await(() -> texts(moment).contains("回复 林晨：不客气"));
    }

    // helpers

    private static FragmentActivity host(Fragment fragment) {
        // commitNow adds the fragment at once and settle runs what it posted, so its views exist
        // on return.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        settle();
        return host;
    }

    /** Posts to the path for moment 3 as the signed-in user. */
    private static void call(String path) {
        // The one-element array lets the anonymous callback set a flag that the await can read; an
        // error fails the test from inside the callback.
        boolean[] done = {false};
        new HttpUtils().post(RuntimeEnvironment.getApplication(), path, Collections.singletonMap("dynamic_id", 3), new HttpUtils.Callback() {
            @Override
            public void onSuccess(com.elnoro.entity.Basic.Response response) {
                done[0] = true;
            }

            @Override
            public void onError(String msg) {
                throw new AssertionError(msg);
            }
        });
        await(() -> done[0]);
    }

    /** The comment row (comment_box) showing the text. */
    private static View row(Activity activity, String text) {
        for (TextView v : find(activity.getWindow().getDecorView(), TextView.class)) {
            // Two parents up from the matching text is taken as the comment row.
            if (text.equals(v.getText().toString())) return (View) v.getParent().getParent();
        }
        throw new AssertionError("no comment " + text);
    }

    private static DynamicListFragment page(FragmentActivity host, String type) {
        // The pages are child fragments of the host's first fragment, told apart by their type
        // argument.
        for (Fragment f : host.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
            if (type.equals(f.getArguments().getString("type"))) return (DynamicListFragment) f;
        }
        throw new AssertionError("no page " + type);
    }

    private static Dynamic card(View root, String text) {
        // settle first lays out the cards of the latest load; the first card whose texts include
        // the text is returned.
        settle();
        for (Dynamic d : find(root, Dynamic.class)) {
            if (texts(d).contains(text)) return d;
        }
        throw new AssertionError("no card " + text);
    }

    private static String fabulous(Dynamic card) {
        // Returns the like count shown on a card as text, for comparing with strings such as "2".
        return ((TextView) card.findViewById(R.id.fabulous)).getText().toString();
    }

    private static void sheetItem(Dynamic card, String item) {
        // Opens the card's more sheet and clicks the item with the given text in the latest
        // dialog.
        card.findViewById(R.id.more).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), item);
    }

    private static Intent started() {
        // Takes and removes the next started intent, so each call returns the following start, or
        // null when none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void click(Activity activity, String text) {
        click(activity.getWindow().getDecorView(), text);
    }

    /**
     * Matches exact text on every TextView, visible or not, and walks up to the first view with a
     * click listener so that a label inside a row clicks the row; settle runs what the click
     * posted.
     */
    private static void click(View root, String text) {
        for (TextView v : find(root, TextView.class)) {
            if (text.equals(v.getText().toString())) {
                View target = v;
                while (!target.hasOnClickListeners() && target.getParent() instanceof View) target = (View) target.getParent();
                target.performClick();
                settle();
                return;
            }
        }
        throw new AssertionError("nothing shows " + text);
    }

    private static <T extends View> List<T> find(View root, Class<T> type) {
        // Depth-first with the root first, so results follow view order; hidden views are
        // included.
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) out.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(find(((ViewGroup) root).getChildAt(i), type));
        }
        return out;
    }

    private static LocalMedia picture() throws IOException {
        // Writes four bytes to a temp file deleted on exit and uses it as both the path and the
        // compressed path, so each picked picture has a real file behind both.
        File file = File.createTempFile("pick", ".png");
        file.deleteOnExit();
        Files.write(file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setCompressPath(file.getPath());
        media.setCompressed(true);
        return media;
    }
}
