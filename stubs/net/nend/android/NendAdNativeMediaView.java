// Stand-in for the nend SDK (no registry serves it): plays no video, but reports a start and then,
// on the main looper, a completion each time it is attached to a window.
package net.nend.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class NendAdNativeMediaView extends FrameLayout {

    private NendAdNativeVideo media;
    private NendAdNativeMediaViewListener listener;

    public NendAdNativeMediaView(Context context) {
        super(context);
    }

    public void setMedia(NendAdNativeVideo media) {
        this.media = media;
    }

    public void setMediaViewListener(NendAdNativeMediaViewListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (media.deactivated) {
            listener.onError(1, "media is deactivated");
        } else {
            listener.onStartPlay(this);
            new Handler(Looper.getMainLooper()).post(() -> listener.onCompletePlay(this));
        }
    }
}
