/*
 * Holds the arguments of open(Activity) for the permission aspect. run passes the activity and the
 * join point, in that order in the state array, to open_aroundBody0.
 */
package com.elnoro.activity;

import android.app.Activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CameraActivity$AjcClosure1 extends AroundClosure {
   public CameraActivity$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      CameraActivity.open_aroundBody0((Activity)state[0], (JoinPoint)state[1]);
      return null;
   }
}
