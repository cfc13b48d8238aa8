/*
 * Binds the one ListView of ReleaseFragment's layout into its lvRelease field and clears it on
 * unbind. The constructor throws if the layout has no such id, and a second unbind throws because
 * the target was already cleared.
 */
package com.tg.netprofit.fragment;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tg.netprofit.R;

public class ReleaseFragment_ViewBinding implements Unbinder {

    private ReleaseFragment target;

    @UiThread
    public ReleaseFragment_ViewBinding(ReleaseFragment target, View source) {
        this.target = target;
        target.lvRelease = Utils.findRequiredViewAsType(source, R.id.lv_release, "field 'lvRelease'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReleaseFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvRelease = null;
    }
}
