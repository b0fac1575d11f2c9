/*
 * Presses the seek-advice button on the matchmaker screen and, once a start has been recorded,
 * checks that it is a VIEW intent whose data uses the mqqwpa scheme.
 */
package com.elnoro.community;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.elnoro.R;
import com.elnoro.activity.MatchmakerActivity;

import org.junit.Test;

/** Asking the matchmaker: the server takes the request, then QQ opens on the matchmaker's chat. */
public class MatchmakerTest extends SignedInTest {
    @Test
    public void askingOpensTheMatchmakersQqChat() {
        MatchmakerActivity matchmaker = start(MatchmakerActivity.class, new Intent());
        matchmaker.findViewById(R.id.seekAdviceButton).performClick();
        // The start follows a server request, so the test waits on peek before taking the intent.
        await(() -> shadowOf(matchmaker).peekNextStartedActivity() != null);
        Intent qq = nextStarted(matchmaker);
        assertEquals(Intent.ACTION_VIEW, qq.getAction());
        assertEquals("mqqwpa", qq.getData().getScheme());
    }
}
