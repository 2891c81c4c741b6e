package unnamed;

import android.widget.ListView;

/**
 * Interface for popups that display a drop down list.
 */
public interface ListPopup {

    /**
     * Returns whether the popup is currently shown. DropDownForwardingListener checks this to
     * avoid showing an already visible popup again.
     */
    boolean isShowing();

    /**
     * Dismiss the popup window.
     */
    void dismiss();

    /**
     * Show the popup list.
     *
     * @see #isShowing()
     */
    void show();

    /**
     * Get the ListView currently used to display the drop down choices.
     *
     * @return the currently used ListView
     */
    ListView getListView();
}
