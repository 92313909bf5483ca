/*
 * Opens the link stored at the given position of StartActivity.storeLinks with an ACTION_VIEW
 * intent, so the system picks the app that handles that URI.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class InstallClickListener implements View.OnClickListener {
    final StartActivity activity;
    final int position;

    InstallClickListener(StartActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The position is fixed at construction, so each listener serves one entry; an index
        // outside the array throws ArrayIndexOutOfBoundsException.
        String ls = this.activity.storeLinks[this.position];
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(ls));
        this.activity.startActivity(intent);
    }
}
