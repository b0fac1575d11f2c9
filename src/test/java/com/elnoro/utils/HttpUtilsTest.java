/*
 * Exercises HttpUtils and Api against a local ApiServer started fresh for each test on a free
 * port. The test asks for an SMS code, reads it back from the server, and checks that a different
 * code is refused and stores no token. It then checks that the real code stores a token and that
 * fetching the user fills the User singleton. Callbacks arrive on the main looper, so every
 * request is followed by await, which idles the looper until a Result has been filled in.
 */
package com.elnoro.utils;

import android.content.Context;
import android.os.Looper;

import com.elnoro.entity.Basic.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.TreeMap;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * HttpUtils and Api against the API stand-in server: an SMS login that succeeds (the code is read
 * from the server, which only logs it) and one the server refuses (a wrong code).
 */
@RunWith(RobolectricTestRunner.class)
public class HttpUtilsTest {
    private static final String MOBILE = "13800000001";

    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port. The chosen port is then written into the
        // elnoro.api address used for the requests.
        server = ApiServer.start(0);
        System.setProperty("elnoro.api", "http://127.0.0.1:" + server.port() + "/");
    }

    @After
    public void stopServer() {
        // The server is stopped and the property cleared, so no test sees another test's server.
        server.stop();
        System.clearProperty("elnoro.api");
    }

    @Test
    public void smsLoginSucceedsWithTheSentCodeAndIsRefusedWithAWrongOne() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The test starts without a stored token, so the checks below show which step stores one.
        assertFalse(TokenUtils.hasToken());

        Map<String, Object> sms = new TreeMap<>();
        sms.put("mobile", MOBILE);
        Result sent = new Result();
        new HttpUtils().post(context, "login/smsSend", sms, sent);
        await(sent);
        assertNull(sent.error);
        assertEquals(HttpUtils.SUCCESS, (int) sent.response.code);
        String code = server.lastSmsCode(MOBILE);
        assertNotNull(code);

        Result refused = new Result();
        // The wrong code always differs from the sent one: 111111 if the sent code is 000000,
        // otherwise 000000.
        Api.getInstance().authLogin(context, login(code.equals("000000") ? "111111" : "000000"), refused);
        await(refused);
        assertEquals("验证码错误", refused.error);
        // A refused login must leave no token behind.
        assertFalse(TokenUtils.hasToken());

        Result loggedIn = new Result();
        Api.getInstance().authLogin(context, login(code), loggedIn);
        await(loggedIn);
        assertNull(loggedIn.error);
        assertTrue(TokenUtils.hasToken());

        Result me = new Result();
        // getMyUser stores the answer in the User singleton, which is read below.
        Api.getInstance().getMyUser(context, new TreeMap<>(), me);
        await(me);
        assertNull(me.error);
        assertEquals("林晨", com.elnoro.my.User.getInstance().getUserInfo().getName());
        assertTrue(com.elnoro.my.User.getInstance().getUserInfo().getIs_register());
    }

    /**
     * Builds the authLogin form for this mobile with the given code and the mobile provider.
     */
    private static Map<String, Object> login(String code) {
        Map<String, Object> params = new TreeMap<>();
        params.put("mobile", MOBILE);
        params.put("mobile_verify", code);
        params.put("provider", "mobile");
        return params;
    }

    /** Runs the main looper until the callback has run (HttpUtils answers on the main thread). */
    private static void await(Result result) throws InterruptedException {
        // A 10-second deadline. idle runs the callbacks posted so far, and the sleep gives the
        // network thread time to answer.
        long end = System.currentTimeMillis() + 10000;
        while (!result.done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Fails with a message when neither callback ran before the deadline.
        assertTrue("no answer from the server", result.done);
    }

    /**
     * Collects one answer: either callback sets done, onSuccess keeps the response and onError
     * keeps the message, so a null error means success.
     */
    private static class Result implements HttpUtils.Callback {
        boolean done;
        Response response;
        String error;

        @Override
        public void onSuccess(Response response) {
            this.response = response;
            done = true;
        }

        @Override
        public void onError(String msg) {
            error = msg;
            done = true;
        }
    }
}
