// Stand-in for play-services-auth (not served at the release the code calls): internal
// class com.google.android.gms.internal.auth_api.zzao, the Identity sign-in client (a GoogleApi),
// with only what the app's copies use. Its calls never reach a Play services sign-in service.
package com.google.android.gms.internal.auth_api;

import android.content.Context;

import com.google.android.gms.auth.api.identity.zzl;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;

public final class zzao extends GoogleApi<zzl> {
    public zzao(Context context, Api<zzl> api, zzl options) {
        super(context, api, options, GoogleApi.Settings.DEFAULT_SETTINGS);
    }
}
