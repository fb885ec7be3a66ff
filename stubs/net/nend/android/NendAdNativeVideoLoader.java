// Stand-in for the nend SDK (no registry serves it): ADS holds the ads the server would send.
package net.nend.android;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class NendAdNativeVideoLoader {

    public interface Callback {
        void onSuccess(NendAdNativeVideo video);
        void onFailure(int errorCode);
    }

    public static final Map<Integer, NendAdNativeVideo> ADS = new HashMap<>();

    private final int spotId;
    private boolean released;

    /**
     * Keeps only spotId, whereas the nend SDK sends apiKey and spotId to its ad server.
     */
    public NendAdNativeVideoLoader(Context context, int spotId, String apiKey, NendAdNativeVideo.VideoClickOption option) {
        this.spotId = spotId;
    }

    public void loadAd(Callback callback) {
        NendAdNativeVideo video = released ? null : ADS.get(spotId);
        if (video == null) {
            callback.onFailure(204);
        } else {
            callback.onSuccess(video);
        }
    }

    public void releaseLoader() {
        released = true;
    }
}
