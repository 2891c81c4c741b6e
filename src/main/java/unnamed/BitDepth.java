/*
 * Two sample widths, eight-bit and sixteen-bit.
 */
package unnamed;

public enum BitDepth {
    EIGHT_BIT,
    SIXTEEN_BIT
}
