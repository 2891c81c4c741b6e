package unnamed;

/**
 * Applies a newly chosen screen orientation lock to the settings activity at once.
 */
public final class OrientationChangeObserver implements androidx.lifecycle.Observer {
    public final OrientationLock orientationLock;

    public OrientationChangeObserver(OrientationLock orientationLock) {
        this.orientationLock = orientationLock;
    }

    @Override
    public final void onChanged(Object obj) {
        final OnceResult event = (OnceResult) obj;
        if (!event.handled) {
            event.handled = true;
            orientationLock.applyOrientation((OrientationLock.Orientation) event.content);
        }
    }
}
