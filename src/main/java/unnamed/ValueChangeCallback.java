package unnamed;

// Re-applies the owner's current state whenever the observed value changes.
public final class ValueChangeCallback implements androidx.lifecycle.Observer {
  public final SessionHandler owner;

  public ValueChangeCallback(SessionHandler owner) {
    this.owner = owner;
  }

  @Override
  public final void onChanged(Object next) {
    owner.restartSearch();
  }
}
