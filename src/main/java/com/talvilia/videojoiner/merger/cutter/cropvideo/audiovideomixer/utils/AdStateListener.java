package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.utils;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

/**
 * Keeps AdManager.interstitialLoaded current: true after d(), false after c() or a failed load. It
 * is attached to the native ad loader in AdManager.
 */
final class AdStateListener extends AdListener {
    @Override
    public void e() {
        super.e();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.i("onAdFailedToLoad", "" + errorCode);
        AdManager.interstitialLoaded = false;
    }

    @Override
    public void J() {
        super.J();
    }

    @Override
    public void d() {
        super.d();
        AdManager.interstitialLoaded = true;
    }

    @Override
    public void c() {
        super.c();
        AdManager.interstitialLoaded = false;
    }

    @Override
    public void b() {
        super.b();
    }

    @Override
    public void a() {
        super.a();
    }
}
