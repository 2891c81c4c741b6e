/*
 * Keeps a set of lifecycle-bound observers and delivers values to them later, on the main thread.
 * Each observe call wraps the observer with its owner; the wrapper registers itself on the owner's
 * lifecycle and unregisters when that lifecycle is destroyed. The wrapper does not override
 * equals, so observing the same observer twice adds two entries. dispatch posts a
 * SideEffectDispatch to the main-looper handler instead of calling observers directly.
 */
package com.brinevan.easyvoicerecorder.ui.material.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.Observer;

import unnamed.SideEffectDispatch;

public final class SideEffectObservable<T> {

    /**
     * Bound to the main looper, so dispatched values arrive on the main thread whatever thread
     * calls dispatch.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Set<WrappedObserver<T>> observers = new HashSet<>();

    public static class WrappedObserver<U> implements LifecycleObserver {
        public final LifecycleOwner owner;
        public final Observer<? super U> observer;

        public WrappedObserver(LifecycleOwner owner, Observer<? super U> observer) {
            this.owner = owner;
            this.observer = observer;
            owner.getLifecycle().addObserver(this);
        }

        // Stops listening to the owner's lifecycle once it is destroyed.
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void onDestroy() {
            owner.getLifecycle().removeObserver(this);
        }
    }

    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        observers.add(new WrappedObserver<>(owner, observer));
    }

    public void dispatch(T value) {
        // Posting defers delivery to a later main-thread message rather than running it inside
        // this call.
        handler.post(new SideEffectDispatch(this, value));
    }
}
