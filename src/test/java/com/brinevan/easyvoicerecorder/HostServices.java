package com.brinevan.easyvoicerecorder;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowApplication;

/**
 * What Android does for bindService and startService and Robolectric leaves to the test: the app's own
 * bindable services (those whose class implements onBind) are created and their binders handed to the
 * binding ServiceConnection; a started service's intents go to onStartCommand of its one instance, which is
 * created when there is none (and again after it stopped itself). The Play Store's billing service is not
 * installed, so binding to it fails.
 */
public final class HostServices {
    private static final Map<Class<?>, Service> running = new HashMap<>();
    private static int startId;

    private HostServices() {
    }

    @SuppressWarnings("unchecked")
    public static void install(Application app) throws Exception {
        running.clear();
        ShadowApplication host = shadowOf(app);
        ServiceInfo[] services = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES).services;
        for (ServiceInfo info : services) {
            Class<?> cls;
            try {
                cls = Class.forName(info.name);
                if (cls.getMethod("onBind", Intent.class).getDeclaringClass() != cls) {
                    continue;
                }
            } catch (ClassNotFoundException | NoSuchMethodException e) {
                continue;
            }
            Intent intent = new Intent(app, cls);
            Service service = Robolectric.buildService((Class<? extends Service>) cls, intent).create().get();
            running.put(cls, service);
            IBinder binder = service.onBind(intent);
            if (binder != null) {
                host.setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, cls), binder);
            }
        }
        host.declareActionUnbindable("com.android.vending.billing.InAppBillingService.BIND");
    }

    /** The process is killed: its services are gone with no callback, a foreground one's notification with them. */
    public static void kill(Application app) {
        for (Service service : running.values()) {
            if (shadowOf(service).getLastForegroundNotificationId() != 0 && !shadowOf(service).isForegroundStopped()) {
                ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                        .cancel(shadowOf(service).getLastForegroundNotificationId());
            }
        }
        running.clear();
    }

    /** Hands the intents of startService / startForegroundService to their services; true if there were any. */
    @SuppressWarnings("unchecked")
    public static boolean deliverStarted(Application app) throws Exception {
        boolean delivered = false;
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (intent.getComponent() == null || !intent.getComponent().getPackageName().equals(app.getPackageName())) {
                continue;
            }
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            Service service = running.get(cls);
            if (service == null || shadowOf(service).isStoppedBySelf()) {
                if (service != null) {
                    service.onDestroy();
                }
                service = Robolectric.buildService(cls, intent).create().get();
                running.put(cls, service);
            }
            service.onStartCommand(intent, 0, ++startId);
            delivered = true;
        }
        return delivered;
    }
}
