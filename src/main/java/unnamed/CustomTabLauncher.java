/*
 * Opens a URI in a Custom Tab when zztb runs: it builds a VIEW intent tied to the session from
 * adSource, launches the URI through CustomTabsIntentLauncher and then notifies adSource through
 * zzc with the context as an Activity. zztc does nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.internal.ads.zzacq;
import com.google.android.gms.internal.ads.zzact;

public final class CustomTabLauncher implements zzact {
    public final Context context;
    public final zzacq adSource;

    public final Uri uri;

    public CustomTabLauncher(zzacq adSource, Context context, Uri uri) {
        this.adSource = adSource;
        this.context = context;

        this.uri = uri;
    }

    @Override
    public final void zztb() {
        SessionInfo session = this.adSource.zzsz();
        Intent viewIntent = new Intent("android.intent.action.VIEW");
        // Without a session the intent gets no package and the session binder extra is null, so
        // any handler for the URI may be chosen.
        if (session != null) {
            viewIntent.setPackage(session.context.getPackageName());
        }

        Bundle b = new Bundle();
        b.putBinder("android.support.customtabs.extra.SESSION",
                session == null ? null : (TabsCallback.BinderImpl) session.session);
        viewIntent.putExtras(b);

        viewIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS",
                true);

        CustomTabsIntentLauncher launcher =
                new CustomTabsIntentLauncher(viewIntent, null);
        launcher.launchUrl(context, uri);
        // The context is cast to Activity here, so a non-Activity context throws
        // ClassCastException after the tab has already launched.
        this.adSource.zzc((Activity) context);
    }

    @Override
    public final void zztc() {
    }
}
