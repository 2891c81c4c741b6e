/*
 * Accumulates the bytes written to base64Stream as Base64 text in an in-memory buffer and returns
 * that text once, through toString.
 */
package unnamed;

import android.util.Base64OutputStream;

import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.ads.zzbao;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

@VisibleForTesting
public final class HashManager {
    @VisibleForTesting
    public ByteArrayOutputStream buffer = new ByteArrayOutputStream(4096);
    @VisibleForTesting
    public Base64OutputStream base64Stream = new Base64OutputStream(buffer, 10);

    /**
     * Closing base64Stream first flushes its last partial block into buffer. Both fields are then
     * set to null, so a second call or any later write fails with a NullPointerException. An
     * IOException while closing the buffer yields an empty string.
     */
    @Override
    public final String toString() {
        String output;
        try {
            base64Stream.close();
        } catch (IOException e) {
            zzbao.zzc("HashManager: Unable to convert to Base64.", e);
        }
        try {
            buffer.close();
            output = buffer.toString();
        } catch (IOException e2) {
            zzbao.zzc("HashManager: Unable to convert to Base64.", e2);
            output = "";
        } finally {
            base64Stream = null;
            buffer = null;
        }
        return output;
    }
}
