/*
 * Wraps the nend native video SDK as a native-ad worker under network key "6009". initWorker reads
 * the API key, spot id and click action from options and builds a loader. preload asks that loader
 * for an ad, and the shared loader callback keeps the first result that has a video and reports
 * it. createMediaView then builds a sized view for that video, whose listener forwards start,
 * finish and error events to the base class. destroy releases the loader and deactivates the
 * video, and the callback and listener objects are created once and reused.
 */
package jp.tjkapp.adfurikunsdk.moviereward;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.common.text.StringUtil;

import net.nend.android.NendAdNativeMediaView;
import net.nend.android.NendAdNativeMediaViewListener;
import net.nend.android.NendAdNativeVideo;
import net.nend.android.NendAdNativeVideoLoader;

class NativeAdWorker_6009 extends BaseNativeAdWorker {

    private String apiKey;
    private String adspotId;

    private NendAdNativeVideo video;
    private NendAdNativeVideoLoader loader;
    private NendAdNativeVideo.VideoClickOption clickOption;

    private NendAdNativeMediaView mediaView;
    private NendAdNativeVideoLoader.Callback loaderCallback;
    private NendAdNativeMediaViewListener mediaViewListener;

    @Override
    void initWorker() {
        logger.d("adfurikun", "MovieNativeAd_6009: nend init");
        if (context != null) {
            // When context is null nothing here runs, so loader stays null and preload does
            // nothing.
            apiKey = options.getString("api_key");
            adspotId = options.getString("adspot_id");

            final String clickAction = options.getString("click_action");
            // Full screen is the default; click_action switches to LP only when it equals the
            // decimal string of LP's int value, and any other non-empty value is ignored.
            clickOption = NendAdNativeVideo.VideoClickOption.FullScreen;
            if (StringUtil.isNotEmpty(clickAction)) {
                if (String.valueOf(NendAdNativeVideo.VideoClickOption.LP.intValue()).equals(clickAction)) {
                    clickOption = NendAdNativeVideo.VideoClickOption.LP;
                }
            }

            // Both values must be non-empty; adspotId is parsed as a decimal int, so a non-numeric
            // id makes Integer.parseInt throw NumberFormatException here.
            if (!StringUtil.isEmpty(apiKey) && !StringUtil.isEmpty(adspotId)) {
                loader = new NendAdNativeVideoLoader(context, Integer.parseInt(adspotId), apiKey, clickOption);
            } else {
                logger.d("adfurikun", "MovieNativeAd_6009 : init is failed. "
                        + "ApiKey : " + apiKey + " " + "SpotId : " + adspotId);
            }
        }
    }

    @Override
    protected void preload() {
        // Loading is skipped once a video is held, so a repeated preload cannot replace the ad
        // being shown.
        if (loader != null && video == null) {
            loader.loadAd(getLoaderCallback());
        }
    }

    @Override
    boolean isPrepared() {
        // Prepared means a video ad is held, even if no media view has been built yet.
        return video != null;
    }

    @Override
    protected void createMediaView(final int width, final int height) {
        if (context != null && video != null) {
            mediaView = new NendAdNativeMediaView(context);
            // The view is sized to fit the container using portrait or landscape rules, chosen by
            // the video's orientation.
            int[] size = getLayoutSize(width, height, video.getVideoOrientation());
            mediaView.setLayoutParams(new FrameLayout.LayoutParams(size[0], size[1], Gravity.CENTER));
            mediaView.setMedia(video);
            mediaView.setMediaViewListener(getMediaViewListener());
        }
    }

    @Override
    protected void resizeMediaView(final int width, final int height) {
        if (mediaView != null) {
            // mediaView is only built after a video was loaded, so video is read from that same
            // ad.
            int[] size = getLayoutSize(width, height, video.getVideoOrientation());
            mediaView.setLayoutParams(new FrameLayout.LayoutParams(size[0], size[1], Gravity.CENTER));
        }
    }

    @Override
    View getView() {
        return mediaView;
    }

    private NendAdNativeVideoLoader.Callback getLoaderCallback() {
        // Built lazily and kept, so every preload passes the same callback instance.
        if (loaderCallback == null) {
            loaderCallback = new NendAdNativeVideoLoader.Callback() {
                @Override
                public void onSuccess(NendAdNativeVideo nendAdNativeVideo) {
                    // Results without a video, or arriving after one is already held, are dropped
                    // without any notification.
                    if (video == null && nendAdNativeVideo.hasVideo()) {
                        logger.d("adfurikun", "MovieNativeAd_6009: NendAdNativeVideoLoader.Callback.onSuccess");
                        video = nendAdNativeVideo;
                        notifyLoadSuccess(new AdfurikunMovieNativeAdInfo(NativeAdWorker_6009.this,
                                "6009", adspotId, video.getTitleText(), video.getDescriptionText()));
                    }
                }

                @Override
                public void onFailure(int errorCode) {
                    // A failure arriving after an ad is held is ignored, so it cannot override the
                    // successful load.
                    if (video == null) {
                        logger.d("adfurikun", "MovieNativeAd_6009: NendAdNativeVideoLoader.Callback.onFailure errorCode: " + errorCode);
                        AdfurikunMovieError error = new AdfurikunMovieError();
                        error.setErrorType(AdfurikunMovieError.MovieErrorType.NO_AD);
                        notifyFailed(error);
                    }
                }
            };
        }

        return loaderCallback;
    }

    private NendAdNativeMediaViewListener getMediaViewListener() {
        if (mediaViewListener == null) {
            mediaViewListener = new NendAdNativeMediaViewListener() {
                @Override
                public void onStartPlay(NendAdNativeMediaView nendAdNativeMediaView) {
                    // isPlayCompleted is inherited state; once a play has finished, later start
                    // events are not reported again.
                    if (!isPlayCompleted) {
                        logger.d("adfurikun", "MovieNativeAd_6009: NendAdNativeMediaViewListener.onStartPlay");
                        notifyStart();
                    }
                }

                @Override
                public void onStopPlay(NendAdNativeMediaView nendAdNativeMediaView) {
                    logger.d("adfurikun", "MovieNativeAd_6009: NendAdNativeMediaViewListener.onStopPlay");
                }

                @Override
                public void onCompletePlay(NendAdNativeMediaView nendAdNativeMediaView) {
                    // The flag is set after notifying, so finish is reported only once while it
                    // stays set.
                    if (!isPlayCompleted) {
                        logger.d("adfurikun", "MovieNativeAd_6009: NendAdNativeMediaViewListener.onCompletePlay");
                        notifyFinish(true);
                        isPlayCompleted = true;
                    }
                }

                @Override
                public void onOpenFullScreen(NendAdNativeMediaView nendAdNativeMediaView) {
                    logger.d("adfurikun", "MovieNativeAd_6009: NendAdNativeMediaViewListener.onOpenFullScreen");
                }

                @Override
                public void onCloseFullScreen(NendAdNativeMediaView nendAdNativeMediaView) {
                    logger.d("adfurikun", "MovieNativeAd_6009: NendAdNativeMediaViewListener.onCloseFullScreen");
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    // Unlike start and finish, errors are reported with no check of
                    // isPlayCompleted.
                    logger.d("adfurikun", "MovieNativeAd_6009: NendAdNativeMediaViewListener.onError errorCode: " + errorCode + ", errorMessage: " + errorMessage);
                    AdfurikunMovieError error = new AdfurikunMovieError();
                    error.setErrorType(AdfurikunMovieError.MovieErrorType.PLAYER_ITEM_PLAY_FAILURE);
                    notifyFailed(error);
                }
            };
        }

        return mediaViewListener;
    }

    @Override
    boolean isEnable() {
        // The worker is usable only when the nend video SDK class can be found for this network
        // key.
        return isSdkAvailable(getAdnetworkKey(), "net.nend.android.NendAdVideo");
    }

    @Override
    String getAdnetworkKey() {
        return "6009";
    }

    // Fits the view into the container according to the video's orientation
    private int[] getLayoutSize(final int containerWidth, final int containerHeight, final int videoOrientation) {
        // An orientation of 1 uses portrait sizing; every other value, including unknown ones,
        // falls through to landscape.
        if (1 == videoOrientation) {
            return ViewSizeUtil.calcPortraitSize(containerWidth, containerHeight);
        }
        return ViewSizeUtil.calcLandscapeSize(containerWidth, containerHeight);
    }

    @Override
    protected void destroy() {
        // The base cleanup runs first, before the nend objects are released.
        super.destroy();

        if (loader != null) {
            // Releasing and clearing the loader makes any later preload call a no-op.
            loader.releaseLoader();
            loader = null;
        }

        if (video != null) {
            // Once video is cleared, isPrepared reports false.
            video.deactivate();
            video = null;
        }

        mediaView = null;
    }

}
