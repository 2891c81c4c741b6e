/*
 * Exception that carries a RouteError. Its message is built by DetailedException.formatMessage
 * from the detail, the context and the error, and a null errorValue throws NullPointerException
 * naming "errorValue".
 */
package unnamed;

import java.util.Objects;

public class ValidationError extends DetailedException {
    public final RouteError errorValue;

    public ValidationError(final String detail, final String message, final UserMessage context, final RouteError errorValue) {
        super(message, context, DetailedException.formatMessage(detail, context, errorValue));
        this.errorValue = Objects.requireNonNull(errorValue, "errorValue");
    }
}
