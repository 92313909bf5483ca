/*
 * Base for the app's activities: in onCreate it stores itself as context, the default
 * SharedPreferences and a PrefsStore built on that context. Subclasses must call super.onCreate
 * before using these fields, since they stay null until then.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.utils.PrefsStore;

public class BaseActivity extends AppCompatActivity {
    public Context context;

    public Dialog dialog = null;
    public PrefsStore helper;
    SharedPreferences preferences;

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.context = this;
        this.preferences = PreferenceManager.getDefaultSharedPreferences(this);
        this.helper = new PrefsStore(this.context);
    }
}
