/*
 * Robolectric tests that drive the worker through its listener and record each callback in events,
 * as the info, the error type or a string. The static ADS map of the stub loader decides which
 * spot ids return an ad. Each test configures a worker with the same Bundle keys a host passes. It
 * then checks the recorded events, the layout params, the log captured by Robolectric and, through
 * reflection, the private click option.
 */
package jp.tjkapp.adfurikunsdk.moviereward;

import static org.junit.Assert.*;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import net.nend.android.NendAdNativeVideo;
import net.nend.android.NendAdNativeVideoLoader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NativeAdWorker_6009Test implements BaseNativeAdWorker.Listener {

    /**
     * Assertions compare the whole list, so an extra or repeated callback fails the test.
     */
    private final List<Object> events = new ArrayList<>();
    private final NendAdNativeVideo portrait = new NendAdNativeVideo("title", "description", 1, true);
    /**
     * JUnit creates a new instance for each test, so each test gets its own activity to attach
     * views to.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    public void onLoadSuccess(AdfurikunMovieNativeAdInfo info) { events.add(info); }
    public void onFailed(AdfurikunMovieError error) { events.add(error.getErrorType()); }
    public void onStart() { events.add("start"); }
    public void onFinish(boolean isCompleted) { events.add("finish " + isCompleted); }

    @After
    public void tearDown() {
        // ADS is static and would otherwise carry ads into later tests.
        NendAdNativeVideoLoader.ADS.clear();
    }

    /**
     * spotId is passed as a string, as a host would pass it, and init loads nothing.
     */
    private NativeAdWorker_6009 worker(String apiKey, int spotId, String clickAction) {
        Bundle options = new Bundle();
        options.putString("api_key", apiKey);
        options.putString("adspot_id", String.valueOf(spotId));
        options.putString("click_action", clickAction);
        NativeAdWorker_6009 worker = new NativeAdWorker_6009();
        worker.init(activity, options, this);
        return worker;
    }

    /**
     * Loads the ad under spot 1 and then clears events, so later assertions see only what happens
     * after the load.
     */
    private NativeAdWorker_6009 loaded(NendAdNativeVideo ad) {
        NendAdNativeVideoLoader.ADS.put(1, ad);
        NativeAdWorker_6009 worker = worker("key", 1, null);
        worker.preload();
        events.clear();
        return worker;
    }

    /**
     * Reads the private field through reflection. If the field is renamed, this throws
     * NoSuchFieldException.
     */
    private static Object clickOption(NativeAdWorker_6009 worker) throws Exception {
        Field field = NativeAdWorker_6009.class.getDeclaredField("clickOption");
        field.setAccessible(true);
        return field.get(worker);
    }

    /**
     * Searches the messages that ShadowLog captured from Log.d, so a test can check paths that
     * report nothing to the listener.
     */
    private static boolean logged(String part) {
        return ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains(part));
    }

    /**
     * Compares width, height and gravity as one string so a failure shows all three. The cast
     * throws if the view lacks FrameLayout params.
     */
    private static void assertSize(View view, int width, int height) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        assertEquals(width + "x" + height + " " + Gravity.CENTER, params.width + "x" + params.height + " " + params.gravity);
    }

    /**
     * setContentView attaches view and detaches the previous content. The stub reports a start on
     * attach and posts a completion, which idleMainLooper then runs.
     */
    private void play(View view) {
        activity.setContentView(view);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void setsUpFromOptions() throws Exception {
        // A click_action of "1" maps to LP and "0" maps to FullScreen.
        assertEquals(NendAdNativeVideo.VideoClickOption.LP, clickOption(worker("key", 1, "1")));
        assertEquals(NendAdNativeVideo.VideoClickOption.FullScreen, clickOption(worker("key", 1, "0")));

        NendAdNativeVideoLoader.ADS.put(1, portrait);
        // With an empty api key, init fails. The worker logs this, and preload reports nothing
        // even though spot 1 has an ad.
        worker("", 1, null).preload();
        assertTrue(logged("init is failed"));
        assertTrue(events.isEmpty());
    }

    @Test
    public void loadsAnAdWithAVideoAndReportsNoAd() {
        NendAdNativeVideoLoader.ADS.put(1, portrait);
        NativeAdWorker_6009 worker = worker("key", 1, null);
        worker.preload();
        AdfurikunMovieNativeAdInfo info = (AdfurikunMovieNativeAdInfo) events.remove(0);
        assertEquals("6009 1 title description", info.adnetworkKey + " " + info.spotId + " " + info.title + " " + info.description);
        assertTrue(worker.isPrepared());

        // Spot 9 is not in ADS, so the stub loader calls onFailure and the worker reports NO_AD.
        worker("key", 9, null).preload();
        assertEquals(List.of(AdfurikunMovieError.MovieErrorType.NO_AD), events);

        // An ad that has no video leaves the worker unprepared.
        assertFalse(loaded(new NendAdNativeVideo("t", "d", 1, false)).isPrepared());
        assertTrue(events.isEmpty());
    }

    @Test
    public void fitsTheMediaViewToTheContainer() {
        NativeAdWorker_6009 worker = loaded(portrait);
        // A portrait ad in a 1920x1080 container is limited by height, so the width is 1080*9/16 =
        // 607.5, truncated to 607, and the frame is centered.
        worker.createMediaView(1920, 1080);
        assertSize(worker.getView(), 607, 1080);
        // 1080x1920 is exactly 9:16, so the frame fills it.
        worker.resizeMediaView(1080, 1920);
        assertSize(worker.getView(), 1080, 1920);

        worker = loaded(new NendAdNativeVideo("t", "d", 2, true));
        // Orientation 2 in a square gives a 16:9 frame limited by width, so the height is
        // 1000*9/16 = 562.5, truncated to 562.
        worker.createMediaView(1000, 1000);
        assertSize(worker.getView(), 1000, 562);
    }

    @Test
    public void reportsStartAndFinishOnceAndPlayerErrors() {
        NativeAdWorker_6009 worker = loaded(portrait);
        worker.createMediaView(1080, 1920);
        View view = worker.getView();
        // Attaching, detaching and reattaching makes the stub fire start and completion twice, but
        // the worker must report each of them only once.
        play(view);
        play(new View(activity));
        play(view);
        assertEquals(List.of("start", "finish true"), events);

        events.clear();
        // After deactivation, the stub calls onError on the next attach, which must reach the
        // listener as PLAYER_ITEM_PLAY_FAILURE with no start.
        portrait.deactivate();
        play(new View(activity));
        play(view);
        assertEquals(List.of(AdfurikunMovieError.MovieErrorType.PLAYER_ITEM_PLAY_FAILURE), events);
    }

    @Test
    public void isEnabledWithTheSdk() {
        // Holds while the nend stub classes are on the test classpath.
        assertTrue(new NativeAdWorker_6009().isEnable());
    }

    @Test
    public void destroyReleasesEverything() {
        NativeAdWorker_6009 worker = loaded(portrait);
        worker.createMediaView(1080, 1920);
        View view = worker.getView();
        worker.destroy();
        assertFalse(worker.isPrepared());
        assertNull(worker.getView());

        ShadowLog.clear();
        // Preloading after destroy must log nothing that contains Callback.
        worker.preload();
        assertFalse(logged("Callback"));
        // Reattaching the old view must log an onError message but send no event to the listener.
        play(view);
        assertTrue(logged("onError"));
        assertTrue(events.isEmpty());
    }
}
