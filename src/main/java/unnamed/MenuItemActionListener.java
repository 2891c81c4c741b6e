package unnamed;

import android.view.MenuItem;

/**
 * Callbacks for the two actions a menu item can trigger, each given the host it belongs to.
 */
public interface MenuItemActionListener {

    void onPrimaryAction(MenuHost view, MenuItem item);

    void onSecondaryAction(MenuHost view, MenuItem item);
}
