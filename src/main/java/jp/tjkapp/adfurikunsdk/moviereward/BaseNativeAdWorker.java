/*
 * Base class for ad network workers. A host calls init, and the subclass then loads, prepares and
 * shows a media view, reporting back through one Listener by way of the notify methods. destroy
 * clears the privately held listener, so each notify method checks it for null and drops the event
 * once it is gone.
 */
package jp.tjkapp.adfurikunsdk.moviereward;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

abstract class BaseNativeAdWorker {

    interface Listener {
        void onLoadSuccess(AdfurikunMovieNativeAdInfo info);
        void onFailed(AdfurikunMovieError error);
        void onStart();
        void onFinish(boolean isCompleted);
    }

    final LogUtil logger = new LogUtil();
    Context context;
    Bundle options;
    boolean isPlayCompleted;
    private Listener listener;

    /**
     * The fields are set before initWorker runs, so a subclass can read context and options inside
     * it.
     */
    void init(Context context, Bundle options, Listener listener) {
        this.context = context;
        this.options = options;
        this.listener = listener;
        initWorker();
    }

    abstract void initWorker();
    protected abstract void preload();
    abstract boolean isPrepared();
    protected abstract void createMediaView(int width, int height);
    protected abstract void resizeMediaView(int width, int height);
    abstract View getView();
    abstract boolean isEnable();
    abstract String getAdnetworkKey();

    protected void destroy() {
        listener = null;
    }

    /**
     * When the class is found, Class.forName also initializes it. A missing class is logged under
     * the network key and gives false instead of throwing.
     */
    boolean isSdkAvailable(String adnetworkKey, String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            logger.d("adfurikun", adnetworkKey + ": sdk is not found: " + className);
            return false;
        }
    }

    void notifyLoadSuccess(AdfurikunMovieNativeAdInfo info) {
        if (listener != null) {
            listener.onLoadSuccess(info);
        }
    }

    void notifyFailed(AdfurikunMovieError error) {
        if (listener != null) {
            listener.onFailed(error);
        }
    }

    void notifyStart() {
        if (listener != null) {
            listener.onStart();
        }
    }

    void notifyFinish(boolean isCompleted) {
        if (listener != null) {
            listener.onFinish(isCompleted);
        }
    }
}
