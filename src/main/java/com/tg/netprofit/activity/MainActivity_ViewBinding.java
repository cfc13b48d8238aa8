/*
 * Binds MainActivity's tab_menu field to the R.id.tab_menu view, found by default in the
 * activity's decor view, and clears it again on unbind. The lookup throws if the view is missing
 * or is not a CommonTabLayout.
 */
package com.tg.netprofit.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.tg.netprofit.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.tab_menu = Utils.findRequiredViewAsType(source, R.id.tab_menu, "field 'tab_menu'", CommonTabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // target is cleared on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tab_menu = null;
    }
}
