package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * The loading view is hidden by the overload that receives a Drawable and shown by the overload
 * that receives a GlideException. Both return false.
 */
class HolderImageListener implements RequestListener<Drawable> {
    final MoreAppActivity.AppGridAdapter adapter;

    final MoreAppActivity.AppGridAdapter.AppItemHolder holder;

    HolderImageListener(MoreAppActivity.AppGridAdapter appGridAdapter, MoreAppActivity.AppGridAdapter.AppItemHolder holder){
        this.adapter=appGridAdapter;
        this.holder=holder;

    }

    @Override
    public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> h, DataSource dataSource, boolean b) {
        this.holder.loading.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException glideException, Object o, Target<Drawable> h, boolean b) {
        this.holder.loading.setVisibility(View.VISIBLE);
        return false;
    }
}
