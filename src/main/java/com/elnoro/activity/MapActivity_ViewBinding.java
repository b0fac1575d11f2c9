/*
 * Connects MapActivity's fields to views found under a source view and routes clicks on the info
 * panel, chat button and call button to onViewClicked. The constructor fills the fields and
 * attaches the listeners; unbind reverses both and may run only once per binding.
 */
package com.elnoro.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.elnoro.R;
import com.elnoro.view.Gender;
import com.elnoro.view.IconFontTextView;
import com.elnoro.view.RealPerson;
import com.elnoro.view.Tag;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public class MapActivity_ViewBinding implements Unbinder {
  private MapActivity target;

  private View mUserInfoWindowView;

  private View mChatBtnView;

  private View mCallBtnView;

  public MapActivity_ViewBinding(MapActivity target) {
    // Without an explicit source, views are looked up from the activity window's decor view, so
    // the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MapActivity_ViewBinding(final MapActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in the message.
    target.mTextureMapView = Utils.findRequiredViewAsType(source, R.id.textureMapView, "field 'mTextureMapView'", TextureMapView.class);
    view = Utils.findRequiredView(source, R.id.user_info_window, "field 'mUserInfoWindow' and method 'onViewClicked'");
    target.mUserInfoWindow = view;
    mUserInfoWindowView = view;
    // DebouncingOnClickListener ignores further clicks in the same frame as an accepted one, so
    // rapid taps reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", RadiusImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mGender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'mGender'", Gender.class);
    target.mRealName = Utils.findRequiredViewAsType(source, R.id.real_name, "field 'mRealName'", IconFontTextView.class);
    target.mRealPerson = Utils.findRequiredViewAsType(source, R.id.real_person, "field 'mRealPerson'", RealPerson.class);
    target.mVip = Utils.findRequiredViewAsType(source, R.id.vip, "field 'mVip'", ImageView.class);
    target.mSign = Utils.findRequiredViewAsType(source, R.id.sign, "field 'mSign'", TextView.class);
    target.mDistance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'mDistance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.chatBtn, "field 'mChatBtn' and method 'onViewClicked'");
    // The chat view is fetched once and cast to Tag for the field, while the raw view is kept so
    // its listener can be detached later.
    target.mChatBtn = Utils.castView(view, R.id.chatBtn, "field 'mChatBtn'", Tag.class);
    mChatBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The call button has no field; it is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.callBtn, "method 'onViewClicked'");
    mCallBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MapActivity target = this.target;
    // A second unbind throws, because the first one cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextureMapView = null;
    target.mUserInfoWindow = null;
    target.mAvatar = null;
    target.mName = null;
    target.mGender = null;
    target.mRealName = null;
    target.mRealPerson = null;
    target.mVip = null;
    target.mSign = null;
    target.mDistance = null;
    target.mChatBtn = null;

    // Removing the listeners means the views no longer reach the activity through this binding.
    mUserInfoWindowView.setOnClickListener(null);
    mUserInfoWindowView = null;
    mChatBtnView.setOnClickListener(null);
    mChatBtnView = null;
    mCallBtnView.setOnClickListener(null);
    mCallBtnView = null;
  }
}
