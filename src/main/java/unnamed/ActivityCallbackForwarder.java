/*
 * Forwards each activity lifecycle event to a callbacks object that it holds only weakly, so
 * forwarding doesn't keep that object alive. Each override wraps its arguments in a small zzet
 * event, such as SaveInstanceStateEvent, and passes it to dispatch, which replays the event on the
 * target if the target still exists. After the target has been collected, the next event
 * unregisters this forwarder from the Application.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.internal.ads.zzet;

import java.lang.ref.WeakReference;

public final class ActivityCallbackForwarder implements Application.ActivityLifecycleCallbacks {
    public final WeakReference<Application.ActivityLifecycleCallbacks> callbacksRef;
    public final Application application;
    /**
     * Set once unregistration has run, so later events don't call
     * unregisterActivityLifecycleCallbacks again.
     */
    public boolean unregistered = false;

    public ActivityCallbackForwarder(Application application, Application.ActivityLifecycleCallbacks callbacks) {
        callbacksRef = new WeakReference<>(callbacks);
        this.application = application;
    }


    public final void dispatch(final zzet callbackNotifier) {
        // Exceptions from the target callback or from unregistering are swallowed, so a failing
        // listener never breaks the app's own lifecycle dispatch.
        try {
            final Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = callbacksRef.get();
            if (activityLifecycleCallbacks != null) {
                callbackNotifier.zza(activityLifecycleCallbacks);
            } else if (!unregistered) {
                application.unregisterActivityLifecycleCallbacks(this);
                unregistered = true;
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onActivityCreated(final Activity activity, final Bundle bundle) {
        dispatch(new ActivityCreatedDispatcher2(activity, bundle));
    }

    @Override
    public final void onActivityDestroyed(final Activity activity) {
        dispatch(new ActivityDestroyCallback2(activity));
    }

    @Override
    public final void onActivityPaused(final Activity activity) {
        dispatch(new ActivityPausedEvent(activity));
    }

    @Override
    public final void onActivityResumed(final Activity activity) {
        dispatch(new ActivityResumer(activity));
    }

    @Override
    public final void onActivitySaveInstanceState(final Activity activity, final Bundle outState) {
        dispatch(new SaveInstanceStateEvent(activity, outState));
    }

    @Override
    public final void onActivityStarted(final Activity activity) {
        dispatch(new ActivityStartedEvent(activity));
    }

    @Override
    public final void onActivityStopped(final Activity activity) {
        dispatch(new ActivityStopCallback(activity));
    }
}
