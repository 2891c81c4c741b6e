package com.brinevan.easyvoicerecorder.ui.material.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

import unnamed.DispatchRunnable;
import unnamed.Lifecycle;
import unnamed.LifecycleObserver;
import unnamed.LifecycleOwner;
import unnamed.LifecycleRegistry;
import unnamed.OnLifecycleEvent;
import unnamed.SideEffectObserver;

/**
 * Fans values out to observers that are each tied to a LifecycleOwner; every dispatch is delivered
 * through a handler on the main looper.
 */
public final class SideEffectObservable<T> {

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Set<WrappedObserver<T>> observers = new HashSet<>();

    public static class WrappedObserver<U> implements LifecycleObserver {
        public final LifecycleOwner owner;
        public final SideEffectObserver<U> observer;

        public WrappedObserver(LifecycleOwner owner, SideEffectObserver<U> observer) {
            this.owner = owner;
            this.observer = observer;
            // Registering here is what makes onDestroy below fire when the owner is destroyed.
            owner.getLifecycle().addObserver(this);
        }

        // Stops listening to the owner's lifecycle once it is destroyed.
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void onDestroy() {
            ((LifecycleRegistry) owner.getLifecycle()).observerMap.remove(this);
        }
    }

    public void observe(LifecycleOwner owner, SideEffectObserver<T> observer) {
        // Each call adds a new wrapper, so observing the same observer twice gives two entries.
        observers.add(new WrappedObserver<>(owner, observer));
    }

    public void dispatch(T value) {
        // Posting means delivery runs on the main thread, after the current message, whatever
        // thread calls dispatch.
        handler.post(new DispatchRunnable(this, value));
    }
}
