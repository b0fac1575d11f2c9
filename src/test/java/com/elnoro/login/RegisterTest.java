/*
 * Checks that launching with a token for an account whose profile is unfinished lands on
 * RegisterActivity. Filling in name, gender, birthdate and city and then submitting must reach
 * MainActivity. Afterwards the cached user info must be marked registered and carry the chosen
 * random name and city. The chat login user must be "9".
 */
package com.elnoro.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.elnoro.AppTest;
import com.elnoro.R;
import com.elnoro.activity.MainActivity;
import com.elnoro.activity.RegisterActivity;
import com.elnoro.entity.Basic.User;
import com.elnoro.start.Flow;
import com.elnoro.utils.TokenUtils;
import com.tencent.qcloud.tuicore.TUILogin;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class RegisterTest extends AppTest {

    @Test
    public void aNewUserCompletesTheProfileAndReachesTheMainScreen() {
        // Only the token is set before Flow.launch, and the assertion expects token-9 to lead to
        // registration rather than the main screen.
        TokenUtils.setToken("token-9");
        Activity register = Flow.launch();
        assertTrue(register instanceof RegisterActivity);

        Flow.tap(register, R.id.randomName);
        String name = ((TextView) register.findViewById(R.id.name)).getText().toString();
        assertFalse(name.isEmpty());
        Flow.tap(register, R.id.genderFemale);
        Flow.tap(register, R.id.birthdate);
        // The birthdate picker is a dialog outside the activity's view tree, so its confirm button
        // is tapped through the latest dialog's decor view.
        Flow.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");

        Flow.tap(register, R.id.city);
        Flow.pickCity(register);
        String city = ((TextView) register.findViewById(R.id.city)).getText().toString();
        assertFalse(city.isEmpty());

        Flow.tap(register, R.id.submit);
        assertEquals(MainActivity.class.getName(), Flow.started().getComponent().getClassName());
        // The fully qualified name is needed because User already refers to
        // com.elnoro.entity.Basic.User in this file.
        User me = com.elnoro.my.User.getInstance().getUserInfo();
        assertTrue(me.getIs_register());
        assertEquals(name, me.getName());
        assertEquals(city, me.getCity());
        assertEquals("9", TUILogin.getLoginUser());
    }
}
