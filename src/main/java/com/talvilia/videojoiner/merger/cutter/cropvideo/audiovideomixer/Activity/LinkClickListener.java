/*
 * Opens one entry of StartActivity's storeLinks in whichever app handles ACTION_VIEW for that URI.
 * The index is fixed when the listener is made.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class LinkClickListener implements View.OnClickListener {
    final StartActivity activity;
    final int index;

    LinkClickListener(StartActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        // The array is read at click time, and the index must lie within its bounds.
        String url = this.activity.storeLinks[this.index];
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        this.activity.startActivity(intent);
    }
}
