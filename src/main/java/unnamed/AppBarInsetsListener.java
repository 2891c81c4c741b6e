/*
 * Keeps an app bar's stored window insets in step with the insets delivered to it, relaying to the
 * app bar only when the stored value changes.
 */
package unnamed;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

import java.util.Objects;

public class AppBarInsetsListener implements WindowInsetsListener {

    public final AppBarLayout appBarLayout;

    public AppBarInsetsListener(AppBarLayout appBarLayout) {
        this.appBarLayout = appBarLayout;
    }

    @Override
    public WindowInsetsWrapper onApplyInsets(View v, WindowInsetsWrapper insets) {
        AppBarLayout appBarLayout = this.appBarLayout;

        // The insets are kept only while the app bar fits system windows; otherwise the stored
        // value becomes null.
        WindowInsetsWrapper newInsets = appBarLayout.getFitsSystemWindows() ? insets : null;

        // The call to f() and the new layout pass happen only on a change, so repeated identical
        // insets cause no extra work.
        if (!Objects.equals(appBarLayout.g, newInsets)) {
            appBarLayout.g = newInsets;
            appBarLayout.f();
            appBarLayout.requestLayout();
        }
        return insets;
    }

}
