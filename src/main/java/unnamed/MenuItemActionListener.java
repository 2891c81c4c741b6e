/*
 * Declares primary and secondary action callbacks, each given a MenuBuilder and one of its
 * MenuItems.
 */
package unnamed;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

public interface MenuItemActionListener {

    void onPrimaryAction(MenuBuilder view, MenuItem item);

    void onSecondaryAction(MenuBuilder view, MenuItem item);
}
