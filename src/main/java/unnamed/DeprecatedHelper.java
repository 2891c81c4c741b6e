/*
 * Declares a deprecated subclass of HelperBase that adds nothing of its own.
 */
package unnamed;

@Deprecated
public class DeprecatedHelper extends HelperBase {
}
