/*
 * Single shared instance whose toString always returns "kotlin.Unit".
 */
package unnamed;

public final class UnitValue {
    public final static UnitValue INSTANCE = new UnitValue();

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
