/*
 * Registers itself on a MediaCodec for frame-rendered callbacks and calls zzjo on its zzqe owner
 * for each frame, but only while the owner's zzbmo still refers to this listener.
 */
package unnamed;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.os.Handler;

import com.google.android.gms.internal.ads.zzqe;

@TargetApi(23)
public final class FrameRenderListener implements MediaCodec.OnFrameRenderedListener {
    public final zzqe owner;

    public FrameRenderListener(zzqe renderer, MediaCodec mediaCodec, AccessorMarker marker) {
        this.owner = renderer;
        // new Handler() binds to the constructing thread's looper, so callbacks arrive on that
        // thread.
        mediaCodec.setOnFrameRenderedListener(this, new Handler());
    }

    @Override
    public final void onFrameRendered(MediaCodec mediaCodec, long presentationTimeUs, long nanoTime) {
        if (this == this.owner.zzbmo) {
            this.owner.zzjo();
        }
    }
}
