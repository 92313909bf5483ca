/*
 * Holds static helpers used across screens: a shared mutable list of promoted apps, a connectivity
 * check, and accessors for one SharedPreferences file. The config reply, a flag and the save time
 * are separate keys, so a caller saves the reply, stamps it with markMoreAppResponseSaved, and
 * later passes getSavedResponseTime to isRefreshDue to decide whether to fetch again.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.HapticFeedbackConstants;
import android.view.View;

import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Model.moreAppModel;

import java.util.ArrayList;

/**
 * The app's Application: the more-apps list parsed from the config reply, the cached reply in
 * SharedPreferences, and the click handling that every button runs first.
 */
public class MyApplication extends Application {
    private static final String PREFS = "more_app";
    /** A cached config reply older than this is fetched again. */
    private static final long REFRESH_INTERVAL_MS = 24L * 60 * 60 * 1000;

    public static ArrayList<moreAppModel> moreAppList = new ArrayList<>();

    public static void onViewClicked(View view) {
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager, no active network, or one not yet connected all count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void saveMoreAppFlag(Context context, String flag) {
        prefs(context).edit().putString("flag", flag).apply();
    }

    public static void saveMoreAppResponse(Context context, String response) {
        prefs(context).edit().putString("response", response).apply();
    }

    public static String getMoreAppResponse(Context context) {
        return prefs(context).getString("response", "");
    }

    public static void markMoreAppResponseSaved(Context context) {
        prefs(context).edit().putLong("response_time", System.currentTimeMillis()).apply();
    }

    public static long getSavedResponseTime(Context context) {
        return prefs(context).getLong("response_time", 0);
    }

    /**
     * Example: a reply saved 25 hours ago is 90,000,000 ms old, at least the 86,400,000 ms
     * interval, so a refresh is due; with no saved time the default 0 makes it due at once.
     */
    public static boolean isRefreshDue(long savedTime) {
        return System.currentTimeMillis() - savedTime >= REFRESH_INTERVAL_MS;
    }
}
