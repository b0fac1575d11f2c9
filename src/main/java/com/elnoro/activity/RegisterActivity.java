/*
 * Collects nickname, gender, birthday and city on one screen, filling what it can from the stored
 * user, then sends them to the server and moves on to chat login and the main screen. The birthday
 * comes from a date picker. The city comes from a picker activity that answers through
 * onActivityResult with request code 100. Submitting runs editUser, then getMyUser, then the chat
 * login, and each step starts only when the one before succeeds. Any failure shows a toast and
 * leaves the user here to try again.
 */
package com.elnoro.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elnoro.R;
import com.elnoro.entity.Basic.Response;
import com.elnoro.entity.Basic.User;
import com.elnoro.my.GlobalConfig;
import com.elnoro.utils.Api;
import com.elnoro.utils.HttpUtils;
import com.elnoro.utils.XToastUtils;
import com.elnoro.utils.signature.GenerateTestUserSig;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.picker.widget.builder.TimePickerBuilder;
import com.xuexiang.xutil.app.ActivityUtils;
import com.xuexiang.xutil.data.DateUtils;

import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

/**
 * Completes the profile of a user who has signed in for the first time (is_register false):
 * nickname, gender, birthday and city. Once the server has them the user counts as registered and
 * goes on to the main screen.
 */
@Page(name = "完善资料")
public class RegisterActivity extends BaseActivity {
    @BindView(R.id.name)
    EditText mName;
    @BindView(R.id.genderGroup)
    RadioGroup mGenderGroup;
    @BindView(R.id.birthdate)
    TextView mBirthdate;
    @BindView(R.id.city)
    TextView mCity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initViews() {
        // Whatever the account already holds is shown, so only the gaps need filling.
        User user = com.elnoro.my.User.getInstance().getUserInfo();
        // Gender is not preset here, so submit refuses until a radio button is checked.
        mName.setText(user.getName());
        mBirthdate.setText(user.getBirthdate());
        mCity.setText(user.getCity());
    }

    @OnClick({R.id.randomName, R.id.birthdate, R.id.city, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.randomName: {
                // The config's name list holds the nicknames offered at random.
                List<String> names = GlobalConfig.getInstance().getConfig().getName();
                if (names != null && !names.isEmpty()) {
                    // nextInt(size) picks an index from 0 to size-1, so with three names an index
                    // of 2 gives the last one. A null or empty list leaves the field as it was.
                    mName.setText(names.get(new Random().nextInt(names.size())));
                }
                break;
            }
            case R.id.birthdate: {
                Calendar startDate = Calendar.getInstance();
                // Calendar months start at 0, so this is 1 January 1950, the earliest selectable
                // birthday.
                startDate.set(1950, 0, 1);
                // Users must be at least 18.
                Calendar endDate = Calendar.getInstance();
                endDate.add(Calendar.YEAR, -18);
                // The picker opens on the latest allowed date. The chosen date is formatted with
                // DateUtils.yyyyMMdd, and that text is what submit sends.
                new TimePickerBuilder(this, (date, v) -> mBirthdate.setText(DateUtils.date2String(date, DateUtils.yyyyMMdd.get())))
                        .setSubmitColor(getResources().getColor(R.color.textColorPrimary))
                        .setCancelColor(getResources().getColor(R.color.colorGrey))
                        .setDate(endDate)
                        .setRangDate(startDate, endDate)
                        .setTitleText("生日")
                        .build().show();
                break;
            }
            case R.id.city:
                // Request code 100 is matched again in onActivityResult.
                ActivityUtils.startActivityForResult(this, CityPickerActivity.class, 100);
                break;
            case R.id.submit:
                submit();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a different request code leaves the city unchanged.
        if (resultCode == RESULT_OK && requestCode == 100) {
            mCity.setText(data.getStringExtra("city_name"));
        }
    }

    private void submit() {
        String name = mName.getText().toString().trim();
        // Checks run in screen order and stop at the first gap, so only one toast shows. The name
        // is trimmed, so a name of only spaces counts as empty.
        if (name.equals("")) {
            XToastUtils.toast("请输入昵称");
            return;
        }
        int checked = mGenderGroup.getCheckedRadioButtonId();
        if (checked == -1) {
            XToastUtils.toast("请选择性别");
            return;
        }
        if (mBirthdate.getText().toString().equals("")) {
            XToastUtils.toast("请选择生日");
            return;
        }
        if (mCity.getText().toString().equals("")) {
            XToastUtils.toast("请选择所在城市");
            return;
        }
        // TreeMap keeps the keys sorted (birthdate, city, gender, name) when iterated.
        Map<String, Object> params = new TreeMap<>();
        params.put("name", name);
        // 1 is male and 2 female, as Gender reads it.
        params.put("gender", checked == R.id.genderMale ? 1 : 2);
        params.put("birthdate", mBirthdate.getText().toString());
        params.put("city", mCity.getText().toString());
        Api.getInstance().editUser(this, params, new HttpUtils.Callback() {
            @Override
            public void onSuccess(Response response) {
                // The user is fetched again only after the edit is accepted, and toMain then reads
                // the user id from the stored user.
                Api.getInstance().getMyUser(RegisterActivity.this, new TreeMap<>(), new HttpUtils.Callback() {
                    @Override
                    public void onSuccess(Response response) {
                        toMain();
                    }

                    @Override
                    public void onError(String msg) {
                        XToastUtils.toast(msg);
                    }
                });
            }

            @Override
            public void onError(String msg) {
                XToastUtils.toast(msg);
            }
        });
    }

    /**
     * Signs in to chat with the user's id, as the login screens do, then opens the main screen.
     */
    private void toMain() {
        String userId = Integer.toString(com.elnoro.my.User.getInstance().getUserInfo().getUser_id());
        TUILogin.login(getApplicationContext(), 1400566127, userId, GenerateTestUserSig.genTestUserSig(userId), new TUICallback() {
            @Override
            public void onSuccess() {
                Intent intent = new Intent(RegisterActivity.this, MainActivity.class);
                // Clearing the task removes this screen and anything below it, so Back cannot
                // return to the profile form.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                ActivityUtils.startActivity(intent);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // By this point the profile is already saved, and pressing submit again repeats
                // the whole chain.
                Log.d("login", "登录失败");
                XToastUtils.toast("聊天登录失败，请重试");
            }
        });
    }
}
