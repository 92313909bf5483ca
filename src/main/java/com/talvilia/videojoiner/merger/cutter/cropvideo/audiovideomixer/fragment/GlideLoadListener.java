/*
 * Bound to one VideoListFragment.VideoAdapter view holder, so each request's callbacks change only
 * that cell's views.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.fragment;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Switches a cell between its loading view and play icon as an image load fails or succeeds.
 */
class GlideLoadListener implements RequestListener<Drawable> {
    final VideoListFragment.VideoAdapter adapter;
    final VideoListFragment.VideoAdapter.VideoViewHolder holder;

    @Override
    public boolean onLoadFailed(GlideException glideException, Object model, Target<Drawable> target, boolean isFirstResource) {
        this.holder.loadingView.setVisibility(View.VISIBLE);
        this.holder.playIcon.setVisibility(View.GONE);
        // Returning false lets Glide go on with its usual failure handling for the target, such as
        // an error drawable.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target,
            DataSource dataSource, boolean isFirstResource) {
        // On success the loading view hides and the play icon shows; returning false lets Glide
        // set the drawable into the target as usual.
        this.holder.loadingView.setVisibility(View.GONE);
        this.holder.playIcon.setVisibility(View.VISIBLE);
        return false;
    }

    GlideLoadListener(VideoListFragment.VideoAdapter videoAdapter, VideoListFragment.VideoAdapter.VideoViewHolder videoViewHolder) {
        this.adapter = videoAdapter;
        this.holder = videoViewHolder;
    }
}
