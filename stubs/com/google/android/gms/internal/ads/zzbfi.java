// Stand-in for play-services-ads (not served at the release the code calls): internal type zzbfi,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

import android.view.View;

import java.util.Map;

import org.json.JSONObject;

public interface zzbfi extends com.google.android.gms.ads.internal.zzm {
    void destroy();

    View getView();

    void loadData(String overlayHtml, String text, String text2);

    void loadDataWithBaseURL(String baseUrl, String overlayHtml, String text, String text2,
            Object object);

    void loadUrl(String url);

    void zza(String eventName, Map params);

    void zza(String signals, JSONObject json);

    void zza(zzdot request, zzdoy response);

    Object zzabv();

    zzbgu zzaef();

    zzaeg zzaeq();

    void zzb(String payload, JSONObject json);

    void zzb(String key, zzaig request);

    void zzbg(boolean flag);

    void zzwm();
}
