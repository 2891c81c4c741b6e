/*
 * Records a component against a FileDatabase: run captures the current time and, while holding the
 * database's monitor, passes both to a RecordComponentTask through FileDatabase.runSafely.
 */
package unnamed;

import android.content.ComponentName;

import com.brinevan.easyvoicerecorder.receiver.ShareIntentSender;

public final class ShareSenderTask implements Runnable {
    public final FileDatabase target;
    public final ComponentName componentName;

    public ShareSenderTask(final FileDatabase target, final ComponentName componentName) {
        this.target = target;
        this.componentName = componentName;
    }

    @Override
    public final void run() {
        final FileDatabase target = this.target;
        final ComponentName componentName = this.componentName;
        int requestCode = ShareIntentSender.defaultValue;
        long currentTimeMillis = System.currentTimeMillis();
        // Locking on target serializes this step with any other code synchronized on the same
        // FileDatabase instance.
        synchronized (target) {
            FileDatabase.runSafely(new RecordComponentTask(target, componentName, currentTimeMillis));
        }
    }
}
