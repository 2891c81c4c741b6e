package unnamed;

/**
 * The two ways the upload service reports to the user: an in-app message while a screen can show
 * one, a system notification otherwise.
 */
public final class UploadNotifiers {
    public final NotificationHelper messageHelper;
    public final NotificationController notificationHelper;

    public UploadNotifiers(NotificationHelper messageHelper, NotificationController notificationHelper) {
        this.messageHelper = messageHelper;
        this.notificationHelper = notificationHelper;
    }
}
