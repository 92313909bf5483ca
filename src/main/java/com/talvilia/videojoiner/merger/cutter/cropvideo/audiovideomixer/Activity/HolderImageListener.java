package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.f.a.h;
import com.bumptech.glide.f.e;
import com.bumptech.glide.load.b.B;

/**
 * The loading view is hidden by the overload that receives a Drawable and shown by the overload
 * that receives a B. Both return false.
 */
class HolderImageListener implements e<Drawable> {
    final MoreAppActivity.AppGridAdapter adapter;

    final MoreAppActivity.AppGridAdapter.AppItemHolder holder;

    HolderImageListener(MoreAppActivity.AppGridAdapter appGridAdapter, MoreAppActivity.AppGridAdapter.AppItemHolder holder2){
        this.adapter=appGridAdapter;
        this.holder=holder2;

    }

    @Override
    public boolean a(Drawable drawable, Object o, h<Drawable> h, com.bumptech.glide.load.a_2 dataSource, boolean b) {
        this.holder.loading.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean a(B glideException, Object o, h<Drawable> h, boolean b) {
        this.holder.loading.setVisibility(View.VISIBLE);
        return false;
    }
}
