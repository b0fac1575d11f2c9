/*
 * Checks the offline contact screen opened from the My tab. The form loads the existing WeChat id.
 * Saving all fields empty makes the My tab show the not-filled label, and saving a QQ number and a
 * mobile number clears that label again. Reopening the screen shows the saved QQ number. A second
 * test checks that the link text on the screen opens the membership sheet as a fragment tagged
 * "dialog".
 */
package com.elnoro.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.elnoro.R;
import com.elnoro.activity.MainActivity;
import com.elnoro.activity.SetContactActivity;
import com.elnoro.entity.Basic.User;

import org.junit.Test;

/** Offline contact details (SetContactActivity) as set from the My tab, and its "not filled in" status there. */
public class ContactSetTest extends MyAreaTest {
    private static User me() {
        // Reads the cached signed-in user on each call, so saved changes are seen once they land.
        return com.elnoro.my.User.getInstance().getUserInfo();
    }

    private static SetContactActivity openContact(MainActivity main) {
        click(main, "离线联系方式");
        SetContactActivity contact = start(SetContactActivity.class, nextStarted(main));
        settle();
        return contact;
    }

    private static void save(SetContactActivity contact, String wechat, String qq, String mobile) {
        ((EditText) contact.findViewById(R.id.wechat)).setText(wechat);
        ((EditText) contact.findViewById(R.id.qq)).setText(qq);
        ((EditText) contact.findViewById(R.id.mobile)).setText(mobile);
        contact.findViewById(R.id.submitBtn).performClick();
        // The wait ends only when the cached user's QQ and WeChat both equal what was typed. The
        // mobile number is not part of the wait, so the test asserts it separately.
        await(() -> qq.equals(me().getContact_set().getQq()) && wechat.equals(me().getContact_set().getWechat()));
        settle();
    }

    @Test
    public void contactDetailsAreStoredAndTheMyTabShowsWhetherAnyIsFilledIn() {
        MainActivity main = openMyTab();
        assertFalse(texts(main).contains("未填写"));
        SetContactActivity contact = openContact(main);
        assertEquals("linchen_95", ((EditText) contact.findViewById(R.id.wechat)).getText().toString());

        // All three fields empty is the case that turns on the My tab's not-filled label.
        save(contact, "", "", "");
        assertTrue(texts(main).contains("未填写"));

        save(contact, "", "123450009", "13800000001");
        assertFalse(texts(main).contains("未填写"));
        contact.finish();
        // A fresh screen is opened, so the QQ field shows the stored value rather than text left
        // over in the old form.
        assertEquals("123450009", ((EditText) openContact(main).findViewById(R.id.qq)).getText().toString());
        assertEquals("13800000001", me().getContact_set().getMobile());
    }

    @Test
    public void privilegeLinkOpensTheMembershipSheet() {
        SetContactActivity contact = start(SetContactActivity.class, new android.content.Intent());
        Spanned text = (Spanned) ((TextView) contact.findViewById(R.id.toMember)).getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // Only the first clickable span is checked, and the text it covers must be exactly the
        // link phrase.
        assertEquals("开通离线特权或SVIP", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        // Calling onClick directly stands in for a tap on the span.
        links[0].onClick(contact.findViewById(R.id.toMember));
        settle();
        assertNotNull(contact.getSupportFragmentManager().findFragmentByTag("dialog"));
    }
}
