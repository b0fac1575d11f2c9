/*
 * Screen for editing the offline contact details (WeChat, QQ, mobile) that other users may see.
 * initData fills the three inputs from the cached User singleton and builds a hint line with a
 * tappable purchase link. The submit button posts all three fields to the server. On success it
 * reloads the user from the server so the cached profile matches what was saved.
 */
package com.elnoro.activity;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elnoro.R;
import com.elnoro.entity.Basic.Response;
import com.elnoro.my.User;
import com.elnoro.utils.Api;
import com.elnoro.utils.Dialog;
import com.elnoro.utils.HttpUtils;
import com.elnoro.utils.XToastUtils;
import com.xuexiang.xpage.annotation.Page;

import java.util.Map;
import java.util.TreeMap;

@Page(name = "离线联系方式")
public class SetContactActivity extends BaseActivity {

    User mMyUser;

    @BindView(R.id.wechat)
    EditText mWechat;

    @BindView(R.id.qq)
    EditText mQq;

    @BindView(R.id.mobile)
    EditText mMobile;

    @BindView(R.id.toMember)
    TextView toMember;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_contact;
    }

    @Override
    protected void initData() {
        // Shared singleton; its cached contact_set supplies the initial field values and is
        // refreshed after a successful save.
        mMyUser= User.getInstance();

        mWechat.setText(mMyUser.getUserInfo().getContact_set().getWechat());
        mQq.setText(mMyUser.getUserInfo().getContact_set().getQq());
        mMobile.setText(mMyUser.getUserInfo().getContact_set().getMobile());

        SpannableStringBuilder toMemberSp = new SpannableStringBuilder();
        // The hint is built from three pieces, and only the middle piece is clickable.
        toMemberSp.append(new SpannableString("3、"));

        SpannableString ss = new SpannableString("开通离线特权或SVIP");
        ClickableSpan clickableSpan = new ClickableSpan() {//匿名内部类
            @Override
            public void onClick(View widget) {
                // Opens the member purchase dialog on top of this activity.
                Dialog.createMemberCommodityDialog(SetContactActivity.this,2,0);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                // Styles the link as bold primary-colour text with no underline, instead of the
                // default link look.
                ds.setColor(getResources().getColor(R.color.textColorPrimary));
                ds.setTypeface(Typeface.DEFAULT_BOLD);
                ds.setUnderlineText(false);//消除点击下划线
            }
        };
        // The range 0 to 11 covers the whole link string: seven Chinese characters plus the four
        // letters of SVIP.
        ss.setSpan(clickableSpan,0,11,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        toMemberSp.append(ss);
        toMemberSp.append(new SpannableString("，对方可直接查看你的离线联系方式。"));

        //设置文本
        toMember.setText(toMemberSp);
        //需添加movementMethod，TextView才能支持内容中超链接响应
        toMember.setMovementMethod(LinkMovementMethod.getInstance());
        //去掉点击事件后的高亮状态
        toMember.setHighlightColor(getResources().getColor(android.R.color.transparent));
    }

    @OnClick({R.id.submitBtn})
    public void onClicked(View v){
        // TreeMap keeps the request keys sorted by name.
        Map<String, Object> params=new TreeMap<>();
        // The Editable from each field is stored as the value, exactly as the user typed it,
        // including empty text.
        params.put("wechat",mWechat.getText());
        params.put("qq",mQq.getText());
        params.put("mobile",mMobile.getText());

        new HttpUtils().post(this, "user/editContactSet",params, new HttpUtils.Callback() {
            @Override
            public void onSuccess(Response response) {
                XToastUtils.toast(response.msg);
                // Refreshes the shared User from the server after the save; both result callbacks
                // are empty, so a failed refresh has no visible effect.
                Api.getInstance().getMyUser(SetContactActivity.this, new TreeMap<>(),new HttpUtils.Callback() {
                    @Override
                    public void onSuccess(Response response) {

                    }
                    @Override
                    public void onError(String msg) {

                    }
                });
            }
            @Override
            public void onError(String msg) {
                // On failure only a toast is shown and the typed values stay in the fields.
                XToastUtils.toast(msg);
            }
        });
    }
}
