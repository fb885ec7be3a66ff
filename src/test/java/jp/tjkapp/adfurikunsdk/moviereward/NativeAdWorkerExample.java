/*
 * Shows a host driving the worker from start to finish under Robolectric. It registers a stub ad,
 * configures the worker through a Bundle, loads, builds a 1080x1920 media view and shows it. It
 * then runs the main looper so the playback callbacks arrive, and prints each callback.
 */
package jp.tjkapp.adfurikunsdk.moviereward;

import android.app.Activity;
import android.os.Bundle;

import net.nend.android.NendAdNativeVideo;
import net.nend.android.NendAdNativeVideoLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

// The host's part: mvn -q test -Dtest=NativeAdWorkerExample
@RunWith(RobolectricTestRunner.class)
public class NativeAdWorkerExample implements BaseNativeAdWorker.Listener {

    public void onLoadSuccess(AdfurikunMovieNativeAdInfo info) {
        System.out.println("loaded: " + info.title);
    }
    public void onFailed(AdfurikunMovieError error) { System.out.println("failed: " + error.getErrorType()); }
    public void onStart() { System.out.println("start"); }
    public void onFinish(boolean isCompleted) { System.out.println("finish: " + isCompleted); }

    @Test
    public void run() {
        // The key must equal the adspot_id string below, or the stub loader finds no ad.
        NendAdNativeVideoLoader.ADS.put(485520, new NendAdNativeVideo("Title", "Description", 1, true));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NativeAdWorker_6009 worker = new NativeAdWorker_6009();
        System.out.println("isEnable: " + worker.isEnable());
        Bundle options = new Bundle();
        options.putString("api_key", "example-api-key");
        options.putString("adspot_id", "485520");
        options.putString("click_action", "1");
        // init stores the context, the options and this listener and then runs initWorker, which
        // is why it comes before preload.
        worker.init(activity, options, this);
        worker.preload();
        worker.createMediaView(1080, 1920);
        activity.setContentView(worker.getView());
        // Runs the completion that the stub media view posted when setContentView attached it.
        ShadowLooper.idleMainLooper();
        worker.destroy();
    }
}
