/*
 * Looks up the fragment's views by id in a source view and assigns them to the fragment's fields.
 * Clicks on the info window, the chat button and the call button are routed to onViewClicked.
 * unbind undoes all of this.
 */
package com.elnoro.fragment;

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

public class MapFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind. A second unbind call fails on this check.
   */
  private MapFragment target;

  /**
   * The clickable views are kept so that unbind can detach their listeners.
   */
  private View userInfoWindowView;
  private View chatBtnView;
  private View callBtnView;

  public MapFragment_ViewBinding(final MapFragment target, View source) {
    this.target = target;

    View view;
    // A view that cannot be found by its id makes the lookup throw, with the quoted description
    // naming the field or method.
    target.mTextureMapView = Utils.findRequiredViewAsType(source, R.id.textureMapView, "field 'mTextureMapView'", TextureMapView.class);
    view = Utils.findRequiredView(source, R.id.user_info_window, "field 'mUserInfoWindow' and method 'onViewClicked'");
    target.mUserInfoWindow = view;
    userInfoWindowView = view;
    // The debouncing listener ignores rapid repeat clicks before it forwards one to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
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
    target.mChatBtn = Utils.castView(view, R.id.chatBtn, "field 'mChatBtn'", Tag.class);
    chatBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The call button has no field in the fragment. It is looked up only to attach its click
    // listener.
    view = Utils.findRequiredView(source, R.id.callBtn, "method 'onViewClicked'");
    callBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MapFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the check above rejects any later call.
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

    // Detaching the listeners means no click reaches the fragment after unbinding.
    userInfoWindowView.setOnClickListener(null);
    userInfoWindowView = null;
    chatBtnView.setOnClickListener(null);
    chatBtnView = null;
    callBtnView.setOnClickListener(null);
    callBtnView = null;
  }
}
