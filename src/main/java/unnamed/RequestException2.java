/*
 * Exception carrying an API error: fromResponse takes the request ID from a response header,
 * parses the body into an ErrorResponse with the given serializer, and stores the error object,
 * request ID and user message.
 */
package unnamed;

import java.lang.reflect.Field;
import java.util.Random;

public final class RequestException2 extends Exception {
  public final Object response;
  public final String requestId;
  public final UserMessage details;

  public RequestException2(Object response, String requestId, UserMessage details) {
    this.response = response;
    this.requestId = requestId;
    this.details = details;
  }

  public static <T> RequestException2 fromResponse(final ValueSerializer<T> serializer, final HttpClientBase.Response response, final String str) throws ResponseParseException {
    final String requestId = RequestUtil.getFirstHeader(response, "X-Dropbox-Request-Id");
    // A body that fails to parse throws ResponseParseException out of fromResponse before any
    // exception object is built.
    final ErrorResponse errorResponse = (ErrorResponse) new ErrorResponse.Parser<>(serializer).parse(response.body);
    final Object obj = errorResponse.error;

    final Random random = RequestUtil.random;
    // Look up the field named after the error's tag followed by "value" and read it.
    try {
      // The tag is lowercased and the field match ignores case, so tag PATH finds a field named
      // pathValue; any reflection failure, including a null error, is caught and ignored.
      final String tag = obj.getClass().getMethod("tag").invoke(obj).toString().toLowerCase();
      final String fieldName = tag + "value";
      for (Field field : obj.getClass().getDeclaredFields()) {
        if (field.getName().equalsIgnoreCase(fieldName)) {
          field.setAccessible(true);
          field.get(obj);
          break;
        }
      }
    } catch (Exception ignored) {}
    return new RequestException2(obj, requestId, errorResponse.userMessage);
  }
}
