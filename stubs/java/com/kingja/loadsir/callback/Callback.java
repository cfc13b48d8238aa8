/* Stand-in for the LoadSir library (not served by Maven Central): one state page (loading, error, ...) whose layout is inflated by LoadService. */
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class Callback {

    /** Called with the state page that was clicked, so the screen can try again. */
    public interface OnReloadListener {
        void onReload(View v);
    }

    /** The layout resource id of this state page. */
    protected abstract int onCreateView();

    /** Inflates a fresh copy of this state page for the given container (not attached). */
    public View createView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(onCreateView(), parent, false);
    }
}
