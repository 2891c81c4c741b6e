/*
 * Receives the plugin host's fire-setting broadcast, pulls the action string stored under this
 * app's plugin extra key from the attached bundle, and passes it to
 * RecorderService.dispatchWidgetAction so the same recorder actions as the widgets are run.
 */
package com.brinevan.easyvoicerecorder.plugin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brinevan.easyvoicerecorder.service.RecorderService;

import unnamed.AndroidUtils;
import unnamed.AppUtils;
import unnamed.Logger2;

public class PluginFireReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context ctx, Intent intent) {
        Logger2.logInfo("onReceive");
        AndroidUtils.logIntent(intent);

        if (intent.getAction() != null && intent.getAction().equals("com.twofortyfouram.locale.intent.action.FIRE_SETTING")) {
            final Bundle bundle = intent.getBundleExtra("com.twofortyfouram.locale.intent.extra.BUNDLE");

            AndroidUtils.logBundle(bundle);

            // A missing bundle and a bundle without the key are both ignored silently; when the
            // stored value is null, AppUtils.firstNonNull is given an empty string as the
            // alternative, so dispatch is not handed null.
            if (bundle != null && bundle.containsKey(AndroidUtils.getPluginExtraKey(ctx))) {
                Logger2.logInfo("Received plugin action " + bundle.getString(AndroidUtils.getPluginExtraKey(ctx)));
                RecorderService.dispatchWidgetAction(ctx, AppUtils.firstNonNull(bundle.getString(AndroidUtils.getPluginExtraKey(ctx)), ""));
            }
        }
    }
}
