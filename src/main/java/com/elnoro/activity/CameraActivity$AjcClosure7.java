/*
 * Holds the arguments of open(Fragment, int). run unboxes state[1] as the request code and calls
 * open_aroundBody6 with the fragment and the join point.
 */
package com.elnoro.activity;

import androidx.fragment.app.Fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CameraActivity$AjcClosure7 extends AroundClosure {
   public CameraActivity$AjcClosure7(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      CameraActivity.open_aroundBody6((Fragment)state[0], Conversions.intValue(state[1]), (JoinPoint)state[2]);
      return null;
   }
}
