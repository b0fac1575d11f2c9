/*
 * Connects three MyGradeFragment fields (the grade text, the experience text and the progress bar)
 * to views found under a source view, and clears them again on unbind. The constructor fills the
 * fields; unbind may run only once, after which target is null.
 */
package com.elnoro.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnoro.R;

/**
 * Binds the level, experience and progress views of MyGradeFragment.
 */
public class MyGradeFragment_ViewBinding implements Unbinder {
  private MyGradeFragment target;

  @UiThread
  public MyGradeFragment_ViewBinding(final MyGradeFragment target, View source) {
    this.target = target;

    target.mGrade = Utils.findRequiredViewAsType(source, R.id.grade, "field 'mGrade'", TextView.class);
    target.mExperience = Utils.findRequiredViewAsType(source, R.id.experience, "field 'mExperience'", TextView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    MyGradeFragment target = this.target;
    // A second unbind throws, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGrade = null;
    target.mExperience = null;
    target.mProgress = null;
  }
}
