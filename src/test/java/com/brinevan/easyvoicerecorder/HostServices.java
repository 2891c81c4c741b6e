package com.brinevan.easyvoicerecorder;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.IBinder;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowApplication;

/**
 * What Android does for bindService and Robolectric leaves to the test: the app's own bindable services
 * (those whose class implements onBind) are created and their binders handed to the binding
 * ServiceConnection. The Play Store's billing service is not installed, so binding to it fails.
 */
public final class HostServices {
    private HostServices() {
    }

    @SuppressWarnings("unchecked")
    public static void install(Application app) throws Exception {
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
            IBinder binder = service.onBind(intent);
            if (binder != null) {
                host.setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, cls), binder);
            }
        }
        host.declareActionUnbindable("com.android.vending.billing.InAppBillingService.BIND");
    }
}
