/*
 * Allocates heap byte buffers set to little-endian order.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ByteBuffers {
    public static final ByteOrder littleEndian = ByteOrder.LITTLE_ENDIAN;

    public static ByteBuffer allocateLittleEndian(int capacity) {
        ByteBuffer buffer = ByteBuffer.allocate(capacity);
        // ByteBuffer.allocate starts in big-endian order, so the order is switched before the
        // buffer is returned.
        buffer.order(littleEndian);
        return buffer;
    }
}
