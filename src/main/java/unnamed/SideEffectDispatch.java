package unnamed;

import androidx.lifecycle.Lifecycle;

import com.brinevan.easyvoicerecorder.ui.material.lifecycle.SideEffectObservable;

import java.util.ArrayList;

/**
 * Delivers one value of a SideEffectObservable on the main thread. Observers whose owner is
 * destroyed are dropped; the others get the value once. Unlike LiveData nothing is kept, so an
 * owner that starts observing later never sees this value.
 */
public final class SideEffectDispatch implements Runnable {
    public final SideEffectObservable observable;
    public final Object value;

    public SideEffectDispatch(SideEffectObservable observable, Object value) {
        this.observable = observable;
        this.value = value;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void run() {
        // A copy, so an observer that stops observing while being called doesn't break the loop.
        final ArrayList<SideEffectObservable.WrappedObserver<Object>> observers = new ArrayList<>(observable.observers);
        for (SideEffectObservable.WrappedObserver<Object> wrapped : observers) {
            if (wrapped.owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                observable.observers.remove(wrapped);
            } else {
                wrapped.observer.onChanged(value);
            }
        }
    }
}
