package unnamed;

import java.io.IOException;

public class ChainedValidator implements ValidationStep {

  public final FailureFactory failureFactory;
  public final ValidationStep next;
  public final ValidatorOptions options;

  public ChainedValidator(FailureFactory failureFactory, ValidationStep next, ValidatorOptions options) {
    this.failureFactory = failureFactory;
    this.next = next;
    this.options = options;
  }

  public void validate(CheckResult result)
      throws IOException {
    // The next step runs first and must be a ChainedValidator, or the cast throws.
    if (next != null) {
      ((ChainedValidator) next).validate(result);
    }
    // Throws only when failOnError is set; otherwise a failed result passes.
    if (!result.isSuccessful() && options.failOnError) {
      throw failureFactory.createFailure(result);
    }
  }
}
