/*
 * Runnable that shows a title and text: when run it reads the helper's current listener and, if
 * one is set, passes it the message; otherwise it calls NotificationHelper.showMessage with the
 * helper's context.
 */
package unnamed;

public final class NotificationUpdateTask implements Runnable {

    public final NotificationHelper helper;
    public final CharSequence title;
    public final CharSequence text;

    @Override
    public final void run() {
        NotificationHelper helper = this.helper;
        CharSequence title = this.title;
        CharSequence text = this.text;

        NotificationHelper.Listener delegate = helper.getListener();
        if (delegate != null) {
            delegate.showDetailedMessageDialog(title, text);
        } else {
            NotificationHelper.showMessage(helper.context, title, text);
        }
    }
    public NotificationUpdateTask(NotificationHelper helper, CharSequence title, CharSequence text) {
        this.helper = helper;
        this.title = title;
        this.text = text;
    }
}
