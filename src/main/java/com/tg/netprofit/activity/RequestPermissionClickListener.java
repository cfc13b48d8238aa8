/*
 * Handles the retry button of the permission dialog, which MainActivity.onPermissionsDenied sets
 * when no permission is permanently denied. Each click builds an AspectJ join point from the
 * static part made in the class initializer. Unless NoDoubleClickUtils reports a double click, it
 * asks again for any missing permission in Constant.permsPermission. The request uses code 0, so
 * its outcome returns to MainActivity's onPermissionsGranted or onPermissionsDenied.
 */
package com.tg.netprofit.activity;

import android.view.View;

import com.tg.netprofit.Constant;
import com.tg.netprofit.R;
import com.tg.netprofit.activity.base.BaseActivity;
import com.tg.netprofit.util.fastclick.AspectTest;
import com.tg.netprofit.util.fastclick.NoDoubleClickUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import pub.devrel.easypermissions.EasyPermissions;

class RequestPermissionClickListener implements View.OnClickListener {
    /**
     * Set once by ajc$preClinit in the static block before any click, and shared by every
     * instance.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final MainActivity activity;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("MainActivity.java", RequestPermissionClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.tg.netprofit.activity.MainActivity$2", "android.view.View", "v", "", "void"), 249);
    }

    @Override
    public void onClick(View v) {
        // This listener is both the this and the target of the join point, and v is its only
        // argument.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
        handleClick(this, v, joinPoint, AspectTest.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    // Ignores the click when it comes right after the previous one
    private static final void handleClick(RequestPermissionClickListener listener, View v, JoinPoint joinPoint, AspectTest aspectTest, ProceedingJoinPoint proceedingJoinPoint) {
        if (!NoDoubleClickUtils.isDoubleClick()) {
            requestPermissions(listener, v, proceedingJoinPoint);
        }
    }

    RequestPermissionClickListener(MainActivity activity) {
        this.activity = activity;
    }

    private static final void requestPermissions(RequestPermissionClickListener listener, View v, JoinPoint joinPoint) {
        // Reads the activity's mContext, which MainActivity.init sets. When every permission is
        // already held, a click does nothing and leaves the dialog open.
        if (!EasyPermissions.hasPermissions(listener.activity.mContext, Constant.permsPermission)) {
            // Goes through BaseActivity's static requestPermission with the standard tip text and
            // request code 0.
            BaseActivity.requestPermission(listener.activity, listener.activity.getResources().getString(R.string.str_permission_tip), 0, Constant.permsPermission);
        }
    }
}
