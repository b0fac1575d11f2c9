/*
 * Tests swipe-card matching. The first FateMatchingActivity shows a guide overlay, and buttons
 * send the top card right or left. A right swipe is checked through the server's list of liked
 * users. A second launch no longer shows the guide, and UserGameActivity's deck leaves out both
 * swiped users and puts the next one on top.
 */
package com.elnoro.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.elnoro.R;
import com.elnoro.activity.FateMatchingActivity;
import com.elnoro.activity.UserGameActivity;
import com.elnoro.view.SwipeCard;
import com.xuexiang.xui.widget.guidview.GuideCaseView;

import org.junit.Test;

import java.time.Duration;
import java.util.List;
import java.util.TreeMap;

/** Swipe-card matching: the guide once, each card sent left or right is reported; the game record shows what is left. */
public class FateMatchingTest extends SignedInTest {
    /**
     * The guide is added straight onto the decor view, so only the decor's direct children are
     * checked.
     */
    private static boolean guideShown(FateMatchingActivity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) if (decor.getChildAt(i) instanceof GuideCaseView) return true;
        return false;
    }

    /**
     * The last child is drawn on top, so it is the visible card, and its first text is read as the
     * shown name.
     */
    private static String topCard(SwipeCard cards) {
        return texts(cards.getChildAt(cards.getChildCount() - 1)).get(0);
    }

    /**
     * One second of looper time lets the swipe's posted work finish, and settle then lets its
     * request complete.
     */
    private static void swipe(FateMatchingActivity activity, int button) {
        activity.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
    }

    @Test
    public void cardsSentRightAreLikedAndSwipedCardsDoNotReturn() {
        FateMatchingActivity matching = start(FateMatchingActivity.class, new Intent());
        assertTrue(guideShown(matching));
        SwipeCard cards = matching.findViewById(R.id.swipCardsView);
        // The deck loads from the server, so await polls until three cards are present.
        await(() -> cards.getChildCount() == 3);
        assertEquals("苏小雨", topCard(cards));
        swipe(matching, R.id.right);
        assertEquals("陈思琪", topCard(cards));
        swipe(matching, R.id.left);
        assertEquals("王梓涵", topCard(cards));

        TreeMap<String, Object> params = new TreeMap<>();
        params.put("type", "like");
        // The server is asked directly for the liked list, which must include the card sent right.
        String liked = post("user/getUserList", params);
        assertTrue(liked.contains("苏小雨"));
        // A second launch in the same test must not show the guide again.
        assertFalse(guideShown(start(FateMatchingActivity.class, new Intent())));

        UserGameActivity game = start(UserGameActivity.class, new Intent());
        SwipeCard gameCards = game.findViewById(R.id.swipCardsView);
        await(() -> gameCards.getChildCount() == 3);
        List<String> shown = texts(gameCards);
        assertEquals("王梓涵", topCard(gameCards));
        // Neither swiped user may come back in the game deck.
        assertFalse(shown.contains("苏小雨") || shown.contains("陈思琪"));
    }
}
