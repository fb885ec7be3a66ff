/*
 * Carries one loaded native ad to Listener.onLoadSuccess. Its fields are set once in the
 * constructor: the worker that loaded the ad, the ad network key, the spot id, the title and the
 * description.
 */
package jp.tjkapp.adfurikunsdk.moviereward;

class AdfurikunMovieNativeAdInfo {

    final BaseNativeAdWorker worker;
    final String adnetworkKey;
    final String spotId;
    final String title;
    final String description;

    AdfurikunMovieNativeAdInfo(BaseNativeAdWorker worker, String adnetworkKey, String spotId, String title, String description) {
        this.worker = worker;
        this.adnetworkKey = adnetworkKey;
        this.spotId = spotId;
        this.title = title;
        this.description = description;
    }
}
