/*
 * Glide listener for one creation list row that switches the row's overlays by load outcome. On
 * failure the loading view stays visible and the play icon is hidden; on success the loading view
 * is hidden and the play icon is shown, so the play icon only appears over a loaded thumbnail.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class ImageLoadListener implements RequestListener<Drawable> {
    final CreationNewActivity.CreationAdapter adapter;
    final CreationNewActivity.CreationAdapter.CreationItemHolder holder;

    ImageLoadListener(CreationNewActivity.CreationAdapter creationAdapter, CreationNewActivity.CreationAdapter.CreationItemHolder creationItemHolder) {
        this.adapter = creationAdapter;
        this.holder = creationItemHolder;
    }

    /**
     * Returning false leaves Glide to apply its usual failure handling to the target.
     */
    @Override
    public boolean onLoadFailed(GlideException exception, Object obj, Target<Drawable> target, boolean isFirstResource) {
        this.holder.loadingView.setVisibility(View.VISIBLE);
        this.holder.playIcon.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable drawable, Object obj, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        this.holder.loadingView.setVisibility(View.GONE);
        this.holder.playIcon.setVisibility(View.VISIBLE);
        // false lets Glide put the drawable into the target itself.
        return false;
    }
}
