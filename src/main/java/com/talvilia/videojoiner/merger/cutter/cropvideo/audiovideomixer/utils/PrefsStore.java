/*
 * Opens the app's private SharedPreferences file, named after the package, and keeps it in prefs.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {
    SharedPreferences prefs;

    public PrefsStore(Context context) {
        prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }
}
