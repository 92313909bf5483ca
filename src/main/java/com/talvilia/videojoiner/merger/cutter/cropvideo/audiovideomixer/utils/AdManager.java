/*
 * Holds app-wide ad state in static fields: one lazily created InterstitialAd and a cached native
 * ad. Callers invoke showInterstitialOrLoad(context, true) before navigating. It returns true only
 * when a loaded interstitial was shown, after an 800 ms loading dialog when the context is an
 * Activity. Otherwise it starts a load and returns false, so the caller carries on itself.
 * loadNativeAd reuses the cached nativeAd when it can, or else loads one, caches it and binds it
 * through populateNativeAdView. loadBannerAd places a smart banner whose listener toggles a
 * no-space text.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.R;

public class AdManager {
    /**
     * Created on the first showInterstitialOrLoad call with that caller's context and reused for
     * every later call; callers read it directly to attach a listener after a show returns true.
     */
    public static InterstitialAd interstitialAd;
    /**
     * Set by AdStateListener. showInterstitialOrLoad checks interstitialAd.isLoaded() instead of this
     * flag.
     */
    public static boolean interstitialLoaded;
    /**
     * Cached after the first successful native load; nothing in this class clears it, so later
     * loadNativeAd calls reuse this ad.
     */
    public static UnifiedNativeAd nativeAd;

    // Shows a short loading dialog, then the interstitial.
    public static void showInterstitial(Activity activity) {
        // If creating or showing the dialog throws, the catch shows the interstitial at once
        // without the dialog.
        try {
            LoadingDialogFragment loadingFrag = new LoadingDialogFragment();
            loadingFrag.setCancelable(false);
            loadingFrag.show(activity.getFragmentManager(), "");
            // 800 ms later, the dialog is dismissed and the ad shown, both on the UI thread; the
            // screen may have been left by then, so the dismissal doesn't need its state kept.
            new Handler().postDelayed(() -> activity.runOnUiThread(() -> {
                loadingFrag.dismissAllowingStateLoss();
                AdManager.interstitialAd.show();
            }), 800L);
        } catch (Exception exception) {
            exception.printStackTrace();
            interstitialAd.show();
        }
    }

    public static void loadBannerAd(Activity activity, LinearLayout linearLayout) {
        TextView noSpaceText = (TextView)(activity.findViewById(R.id.txtNoSpace));
        // Clearing the container first keeps repeated calls from stacking banners.
        linearLayout.removeAllViews();

        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        AdRequest request = (new AdRequest.Builder()).build();
        adView.loadAd(request);
        linearLayout.addView(adView);
        // The listener toggles txtNoSpace, found in the activity's layout, according to whether
        // the banner loads.
        adView.setAdListener(new AdVisibilityListener(noSpaceText));
    }

    public static void loadNativeAd(final Activity activity, final LinearLayout linearLayout, final boolean isFragment) {
        try {
            // A cached ad is reused only when a container is given; a null container with a cached
            // ad falls to the else branch and requests a fresh ad.
            if (nativeAd != null && linearLayout != null) {
                // With isFragment false, a cached ad leads to nothing being shown.
                if (isFragment) {
                    try {
                        UnifiedNativeAdView adView1;

                        // Inflated without a parent, then added after the container's old views
                        // are removed, so the container holds only this ad.
                        adView1 = (UnifiedNativeAdView) (activity.getLayoutInflater().inflate(R.layout.native_ad, (ViewGroup) null));
                        adView1.isHardwareAccelerated();
                        populateNativeAdView(nativeAd, adView1);
                        linearLayout.removeAllViews();
                        linearLayout.addView(adView1);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            } else {
                AdLoader.Builder adLoader1 = new AdLoader.Builder(activity, "YOUR_NATIVE_AD_UNIT_ID");
                // When the load succeeds, the ad is cached for later calls and the container is
                // made visible; it is filled only if isFragment is true.
                adLoader1.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        Log.e("onUnifiedNativeAdLoaded", " native ad loaded " + unifiedNativeAd);
                        AdManager.nativeAd = unifiedNativeAd;
                        if (linearLayout != null) {
                            linearLayout.setVisibility(View.VISIBLE);
                            if (isFragment) {
                                try {
                                    UnifiedNativeAdView adView;

                                    adView = (UnifiedNativeAdView) (activity.getLayoutInflater().inflate(R.layout.native_ad, (ViewGroup) null));
                                    adView.isHardwareAccelerated();
                                    populateNativeAdView(AdManager.nativeAd, adView);
                                    linearLayout.removeAllViews();
                                    linearLayout.addView(adView);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }
                    }
                });
                adLoader1.withAdListener(new AdStateListener());
                NativeAdOptions adOptions = (new NativeAdOptions.Builder()).build();
                adLoader1.withNativeAdOptions(adOptions);
                AdLoader adLoader = adLoader1.build();
                AdRequest.Builder requestBuilder = new AdRequest.Builder();
                requestBuilder.addTestDevice("YOUR_TEST_DEVICE_ID");
                adLoader.loadAd(requestBuilder.build());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Registers every asset view on adView first, then fills each from the ad. Absent body,
     * call-to-action, price, store, rating and advertiser views become INVISIBLE so the layout
     * keeps their space, while a missing icon is GONE.
     */
    public static void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // setNativeAd comes after every asset view is registered and filled.
        adView.setNativeAd(nativeAd);
        VideoController vc = nativeAd.getVideoController();
        if (vc.hasVideoContent()) {
            vc.setVideoLifecycleCallbacks(new MediaContentCallback());
        }
    }

    /**
     * With showIntestitial true and an ad loaded, the ad is shown and true is returned. With true
     * but nothing loaded, a load starts and false is returned. With false, a load starts whether
     * or not one is already loaded, and false is returned.
     */
    public static boolean showInterstitialOrLoad(Context context, boolean showIntestitial) {
        Log.e("adssahdsajd", " dsas --- " + context + " ffff " + showIntestitial);
        if (interstitialAd == null) {
            interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        }

        if (showIntestitial) {
            if (interstitialAd.isLoaded()) {
                Log.e("interstitialads", context + " ads loaded... ");
                // An Activity gets the loading dialog and the 800 ms delay; any other context
                // shows the ad immediately.
                if (context instanceof Activity) {
                    showInterstitial((Activity) context);
                } else {
                    interstitialAd.show();
                }

                // True tells the caller the ad is on screen, so it should leave its next step to
                // an ad listener rather than navigate now.
                return true;
            }

            Log.e("interstitialads", context + " ads not loaded... ");
            InterstitialAd ad = interstitialAd;
            AdRequest.Builder adBuilder = new AdRequest.Builder();

            adBuilder.addTestDevice("YOUR_TEST_DEVICE_ID");

            ad.loadAd(adBuilder.build());
            return false;
        } else {
            // The loaded check here only decides whether to log; the load below runs either way.
            if (!interstitialAd.isLoaded()) {
                Log.e("interstitialads", context + " ads not loaded... ");
            }

            InterstitialAd ad = interstitialAd;
            AdRequest.Builder adBuilder = new AdRequest.Builder();

            adBuilder.addTestDevice("YOUR_TEST_DEVICE_ID");

            ad.loadAd(adBuilder.build());
            return false;
        }
    }
}
