/*
 * Holds two fixed arrays of attribute resource ids, shared as constants.
 */
package unnamed;

public final class AttrIds {
    public static final int[] listAttrs = {
            16842931, 2130969045, 2130969046, 2130969047, 2130969092, 2130969101, 2130969102
    };
    public static final int[] pairAttrs = {2130969036, 2130969326};
}
