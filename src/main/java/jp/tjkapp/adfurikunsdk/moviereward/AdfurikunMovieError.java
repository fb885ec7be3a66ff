/*
 * Holds the kind of failure, either no ad or a playback failure, that is passed to a listener's
 * onFailed.
 */
package jp.tjkapp.adfurikunsdk.moviereward;

class AdfurikunMovieError {

    enum MovieErrorType { NO_AD, PLAYER_ITEM_PLAY_FAILURE }

    private MovieErrorType errorType;

    void setErrorType(MovieErrorType errorType) {
        this.errorType = errorType;
    }

    MovieErrorType getErrorType() {
        return errorType;
    }
}
