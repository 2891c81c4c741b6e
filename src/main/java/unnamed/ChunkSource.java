/*
 * Declares a Chunk type pairing a sequence number with a ByteBuffer payload; the interface itself
 * declares no methods.
 */
package unnamed;

import java.nio.ByteBuffer;

public interface ChunkSource {

    class Chunk {

        public final int sequence;
        public final ByteBuffer payload;

        public Chunk(int sequence, ByteBuffer payload) {
            this.sequence = sequence;
            this.payload = payload;
        }
    }

}
