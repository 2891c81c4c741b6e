package unnamed;

/**
 * Receives values one at a time and returns nothing.
 */
public interface Consumer<T> {

  void accept(T value);
}
