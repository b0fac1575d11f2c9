/*
 * Shows nearby users as avatar markers on an AMap map and opens a detail panel for the tapped
 * marker, with chat and call actions. When the camera settles at an unchanged zoom, loadlist posts
 * the map centre to the server and redraws the markers. Each marker carries its User object, which
 * the marker click handler passes to showInfoWindow. The selection lives in two fields:
 * mCurrentMarker, set by enlargeMarker and cleared by narrowMarker, and mCurrentUserInfo, set by
 * showInfoWindow and cleared by hideInfoWindow. That is why hide and narrow are always called
 * together. The map view is driven by the fragment's lifecycle callbacks.
 */
package com.elnoro.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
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
public class MapFragment extends BaseFragment {
    /**
     * Kept so that initViews can pass the restored state to the map view's onCreate.
     */
    Bundle savedInstanceState;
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
    /**
     * Taken from the map view in initViews. Every listener and marker operation below goes through
     * it.
     */
    AMap mMap;
    UiSettings mUiSettings;
    /**
     * The marker that is currently enlarged, or null when nothing is selected.
     */
    Marker mCurrentMarker;
    /**
     * The user shown in the panel, or null when the panel is hidden. The click actions read it.
     */
    User mCurrentUserInfo;
    /**
     * Null until the first location callback arrives. Until then, showInfoWindow leaves the
     * distance text empty.
     */
    LatLng mMyLatLng;
    GlobalConfig mGlobalConfig;
    /**
     * The centre of the last successful list load. It stays null until one succeeds, so the first
     * settled camera always loads.
     */
    LatLng mCurrentLoadLatLng;
    /**
     * The zoom seen at the last camera settle. It starts at 12, the same value as the initial
     * camera, so the first settle at that zoom loads the list.
     */
    float mCurrentZoom = 12f;
    MyLocationStyle mMyLocationStyle;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Assigned before the super call, so it is already set if view setup runs during that
        // call.
        this.savedInstanceState = savedInstanceState;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initViews() {
        mGlobalConfig = GlobalConfig.getInstance();
        // The map view must get onCreate before getMap is used. Its resume, pause, save and
        // destroy calls are forwarded further down.
        mTextureMapView.onCreate(savedInstanceState);
        mMap = mTextureMapView.getMap();
        // The listeners are registered before the camera move, so the settle that follows the move
        // already reaches the camera listener.
        setOnMarkerClickListener();
        setOnMapClickListener();
        setOnMyLocationChangeListener();
        setOnCameraChangeListener();
        CameraUpdate cu = CameraUpdateFactory.zoomTo(mCurrentZoom);
        // Own location is drawn with the user's avatar and no accuracy circle
        mMyLocationStyle = new MyLocationStyle();
        mMyLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        mMyLocationStyle.strokeWidth(0);
        mMyLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        mMyLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        View markerView = LayoutInflater.from(getContext()).inflate(R.layout.item_map_marker, null);
        RadiusImageView markerIconView = markerView.findViewById(R.id.avatar);
        // The style is applied only once the user's own avatar bitmap has loaded. Before that, the
        // map keeps its default location icon.
        setImageBitmap(com.elnoro.my.User.getInstance().getUserInfo().getAvatar(), new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                markerIconView.setImageBitmap(resource);
                mMyLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromView(markerView));
                mMap.setMyLocationStyle(mMyLocationStyle);
            }
        });
        mMap.moveCamera(cu);
        // Zoom is limited to the range 6 to 17. Rotation and tilt are turned off below.
        mMap.setMaxZoomLevel(17);
        mMap.setMinZoomLevel(6);
        mMap.setMyLocationEnabled(true);
        mUiSettings = mMap.getUiSettings();
        mUiSettings.setZoomControlsEnabled(false);
        mUiSettings.setMyLocationButtonEnabled(true);
        mUiSettings.setRotateGesturesEnabled(false);
        mUiSettings.setTiltGesturesEnabled(false);
    }

    private void setOnMarkerClickListener() {
        // Returning true marks every click as handled by this listener.
        mMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                if (mCurrentMarker != null) {
                    // Tapping the marker that is already selected changes nothing.
                    if (mCurrentMarker == marker) {
                        return true;
                    }
                    // Any other tap first collapses the previous selection, so at most one marker
                    // is enlarged at a time.
                    hideInfoWindow();
                    narrowMarker(mCurrentMarker);
                }
                Object object = marker.getObject();
                // A marker with no attached user gets no panel, and after the clearing above
                // nothing stays selected.
                if (object == null) {
                    return true;
                }
                showInfoWindow(object);
                enlargeMarker(marker);
                return true;
            }
        });
    }

    private void setOnMapClickListener() {
        mMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // A tap on empty map closes the panel and shrinks the selected marker.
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
            public void onCameraChange(CameraPosition position) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition position) {
                // The equality test is exact, so even a tiny zoom change counts. For example,
                // zooming from 12 to 13 only stores 13, and the next pan at zoom 13 triggers a
                // load.
                if (mCurrentZoom != position.zoom) {
                    // A zoom change only updates the stored zoom, it does not reload
                    mCurrentZoom = position.zoom;
                    return;
                }
                loadlist(position.target);
            }
        });
    }

    public void loadlist(LatLng target) {
        // For example, after a load at point A, a pan 3 km away is skipped and a pan 6 km away
        // posts a new request.
        if (mCurrentLoadLatLng != null) {
            float distance = AMapUtils.calculateLineDistance(mCurrentLoadLatLng, target);
            if (distance < 5000) { // skip reloading within 5 km of the last loaded point
                return;
            }
        }
        Map<String, Object> params = new TreeMap<>();
        params.put("latitude", target.latitude);
        params.put("longitude", target.longitude);
        new HttpUtils().post(getContext(), "user/getMapUserList", params, true, new HttpUtils.Callback() {
            @Override
            public void onSuccess(Response response) {
                // The anchor moves only on success, so after a failed request the next settle
                // retries even close by.
                mCurrentLoadLatLng = target;
                // Removes all markers. The true argument keeps the own-location overlay.
                mMap.clear(true);
                // The selected marker has just been removed, so the selection state is reset with
                // it.
                if (mCurrentMarker != null) {
                    hideInfoWindow();
                    narrowMarker(mCurrentMarker);
                }
                List<User> list = JSONObject.parseArray(response.data, User.class);
                for (User userInfo : list) {
                    // Each marker starts with the default icon. The avatar replaces it
                    // asynchronously once its bitmap arrives.
                    MarkerOptions markerOptions = new MarkerOptions().position(new LatLng(Float.parseFloat(userInfo.getUser_location().getLat()), Float.parseFloat(userInfo.getUser_location().getLon()))).draggable(false);
                    Marker marker = mMap.addMarker(markerOptions);
                    // The user attached here is what the marker click handler hands to
                    // showInfoWindow.
                    marker.setObject(userInfo);
                    // Each marker inflates its own view. The asynchronous callbacks therefore
                    // never write into a shared view.
                    View markerView = LayoutInflater.from(getContext()).inflate(R.layout.item_map_marker, null);
                    RadiusImageView markerIconView = markerView.findViewById(R.id.avatar);
                    setImageBitmap(userInfo.getAvatar(), new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            markerIconView.setImageBitmap(resource);
                            marker.setIcon(BitmapDescriptorFactory.fromView(markerView));
                        }
                    });
                }
            }

            @Override
            public void onError(String errorMsg) {
                XToastUtils.toast(errorMsg);
            }
        });
    }

    @OnClick({R.id.user_info_window, R.id.chatBtn, R.id.callBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_info_window:
                // All three actions need an open panel, and the logged-in user must be a VIP.
                // Otherwise a membership dialog is shown instead.
                if (mCurrentMarker == null || mCurrentUserInfo == null) {
                    return;
                }
                if (!com.elnoro.my.User.getInstance().getUserInfo().getIs_vip()) {
                    Dialog.createMemberCommodityDialog(getContext(), 1, 4);
                    return;
                }
                XRouter.getInstance().build("/app/com/UserInfoActivity").withSerializable("user_info", mCurrentUserInfo).navigation();
                break;
            case R.id.chatBtn:
                if (mCurrentMarker == null || mCurrentUserInfo == null) {
                    return;
                }
                if (!com.elnoro.my.User.getInstance().getUserInfo().getIs_vip()) {
                    Dialog.createMemberCommodityDialog(getContext(), 1, 4);
                    return;
                }
                // Users already in a chat open it at once. Anyone else gets a greeting request
                // first.
                if (Boolean.TRUE.equals(mCurrentUserInfo.getIs_chat())) {
                    Api.getInstance().toChat(mCurrentUserInfo);
                    hideInfoWindow();
                    narrowMarker(mCurrentMarker);
                } else {
                    // Say hello first, then open the chat with the greeted user, even if the map
                    // was tapped meanwhile
                    User user = mCurrentUserInfo;
                    Map<String, Object> params = new TreeMap<>();
                    params.put("user_id", user.getUser_id());
                    new HttpUtils().post(getContext(), "chat/sayHello", params, new HttpUtils.Callback() {
                        @Override
                        public void onSuccess(Response response) {
                            // This is the same User instance attached to the marker, so reopening
                            // its panel shows the direct-message label.
                            user.setIs_chat(true);
                            Api.getInstance().toChat(user);
                            if (mCurrentMarker != null) {
                                hideInfoWindow();
                                narrowMarker(mCurrentMarker);
                            }
                        }

                        @Override
                        public void onError(String errorMsg) {
                            XToastUtils.toast(errorMsg);
                        }
                    });

                }
                break;
            case R.id.callBtn:
                if (mCurrentMarker == null || mCurrentUserInfo == null) {
                    return;
                }
                if (!com.elnoro.my.User.getInstance().getUserInfo().getIs_vip()) {
                    Dialog.createMemberCommodityDialog(getContext(), 1, 4);
                    return;
                }
                new BottomSheet.BottomListSheetBuilder(getContext())
                        .addItem("视频通话(50金币/分钟)")
                        .addItem("语音通话(10金币/分钟)")
                        .setIsCenter(true)
                        .setOnSheetItemClickListener((dialog, itemView, position, tag) -> {
                            dialog.dismiss();
                            switch (position) {
                                case 0:
                                    Api.getInstance().call(getContext(), "video", mCurrentUserInfo.getUser_id());
                                    break;
                                case 1:
                                    Api.getInstance().call(getContext(), "audio", mCurrentUserInfo.getUser_id());
                                    break;
                            }

                        })
                        .build()
                        .show();
                break;
            default:
                break;
        }
    }

    /**
     * Loads the image URL as a Bitmap with the shared request options and delivers it to the given
     * target once it is ready.
     */
    public void setImageBitmap(String img, SimpleTarget<Bitmap> simpleTarget) {
        Glide.with(getContext()).asBitmap().load(img).apply(GlideMediaLoader.getRequestOptions()).into(simpleTarget);
    }

    /**
     * Fills the panel only for User objects. Anything else leaves the panel and the selection as
     * they were.
     */
    public void showInfoWindow(Object object) {
        if (object instanceof User) {
            mCurrentUserInfo = (User) object;
            Glide.with(mAvatar).load(mCurrentUserInfo.getAvatar()).apply(GlideMediaLoader.getRequestOptions()).into(mAvatar);
            mName.setText(mCurrentUserInfo.getName());
            mGender.setAge(mCurrentUserInfo.getAge());
            mGender.setGender(mCurrentUserInfo.getGender());
            mRealName.setVisibility(mCurrentUserInfo.getIs_real_name_auth() ? View.VISIBLE : View.GONE);
            mRealPerson.setVisibility(mCurrentUserInfo.getIs_real_person_auth() ? View.VISIBLE : View.GONE);
            if (mCurrentUserInfo.getIs_vip() != null && mCurrentUserInfo.getIs_vip()) {
                mVip.setVisibility(View.VISIBLE);
                mVip.setImageResource(R.drawable.vip);
                if (mCurrentUserInfo.getIs_svip() != null && mCurrentUserInfo.getIs_svip()) {
                    mVip.setImageResource(R.drawable.svip);
                }
            } else {
                mVip.setVisibility(View.GONE);
            }
            if (mCurrentUserInfo.getSign() == null || "".equals(mCurrentUserInfo.getSign())) {
                mSign.setVisibility(View.GONE);
            } else {
                mSign.setVisibility(View.VISIBLE);
                mSign.setText(mCurrentUserInfo.getSign());
            }
            String distanceInfo = "";
            if (mMyLatLng != null) {
                // The straight-line distance in metres from the own position to the user's
                // reported coordinates.
                float distance = AMapUtils.calculateLineDistance(mMyLatLng, new LatLng(Float.parseFloat(mCurrentUserInfo.getUser_location().getLat()), Float.parseFloat(mCurrentUserInfo.getUser_location().getLon())));
                // Under 1 km the distance is rounded to whole metres, so 742.6 becomes 743m. From
                // 1 km up it shows two decimals, so 2345 becomes 2.35Km.
                if (distance < 1000) {
                    distanceInfo = "距你" + Math.round(distance) + "m";
                } else {
                    distanceInfo = "距你" + String.format("%.2f", distance / 1000) + "Km";
                }
            }
            mDistance.setText(distanceInfo);
            // The button label and icon follow whether a chat already exists. onViewClicked uses
            // the same flag to choose between opening the chat and greeting.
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

    /**
     * Clears only the user. The caller still has to shrink and release mCurrentMarker through
     * narrowMarker.
     */
    public void hideInfoWindow() {
        mCurrentUserInfo = null;
        mUserInfoWindow.setVisibility(View.GONE);
    }

    /**
     * Scales the marker from 1 to 1.4 over 300 ms and records it as the selection.
     */
    public void enlargeMarker(Marker marker) {
        ScaleAnimation animation = new ScaleAnimation(1f, 1.4f, 1f, 1.4f);
        animation.setDuration(300);
        animation.setFillMode(0);
        marker.setAnimation(animation);
        marker.startAnimation();
        mCurrentMarker = marker;
    }

    /**
     * Reverses the enlargement from 1.4 back to 1 and clears the selection, whichever marker is
     * passed in.
     */
    public void narrowMarker(Marker marker) {
        ScaleAnimation animation = new ScaleAnimation(1.4f, 1f, 1.4f, 1f);
        animation.setDuration(300);
        animation.setFillMode(0);
        marker.setAnimation(animation);
        marker.startAnimation();
        mCurrentMarker = null;
    }

    /**
     * The map view must follow the fragment lifecycle to resume and pause its rendering, and to
     * release it with the view.
     */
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
    public void onDestroyView() {
        // The map view is destroyed before the fragment's own view teardown runs.
        mTextureMapView.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map adds its state to the same bundle that initViews later passes to the map view's
        // onCreate.
        mTextureMapView.onSaveInstanceState(outState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_map;
    }

}
