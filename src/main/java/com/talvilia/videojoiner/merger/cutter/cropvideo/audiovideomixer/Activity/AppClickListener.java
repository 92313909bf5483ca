/*
 * Click handler for one grid cell that opens that cell's app URL with an ACTION_VIEW intent
 * started from the adapter's activity.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class AppClickListener implements View.OnClickListener {
    final MoreAppActivity.AppGridAdapter adapter;

    /**
     * The index is fixed when the listener is made. A list that shrinks afterwards makes get()
     * throw, and the catch below only prints it.
     */
    final int position;

    AppClickListener(MoreAppActivity.AppGridAdapter appGridAdapter, int position){
        this.adapter=appGridAdapter;
        this.position=position;

    }

    @Override
    public void onClick(View view) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(this.adapter.models.get(this.position).getUrl()));
            this.adapter.moreAppActivity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
