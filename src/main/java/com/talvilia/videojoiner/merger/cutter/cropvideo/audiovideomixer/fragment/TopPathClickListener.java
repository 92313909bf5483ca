/*
 * On a tap, opens the crumb at the stored position: it sets FileBrowserFragment's currentPath to
 * that crumb's path and reloads, which also rebuilds the crumb row.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.fragment;

import android.view.View;

class TopPathClickListener implements View.OnClickListener {
    final FileBrowserFragment.TopPathAdapter adapter;
    final int position;

    @Override
    public void onClick(View view) {
        this.adapter.fragment.currentPath = this.adapter.pathItems.get(this.position).getPathFile();
        this.adapter.fragment.loadDirectory(this.adapter.fragment.currentPath);
    }

    TopPathClickListener(FileBrowserFragment.TopPathAdapter topPathAdapter, int position) {
        this.adapter = topPathAdapter;
        this.position = position;
    }
}
