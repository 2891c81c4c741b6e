/*
 * Receives a string through the WebView ValueCallback and forwards it to the owning task's
 * processor through zza, together with the task's target, source and extra.
 */
package unnamed;

import android.webkit.ValueCallback;

public final class ValueReceiver implements ValueCallback<String> {
    public final ScriptResultTask owner;

    public ValueReceiver(ScriptResultTask task) {
        this.owner = task;
    }

    @Override
    public final void onReceiveValue(String value) {
        ScriptResultTask task = this.owner;
        task.processor.zza(task.target, task.source, value, task.extra);
    }
}
