package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.fragment;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.b.B;

/**
 * Switches a cell between its loading view and play icon as an image load fails or succeeds. Here
 * 0 is View.VISIBLE and 8 is View.GONE.
 */
class GlideLoadListener implements com.bumptech.glide.f.e<Drawable> {
    final VideoGalleryFragment.VideoAdapter adapter;
    final VideoGalleryFragment.VideoAdapter.VideoViewHolder holder;

    @Override // com.bumptech.glide.f.e
    public boolean a(B glideException, Object model, com.bumptech.glide.f.a.h<Drawable> target, boolean isFirstResource) {
        // On failure the loading view stays visible and the play icon is hidden.
        this.holder.loadingView.setVisibility(0);
        this.holder.playIcon.setVisibility(8);
        return false;
    }

    @Override // com.bumptech.glide.f.e
    public boolean a(Drawable drawable, Object model, com.bumptech.glide.f.a.h<Drawable> target,
            com.bumptech.glide.load.a_2 dataSource, boolean isFirstResource) {
        this.holder.loadingView.setVisibility(8);
        this.holder.playIcon.setVisibility(0);
        return false;
    }

    GlideLoadListener(VideoGalleryFragment.VideoAdapter videoAdapter, VideoGalleryFragment.VideoAdapter.VideoViewHolder videoViewHolder) {
        this.adapter = videoAdapter;
        this.holder = videoViewHolder;
    }
}
