/*
 * Holds the arguments of open(Fragment) for the permission aspect. run passes the fragment and the
 * join point from state to open_aroundBody4.
 */
package com.elnoro.activity;

import androidx.fragment.app.Fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CameraActivity$AjcClosure5 extends AroundClosure {
   public CameraActivity$AjcClosure5(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      CameraActivity.open_aroundBody4((Fragment)state[0], (JoinPoint)state[1]);
      return null;
   }
}
