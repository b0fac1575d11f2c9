/*
 * Runs the luckDraw router on a matchmaker screen and checks that the wheel stops on exactly one
 * cell whose prize equals the change in the user's coin balance, and that a second draw is
 * refused. The coins helper reads the balance from the server before and after the draw. CELLS and
 * COINS are parallel, so the index of the selected cell gives the expected gain.
 */
package com.elnoro.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.elnoro.R;
import com.elnoro.activity.MatchmakerActivity;
import com.elnoro.entity.Basic.Router;
import com.elnoro.utils.Utils;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

/** The luckDraw router: the wheel of the server's prizes stops on the cell the server drew, once a day. */
public class LuckDrawTest extends SignedInTest {
    /**
     * The wheel's cells in order; an index into this array is also an index into COINS.
     */
    private static final int[] CELLS = {R.id.item0, R.id.item1, R.id.item2, R.id.item3, R.id.item4, R.id.item5, R.id.item6, R.id.item7};
    /**
     * COINS.get(i) is the gain expected when cell i is selected, so index 7 means 50 coins and
     * indexes 2 and 6 mean none.
     */
    private static final List<Integer> COINS = Arrays.asList(1, 5, 0, 10, 2, 20, 0, 50);

    /**
     * Posts type 1 to user/getMyAssets and parses the reply as an integer; a reply that is not a
     * number fails with NumberFormatException.
     */
    private int coins() {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("type", 1);
        return Integer.parseInt(post("user/getMyAssets", params));
    }

    @Test
    public void wheelStopsOnTheDrawnPrizeAndRefusesASecondDraw() {
        MatchmakerActivity host = start(MatchmakerActivity.class, new Intent());
        Router router = JSONObject.parseObject("{path:'luckDraw'}", Router.class);
        // The balance is read before the router runs, so the later difference holds only this
        // draw's gain.
        int before = coins();
        Utils.implementRouter(router, host, null);
        Dialog dialog = dialogWith(R.id.startButton);
        assertTrue(texts(dialog.getWindow().getDecorView()).containsAll(Arrays.asList("50金币", "谢谢参与")));
        View start = dialog.findViewById(R.id.startButton);
        assertTrue(start.isEnabled());
        start.performClick();
        // settle lets the draw request finish; the main looper is then advanced 120 seconds of
        // fake time so the spin runs to its end before any cell is read.
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
        List<Integer> selected = new ArrayList<>();
        // Collects every selected index; exactly one must be selected, and for example index 3
        // means the balance rose by 10.
        for (int i = 0; i < CELLS.length; i++) if (dialog.findViewById(CELLS[i]).isSelected()) selected.add(i);
        assertEquals(1, selected.size());
        assertEquals((int) COINS.get(selected.get(0)), coins() - before);

        // The first dialog is dismissed so that dialogWith below finds the new dialog, whose start
        // button must be disabled.
        dialog.dismiss();
        Utils.implementRouter(router, host, null);
        assertFalse(dialogWith(R.id.startButton).findViewById(R.id.startButton).isEnabled());
    }
}
