/*
 * Checks the map of nearby users. Markers for three users appear, tapping one fills and shows the
 * info panel, and the chat and call buttons act on membership. A non-member gets a dialog fragment
 * instead of a chat. After an order for member commodity 1 is marked paid on the test server and
 * the user signs in again, the same button starts ChatActivity. The tap helper finds a marker by
 * the User stored as its object and sends a down/up pair at its screen point. Both tests check
 * that a map tap made while a greeting is pending still opens the greeted user's chat.
 */
package com.elnoro.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.Marker;
import com.elnoro.R;
import com.elnoro.activity.ChatActivity;
import com.elnoro.activity.MapActivity;
import com.elnoro.entity.Basic.User;
import com.elnoro.entity.ChatInfo;
import com.elnoro.fragment.MapFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.TreeMap;

/** Users near the map's centre as markers; tapping one opens its panel; greeting, chat and calls are for members. */
public class MapTest extends SignedInTest {
    /**
     * Projects the marker's position to screen pixels and dispatches a down and an up 50 ms apart,
     * 5 px above that point; if no marker's User has the name, an AssertionError names it.
     */
    private static void tap(TextureMapView map, String name) {
        for (Marker marker : map.getMap().getMapScreenMarkers()) {
            if (name.equals(((User) marker.getObject()).getName())) {
                float[] p = map.toScreenLocation(marker.getPosition());
                long t = SystemClock.uptimeMillis();
                map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p[0], p[1] - 5, 0));
                map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p[0], p[1] - 5, 0));
                return;
            }
        }
        throw new AssertionError("no marker " + name);
    }

    @Test
    public void nearbyUsersOnTheMapCanBeGreetedByMembersOnly() {
        MapActivity map = start(MapActivity.class, new Intent());
        TextureMapView mapView = map.findViewById(R.id.textureMapView);
        // Markers come from a network load, so the test waits for exactly three before tapping.
        await(() -> mapView.getMap().getMapScreenMarkers().size() == 3);
        tap(mapView, "王梓涵");
        View panel = map.findViewById(R.id.user_info_window);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertTrue(texts(panel).containsAll(Arrays.asList("王梓涵", "下班后的晚霞最好看", "打招呼")));
        map.findViewById(R.id.chatBtn).performClick();
        settle();
        // A non-member gets a fragment tagged dialog, and no activity start is recorded.
        assertNotNull(map.getSupportFragmentManager().findFragmentByTag("dialog"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Membership is bought by submitting an order for member commodity 1, marking its pay id
        // paid, and signing in again with the same token before the button is pressed again.
        TreeMap<String, Object> order = new TreeMap<>();
        order.put("member_commodity_id", 1);
        post("mall/submitMemberOrder", order);
        server.markPaid(server.lastPayId());
        signIn("token-1");
        map.findViewById(R.id.chatBtn).performClick();
        settle();
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("王梓涵", ((ChatInfo) chat.getSerializableExtra("chat_info")).getUser_info().getName());

        // Tapping a second marker replaces the panel's content, and the panel's first text becomes
        // the new user's name.
        tap(mapView, "周婷");
        assertEquals("周婷", texts(panel).get(0));
        map.findViewById(R.id.callBtn).performClick();
        // The call button opens a dialog of call types; choosing video must end in a toast, which
        // the test awaits because it follows a request.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "视频通话(50金币/分钟)");
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("对方已关闭视频通话", ShadowToast.getTextOfLatestToast());

        // No chat flag in the list: greets first; a tap on the map before the answer still opens that chat.
        for (Marker marker : mapView.getMap().getMapScreenMarkers()) ((User) marker.getObject()).setIs_chat(null);
        map.findViewById(R.id.chatBtn).performClick();
        long t = SystemClock.uptimeMillis();
        // A tap at pixel (1,1) hides the panel, as the GONE check confirms, while the greeting
        // request is still pending.
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(View.GONE, panel.getVisibility());
        // The pending greeting reply runs only here, after the panel has been hidden.
        settle();
        chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("周婷", ((ChatInfo) chat.getSerializableExtra("chat_info")).getUser_info().getName());
    }

    /**
     * Repeats the pending-greeting case with membership bought before the map loads, so the first
     * chat press is already a member's.
     */
    @Test
    public void aGreetingAnsweredAfterTheMapIsTappedOpensTheGreetedChat() {
        TreeMap<String, Object> order = new TreeMap<>();
        order.put("member_commodity_id", 1);
        post("mall/submitMemberOrder", order);
        server.markPaid(server.lastPayId());
        signIn("token-1");
        // MapFragment runs here in a plain FragmentActivity without MapActivity around it;
        // commitNow attaches it before the view lookup below.
        FragmentActivity map = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        map.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MapFragment()).commitNow();
        TextureMapView mapView = map.findViewById(R.id.textureMapView);
        await(() -> mapView.getMap().getMapScreenMarkers().size() == 3);
        tap(mapView, "王梓涵");
        map.findViewById(R.id.chatBtn).performClick();
        long t = SystemClock.uptimeMillis();
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(View.GONE, map.findViewById(R.id.user_info_window).getVisibility());
        settle();
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("王梓涵", ((ChatInfo) chat.getSerializableExtra("chat_info")).getUser_info().getName());
    }
}
