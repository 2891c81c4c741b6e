// Stand-in for play-services-wearable (not served at the release the code calls): internal
// class com.google.android.gms.wearable.internal.zzci, the result of opening an asset's file
// descriptor.
package com.google.android.gms.wearable.internal;

import android.os.ParcelFileDescriptor;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.wearable.DataApi;

import java.io.IOException;
import java.io.InputStream;

public final class zzci implements DataApi.GetFdForAssetResult {
    private final Status status;
    private final ParcelFileDescriptor fd;

    public zzci(Status status, ParcelFileDescriptor fd) {
        this.status = status;
        this.fd = fd;
    }

    @Override
    public Status getStatus() {
        return status;
    }

    @Override
    public ParcelFileDescriptor getFd() {
        return fd;
    }

    /** A stream over the descriptor, or null when there is none. */
    @Override
    public InputStream getInputStream() {
        return fd == null ? null : new ParcelFileDescriptor.AutoCloseInputStream(fd);
    }

    @Override
    public void release() {
        if (fd != null) {
            try {
                fd.close();
            } catch (IOException ignored) {
                // Already closed.
            }
        }
    }
}
