/*
 * Empty abstract base class marked deprecated; it declares no members.
 */
package unnamed;

@Deprecated
public abstract class LegacyBase {
}
