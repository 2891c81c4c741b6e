/*
 * Contract for a component that exposes a View, receives resume, pause and destroy calls, and
 * takes a Callback.
 */
package unnamed;

import android.view.View;

public interface ViewComponent {

    interface Callback {
    }

    void onResume();

    void onPause();

    void onDestroy();

    void setCallback(Callback callback);

    View getView();
}
