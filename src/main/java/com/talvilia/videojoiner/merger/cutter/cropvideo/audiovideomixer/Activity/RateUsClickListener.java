/*
 * Runs the shared click handling, closes the given dialog, then starts a view intent for a market:
 * URI built from the running package's name.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.MyApplication;

/**
 * Opens this app's own store listing from the exit dialog, as RateAppClickListener does from the
 * settings screen. The dialog is closed first.
 */
class RateUsClickListener implements View.OnClickListener {
    final StartActivity activity;
    final Dialog dialog;

    RateUsClickListener(StartActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        MyApplication.onViewClicked(view);
        this.dialog.dismiss();
        Uri uri = Uri.parse("market://details?id=" + this.activity.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // startActivity throws ActivityNotFoundException when no installed app handles the market:
        // scheme; it is caught and shown as a toast, with the dialog already dismissed.
        try {
            this.activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this.activity, "Unable to find this app...", Toast.LENGTH_LONG).show();
        }
    }
}
