/*
 * Shows other users as avatar markers on a map and lets the viewer open a profile, start a chat or
 * place a call from an info panel. initViews sets up the map, the viewer's own avatar location
 * marker and four listeners. When a camera move ends without a zoom change, loadlist posts the
 * camera target to the server and replaces all markers with one per returned user. Tapping a
 * marker fills the panel from the User stored on it and enlarges the marker; tapping the map or
 * another marker reverses this. mCurrentMarker and mCurrentUserInfo hold that selection, and the
 * click handler acts only while both are set.
 */
package com.elnoro.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.elnoro.R;
import com.elnoro.entity.Basic.Response;
import com.elnoro.entity.Basic.User;
import com.elnoro.my.GlobalConfig;
import com.elnoro.utils.Api;
import com.elnoro.utils.Dialog;
import com.elnoro.utils.HttpUtils;
import com.elnoro.utils.XToastUtils;
import com.elnoro.view.Gender;
import com.elnoro.view.IconFontTextView;
import com.elnoro.view.RealPerson;
import com.elnoro.view.Tag;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xrouter.launcher.XRouter;
import com.xuexiang.xui.widget.dialog.bottomsheet.BottomSheet;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@Page(name = "附近")
public class MapActivity extends BaseActivity {
    @BindView(R.id.textureMapView)
    TextureMapView mTextureMapView;
    @BindView(R.id.user_info_window)
    View mUserInfoWindow;
    @BindView(R.id.avatar)
    RadiusImageView mAvatar;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.gender)
    Gender mGender;
    @BindView(R.id.real_name)
    IconFontTextView mRealName;
    @BindView(R.id.real_person)
    RealPerson mRealPerson;
    @BindView(R.id.vip)
    ImageView mVip;
    @BindView(R.id.sign)
    TextView mSign;
    @BindView(R.id.distance)
    TextView mDistance;
    @BindView(R.id.chatBtn)
    Tag mChatBtn;

    AMap mMap;
    UiSettings mUiSettings;
    MyLocationStyle mMyLocationStyle;
    /**
     * Kept because initViews takes no argument but must pass the restored state to the map view's
     * onCreate.
     */
    Bundle savedInstanceState;
    GlobalConfig mGlobalConfig;
    /**
     * Camera target of the last successful list load; null until then, and used by loadlist to
     * skip targets within 5000 m of it.
     */
    LatLng mCurrentLoadLatLng;
    /**
     * Latest fix from the location listener; null until the first fix, and in that case the panel
     * shows no distance.
     */
    LatLng mMyLatLng;
    /**
     * Marker that is currently enlarged and selected, or null; enlargeMarker sets it and
     * narrowMarker clears it.
     */
    Marker mCurrentMarker;
    /**
     * User shown in the info panel, or null once hideInfoWindow runs.
     */
    User mCurrentUserInfo;
    /**
     * Last zoom seen when a camera move finished. It starts at the level initViews zooms to, so
     * the first settled camera loads the list rather than only recording the zoom.
     */
    float mCurrentZoom = 12.0f;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_map;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        // Both privacy calls come before the map view is created, since the location SDK expects
        // consent to be recorded before it is used.
        AMapLocationClient.updatePrivacyShow(this, true, true);//隐私合规接口
        AMapLocationClient.updatePrivacyAgree(this, true);//隐私合规接口
        mGlobalConfig = GlobalConfig.getInstance();
        // The map view must receive onCreate before getMap; onResume, onPause,
        // onSaveInstanceState and onDestroy are forwarded below for the same reason.
        mTextureMapView.onCreate(savedInstanceState);
        mMap = mTextureMapView.getMap();
        setOnMarkerClickListener();//设置点击 Marker 事件监听器
        setOnMapClickListener();//设置点击地图事件监听器
        setOnMyLocationChangeListener();//设置定位监听器
        setOnCameraChangeListener();//设置标准地图 变化监听事件
        // The update is built here but applied only later, by moveCamera after the style setup.
        CameraUpdate update = CameraUpdateFactory.zoomTo(mCurrentZoom);//默认显示城市级别地图
        mMyLocationStyle = new MyLocationStyle();
        // LOCATE mode locates once and moves the camera to that position.
        mMyLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);//定位蓝点模式
        // A zero stroke width and fully transparent stroke and fill colors hide the accuracy
        // circle around the location icon.
        mMyLocationStyle.strokeWidth(0f);//设置圆形的边框粗细
        mMyLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));//设置圆形的边框颜色
        mMyLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));//设置圆形的填充颜色 color 参数格式为  100  88  33  44  透明度   红    绿   蓝
        //定位图标
        View markerView = LayoutInflater.from(this).inflate(R.layout.item_map_marker, null);
        RadiusImageView markerIconView = markerView.findViewById(R.id.avatar);
        // The viewer's avatar loads asynchronously. Only when the bitmap arrives is it drawn into
        // the inflated view, rendered to a descriptor and applied as the style, so until then the
        // map shows its default location style.
        setImageBitmap(com.elnoro.my.User.getInstance().getUserInfo().getAvatar(), new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                markerIconView.setImageBitmap(resource);
                mMyLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromView(markerView));
                mMap.setMyLocationStyle(mMyLocationStyle);
            }
        });
        mMap.moveCamera(update);
        mMap.setMaxZoomLevel(17f);//设置地图的最大缩放级别
        mMap.setMinZoomLevel(6f);//设置地图的最小缩放级别
        // Enabling location drives the location change listener, and through it mMyLatLng.
        mMap.setMyLocationEnabled(true);//设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
        mUiSettings = mMap.getUiSettings();
        mUiSettings.setZoomControlsEnabled(false);//设置地图默认的缩放按钮是否显示
        mUiSettings.setMyLocationButtonEnabled(true);//设置默认定位按钮是否显示
        mUiSettings.setRotateGesturesEnabled(false);//设置地图是否可以手势旋转
        mUiSettings.setTiltGesturesEnabled(false);//设置地图是否可以手势倾斜
    }

    private void setOnMarkerClickListener() {
        mMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                if (mCurrentMarker != null) {
                    // A tap on the marker that is already selected is consumed with no change; a
                    // tap on another marker first deselects the current one.
                    if (mCurrentMarker == marker) {
                        return true;
                    } else {
                        hideInfoWindow();
                        narrowMarker(mCurrentMarker);
                    }
                }
                // Only markers created by loadlist carry a User; a marker without an object leaves
                // nothing selected.
                Object object = marker.getObject();
                if (object == null) {
                    return true;
                }
                showInfoWindow(object);
                enlargeMarker(marker);
                // Returning true consumes the tap, so the map's default marker behaviour does not
                // run.
                return true;
            }
        });
    }

    private void setOnMapClickListener() {
        mMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // A tap on empty map closes the panel and shrinks the selected marker; with
                // nothing selected it does nothing.
                if (mCurrentMarker != null) {
                    hideInfoWindow();
                    narrowMarker(mCurrentMarker);
                }
            }
        });
    }

    private void setOnMyLocationChangeListener() {
        mMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                mMyLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            }
        });
    }

    private void setOnCameraChangeListener() {
        mMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // A finished move that changed the zoom only records the new level and loads
                // nothing, so only pans at an unchanged zoom reach loadlist. For example, pinching
                // from 12 to 14 sets mCurrentZoom to 14, and a later drag that ends at 14 loads
                // the list for its target.
                if (mCurrentZoom != cameraPosition.zoom) {
                    mCurrentZoom = cameraPosition.zoom;
                    return;
                }
                loadlist(cameraPosition.target);
            }

            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }
        });
    }

    public void loadlist(LatLng target) {
        // Skips the request when the target is under 5000 m from the last loaded target. After a
        // load at A, a target 3 km from A is ignored and one 6 km away is requested. With no prior
        // load, the request is always made.
        if (mCurrentLoadLatLng != null && AMapUtils.calculateLineDistance(mCurrentLoadLatLng, target) < 5000) return;
        Map<String, Object> map = new TreeMap<>();
        map.put("latitude", target.latitude);
        map.put("longitude", target.longitude);
        new HttpUtils().post(this, "user/getMapUserList", map, true, new HttpUtils.Callback() {
            @Override
            public void onSuccess(Response response) {
                // The anchor is updated only on success, so a failed request does not block the
                // next attempt near the same spot.
                mCurrentLoadLatLng = target;
                // clear(true) removes every marker but keeps the location overlay. The old
                // selection is then reset because its marker is gone.
                mMap.clear(true);
                if (mCurrentMarker != null) {
                    hideInfoWindow();
                    narrowMarker(mCurrentMarker);
                }
                // The response data is parsed as a JSON array of User. Latitude and longitude
                // arrive as strings and are parsed to float for the marker position.
                List<User> userList = JSONObject.parseArray(response.data, User.class);
                for (User userInfo : userList) {
                    MarkerOptions markerOption = new MarkerOptions()
                        .position(new LatLng(Float.parseFloat(userInfo.getUser_location().getLat()), Float.parseFloat(userInfo.getUser_location().getLon())))
                        .draggable(false);
                    Marker marker = mMap.addMarker(markerOption);
                    // Storing the User on the marker is what lets the marker click listener fill
                    // the info panel.
                    marker.setObject(userInfo);
                    //自定义点标记
                    View markerView = LayoutInflater.from(MapActivity.this).inflate(R.layout.item_map_marker, null);
                    // Each user gets its own inflated view, so concurrent avatar callbacks never
                    // draw into a shared view.
                    RadiusImageView markerIconView = markerView.findViewById(R.id.avatar);
                    // Markers first appear without a custom icon. The avatar replaces it whenever
                    // Glide delivers the bitmap, in any order across users.
                    setImageBitmap(userInfo.getAvatar(), new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            markerIconView.setImageBitmap(resource);
                            marker.setIcon(BitmapDescriptorFactory.fromView(markerView));
                        }
                    });
                }
            }

            @Override
            public void onError(String msg) {
                // Request failures show the message from HttpUtils as a toast.
                XToastUtils.toast(msg);
            }
        });
    }

    @OnClick({R.id.user_info_window, R.id.chatBtn, R.id.callBtn})
    public void onViewClicked(View view) {
        // Each of the three views acts only while a marker and its user are selected. A viewer who
        // is not VIP is sent to the membership dialog instead.
        switch (view.getId()) {
            case R.id.user_info_window:
                if (mCurrentMarker == null || mCurrentUserInfo == null) return;
                if (!com.elnoro.my.User.getInstance().getUserInfo().getIs_vip()) {
                    Dialog.createMemberCommodityDialog(this, 1, 4);
                    return;
                }
                // Opens the profile screen through XRouter, passing the selected User as a
                // serializable extra.
                XRouter.getInstance().build("/app/com/UserInfoActivity")
                    .withSerializable("user_info", mCurrentUserInfo)
                    .navigation();
                break;
            case R.id.chatBtn:
                if (mCurrentMarker == null || mCurrentUserInfo == null) return;
                if (!com.elnoro.my.User.getInstance().getUserInfo().getIs_vip()) {
                    Dialog.createMemberCommodityDialog(this, 1, 4);
                    return;
                }
                // Boolean.TRUE.equals treats a null is_chat as false, so such a user is greeted
                // first.
                if (Boolean.TRUE.equals(mCurrentUserInfo.getIs_chat())) {
                    Api.getInstance().toChat(mCurrentUserInfo);
                    hideInfoWindow();
                    narrowMarker(mCurrentMarker);
                } else {
                    // The panel may close or change while the request runs: the greeted user is kept.
                    User user = mCurrentUserInfo;
                    Map<String, Object> map = new TreeMap<>();
                    map.put("user_id", user.getUser_id());
                    // After a successful greeting the user is marked chat-enabled, so reopening
                    // its panel shows the chat label, and then the chat opens. The panel closes
                    // only if a marker is still selected.
                    new HttpUtils().post(this, "chat/sayHello", map, new HttpUtils.Callback() {
                        @Override
                        public void onSuccess(Response response) {
                            user.setIs_chat(true);
                            Api.getInstance().toChat(user);
                            if (mCurrentMarker != null) {
                                hideInfoWindow();
                                narrowMarker(mCurrentMarker);
                            }
                        }

                        @Override
                        public void onError(String msg) {
                            XToastUtils.toast(msg);
                        }
                    });
                }
                break;
            case R.id.callBtn:
                if (mCurrentMarker == null || mCurrentUserInfo == null) return;
                if (!com.elnoro.my.User.getInstance().getUserInfo().getIs_vip()) {
                    Dialog.createMemberCommodityDialog(this, 1, 4);
                    return;
                }
                // Item order matters: position 0 starts a video call and position 1 an audio call.
                // Both use the user id read from the selection at the moment the item is tapped.
                new BottomSheet.BottomListSheetBuilder(this)
                    .addItem("视频通话(50金币/分钟)")
                    .addItem("语音通话(10金币/分钟)")
                    .setIsCenter(true)
                    .setOnSheetItemClickListener((BottomSheet bottomSheet, View itemView, int position, String tag) -> {
                        bottomSheet.dismiss();
                        switch (position) {
                            case 0:
                                Api.getInstance().call(MapActivity.this, "video", mCurrentUserInfo.getUser_id());
                                break;
                            case 1:
                                Api.getInstance().call(MapActivity.this, "audio", mCurrentUserInfo.getUser_id());
                                break;
                        }
                    })
                    .build()
                    .show();
                break;
        }
    }

    public void setImageBitmap(String url, SimpleTarget target) {
        // Loads the URL as a Bitmap with the shared preview request options and hands it to the
        // given target; callers use it to render avatars into marker views.
        Glide.with(this)
            .asBitmap()
            .load(url)
            .apply(GlideMediaLoader.getRequestOptions())
            .into(target);
    }

    public void showInfoWindow(Object object) {
        // Only User objects are handled; any other object leaves the panel unchanged.
        if (object instanceof User) {
            mCurrentUserInfo = (User) object;
            Glide.with(mAvatar)
                .load(mCurrentUserInfo.getAvatar())
                .apply(GlideMediaLoader.getRequestOptions())
                .into(mAvatar);
            mName.setText(mCurrentUserInfo.getName());
            mGender.setAge(mCurrentUserInfo.getAge());
            mGender.setGender(mCurrentUserInfo.getGender());
            mRealName.setVisibility(mCurrentUserInfo.getIs_real_name_auth() ? View.VISIBLE : View.GONE);
            mRealPerson.setVisibility(mCurrentUserInfo.getIs_real_person_auth() ? View.VISIBLE : View.GONE);
            // The SVIP image overrides the VIP image only for users who are also VIP; a non-VIP
            // user shows no badge whatever the SVIP flag says.
            if (mCurrentUserInfo.getIs_vip() != null && mCurrentUserInfo.getIs_vip()) {
                mVip.setVisibility(View.VISIBLE);
                mVip.setImageResource(R.drawable.vip);
                if (mCurrentUserInfo.getIs_svip() != null && mCurrentUserInfo.getIs_svip()) {
                    mVip.setImageResource(R.drawable.svip);
                }
            } else {
                mVip.setVisibility(View.GONE);
            }
            // A null or empty signature hides the line instead of showing blank text.
            if (mCurrentUserInfo.getSign() != null && !"".equals(mCurrentUserInfo.getSign())) {
                mSign.setVisibility(View.VISIBLE);
                mSign.setText(mCurrentUserInfo.getSign());
            } else {
                mSign.setVisibility(View.GONE);
            }
            String distance = "";
            // With no location fix yet, the distance text stays empty.
            if (mMyLatLng != null) {
                float meter = AMapUtils.calculateLineDistance(mMyLatLng, new LatLng(Float.parseFloat(mCurrentUserInfo.getUser_location().getLat()), Float.parseFloat(mCurrentUserInfo.getUser_location().getLon())));
                // Under 1000 m the distance is shown in whole metres, otherwise in kilometres to
                // two decimals: 850.4 m gives 距你850m and 2345 m gives 距你2.35Km.
                distance = meter < 1000 ? "距你" + Math.round(meter) + "m" : "距你" + String.format("%.2f", meter / 1000) + "Km";
            }
            mDistance.setText(distance);
            // The chat button's label and icon follow is_chat, matching the branch onViewClicked
            // takes for this button.
            if (mCurrentUserInfo.getIs_chat() != null && mCurrentUserInfo.getIs_chat()) {
                mChatBtn.setText("私信");
                mChatBtn.setIcon(R.string.chat_icon);
            } else {
                mChatBtn.setText("打招呼");
                mChatBtn.setIcon(R.string.say_hello_icon);
            }
            mUserInfoWindow.setVisibility(View.VISIBLE);
        }
    }

    public void hideInfoWindow() {
        // Clearing the user disables the click handlers. The marker selection is left to
        // narrowMarker, which callers invoke right after this.
        mCurrentUserInfo = null;
        mUserInfoWindow.setVisibility(View.GONE);
    }

    public void enlargeMarker(Marker marker) {
        // Scales from 1 to 1.4 over 300 ms; FILL_MODE_FORWARDS keeps the marker at 1.4 after the
        // animation ends.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 1.4f, 1, 1.4f);
        scaleAnimation.setDuration(300);
        scaleAnimation.setFillMode(Animation.FILL_MODE_FORWARDS);
        marker.setAnimation(scaleAnimation);
        marker.startAnimation();
        mCurrentMarker = marker;
    }

    public void narrowMarker(Marker marker) {
        // Reverses enlargeMarker, scaling from 1.4 back to 1, and clears the selection even while
        // the animation is still running.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.4f, 1, 1.4f, 1);
        scaleAnimation.setDuration(300);
        scaleAnimation.setFillMode(Animation.FILL_MODE_FORWARDS);
        marker.setAnimation(scaleAnimation);
        marker.startAnimation();
        mCurrentMarker = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        mTextureMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mTextureMapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mTextureMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // The map view is torn down before the activity's own teardown.
        mTextureMapView.onDestroy();
        super.onDestroy();
    }

}
