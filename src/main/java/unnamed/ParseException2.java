/*
 * An IOException subclass with only the implicit no-argument constructor.
 */
package unnamed;

import java.io.IOException;

public class ParseException2 extends IOException {
}
