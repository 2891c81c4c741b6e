package unnamed;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Binds a client to one of the app's local services (PlaybackService, RecorderService, ...),
 * whose binders implement ServiceHolder. While connected, service is the service itself; it is
 * null before the connection arrives and after unbind or a disconnect. The optional callback is
 * told about both, after service has been updated.
 */
public class ServiceHolder2<T extends Service> implements ServiceConnection {
    public final Class<T> serviceClass;
    public final Context context;
    public final ServiceConnection callback;
    public T service;
    public boolean bound;

    public ServiceHolder2(Class<T> serviceClass, Context context) {
        this(serviceClass, context, null);
    }

    public ServiceHolder2(Class<T> serviceClass, Context context, ServiceConnection callback) {
        this.serviceClass = serviceClass;
        this.context = context;
        this.callback = callback;
    }

    /**
     * Creates the service if needed; binding again while bound does nothing.
     */
    public void bind() {
        if (!bound) {
            bound = context.bindService(new Intent(context, serviceClass), this, Context.BIND_AUTO_CREATE);
            if (!bound) {
                Logger2.logError("Could not bind to " + serviceClass.getName());
            }
        }
    }

    public void unbind() {
        if (bound) {
            bound = false;
            context.unbindService(this);
        }
        service = null;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        service = serviceClass.cast(((ServiceHolder<?>) binder).getService());
        if (callback != null) {
            callback.onServiceConnected(name, binder);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        service = null;
        if (callback != null) {
            callback.onServiceDisconnected(name);
        }
    }
}
