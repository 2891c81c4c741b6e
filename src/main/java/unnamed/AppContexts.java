package unnamed;

import android.app.Application;
import android.content.Context;

/**
 * The contexts the Application hands to the objects it builds: the Application itself, and its
 * application context for system services, for the components and for the preferences.
 */
public final class AppContexts {
    /**
     * The key purchases are verified against: the licence key the billing code holds. No other
     * key exists in the app.
     */
    public static final String licenseKey = PurchaseUpdateHandler.licenseKey;

    public final Application application;
    public final Context rootContext;
    public final Context applicationComponentsContext;
    public final Context preferencesContext;

    /**
     * @param application the app's Application
     * @param applicationContext its application context
     */
    public AppContexts(Application application, Context applicationContext) {
        this.application = application;
        this.rootContext = applicationContext;
        this.applicationComponentsContext = applicationContext;
        this.preferencesContext = applicationContext;
    }
}
