package unnamed;

// Re-applies the owner's current state whenever the observed value changes.
public final class ValueChangeCallback implements ResultListener2 {
  public final SessionHandler owner;

  public ValueChangeCallback(SessionHandler owner) {
    this.owner = owner;
  }

  @Override
  public final void onValueChanged(Object next) {
    owner.updateState(owner.state.get());
  }
}
