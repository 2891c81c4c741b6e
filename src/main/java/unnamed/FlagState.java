/*
 * Plain mutable holder of a name and three flags, each starting false.
 */
package unnamed;

public class FlagState {
    public String name;

    public boolean isSelected = false;

    public boolean isChecked = false;
    public boolean isLocked = false;

}
