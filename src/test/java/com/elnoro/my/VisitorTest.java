/*
 * Checks the visitor list on both sides of the offline-privilege purchase. First, opening user 2's
 * profile should register a visit. Then user 2 signs in and sees only a count on the "be_visited"
 * page, behind a member tip, while the "visitor" page already lists names. After an order for
 * commodity 4 is submitted and marked paid, user 2 signs in again and sees the visitor by name.
 * Tapping that name opens that user's profile.
 */
package com.elnoro.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.elnoro.R;
import com.elnoro.activity.UserInfoActivity;
import com.elnoro.activity.VisitorActivity;
import com.elnoro.entity.Basic.User;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.TreeMap;

/** Visitors (VisitorActivity, two VisitorFragment pages) from user/getUserList, behind the teaser without the offline privilege. */
public class VisitorTest extends MyAreaTest {
    /** The page of the visitors screen that loads this type. */
    private static View page(VisitorActivity visitors, String type) {
        // Each page fragment carries its list type in the "type" argument; a missing page fails
        // the test with that type as the message.
        for (Fragment f : visitors.getSupportFragmentManager().getFragments()) {
            if (type.equals(f.getArguments().getString("type"))) return f.getView();
        }
        throw new AssertionError(type);
    }

    private static VisitorActivity openVisitors() {
        VisitorActivity visitors = start(VisitorActivity.class, new Intent());
        settle();
        return visitors;
    }

    @Test
    public void viewingAProfileShowsAsAVisitAfterTheTeaserIsPaid() {
        User suXiaoyu = new User();
        suXiaoyu.setUser_id(2);
        UserInfoActivity profile = start(UserInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class).putExtra("user_info", suXiaoyu));
        // Waiting for the name proves the profile loaded, which is the request that records the
        // visit.
        await(() -> texts(profile).contains("苏小雨"));

        signIn("token-2");
        VisitorActivity visitors = openVisitors();
        View beVisited = page(visitors, "be_visited");
        assertEquals(View.VISIBLE, beVisited.findViewById(R.id.member_tip_box).getVisibility());
        assertEquals(View.GONE, beVisited.findViewById(R.id.refreshLayout).getVisibility());
        // Before paying, the page shows how many visits there were (one) instead of who made them.
        assertTrue(texts(beVisited).contains("1"));
        assertTrue(texts(page(visitors, "visitor")).contains("林晨"));

        Map<String, Object> offlinePrivilege = new TreeMap<>();
        offlinePrivilege.put("member_commodity_id", 4);
        post("mall/submitMemberOrder", offlinePrivilege);
        server.markPaid(server.lastPayId());
        // Signing in again refreshes the user, so the new privilege is seen when the screen is
        // reopened.
        signIn("token-2");
        visitors = openVisitors();
        beVisited = page(visitors, "be_visited");
        assertEquals(View.GONE, beVisited.findViewById(R.id.member_tip_box).getVisibility());
        assertTrue(texts(beVisited).contains("林晨"));
        click(beVisited, "林晨");
        User opened = (User) nextStarted(visitors).getSerializableExtra("user_info");
        assertEquals(1, (int) opened.getUser_id());
    }
}
