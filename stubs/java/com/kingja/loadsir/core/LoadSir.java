/* Stand-in for the LoadSir library (not served by Maven Central): holds the registered state pages and wraps target views in a LoadService. */
package com.kingja.loadsir.core;

import android.view.View;

import com.kingja.loadsir.callback.Callback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LoadSir {

    private static volatile LoadSir defaultInstance;

    private final List<Callback> callbacks;
    private final Class<? extends Callback> defaultCallback;

    private LoadSir(Builder builder) {
        this.callbacks = Collections.unmodifiableList(new ArrayList<Callback>(builder.callbacks));
        this.defaultCallback = builder.defaultCallback;
    }

    public static Builder beginBuilder() {
        return new Builder();
    }

    /** The LoadSir made by the last Builder.commit(), or an empty one if none was committed. */
    public static LoadSir getDefault() {
        LoadSir current = defaultInstance;
        if (current == null) {
            synchronized (LoadSir.class) {
                if (defaultInstance == null) {
                    defaultInstance = new LoadSir(new Builder());
                }
                current = defaultInstance;
            }
        }
        return current;
    }

    /** Wraps target in a container that can show a state page instead of it. */
    public LoadService register(View target, Callback.OnReloadListener listener) {
        if (target == null) {
            throw new IllegalArgumentException("LoadSir: the target view is null");
        }
        return new LoadService(target, listener, callbacks, defaultCallback);
    }

    public static class Builder {
        private final List<Callback> callbacks = new ArrayList<Callback>();
        private Class<? extends Callback> defaultCallback;

        public Builder addCallback(Callback callback) {
            if (callback != null) {
                // A second instance of the same class replaces the first.
                for (int i = 0; i < callbacks.size(); i++) {
                    if (callbacks.get(i).getClass() == callback.getClass()) {
                        callbacks.set(i, callback);
                        return this;
                    }
                }
                callbacks.add(callback);
            }
            return this;
        }

        public Builder setDefaultCallback(Class<? extends Callback> callbackClass) {
            this.defaultCallback = callbackClass;
            return this;
        }

        public LoadSir build() {
            return new LoadSir(this);
        }

        /** Makes this configuration the one returned by LoadSir.getDefault(). */
        public void commit() {
            LoadSir built = build();
            synchronized (LoadSir.class) {
                defaultInstance = built;
            }
        }
    }
}
