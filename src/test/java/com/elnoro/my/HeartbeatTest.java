/*
 * Covers the heartbeat screen's two pages, which are found by their fragment's "type" argument:
 * "heartbeat" for sent and "be_heartbeat" for received. Without the offline privilege, the
 * received page shows the member tip and a count but no names. After buying commodity 4, marking
 * it paid and signing in again, the tip is hidden and a received entry opens that user's profile.
 * A second test stops the server and checks that a failed refresh still offers the retry button.
 */
package com.elnoro.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.elnoro.R;
import com.elnoro.activity.HeartbeatActivity;
import com.elnoro.entity.Basic.User;

import org.junit.Test;

import java.util.Map;
import java.util.TreeMap;

/** Heartbeats received and sent (HeartbeatActivity, two HeartbeatFragment pages), received ones behind the teaser without the offline privilege. */
public class HeartbeatTest extends MyAreaTest {
    private static View page(HeartbeatActivity heartbeats, String type) {
        for (Fragment f : heartbeats.getSupportFragmentManager().getFragments()) {
            // Matches on the argument rather than on page order, so the helper does not depend on
            // which page comes first.
            if (type.equals(f.getArguments().getString("type"))) return f.getView();
        }
        throw new AssertionError(type);
    }

    private static HeartbeatActivity openHeartbeats() {
        HeartbeatActivity heartbeats = start(HeartbeatActivity.class, new Intent());
        settle();
        return heartbeats;
    }

    @Test
    public void sentAreListedAndReceivedShowAfterTheTeaserIsPaid() {
        HeartbeatActivity heartbeats = openHeartbeats();
        assertTrue(texts(page(heartbeats, "heartbeat")).containsAll(java.util.List.of("苏小雨", "心动时间：2024-05-03 11:30")));
        View received = page(heartbeats, "be_heartbeat");
        assertEquals(View.VISIBLE, received.findViewById(R.id.member_tip_box).getVisibility());
        assertTrue(texts(received).contains("1"));
        assertFalse(texts(received).contains("陈思琪"));

        Map<String, Object> offlinePrivilege = new TreeMap<>();
        offlinePrivilege.put("member_commodity_id", 4);
        post("mall/submitMemberOrder", offlinePrivilege);
        server.markPaid(server.lastPayId());
        // The screen is reopened after signing in again, so it is built with the paid privilege in
        // place.
        signIn("token-1");
        heartbeats = openHeartbeats();
        received = page(heartbeats, "be_heartbeat");
        assertEquals(View.GONE, received.findViewById(R.id.member_tip_box).getVisibility());
        click(received, "陈思琪");
        // The tapped entry must start a screen whose "user_info" extra is a User with id 3.
        assertEquals(3, (int) ((User) nextStarted(heartbeats).getSerializableExtra("user_info")).getUser_id());
    }

    @Test
    public void aFailedRetryOffersTheRetryAgain() {
        signIn("token-2");
        View sent = page(openHeartbeats(), "heartbeat");
        assertTrue(texts(sent).contains("暂无数据"));
        // With the server stopped, the retry cannot succeed. The page must keep offering 刷新 and
        // must not fall back to the empty-data label.
        server.stop();
        click(sent, "刷新");
        settle();
        assertTrue(texts(sent).contains("刷新") && !texts(sent).contains("暂无数据"));
    }
}
