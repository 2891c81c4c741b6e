/*
 * An error type built from a parameter name; only param reaches the superclass, with null as its
 * second argument.
 */
package unnamed;

public class ParameterException extends BaseRequest {
    public ParameterException(String param, String reason) {
        super(param, (String)null);
    }
}
