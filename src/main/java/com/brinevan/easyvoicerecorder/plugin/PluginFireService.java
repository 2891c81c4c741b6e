/*
 * Handles the plugin host's fire-setting intent on the IntentService worker thread and then
 * reports completion back to the host. onHandleIntent first promotes the service to the foreground
 * with the recording notification, reads the action from the bundle, and either returns a call URI
 * to the host (start and toggle) or posts a StartRecorderTask to the main-thread handler.
 * signalFinish then rebuilds the completion intent the host supplied and delivers it as a
 * broadcast or a service start, with getTypedExtra guarding each extra it reads.
 */
package com.brinevan.easyvoicerecorder.plugin;

import android.app.Activity;
import android.app.IntentService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import com.brinevan.easyvoicerecorder.service.RecorderService;

import java.net.URISyntaxException;
import java.util.Objects;

import unnamed.AndroidUtils;
import unnamed.AppComponent2;
import unnamed.Logger2;
import unnamed.StartRecorderTask;

public class PluginFireService extends IntentService {
    public static final int notificationId;
    /**
     * Created when the service is constructed, which the framework does on the main thread, so
     * tasks posted here run on the main looper rather than on the worker thread.
     */
    public final Handler handler = new Handler();

    static {
        notificationId = 0;
    }

    public PluginFireService() {
        super("PluginFireService");
    }

    /**
     * Returns the extra only when the key exists, the value is non-null and its runtime class is
     * exactly cls; a subclass or any other type is logged and yields null, as does a missing key,
     * so callers can cast the result without checking.
     */
    public static Object getTypedExtra(Intent intent, String key, Class<?> cls) {
        if (intent.hasExtra(key)) {
            Bundle extras = intent.getExtras();

            if (extras != null && extras.containsKey(key)) {
                Object o = extras.get(key);
                if (o == null) {
                    Logger2.logError("signalFinish: " + key + ": null value");
                } else if (o.getClass() == cls) {
                    return o;
                } else {
                    Logger2.logError("signalFinish: " + key + ": expected " + cls.getName() + ", got " + o.getClass().getName());
                }
            }
        }
        return null;
    }

    public static void signalFinish(Context context, Intent intent, Uri finishSignal) {
        final String completionString = (String) getTypedExtra(intent, "net.dinglisch.android.tasker.extras.COMPLETION_INTENT", String.class);
        if (completionString != null) {
            Uri completionIntent = null;
            try {
                completionIntent = Uri.parse(completionString);
            } catch (Exception e) {
                Logger2.logError("signalFinish: couldn't parse " + completionString);
            }

            if (completionIntent != null) {
                try {
                    // The completion string is an intent URI; parsing it with URI_INTENT_SCHEME
                    // restores its action, component and extras, to which an OK result code is
                    // then added.
                    Intent parsedCompletionIntent = Intent.parseUri(completionString, Intent.URI_INTENT_SCHEME);
                    parsedCompletionIntent.putExtra("net.dinglisch.android.tasker.extras.RESULT_CODE", Activity.RESULT_OK);

                    if (finishSignal != null)
                        parsedCompletionIntent.putExtra("net.dinglisch.android.tasker.EXTRA_RESULT_CALL_URI", finishSignal);

                    final String servicePackageName = (String) getTypedExtra(parsedCompletionIntent, "net.dinglisch.android.tasker.EXTRA_CALL_SERVICE_PACKAGE", String.class);
                    final String serviceName = (String) getTypedExtra(parsedCompletionIntent, "net.dinglisch.android.tasker.EXTRA_CALL_SERVICE", String.class);
                    final Boolean isForegroundService = (Boolean) getTypedExtra(parsedCompletionIntent, "net.dinglisch.android.tasker.EXTRA_CALL_SERVICE_FOREGROUND", Boolean.class);

                    // If any of the three service extras is missing or of the wrong type, the
                    // completion goes out as a broadcast; only a full set routes it to the named
                    // service.
                    if (servicePackageName == null || serviceName == null || isForegroundService == null) {
                        context.sendBroadcast(parsedCompletionIntent);
                    } else {
                        parsedCompletionIntent.setComponent(new ComponentName(servicePackageName, serviceName));
                        // startForegroundService exists only from API 26; older releases, and a
                        // false foreground flag, use startService.
                        if (isForegroundService && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            context.startForegroundService(parsedCompletionIntent);
                        } else  {
                            context.startService(parsedCompletionIntent);
                        }
                    }
                } catch (URISyntaxException e) {
                    Logger2.logError("signalFinish: bad URI: " + completionIntent);
                } catch (IllegalStateException e) {
                    // Starting a service while the host is in the background can throw
                    // IllegalStateException on API 26 and later; it is logged instead of ending
                    // the worker.
                    Logger2.logErrorMessageWithThrowable("signalFinish: host was not in foreground: " + completionIntent, e);
                }
            }
        }
    }

    @Override
    public void onHandleIntent(Intent intent) {
        Logger2.logInfo("onHandleIntent");
        AndroidUtils.logIntent(intent);

        // Foreground promotion comes before any handling so the service may keep running while the
        // intent is processed; it uses notification id 1.
        startForeground(1, ((AppComponent2) getApplication()).serviceLocator.notificationController.buildRecordingNotification());

        if (intent != null && intent.getAction() != null && intent.getAction().equals("com.twofortyfouram.locale.intent.action.FIRE_SETTING")) {
            final Bundle bundle = intent.getBundleExtra("com.twofortyfouram.locale.intent.extra.BUNDLE");

            AndroidUtils.logBundle(bundle);

            if (bundle != null && bundle.containsKey(AndroidUtils.getPluginExtraKey(this))) {
                String action = bundle.getString(AndroidUtils.getPluginExtraKey(this));
                Logger2.logInfo("Received plugin action " + action);

                // Start and toggle actions are handed back to the host with a call URI;
                // all other actions are run here directly.
                if (Objects.equals(action, RecorderService.getStartRecordAction(this)) ||
                        Objects.equals(action, RecorderService.getToggleRecordAction(this))) {
                    Logger2.logInfo("Handling action " + action + " by routing through toggle activity");
                    // Nothing is posted to the handler on this path; the only effect here is the
                    // completion intent carrying a call URI built from this app's package name.
                    signalFinish(this, intent, Uri.parse("tasker://" + getPackageName()));
                } else {
                    // The task is posted before signalFinish, so the completion can reach the host
                    // before the task has run on the main thread.
                    handler.post(new StartRecorderTask(this, action));
                    signalFinish(this, intent, null);
                }
            }
        }
    }
}
