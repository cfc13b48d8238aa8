/*
 * LoadSir state whose view is inflated from layout_loading.
 */
package com.tg.netprofit.customview.callback;

import com.kingja.loadsir.callback.Callback;
import com.tg.netprofit.R;

public class LoadingCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.layout_loading;
    }
}
