/*
 * IOException raised with a message that names a channel count the code does not support.
 */
package unnamed;

import java.io.IOException;

public class UnsupportedChannelCountException
        extends IOException {

    public UnsupportedChannelCountException(int channelCount) {
        super(StringHelper.concatStringNumberString("Channel count of ", channelCount, " not supported."));
    }
}
