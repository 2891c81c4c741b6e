/*
 * When run, reads the owner's current state from stateSource and passes it to stateHolder.update,
 * so the value is taken at run time, not at construction.
 */
package unnamed;

public final class ActiveStateNotifier implements Runnable {
    public final SessionHandler owner;

    @Override
    public final void run() {
        SessionHandler owner = this.owner;
        owner.stateHolder.update(owner.stateSource.currentState());
    }

    public ActiveStateNotifier(SessionHandler sessionHandler) {
        this.owner = sessionHandler;
    }
}
