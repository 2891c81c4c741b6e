package unnamed;

/**
 * Receives values one at a time and returns nothing. It is also a LiveData observer, so a
 * consumer can be passed to LiveData.observe: each value observed is handed to accept.
 */
public interface Consumer<T> extends androidx.lifecycle.Observer<T> {

  void accept(T value);

  @Override
  default void onChanged(T value) {
    accept(value);
  }
}
