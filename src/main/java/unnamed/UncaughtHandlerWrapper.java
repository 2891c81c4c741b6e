package unnamed;

public abstract class UncaughtHandlerWrapper extends AppComponent2 {
  /**
   * Returns a new {@link Thread.UncaughtExceptionHandler}.
   *
   * @param previousHandler the handler to wrap
   */
  @Override
  public Thread.UncaughtExceptionHandler wrapExceptionHandler(Thread.UncaughtExceptionHandler previousHandler) {
    // Every call builds a new DelegatingExceptionHandler around the given previous handler.
    return new DelegatingExceptionHandler(previousHandler);
  }
}
