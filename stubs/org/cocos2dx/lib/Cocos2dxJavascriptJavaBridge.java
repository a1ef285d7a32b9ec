// Stand-in for the Cocos engine's script bridge, which is not rebuilt here: it logs each script
// the game would be given to run, so a run shows what the game is told.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "Cocos2dxJavascriptJavaBridge";

    public static void evalString(String script) {
        Log.i(TAG, script);
    }
}
