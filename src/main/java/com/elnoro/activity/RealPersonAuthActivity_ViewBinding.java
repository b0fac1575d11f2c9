/*
 * Connects RealPersonAuthActivity's photo view and its two buttons to the views of its layout, and
 * undoes all three in unbind(). Both buttons send their clicks to the same onViewClicked, which
 * tells them apart by view id. Each button view is kept in a field of this class so its listener
 * can be removed later. unbind() nulls the target, so a second call throws.
 */
package com.elnoro.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnoro.R;

/**
 * Binds the photo of RealPersonAuthActivity; taking a photo and submitting go to onViewClicked.
 */
public class RealPersonAuthActivity_ViewBinding implements Unbinder {
  private RealPersonAuthActivity target;

  private View takePhotoView;
  private View submitView;

  @UiThread
  public RealPersonAuthActivity_ViewBinding(RealPersonAuthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealPersonAuthActivity_ViewBinding(final RealPersonAuthActivity target, View source) {
    this.target = target;

    View view;
    target.mPhoto = Utils.findRequiredViewAsType(source, R.id.photo, "field 'mPhoto'", ImageView.class);
    // The local view is reused for each button, and the per-button fields keep them for unbind().
    view = Utils.findRequiredView(source, R.id.takePhoto, "method 'onViewClicked'");
    takePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RealPersonAuthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoto = null;

    // Both listeners capture the target, so each is removed before its view reference is dropped.
    takePhotoView.setOnClickListener(null);
    takePhotoView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
