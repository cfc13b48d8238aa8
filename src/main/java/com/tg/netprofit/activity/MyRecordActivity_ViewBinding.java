/*
 * Fills MyRecordActivity's tab layout and fragment container fields from the activity's decor
 * view. It throws an exception if either id is missing or holds the wrong view type. unbind clears
 * both fields and the target, so a second call throws IllegalStateException.
 */
package com.tg.netprofit.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.tg.netprofit.R;

public class MyRecordActivity_ViewBinding implements Unbinder {
    private MyRecordActivity target;

    @UiThread
    public MyRecordActivity_ViewBinding(MyRecordActivity target) {
        // The one-argument form searches the whole window, so it only finds the views once the
        // activity's content view has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyRecordActivity_ViewBinding(MyRecordActivity target, View source) {
        this.target = target;

        target.tab_menu_task = Utils.findRequiredViewAsType(source, R.id.tab_menu_task, "field 'tab_menu_task'", CommonTabLayout.class);
        target.ftlt_info_task = Utils.findRequiredViewAsType(source, R.id.ftlt_info_task, "field 'ftlt_info_task'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyRecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tab_menu_task = null;
        target.ftlt_info_task = null;
    }
}
