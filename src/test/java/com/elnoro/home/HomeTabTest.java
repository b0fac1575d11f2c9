/*
 * Tests the home tab by comparing the two lists on screen with what user/getHomeList returns when
 * asked directly through post. Expectations therefore come from the server's own answer for the
 * same token, type, filter and page rather than from fixed names. Each test starts MainActivity
 * through startMain, then drives it with clicks, looper time and activity results, and reads the
 * lists back through their adapters' data. The private helpers find a list by adapter type, pull
 * names from adapter data or a server reply, and walk the view tree for views of a given type.
 */
package com.elnoro.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.elnoro.Adapter.HomeCardAdapter;
import com.elnoro.Adapter.HomeListAdapter;
import com.elnoro.activity.MainActivity;
import com.elnoro.activity.UserInfoActivity;
import com.elnoro.activity.UserScreenActivity;
import com.elnoro.entity.Basic.User;
import com.elnoro.view.dialog.StickyTopCommodityDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The Home tab: the recommend grid and the same-city list from user/getHomeList, filter, paging, profile. */
public class HomeTabTest extends HomeTestBase {

    @Test
    public void homeListsTheUsersAndATapOpensTheProfile() {
        MainActivity main = startMain();
        // Advances the main looper five seconds so delayed work started by the home screen has run
        // before the lists are read.
        idleFor(5);
        RecyclerView cards = list(main, HomeCardAdapter.class);
        // With the empty filter "{}" and page 1, the recommend grid must hold exactly the server's
        // names in the server's order.
        assertEquals(serverNames("recommend", "{}", 1), names(cards));
        assertEquals(serverNames("nearby", "{}", 1), names(list(main, HomeListAdapter.class)));
        String first = names(cards).get(0);
        // Checks the binding as well as the data: the first card on screen must show the first
        // user's name.
        assertTrue(texts(cards.getChildAt(0)).contains(first));
        cards.getChildAt(0).performClick();
        // The card click starts UserInfoActivity with the tapped User under "user_info", so the
        // name there must be the first card's.
        Intent profile = nextStarted(main);
        assertEquals(UserInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(first, ((User) profile.getSerializableExtra("user_info")).getName());

        ((User) ((HomeCardAdapter) cards.getAdapter()).getItem(0)).setCity(null);
        cards.getAdapter().notifyItemChanged(0);
        idleFor(1);
        assertEquals(View.GONE, cards.getChildAt(0).findViewById(com.elnoro.R.id.city).getVisibility());
    }

    @Test
    public void theSameCityListFollowsTheDeviceLocation() {
        Application app = RuntimeEnvironment.getApplication();
        // Permission and a GPS fix are set up before startMain so a location is already available
        // when the home screen starts.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.8651);
        fix.setLongitude(116.3786);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        MainActivity main = startMain();
        List<String> nearby = names(list(main, HomeListAdapter.class));
        // For this fix the first nearby user must be 周婷, and the whole list must still match the
        // server's unfiltered nearby page 1.
        assertEquals("周婷", nearby.get(0));
        assertEquals(serverNames("nearby", "{}", 1), nearby);
    }

    @Test
    public void aFilterNarrowsBothLists() {
        MainActivity main = startMain();
        idleFor(5);
        int before = names(list(main, HomeCardAdapter.class)).size();
        click(main.getWindow().getDecorView(), "筛选");
        // 筛选 starts UserScreenActivity; the test builds that activity from the started intent
        // itself and hands its result back later.
        Intent request = nextStarted(main);
        UserScreenActivity screen = Robolectric.buildActivity(UserScreenActivity.class, request).setup().get();
        click(screen.getWindow().getDecorView(), "月收入");
        // Tapping 月收入 opens a picker dialog that shows 年收入. Value 2 must appear on the screen as
        // 5-10万 and reach the server as income 2 in the screen JSON.
        Dialog picker = dialogWith("年收入");
        find(picker.getWindow().getDecorView(), NumberPicker.class).setValue(2);
        click(picker, "确定");
        assertTrue(texts(screen).contains("5-10万"));
        click(screen.getWindow().getDecorView(), "确定");
        // The same request intent is passed back so the result matches the request MainActivity
        // made.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        settle();
        List<String> recommend = names(list(main, HomeCardAdapter.class));
        assertEquals(serverNames("recommend", "{\"income\":2}", 1), recommend);
        // The filtered grid must be strictly shorter than the unfiltered size taken earlier, so
        // the filter really narrowed it.
        assertTrue(recommend.size() < before);
        assertEquals(serverNames("nearby", "{\"income\":2}", 1), names(list(main, HomeListAdapter.class)));
    }

    @Test
    public void theNextPageLoadsAtTheEnd() {
        // Registers 16 more users (i from 10 to 25, mobiles 13900000010 to 13900000025) through
        // SMS login and editUser, so recommend spans more than one page of 20.
        for (int i = 10; i < 26; i++) {
            String mobile = "139000000" + i;
            post("login/smsSend", "", "mobile", mobile);
            String token = post("login/authLogin", "", "mobile", mobile, "mobile_verify", server.lastSmsCode(mobile))
                    .getJSONObject("data").getString("token");
            post("user/editUser", token, "name", "用户" + i, "gender", 2, "birthdate", "1996-01-01", "city", "成都");
        }
        MainActivity main = startMain();
        idleFor(5);
        RecyclerView cards = list(main, HomeCardAdapter.class);
        List<String> expected = serverNames("recommend", "{}", 1);
        assertEquals(expected, names(cards));
        ((SmartRefreshLayout) cards.getParent()).autoLoadMore();
        settle();
        expected.addAll(serverNames("recommend", "{}", 2));
        // Page 1 holds pagesize 20, so 21 means page 2 added one row; the adapter must append page
        // 2 after page 1, not replace it.
        assertEquals(21, expected.size());
        assertEquals(expected, names(cards));
    }

    @Test
    public void theSubtitleTellsOfNewMomentsAndTheNameOpensTheProfile() {
        MainActivity main = startMain();
        // The first subtitle's routers give the author name (router 0) and the rest of the line
        // (router 1); the TextView shows them joined.
        JSONArray routers = post("User/getHomeSubtitleList", "token-1").getJSONArray("data").getJSONObject(0).getJSONArray("routers");
        String author = routers.getJSONObject(0).getString("content");
        TextView line = (TextView) find(main.getWindow().getDecorView(), author + routers.getJSONObject(1).getString("content"));
        ((Spanned) line.getText()).getSpans(0, author.length(), ClickableSpan.class)[0].onClick(line);
        Intent profile = nextStarted(main);
        assertEquals(UserInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(author, ((User) profile.getSerializableExtra("user_info")).getName());
    }

    @Test
    public void theTopButtonOffersStickyTop() {
        MainActivity main = startMain();
        click(main.getWindow().getDecorView(), "置顶");
        // The 置顶 button shows its dialog under the fragment tag "dialog".
        DialogFragment offer = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("dialog");
        assertTrue(offer instanceof StickyTopCommodityDialog);
        assertTrue(texts(offer.getDialog().getWindow().getDecorView()).contains("推荐置顶"));
    }

    @Test
    public void leavingBeforeTheFiveSecondFallbackCancelsIt() {
        startMain();
        // There is no assertion: the test passes when five seconds of delayed work after destroy
        // throws nothing.
        controller.pause().stop().destroy();
        idleFor(5);
    }

    /** The names user/getHomeList gives the signed-in user on that page. */
    private List<String> serverNames(String type, String screen, int page) {
        // pagesize 20 fixes the page length every expectation in this class relies on; names keep
        // the response's order.
        JSONArray users = post("user/getHomeList", "token-1", "page", page, "pagesize", 20, "type", type, "screen", screen)
                .getJSONObject("data").getJSONArray("data");
        List<String> names = new ArrayList<>();
        for (int i = 0; i < users.size(); i++) names.add(users.getJSONObject(i).getString("name"));
        return names;
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Reads the adapter's data, not laid-out children, so rows off screen still count; every
        // item is cast to User.
        for (Object user : ((BaseRecyclerAdapter<?>) list.getAdapter()).getData()) names.add(((User) user).getName());
        return names;
    }

    /** The list on screen whose adapter is of that type. */
    private static RecyclerView list(Activity activity, Class<?> adapter) {
        List<RecyclerView> lists = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), RecyclerView.class, lists);
        // Returns the first matching list in depth-first order and fails the test when none
        // matches.
        for (RecyclerView list : lists) if (adapter.isInstance(list.getAdapter())) return list;
        throw new AssertionError("no list with " + adapter.getSimpleName());
    }

    private static <T extends View> T find(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(root, type, found);
        // Fails when nothing of that type is found; otherwise returns the first in preorder.
        assertNotNull(found.isEmpty() ? null : found.get(0));
        return found.get(0);
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> out) {
        // Preorder: the view itself is added before its children, and the root can match.
        if (type.isInstance(view)) out.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), type, out);
        }
    }
}
