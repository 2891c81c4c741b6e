/*
 * Abstract base for a delegate that receives activity lifecycle, content-view and action-bar
 * calls, plus a process-wide set of live delegates used to spread default night-mode changes. The
 * set holds weak references, so a listed delegate can still be garbage collected. Both static
 * methods lock sActivityDelegatesLock while walking the set. setDefaultNightMode2 stores a new
 * default and then calls applyDayNight on every delegate that is still reachable.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.Toolbar;
import androidx.collection.ArraySet;

import java.lang.ref.WeakReference;
import java.util.Iterator;

public abstract class AppDelegate {

    /**
     * A weak reference whose delegate has been collected returns null from get(), and the code
     * below checks for that case.
     */
    public static final ArraySet<WeakReference<AppDelegate>> sActivityDelegates = new ArraySet<>(0);

    public static final Object sActivityDelegatesLock = new Object();

    /**
     * Removes every entry for the given delegate and, in the same pass, every entry whose delegate
     * was already collected; removal goes through the iterator so the walk stays valid.
     */
    public static void removeDelegateFromActives(AppDelegate delegate) {
        synchronized (sActivityDelegatesLock) {
            Iterator<WeakReference<AppDelegate>> i = sActivityDelegates.iterator();
            while (i.hasNext()) {
                AppDelegate activeDelegate = i.next().get();
                // Comparison is by identity, so only the same instance matches. Passing null
                // removes just the cleared entries.
                if (activeDelegate == delegate || activeDelegate == null) {
                    i.remove();
                }
            }
        }
    }

    /**
     * Starts at -100, outside the accepted range of -1 to 3, so the first valid call to
     * setDefaultNightMode2 always counts as a change and updates the delegates.
     */
    public static int sDefaultLocalNightMode = -100;

    public static void setDefaultNightMode2(int mode) {
        // Only the modes -1 to 3 are accepted
        switch (mode) {
            case -1:
            case 0:
            case 1:
            case 2:
            case 3:
                // Setting the mode that is already stored does nothing, so delegates hear only of
                // real changes; for example, calling with 2 twice updates them once.
                if (sDefaultLocalNightMode != mode) {
                    sDefaultLocalNightMode = mode;
                    // Now update the delegates
                    synchronized (sActivityDelegatesLock) {
                        Iterator<WeakReference<AppDelegate>> it = sActivityDelegates.iterator();
                        while (it.hasNext()) {
                            AppDelegate delegate = it.next().get();
                            // Cleared references are skipped but left in the set; only
                            // removeDelegateFromActives prunes them.
                            if (delegate != null) {
                                delegate.applyDayNight();
                            }
                        }
                    }
                }
                break;
            // Any mode outside -1 to 3, such as 4 or -100, is logged and leaves the stored default
            // unchanged.
            default:
                Log.d("AppCompatDelegate", "setDefaultNightMode() called with an unknown mode");
                break;
        }
    }

    public abstract ActionBar getSupportActionBar();

    public abstract void setSupportActionBar(Toolbar toolbar);

    public abstract MenuInflater getMenuInflater();

    public abstract void setContentView(int layoutResID);

    public abstract void setContentView(View view);

    public abstract void setContentView(View view, ViewGroup.LayoutParams params);

    public abstract void addContentView(View view, ViewGroup.LayoutParams params);

    public abstract boolean requestWindowFeature(int featureId);

    public abstract void onTitleChanged(CharSequence title);

    /**
     * The base version returns the given context unchanged.
     */
    public Context attachBaseContext(Context context) {
        return context;
    }

    public abstract void onCreate(Bundle savedInstanceState);

    public abstract void onConfigurationChanged(Configuration newConfig);

    public abstract void onStop();

    public abstract void onSaveInstanceState(Bundle outState);

    public abstract <T extends View> T findViewById(int id);

    public abstract void onPostCreate(Bundle savedInstanceState);

    public abstract void onPostResume();

    public abstract void onStart();

    public abstract void onDestroy();

    public abstract void onPause();

    public abstract void onResume();

    public abstract ActionMode startSupportActionMode(ActionMode.Callback callback);

    public abstract boolean applyDayNight();

    /**
     * Set the local night mode on this Delegate.
     */
    public void setLocalNightMode(int mode) {
        // no-op
    }

    /**
     * @return the current local night mode set on this Delegate.
     */
    public int getLocalNightMode() {
        // setLocalNightMode stores nothing, so this always reports -100, the same value
        // sDefaultLocalNightMode starts with.
        return -100;
    }
}
