/*
 * Handles the settings button of the permission dialog, which MainActivity.onPermissionsDenied
 * sets when a permission is permanently denied. Each click builds an AspectJ join point from a
 * static part made once in the class initializer. Unless NoDoubleClickUtils reports a double
 * click, it then opens the system's details page for this app. That page is started for result
 * code 2, so returning from it reaches MainActivity.onActivityResult, which checks the permissions
 * again.
 */
package com.tg.netprofit.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.tg.netprofit.util.fastclick.AspectTest;
import com.tg.netprofit.util.fastclick.NoDoubleClickUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class OpenSettingsClickListener implements View.OnClickListener {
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
        Factory factory = new Factory("MainActivity.java", OpenSettingsClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.tg.netprofit.activity.MainActivity$1", "android.view.View", "v", "", "void"), 231);
    }

    @Override
    public void onClick(View v) {
        // This listener is both the this and the target of the join point, and v is its only
        // argument.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
        handleClick(this, v, joinPoint, AspectTest.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    // Ignores the click when it comes right after the previous one
    private static final void handleClick(OpenSettingsClickListener listener, View v, JoinPoint joinPoint, AspectTest aspectTest, ProceedingJoinPoint proceedingJoinPoint) {
        if (!NoDoubleClickUtils.isDoubleClick()) {
            openAppSettings(listener, v, proceedingJoinPoint);
        }
    }

    OpenSettingsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    private static final void openAppSettings(OpenSettingsClickListener listener, View v, JoinPoint joinPoint) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The package URI names this app, so the details screen opens on its own entry.
        intent.setData(Uri.fromParts("package", listener.activity.getPackageName(), null));
        listener.activity.startActivityForResult(intent, 2);
    }
}
