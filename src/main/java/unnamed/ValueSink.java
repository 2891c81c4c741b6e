package unnamed;

/**
 * Simple consumer that accepts values.
 */
public interface ValueSink<S> {
  /**
   * A single abstract method, so a lambda can implement it.
   */
  void accept(S x);
}
