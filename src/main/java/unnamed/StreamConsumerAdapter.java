package unnamed;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Lets a StreamConsumer, which returns nothing, run where FileStreams expects a StreamCallback.
 */
public final class StreamConsumerAdapter implements FileStreams.StreamCallback<Void> {
    public final FileStreams.StreamConsumer consumer;

    public StreamConsumerAdapter(FileStreams.StreamConsumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public Void transfer(FileInputStream inputStream, FileOutputStream outputStream) throws IOException {
        consumer.consume(inputStream, outputStream);
        return null;
    }
}
