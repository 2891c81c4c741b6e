/*
 * Handles a message map from an ad view, checking first for the URL under "u"; a missing URL is
 * only logged through zzbao.zzez. When the view's zzadk() settings have zzhmz false, the URL goes
 * straight to tracker.zzen. Otherwise eventSink.zza receives a zzcso carrying the current time,
 * the view's zzaev().zzbwe value, the URL and zzcse.zzgui.
 */
package unnamed;

import com.google.android.gms.ads.internal.zzr;
import com.google.android.gms.internal.ads.zzaig;
import com.google.android.gms.internal.ads.zzbao;
import com.google.android.gms.internal.ads.zzbex;
import com.google.android.gms.internal.ads.zzbgd;
import com.google.android.gms.internal.ads.zzcse;
import com.google.android.gms.internal.ads.zzcsh;
import com.google.android.gms.internal.ads.zzcso;
import com.google.android.gms.internal.ads.zzdup;

import java.util.Map;

/**
 * Handles httpTrack GMSG messages: the URL in "u" is either tracked directly or handed to the
 * event sink, depending on the ad view's settings.
 */
public final class HttpTrackHandler implements zzaig {
    public final zzdup tracker;
    public final zzcsh eventSink;

    public HttpTrackHandler(zzdup tracker, zzcsh eventSink) {
        this.tracker = tracker;
        this.eventSink = eventSink;
    }

    @Override
    public final void zza(Object obj, Map map) {
        zzdup tracker = this.tracker;
        zzcsh eventSink = this.eventSink;
        // obj must be a zzbex, and in the event-sink branch also a zzbgd, or a cast throws
        // ClassCastException.
        zzbex adView = (zzbex) obj;
        String str = (String) map.get("u");
        if (str == null) {
            zzbao.zzez("URL missing from httpTrack GMSG.");
        } else if (!adView.zzadk().zzhmz) {
            tracker.zzen(str);
        } else {
            eventSink.zza(new zzcso(zzr.zzlc().currentTimeMillis(), ((zzbgd) adView).zzaev().zzbwe, str, zzcse.zzgui));
        }
    }
}
