/*
 * Links RegisterActivity's name, gender, birthday and city views to its fields. It sends taps on
 * the name shuffle, birthday, city and submit views to one click handler, which tells them apart
 * by view id. unbind clears all of it and may be called only once.
 */
package com.elnoro.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnoro.R;

/**
 * Binds the profile fields of RegisterActivity; the name shuffle, birthday, city and submit views go to onViewClicked.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View randomNameView;
  private View birthdateView;
  private View cityView;
  private View submitView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Looking up from the window's decor view needs the activity's layout to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of another type, makes these lookups throw, so the layout must
    // contain every id bound here.
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", EditText.class);
    target.mGenderGroup = Utils.findRequiredViewAsType(source, R.id.genderGroup, "field 'mGenderGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.randomName, "method 'onViewClicked'");
    randomNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The birthday view is both a field and a click target: it is found once, cast to TextView for
    // mBirthdate, and given the listener.
    view = Utils.findRequiredView(source, R.id.birthdate, "field 'mBirthdate' and method 'onViewClicked'");
    target.mBirthdate = Utils.castView(view, R.id.birthdate, "field 'mBirthdate'", TextView.class);
    birthdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The city view is handled the same way as the birthday view.
    view = Utils.findRequiredView(source, R.id.city, "field 'mCity' and method 'onViewClicked'");
    target.mCity = Utils.castView(view, R.id.city, "field 'mCity'", TextView.class);
    cityView = view;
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
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled before the listeners are removed. After this, the activity must not reach
    // these views through its fields.
    target.mName = null;
    target.mGenderGroup = null;
    target.mBirthdate = null;
    target.mCity = null;

    randomNameView.setOnClickListener(null);
    randomNameView = null;
    birthdateView.setOnClickListener(null);
    birthdateView = null;
    cityView.setOnClickListener(null);
    cityView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
