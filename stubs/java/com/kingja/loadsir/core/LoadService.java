/* Stand-in for the LoadSir library (not served by Maven Central): the container around one target view that swaps in state pages. */
package com.kingja.loadsir.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoadService {

    private final View target;
    private final Callback.OnReloadListener listener;
    private final List<Callback> callbacks;
    private final FrameLayout loadLayout;
    private final Map<Class<? extends Callback>, View> views = new HashMap<Class<? extends Callback>, View>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private View shownView;
    private Class<? extends Callback> currentCallback;

    LoadService(View target, Callback.OnReloadListener listener, List<Callback> callbacks,
                Class<? extends Callback> defaultCallback) {
        this.target = target;
        this.listener = listener;
        this.callbacks = callbacks;
        Context context = target.getContext();
        loadLayout = new FrameLayout(context);
        ViewGroup.LayoutParams targetParams = target.getLayoutParams();
        if (target.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) target.getParent();
            int index = parent.indexOfChild(target);
            parent.removeViewAt(index);
            if (targetParams != null) {
                parent.addView(loadLayout, index, targetParams);
            } else {
                parent.addView(loadLayout, index);
            }
        } else if (targetParams != null) {
            loadLayout.setLayoutParams(targetParams);
        }
        loadLayout.addView(target, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (defaultCallback != null) {
            apply(defaultCallback);
        }
    }

    /** Shows the state page of the given class over the hidden target. */
    public void showCallback(final Class<? extends Callback> callbackClass) {
        if (findCallback(callbackClass) == null) {
            throw new IllegalArgumentException("LoadSir: no callback registered for " + callbackClass);
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                apply(callbackClass);
            }
        });
    }

    /** Removes any state page and shows the target again. */
    public void showSuccess() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (shownView != null) {
                    loadLayout.removeView(shownView);
                    shownView = null;
                }
                target.setVisibility(View.VISIBLE);
                currentCallback = null;
            }
        });
    }

    /** The container that now holds the target (and the state pages). */
    public FrameLayout getLoadLayout() {
        return loadLayout;
    }

    /** The class of the state page on screen, or null while the target is shown. */
    public Class<? extends Callback> getCurrentCallback() {
        // Gives null while the target is shown, unlike LoadSir, which reports
        // SuccessCallback.class after showSuccess.
        return currentCallback;
    }

    private void apply(Class<? extends Callback> callbackClass) {
        Callback callback = findCallback(callbackClass);
        if (callback == null) {
            throw new IllegalArgumentException("LoadSir: no callback registered for " + callbackClass);
        }
        View view = views.get(callbackClass);
        if (view == null) {
            view = callback.createView(loadLayout.getContext(), loadLayout);
            view.setClickable(true);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onReload(v);
                    }
                }
            });
            views.put(callbackClass, view);
        }
        if (shownView != view) {
            if (shownView != null) {
                loadLayout.removeView(shownView);
            }
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            loadLayout.addView(view, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            shownView = view;
        }
        view.setVisibility(View.VISIBLE);
        target.setVisibility(View.GONE);
        currentCallback = callbackClass;
    }

    private Callback findCallback(Class<? extends Callback> callbackClass) {
        if (callbackClass == null) {
            return null;
        }
        for (Callback callback : callbacks) {
            if (callback.getClass() == callbackClass) {
                return callback;
            }
        }
        return null;
    }

    private void runOnMain(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            mainHandler.post(action);
        }
    }
}
