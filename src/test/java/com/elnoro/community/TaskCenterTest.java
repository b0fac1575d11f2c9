/*
 * Opens the task centre and checks its buttons. A finished task shows 已完成 and is disabled, and the
 * greeting task's button starts FateMatchingActivity. The newcomer gift task moves from 去完成 to 已完成
 * after its confirm dialog is accepted and the screen is paused and resumed. The button helper
 * finds a task's row by its text in the novice list, then in the daily list, and returns that
 * row's btn view.
 */
package com.elnoro.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elnoro.R;
import com.elnoro.activity.FateMatchingActivity;
import com.elnoro.activity.TaskCenterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The task centre lists novice and daily tasks; each unfinished task's button runs its router. */
public class TaskCenterTest extends SignedInTest {
    /**
     * Searches the novice list before the daily list and returns the first row whose texts include
     * the task name; a missing task fails with its name.
     */
    private static TextView button(TaskCenterActivity activity, String task) {
        for (int list : new int[]{R.id.noviceTaskRecyclerView, R.id.everydayTaskRecyclerView}) {
            ViewGroup rows = activity.findViewById(list);
            for (int i = 0; i < rows.getChildCount(); i++) {
                View row = rows.getChildAt(i);
                if (texts(row).contains(task)) return row.findViewById(R.id.btn);
            }
        }
        throw new AssertionError("no task " + task);
    }

    @Test
    public void taskButtonsRunTheirRoutersAndDoneTasksShowSo() {
        // Built through an ActivityController so that the test can pause and resume it later.
        ActivityController<TaskCenterActivity> controller = Robolectric.buildActivity(TaskCenterActivity.class, new Intent()).setup();
        TaskCenterActivity tasks = controller.get();
        // Three rows in the daily list mark the load as done before any button is read.
        await(() -> ((ViewGroup) tasks.findViewById(R.id.everydayTaskRecyclerView)).getChildCount() == 3);
        assertEquals("已完成", button(tasks, "完善个人资料").getText().toString());
        assertFalse(button(tasks, "完善个人资料").isEnabled());

        button(tasks, "打个招呼").performClick();
        assertEquals(FateMatchingActivity.class.getName(), nextStarted(tasks).getComponent().getClassName());

        TextView gift = button(tasks, "领取新人礼包");
        assertEquals("去完成", gift.getText().toString());
        gift.performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // The pause and resume must reload the lists, after which the gift task's button has to
        // read 已完成.
        controller.pause().resume();
        await(() -> "已完成".contentEquals(button(tasks, "领取新人礼包").getText()));
    }
}
