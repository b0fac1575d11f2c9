/*
 * Exercises Utils.implementRouter, with routers parsed from JSON and run on a MatchmakerActivity
 * host, and Utils.textViewSetRouter on a plain TextView. Each test covers one family of paths: an
 * activity path with typed extras, confirm and toast, which chain further routers, the dialog
 * paths, downloadApk, and the IM paths that send or insert a message and tell the listener given
 * as the third argument. Results are read from started intents, the latest dialog or toast, and
 * that listener.
 */
package com.elnoro.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.elnoro.R;
import com.elnoro.activity.MatchmakerActivity;
import com.elnoro.activity.UserInfoActivity;
import com.elnoro.entity.Basic.Router;
import com.elnoro.entity.Basic.User;
import com.elnoro.utils.Utils;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/** Utils.implementRouter and textViewSetRouter: the actions server data carries. */
public class RouterTest extends SignedInTest {
    /**
     * fastjson accepts the unquoted keys and single quotes that the test strings use.
     */
    private static Router router(String json) {
        return JSONObject.parseObject(json, Router.class);
    }

    private MatchmakerActivity host() {
        return start(MatchmakerActivity.class, new Intent());
    }

    @Test
    public void pathRouterOpensItsActivityWithTypedExtras() {
        MatchmakerActivity host = host();
        // Each param gives a key, a type and its value as a string. The Int, String and Boolean
        // extras are read back with the matching getters, and the Serializable one is parsed into
        // the class named by class_name.
        Utils.implementRouter(router("{path:'/app/com/UserInfoActivity',params:["
                + "{key:'user_info',type:'Serializable',class_name:'entity.Basic.User',param:'{\"user_id\":2,\"name\":\"苏小雨\"}'},"
                + "{key:'n',type:'Int',param:'7'},{key:'s',type:'String',param:'x'},{key:'b',type:'Boolean',param:'true'}]}"), host, null);
        Intent intent = nextStarted(host);
        assertEquals(UserInfoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("苏小雨", ((User) intent.getSerializableExtra("user_info")).getName());
        assertEquals(7, intent.getIntExtra("n", 0));
        assertEquals("x", intent.getStringExtra("s"));
        assertTrue(intent.getBooleanExtra("b", false));
    }

    @Test
    public void confirmRunsItsRequestAndRoutersChainOn() {
        MatchmakerActivity host = host();
        // confirm_data is itself a router that runs when the positive button is pressed; here it
        // is a request router whose url is the newcomer gift endpoint.
        String gift = "{path:'confirm',params:[{key:'title',param:'新人礼包'},{key:'submit_text',param:'领取'},"
                + "{key:'confirm_data',param:{path:'request',params:[{key:'url',param:'user/receiveNewcomerGift'}]}}]}";
        Utils.implementRouter(router(gift), host, null);
        android.app.AlertDialog confirm = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The request's result is shown as a toast, so the test waits for it; by then the confirm
        // dialog must be closed.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("领取成功，获得50金币", ShadowToast.getTextOfLatestToast());
        assertFalse(confirm.isShowing());

        // A toast whose routers param opens the sign-in dialog after it.
        Utils.implementRouter(router("{path:'toast',params:[{key:'message',param:'连续签到'},{key:'routers',param:{path:'signIn'}}]}"), host, null);
        assertEquals("连续签到", ShadowToast.getTextOfLatestToast());
        // Waiting for the sign-in dialog is the whole check, since dialogWith returns only once
        // such a dialog is showing.
        dialogWith(R.id.signInButton);
    }

    @Test
    public void dialogRoutersOpenTheirDialogs() {
        MatchmakerActivity host = host();
        Utils.implementRouter(router("{path:'recharge'}"), host, null);
        // Each dialog router is checked by waiting for a view that only its dialog holds.
        dialogWith(R.id.submitOrder);
        Utils.implementRouter(router("{path:'giveGift',params:[{key:'user_id',param:'2'}]}"), host, null);
        dialogWith(R.id.giftGiveBtn);
        // power_index 1 must select the second page of the member dialog's pager; settle runs the
        // fragment transaction before the lookup by the dialog tag.
        Utils.implementRouter(router("{path:'member',params:[{key:'type',param:'2'},{key:'power_index',param:'1'}]}"), host, null);
        settle();
        androidx.viewpager.widget.ViewPager tabs = host.getSupportFragmentManager().findFragmentByTag("dialog").getView().findViewById(R.id.view_pager);
        assertEquals(1, tabs.getCurrentItem());
    }

    @Test
    public void downloadApkInstallsTheServedFileOrClosesItsDialogOnFailure() throws Exception {
        MatchmakerActivity host = host();
        // The APK is served by the local test server on its own port; the file's body is the text
        // checked after the install intent.
        String apk = "http://127.0.0.1:" + server.port() + "/files/elnoro-1.0.0.apk";
        Utils.implementRouter(router("{path:'downloadApk',params:[{key:'downloadUrl',param:'" + apk + "'}]}"), host, null);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // The loading dialog shows first; the install intent comes later and carries a path whose
        // bytes must equal the served body.
        await(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent install = nextStarted(host);
        assertFalse(loading.isShowing());
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("elnoro 1.0.0 (1)", new String(Files.readAllBytes(Paths.get(install.getData().getPath())), StandardCharsets.UTF_8));

        // An address that is not served: the dialog closes and nothing is installed.
        Utils.implementRouter(router("{path:'downloadApk',params:[{key:'downloadUrl',param:'" + apk.replace("1.0.0", "9.9.9") + "'}]}"), host, null);
        // A new dialog must be showing, not the first one, or the failure path would go unchecked.
        Dialog failing = ShadowDialog.getLatestDialog();
        assertTrue(failing != loading && failing.isShowing());
        await(() -> !failing.isShowing());
        // Once the failing dialog has closed, no start may be recorded.
        assertNull(nextStarted(host));
    }

    @Test
    public void imRoutersSendOrInsertAMessageAndTellTheListener() {
        MatchmakerActivity host = host();
        // The IM manager is logged in as user 1 before any message router runs.
        V2TIMManager.getInstance().login("1", "", null);
        List<V2TIMMessage> heard = new ArrayList<>();
        V2TIMAdvancedMsgListener listener = new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                heard.add(msg);
            }
        };
        // sendMessage must reach the listener as the user's own message, and insertC2cMessage as
        // one from account 2, in that order.
        Utils.implementRouter(router("{path:'sendMessage',params:[{key:'To_Account',param:'2'},{key:'msg_type',param:'text'},{key:'msg',param:'你好'}]}"), host, listener);
        Utils.implementRouter(router("{path:'insertC2cMessage',params:[{key:'From_Account',param:'2'},{key:'To_Account',param:'2'},{key:'msg_type',param:'text'},{key:'msg',param:'在吗'}]}"), host, listener);
        await(() -> heard.size() == 2);
        assertEquals("你好", heard.get(0).getTextElem().getText());
        assertTrue(heard.get(0).isSelf());
        assertEquals("在吗", heard.get(1).getTextElem().getText());
        assertEquals("2", heard.get(1).getSender());
    }

    @Test
    public void tappingAPieceOfRouterTextRunsItsRouter() {
        MatchmakerActivity host = host();
        TextView view = new TextView(host);
        // The pieces are joined in order into one Spanned; spans[1] is taken as the span of the
        // second piece, so clicking it runs that piece's toast router.
        Utils.textViewSetRouter(view, JSONObject.parseArray("[{content:'温馨提示 '},{content:'查看指南',path:'toast',params:[{key:'message',param:'防骗'}]}]", Router.class), host);
        Spanned text = (Spanned) view.getText();
        assertEquals("温馨提示 查看指南", text.toString());
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        spans[1].onClick(view);
        assertEquals("防骗", ShadowToast.getTextOfLatestToast());
    }
}
