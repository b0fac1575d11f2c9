/*
 * Checks the likes page of a signed-in user: both tab titles are shown, each tab's list holds the
 * expected users, and tapping a row starts the profile page of that user. The list helper finds a
 * tab's RecyclerView by scanning the activity's fragments for a LoveFragment whose tab argument
 * matches.
 */
package com.elnoro.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elnoro.R;
import com.elnoro.activity.LoveActivity;
import com.elnoro.activity.UserInfoActivity;
import com.elnoro.entity.Basic.User;
import com.elnoro.fragment.LoveFragment;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** The likes page: 喜欢我 lists who likes me, 我喜欢 whom I like; a row opens that user's profile. */
public class LoveTest extends SignedInTest {
    /**
     * Matches on the tab argument rather than on position, so the order in which the fragment
     * manager holds the tabs does not matter.
     */
    private static RecyclerView list(LoveActivity love, int tab) {
        for (Fragment f : love.getSupportFragmentManager().getFragments()) {
            if (f instanceof LoveFragment && f.getArguments().getInt("tab") == tab) return f.getView().findViewById(R.id.recyclerView);
        }
        // A missing tab fails the test with the tab number instead of a null view.
        throw new AssertionError("no tab " + tab);
    }

    @Test
    public void bothSidesOfTheLikesAreListed() {
        LoveActivity love = start(LoveActivity.class, new Intent());
        assertTrue(texts(love).containsAll(Arrays.asList("喜欢我", "我喜欢")));
        // Two rows in tab 2 are the signal that the data has arrived, and only then are the lists
        // read.
        await(() -> list(love, 2).getChildCount() == 2);
        List<String> likesMe = texts(list(love, 1));
        assertTrue(likesMe.contains("王梓涵") && !likesMe.contains("陈思琪"));
        assertTrue(texts(list(love, 2)).containsAll(Arrays.asList("王梓涵", "陈思琪")));

        // The first row of tab 1 must open user 4's profile, which is passed as a serialized User
        // under user_info.
        list(love, 1).getChildAt(0).performClick();
        Intent profile = nextStarted(love);
        assertEquals(UserInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(4, ((User) profile.getSerializableExtra("user_info")).getUser_id());
    }
}
