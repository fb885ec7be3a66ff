/*
 * Forwards a debug message and its tag to android.util.Log.d.
 */
package jp.tjkapp.adfurikunsdk.moviereward;

import android.util.Log;

class LogUtil {

    void d(String tag, String message) {
        Log.d(tag, message);
    }
}
