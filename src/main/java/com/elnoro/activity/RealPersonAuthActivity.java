/*
 * Takes a selfie through CameraActivity and previews it, then on submit uploads the photo and
 * sends the returned address to user/realPersonAuth. The two requests run in order, because the
 * second starts only inside the upload's success callback. mPicturePath links the steps: the
 * camera result sets it and submit checks it. A failure in either request shows a toast and leaves
 * the screen open.
 */
package com.elnoro.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.elnoro.R;
import com.elnoro.entity.Basic.Response;
import com.elnoro.utils.Api;
import com.elnoro.utils.HttpUtils;
import com.elnoro.utils.XToastUtils;
import com.xuexiang.xpage.annotation.Page;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Real-person verification: the user takes a selfie with the camera screen, which is uploaded and
 * handed to the server for review; the verification centre then shows it as pending.
 */
@Page(name = "真人认证")
public class RealPersonAuthActivity extends BaseActivity {
    @BindView(R.id.photo)
    ImageView mPhoto;

    /**
     * Path of the selfie taken; null until one is taken.
     */
    String mPicturePath;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_real_person_auth;
    }

    @OnClick({R.id.takePhoto, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.takePhoto:
                // The photo comes back through onActivityResult.
                CameraActivity.open(this);
                break;
            case R.id.submit:
                if (mPicturePath == null) {
                    XToastUtils.toast("请先拍摄一张本人照片");
                    return;
                }
                submit();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and RESULT_OK must match, so a cancelled camera leaves any earlier
        // photo and its path in place.
        if (resultCode == RESULT_OK && requestCode == CameraActivity.REQUEST_CODE_OPEN_CAMERA) {
            // A retake replaces the path, so only the latest photo is submitted.
            mPicturePath = data.getStringExtra("key_picture_path");
            Glide.with(mPhoto).load(mPicturePath).into(mPhoto);
        }
    }

    private void submit() {
        List<String> paths = new ArrayList<>();
        // A list of one path, because the upload call takes a list.
        paths.add(mPicturePath);
        Api.getInstance().uploadImages(this, paths, new HttpUtils.Callback() {
            @Override
            public void onSuccess(Response response) {
                Map<String, Object> params = new TreeMap<>();
                // The upload answers with the addresses of the uploaded files, in order.
                params.put("image", JSONObject.parseArray(response.data).get(0));
                new HttpUtils().post(RealPersonAuthActivity.this, "user/realPersonAuth", params, new HttpUtils.Callback() {
                    @Override
                    public void onSuccess(Response response) {
                        XToastUtils.toast(response.msg);
                        // The screen closes only once both the upload and the verification request
                        // have succeeded.
                        finish();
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
}
