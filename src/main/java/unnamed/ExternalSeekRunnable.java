package unnamed;

/**
 * Reports that the playback position was changed externally, if the
 * owning engine is still the active one.
 */
public final class ExternalSeekRunnable implements Runnable {
    public final MediaPlaybackThread owner;
    public final long position;

    public ExternalSeekRunnable(MediaPlaybackThread owner, long position) {
        super();
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void run() {
        PlaybackController controller = (PlaybackController) owner.listener;
        // Updates from an engine that is no longer active are dropped, so a replaced engine cannot
        // move the reported position.
        if (controller.isCurrent(owner)) {
            controller.updatePlaybackState(position,
                    PlaybackController.PlaybackCallback.PlaybackChangeReason.FILE_WAS_SEEKED_EXTERNALLY);
        }
    }
}
