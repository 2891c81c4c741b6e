/*
 * A deferred step for DeferredLifecycleHelper that replays an inflate call. The activity and two
 * bundles are captured at construction. When the helper runs the step, it calls onInflate with
 * them on the object DeferredLifecycleHelper.zab returns for the helper. zaa reports the constant
 * 0.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.dynamic.DeferredLifecycleHelper;
import com.google.android.gms.dynamic.LifecycleDelegate;

public final class LifecycleInflateCallback implements DeferredLifecycleHelper.a {
    public final Activity activity;
    public final DeferredLifecycleHelper helper;
    public final Bundle savedInstanceState;
    public final Bundle extras;

    public LifecycleInflateCallback(DeferredLifecycleHelper deferredLifecycleHelper, Activity activity, Bundle bundle, Bundle bundle2) {
        this.helper = deferredLifecycleHelper;
        this.activity = activity;
        this.savedInstanceState = bundle;
        this.extras = bundle2;
    }

    @Override // com.google.android.gms.dynamic.DeferredLifecycleHelper.a
    public final int zaa() {
        return 0;
    }

    @Override // com.google.android.gms.dynamic.DeferredLifecycleHelper.a
    public final void a(LifecycleDelegate lifecycleDelegate) {
        // The LifecycleDelegate argument is not used; the call goes to the object obtained through
        // zab instead.
        DeferredLifecycleHelper.zab(this.helper).onInflate(this.activity, this.savedInstanceState, this.extras);
    }
}
