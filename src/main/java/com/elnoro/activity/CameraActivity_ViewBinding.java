/*
 * Wires CameraActivity's shutter image and camera preview by id, and sends shutter clicks to
 * target.onViewClicked through a debouncing listener. The clicked view is kept in view7f0801a2 so
 * that unbind can remove that listener after clearing both fields. unbind works only once.
 */
package com.elnoro.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnoro.R;
import com.google.android.cameraview.CameraView;
import com.xuexiang.xui.widget.alpha.XUIAlphaImageView;

/**
 * Binds the shutter button (also routed to onViewClicked) and the camera preview.
 */
public class CameraActivity_ViewBinding implements Unbinder {
  private CameraActivity target;

  /**
   * Kept only so that unbind can detach the shutter's click listener.
   */
  private View view7f0801a2;

  @UiThread
  public CameraActivity_ViewBinding(CameraActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraActivity_ViewBinding(final CameraActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click method, so the view is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.iv_take_photo, "field 'ivTakePhoto' and method 'onViewClicked'");
    target.ivTakePhoto = Utils.castView(view, R.id.iv_take_photo, "field 'ivTakePhoto'", XUIAlphaImageView.class);
    view7f0801a2 = view;
    // DebouncingOnClickListener ignores clicks that follow in quick succession, so a fast double
    // tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCameraView = Utils.findRequiredViewAsType(source, R.id.camera_view, "field 'mCameraView'", CameraView.class);
  }

  @Override
  public void unbind() {
    CameraActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTakePhoto = null;
    target.mCameraView = null;

    // Removing the listener stops the view from holding the activity through the anonymous class.
    view7f0801a2.setOnClickListener(null);
    view7f0801a2 = null;
  }
}
