// Stand-in for the Cocos2d-x engine's activity: there is no engine and no GL thread here.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
    /** Runs the task at once, as there is no GL thread to queue it on. */
    public void runOnGLThread(Runnable runnable) {
        runnable.run();
    }
}
