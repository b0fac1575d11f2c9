/*
 * Holds the arguments of open(Activity, int). run unboxes the request code from state[1] and
 * passes it, with the activity and the join point, to open_aroundBody2.
 */
package com.elnoro.activity;

import android.app.Activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CameraActivity$AjcClosure3 extends AroundClosure {
   public CameraActivity$AjcClosure3(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      CameraActivity.open_aroundBody2((Activity)state[0], Conversions.intValue(state[1]), (JoinPoint)state[2]);
      return null;
   }
}
