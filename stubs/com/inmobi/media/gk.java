// Stand-in for an internal error holder of the InMobi SDK (com.inmobi.media.gk). No InMobi SDK is
// present and no ad is ever requested; it only carries the exception it was made from.
package com.inmobi.media;

public final class gk {
    public final Throwable cause;

    public gk(Throwable cause) {
        this.cause = cause;
    }
}
