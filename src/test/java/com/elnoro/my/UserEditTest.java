/*
 * Drives the signed-in user's profile editor end to end, checking that each edit reaches the
 * stored user and that the avatar upload path works. The first test starts from the My tab and the
 * user's own profile and walks every row: height and education pickers, birthday, city picker,
 * nickname, signature and tags. Each editor screen is launched from the intent the edit screen
 * fired, and the test waits for the singleton user to change. It then reads back the profile, edit
 * and My-tab views. The second test feeds a fake gallery result into the edit screen.
 */
package com.elnoro.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.elnoro.R;
import com.elnoro.activity.CityPickerActivity;
import com.elnoro.activity.MainActivity;
import com.elnoro.activity.MyUserInfoActivity;
import com.elnoro.activity.UserEditActivity;
import com.elnoro.activity.UserEditLabelActivity;
import com.elnoro.activity.UserEditTextActivity;
import com.elnoro.entity.Basic.User;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Editing one's own profile (UserEditActivity and its text and tag editors) as MyUserInfoActivity opens it. */
public class UserEditTest extends MyAreaTest {
    /**
     * The stored user that every await below polls, so each check waits for the edit to come back
     * from the server rather than reading the view.
     */
    private static User me() {
        return com.elnoro.my.User.getInstance().getUserInfo();
    }

    /**
     * Depends on the dialog that the last click opened being the latest one Robolectric recorded.
     */
    private static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /**
     * Depth-first search that returns the view itself if it matches, otherwise the first match
     * among its descendants in child order, or null if the tree has none.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) return (T) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The editor the edit screen starts for this row, run until it closes. */
    private <T extends Activity> T editor(Activity from, Class<T> type) {
        // Starting the editor from the fired intent itself keeps its extras, so the editor opens
        // on the row's current value.
        Intent intent = nextStarted(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T editor = start(type, intent);
        settle();
        return editor;
    }

    @Test
    public void editsAreStoredAndShownOnTheProfileAndTheMyTab() {
        MainActivity main = openMyTab();
        MyUserInfoActivity profile = start(MyUserInfoActivity.class, new Intent());
        settle();
        click(profile, "编辑资料");
        UserEditActivity edit = editor(profile, UserEditActivity.class);

        click(edit, "身高");
        // The test expects picker index 4 to be shown later as "180cm以上", and education index 3 as
        // "本科".
        first(dialog(), NumberPicker.class).setValue(4);
        click(dialog(), "确定");
        await(() -> me().getHeight() == 4);
        click(edit.findViewById(R.id.favoriteMaterialGroupListView), "学历");
        first(dialog(), NumberPicker.class).setValue(3);
        click(dialog(), "确定");
        await(() -> me().getFavorite_education() == 3);

        click(edit, "生日");
        // DatePicker months count from zero, so month 1 is February; the 29th is valid only
        // because the year is a leap year, and the stored string uses a one-based month.
        first(dialog(), DatePicker.class).updateDate(1996, 1, 29);
        click(dialog(), "确定");
        await(() -> "1996-02-29".equals(me().getBirthdate()));

        click(edit, "所在地");
        CityPickerActivity picker = editor(edit, CityPickerActivity.class);
        ListView cities = first(dialog(), ListView.class);
        // The loop scans adapter positions until it reaches the item "上海". The click at that
        // position should make the picker finish itself with a result.
        int shanghai = 0;
        while (!"上海".equals(cities.getItemAtPosition(shanghai))) shanghai++;
        cities.performItemClick(null, shanghai, shanghai);
        assertTrue(picker.isFinishing());
        // Robolectric does not pass results between activities by itself, so the picker's code and
        // data are handed back to the edit screen by hand.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent,
                shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        await(() -> "上海".equals(me().getCity()));

        click(edit, "昵称");
        UserEditTextActivity name = editor(edit, UserEditTextActivity.class);
        ((EditText) name.findViewById(R.id.mName)).setText(" ");
        // A name made only of a space must be rejected as empty, leaving the editor open for the
        // second attempt.
        click(name, "保存");
        settle();
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) name.findViewById(R.id.mName)).setText("林小晨");
        click(name, "保存");
        await(name::isFinishing);

        edit.findViewById(R.id.signBox).performClick();
        UserEditTextActivity sign = editor(edit, UserEditTextActivity.class);
        // mSign wraps the input field, so the EditText inside it is looked up.
        first(sign.findViewById(R.id.mSign), EditText.class).setText("周末一起去看海");
        click(sign, "保存");
        await(sign::isFinishing);

        edit.findViewById(R.id.myTag).performClick();
        UserEditLabelActivity tags = editor(edit, UserEditLabelActivity.class);
        click(tags, "旅行");
        click(tags, "保存");
        await(tags::isFinishing);

        settle();
        List<String> shown = texts(profile);
        // Height, tags and city edited above must all appear on the profile; "运动" and "电影" are
        // expected to be there alongside the new tag.
        for (String text : new String[]{"林小晨", "周末一起去看海", "上海", "180cm以上", "运动", "旅行", "电影"}) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }
        assertTrue(texts(edit).contains("1996-02-29"));
        List<String> favourite = texts(profile.findViewById(R.id.favoriteMaterialRecyclerView));
        // The education value is the text that directly follows its label in that list.
        assertEquals("本科", favourite.get(favourite.indexOf("学历") + 1));
        assertTrue(texts(main.findViewById(R.id.toUserInfo)).containsAll(Arrays.asList("林小晨", "上海")));
    }

    @Test
    public void avatarIsUploadedFromTheGallery() throws Exception {
        UserEditActivity edit = start(UserEditActivity.class, new Intent());
        settle();
        // The permission is granted before the tap so the upload path can go on to the gallery.
        shadowOf(edit.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        edit.findViewById(R.id.avatarBox).performClick();
        dialog().findViewById(R.id.uploadButton).performClick();
        settle();
        Intent gallery = shadowOf(edit).getNextStartedActivityForResult().intent;
        File picture = File.createTempFile("avatar", ".png");
        // Gives the temporary file some content to upload.
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        LocalMedia media = new LocalMedia();
        media.setCompressPath(picture.getPath());
        ArrayList<LocalMedia> chosen = new ArrayList<>();
        chosen.add(media);
        shadowOf(edit).receiveResult(gallery, Activity.RESULT_OK, new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, chosen));
        // The server is expected to store the upload under a "/files/" path that keeps the
        // temporary file's name.
        await(() -> me().getAvatar().contains("/files/") && me().getAvatar().endsWith(picture.getName()));
    }
}
