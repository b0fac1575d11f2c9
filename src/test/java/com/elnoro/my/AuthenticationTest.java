/*
 * Drives the verification centre from two unverified rows to two pending ones. Each request is
 * opened by tapping its row's button, filled in and submitted. The centre is then paused and
 * resumed before its rows are read again. The real-person request also walks the camera permission
 * round trip: the first tap asks for permissions, and only after they are granted does a second
 * tap start the camera for a result, which the test feeds back by hand.
 */
package com.elnoro.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.elnoro.R;
import com.elnoro.activity.AuthenticationCenterActivity;
import com.elnoro.activity.CameraActivity;
import com.elnoro.activity.RealNameAuthActivity;
import com.elnoro.activity.RealPersonAuthActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** The verification centre and its two requests, which the server keeps waiting for review. */
public class AuthenticationTest extends MyAreaTest {

    /** Taps the button of the centre's row for this kind and returns the screen it starts. */
    private static Intent tapRow(Activity centre, String kind) {
        // Only the recycler's attached children are searched, and a row matches when one of its
        // texts equals kind exactly.
        View row = centre.findViewById(R.id.recyclerView);
        for (int i = 0; i < ((android.view.ViewGroup) row).getChildCount(); i++) {
            View item = ((android.view.ViewGroup) row).getChildAt(i);
            if (texts(item).contains(kind)) {
                item.findViewById(R.id.authBtn).performClick();
                settle();
                return nextStarted(centre);
            }
        }
        // The failure lists every text on the centre, so the message shows which rows were
        // present.
        throw new AssertionError(kind + " not in " + texts(centre));
    }

    private static void comeBack(ActivityController<AuthenticationCenterActivity> centre) {
        // A pause and resume stands in for coming back from a request screen, after which the rows
        // are checked again.
        centre.pause().resume();
        settle();
    }

    @Test
    public void requestsWaitForReview() {
        ActivityController<AuthenticationCenterActivity> controller = Robolectric.buildActivity(AuthenticationCenterActivity.class, new Intent()).setup();
        settle();
        AuthenticationCenterActivity centre = controller.get();
        // Both rows start unverified, so exactly two buttons carry the 去认证 label.
        assertEquals(2, texts(centre).stream().filter("去认证"::equals).count());

        RealNameAuthActivity realName = start(RealNameAuthActivity.class, tapRow(centre, "实名认证"));
        ((EditText) realName.findViewById(R.id.realName)).setText("林晨");
        ((EditText) realName.findViewById(R.id.idCard)).setText("11010519950612003X");
        click(realName, "提交认证");
        await(realName::isFinishing);
        comeBack(controller);
        assertTrue(texts(centre).contains("待审核"));

        RealPersonAuthActivity realPerson = start(RealPersonAuthActivity.class, tapRow(centre, "真人认证"));
        click(realPerson, "拍摄照片");
        ShadowActivity shadow = shadowOf(realPerson);
        // Without the permissions, the first tap starts only the system permission request, not
        // the camera.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadow.getNextStartedActivityForResult().intent.getAction());
        shadowOf(realPerson.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With the permissions granted, the same tap now starts CameraActivity for a result.
        click(realPerson, "拍摄照片");
        ShadowActivity.IntentForResult camera = shadow.getNextStartedActivityForResult();
        CameraActivity cameraActivity = start(CameraActivity.class, camera.intent);
        cameraActivity.findViewById(R.id.iv_take_photo).performClick();
        settle();
        // The camera screen's result code and intent are passed back to the request screen through
        // its shadow, standing in for the system returning the result.
        shadow.receiveResult(camera.intent, shadowOf(cameraActivity).getResultCode(), shadowOf(cameraActivity).getResultIntent());
        click(realPerson, "提交认证");
        await(realPerson::isFinishing);
        comeBack(controller);
        // Both rows now show the pending label, so the count is 2.
        assertEquals(2, texts(centre).stream().filter("待审核"::equals).count());
    }
}
