/*
 * Holds one shared static array of twelve int values.
 */
package unnamed;

public final class StyleableAttrs {
    public static final int[] STYLEABLE_ATTRS = {16842948, 16842987, 16842993, 2130968924, 2130968925, 2130968926, 2130968927, 2130968928, 2130969044, 2130969265, 2130969307, 2130969313};
}
