/*
 * Data model for an error reply: a numeric code, a message and a list of ErrorDetail entries, each
 * holding domain, reason, message, location and location type. Both classes override the vz3 copy
 * and set methods only to cast the base results to their own type.
 */
package unnamed;

import java.util.List;

/** Model definition for ErrorInfo. */
public class ErrorInfo extends vz3 {

  @s04
  private int code;

  @s04
  private String message;

  @s04
  private List<ErrorDetail> errors;

  @Override
  public q04 c(String fieldName, Object value) {
    // c delegates to the superclass e_3, so both methods set a field the same way.
    return (ErrorInfo) super.e_3(fieldName, value);
  }

  @Override
  public Object clone() {
    // clone goes through a_4, so a copy carries the ErrorInfo type.
    return a_4();
  }

  @Override
  public vz3 e_3(String fieldName, Object value) {
    return (ErrorInfo) super.e_3(fieldName, value);
  }

  @Override
  public ErrorInfo a_4() {
    return (ErrorInfo) super.a_4();
  }

  public final List<ErrorDetail> getErrors() {
    return errors;
  }

  static {
    // Passes ErrorDetail.class to m04.h once, when ErrorInfo is initialized.
    m04.h(ErrorDetail.class);
  }


  /** Model definition for an entry of ErrorInfo's errors. */
  public static class ErrorDetail extends vz3 {

    @s04
    private String domain;

    @s04
    private String reason;

    @s04
    private String message;

    @s04
    private String location;

    @s04
    private String locationType;

    @Override
    public q04 c(String fieldName, Object value) {
      return (ErrorDetail) super.e_3(fieldName, value);
    }

    @Override
    public Object clone() {
      return a_4();
    }

    @Override
    public vz3 e_3(String fieldName, Object value) {
      return (ErrorDetail) super.e_3(fieldName, value);
    }

    @Override
    public ErrorDetail a_4() {
      return (ErrorDetail) super.a_4();
    }

    public final String getReason() {
      return reason;
    }

  }

}
