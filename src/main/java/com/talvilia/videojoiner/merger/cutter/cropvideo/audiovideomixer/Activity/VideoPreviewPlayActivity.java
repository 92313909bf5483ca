/*
 * Plays one local video in a JZ player and offers sharing and a more-apps screen. onCreate reads
 * the required "filepath" extra and the "isBack" extra, binds the views, sets up the player and
 * thumbnail, and attaches the listeners. The gift button uses MyApplication.moreAppList when it
 * already has entries; otherwise it posts a request and passes the reply, or the stored earlier
 * reply, to handleMoreAppResponse, which rebuilds that list and opens MoreAppActivity. Pause and
 * resume are forwarded to the player. Destroying the screen or leaving it through onBackPressed
 * clears the saved progress for this path and releases every player.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;

import cn.jzvd.JZUserAction;
import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerManager;
import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Model.moreAppModel;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.MyApplication;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.R;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.utils.AdManager;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoPreviewPlayActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Absolute path of the video being shown. The player, the thumbnail, progress clearing and
     * both share paths all use this value.
     */
    private String filePath;

    private JZVideoPlayerStandard videoPlayer;
    private ImageView backImage, whatsAppImage, facebookImage, instagramImage, moreImage, homeImage;
    /**
     * Comes from the "isBack" extra and defaults to false. When true, the back icon shows,
     * playback starts at once and back finishes this screen. When false, the home icon shows and
     * back opens StartActivity.
     */
    boolean isBackMode = false;
    LinearLayout adBannerLayout;
    RelativeLayout giftLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_video_preview_play);

        // getStringExtra returns null when "filepath" is absent, and new File(null) throws
        // NullPointerException, so callers must always supply this extra.
        filePath = new File(getIntent().getStringExtra("filepath")).getAbsolutePath();
        isBackMode = getIntent().getBooleanExtra("isBack", false);

        backImage = (ImageView) findViewById(R.id.imgBack);
        whatsAppImage = (ImageView) findViewById(R.id.imgWhatsApp);
        facebookImage = (ImageView) findViewById(R.id.imgFb);
        instagramImage = (ImageView) findViewById(R.id.imgInsta);
        moreImage = (ImageView) findViewById(R.id.imgMore);
        homeImage = (ImageView) findViewById(R.id.imgHome);
        adBannerLayout = (LinearLayout) findViewById(R.id.llAdBanner);
        giftLayout = (RelativeLayout) findViewById(R.id.rlGift);

        // Loads a banner ad into the llAdBanner container.
        AdManager.loadBannerAd(this,adBannerLayout);
        // A VmPolicy.Builder with no detections enabled builds a policy that reports nothing.
        // Setting it replaces any VM policy that was in force before.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        videoPlayer = (JZVideoPlayerStandard) findViewById(R.id.video_view_lib);
        // Loads the path into the player in the normal inline window mode, with an empty title.
        videoPlayer.setUp(filePath, JZVideoPlayer.SCREEN_WINDOW_NORMAL, "");
        // Glide draws a frame of the local video into the player's thumbnail view, so something is
        // visible before playback starts.
        Glide.with(this).load(filePath).into(videoPlayer.thumbImageView);
        // setJzUserAction is a static call, so the logger receives events from every JZ player in
        // the process, not only this one.
        JZVideoPlayer.setJzUserAction(new JzvdActionLogger());

        if (isBackMode) {
            backImage.setVisibility(View.VISIBLE);
            homeImage.setVisibility(View.GONE);
            JZVideoPlayer playerView = videoPlayer;
            if (playerView != null) {
                // Only in back mode does playback start without a tap. In home mode the user
                // starts it from the player.
                playerView.startVideo();
            }
        } else {
            homeImage.setVisibility(View.VISIBLE);
            backImage.setVisibility(View.GONE);
        }

        whatsAppImage.setOnClickListener(this);
        facebookImage.setOnClickListener(this);
        instagramImage.setOnClickListener(this);
        moreImage.setOnClickListener(this);


        // The back and home icons behave the same way; onBackPressed picks the outcome from
        // isBackMode.
        backImage.setOnClickListener(v -> {
            MyApplication.onViewClicked(v);
            onBackPressed();
        });
        homeImage.setOnClickListener(v -> {
            MyApplication.onViewClicked(v);
            onBackPressed();
        });
        giftLayout.setOnClickListener(v -> {
            MyApplication.onViewClicked(v);
            // A non-empty cached list opens MoreAppActivity directly with no network call. Only an
            // empty list leads to the request below.
            if (MyApplication.moreAppList.size() > 0) {
                startActivity(new Intent(VideoPreviewPlayActivity.this, MoreAppActivity.class));
            } else if (MyApplication.isNetworkAvailable(getApplicationContext())) {
                RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
                // POST request whose success and error handlers both stop the queue. On success,
                // the handler hands the parsed or stored reply to handleMoreAppResponse.
                PackageParamRequest myReq = new PackageParamRequest(this, Request.Method.POST, "http://moreapps.example/getwallpaper",
                        (Response.Listener<String>) response -> {
                            // The queue serves this one request, so its threads are stopped once
                            // the reply is in.
                            requestQueue.stop();
                            // A null or empty body does nothing at all: no cached fallback and no
                            // activity.
                            if (response != null && !response.equals("")) {
                                try {
                                    // getString throws JSONException when "flag" or "message" is
                                    // missing. Such a reply goes to the catch block, which falls
                                    // back to the stored reply. "message" is read only so that its
                                    // absence takes that path.
                                    JSONObject jsonObject = new JSONObject(response);
                                    String flag = jsonObject.getString("flag");
                                    jsonObject.getString("message");
                                    MyApplication.saveMoreAppFlag(this, flag);

                                    // Only a flag equal to "true", in any case, is stored as the
                                    // new saved reply and marked saved. Any other flag value is
                                    // still saved, but the earlier stored reply is processed in
                                    // place of this one.
                                    if (flag.equalsIgnoreCase("true")) {
                                        MyApplication.saveMoreAppResponse(this, response);
                                        MyApplication.markMoreAppResponseSaved(this);
                                    } else
                                        response = MyApplication.getMoreAppResponse(this);

                                    handleMoreAppResponse(response);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    handleMoreAppResponse(MyApplication.getMoreAppResponse(this));
                                }
                            }
                        }, error -> {
                            // On a network or timeout error, the last stored reply is used. If
                            // nothing was stored, handleMoreAppResponse returns at once.
                            requestQueue.stop();
                            handleMoreAppResponse(MyApplication.getMoreAppResponse(this));
                        });
                // Allows a 60000 ms timeout and one retry. With multiplier 1.0, Volley raises the
                // retry's timeout to 60000 + 60000 × 1.0 = 120000 ms.
                myReq.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
                requestQueue.add(myReq);
            } else {
                // Offline with an empty list, the user sees only a toast.
                Toast.makeText(getApplicationContext(), "Please Check Your Internet Connection....", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Null or empty input returns with nothing changed. A flag of "false", in any case, only sets
     * SplashActivity.showMoreApps to false. Any other flag sets it to true, replaces moreAppList
     * with the entries under data.moreapp, and opens MoreAppActivity. Any exception is printed and
     * swallowed. If an entry lacks a key, the list keeps only the entries before it, and no screen
     * is opened.
     */
    private void handleMoreAppResponse(String response) {
        if (response == null) {
            return;
        } else if (response.equals("")) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(response);
            String flag = jsonObject.getString("flag");
            // The flag is saved again here, so a stored reply also rewrites the saved flag.
            MyApplication.saveMoreAppFlag(this, flag);

            if (flag.equalsIgnoreCase("false")) {
                SplashActivity.showMoreApps = false;
            } else {
                SplashActivity.showMoreApps = true;
                JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("moreapp");

                // A new list replaces the old one only after "data.moreapp" was found. A reply
                // without it leaves the previous list in place.
                MyApplication.moreAppList = new ArrayList<>();

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    String name = obj.getString("name");
                    String packageName = "https://play.google.com/store/apps/details?id=" + obj.getString("package_name");
                    String logo = obj.getString("logo");
                    String desc = obj.getString("description");
                    String rating = obj.getString("rating");
                    MyApplication.moreAppList.add(new moreAppModel(name, packageName, logo, desc, rating));
                }
                // Reached only after every entry parsed without an exception.
                startActivity(new Intent(VideoPreviewPlayActivity.this, MoreAppActivity.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the player's saved position for this path, so a later screen showing the same
        // file starts from the beginning.
        JZVideoPlayer.clearSavedProgress(this, filePath);
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwards the pause to the JZ player so playback stops while the screen is hidden.
        JZVideoPlayer.goOnPlayOnPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the resume to the JZ player so a paused video can continue.
        JZVideoPlayer.goOnPlayOnResume();
        Log.e("adsadsahdjgsahd","[==== ");
    }

    @Override
    public void onBackPressed() {
        // When getCurrentJzvd() is non-null and its currentScreen is SCREEN_WINDOW_FULLSCREEN, back
        // only clicks backButton and stays on this screen, without the teardown below.
        if (JZVideoPlayerManager.getCurrentJzvd() != null && JZVideoPlayerManager.getCurrentJzvd().currentScreen == JZVideoPlayer.SCREEN_WINDOW_FULLSCREEN) {
            videoPlayer.backButton.performClick();
            return;
        }
        // Leaving always clears the saved progress and releases all players first. In home mode,
        // StartActivity is started without calling finish, so this activity stays in the back
        // stack.
        JZVideoPlayer.clearSavedProgress(this, filePath);
        JZVideoPlayer.releaseAllVideos();
        if (isBackMode) {
            finish();
        } else {
            startActivity(new Intent(VideoPreviewPlayActivity.this, StartActivity.class));
        }
    }


    /**
     * Logs the player's user actions.
     */
    class JzvdActionLogger implements JZUserAction {
        /**
         * Known event codes 0 to 12, 101 and 102 each get a name, then the title (objects[0], or
         * "" when no extras are passed), the url and the screen. For example, event 3 with objects
         * {"Clip"} on screen 0 logs "ON_CLICK_PAUSE title is : Clip url is : <url> screen is : 0".
         * Any other code logs just "unknow".
         */
        @Override
        public void onEvent(int event, Object url, int screen, Object... objects) {
            String action = "unknow";
            Object title;
            switch (event) {
                case 0:
                    action = "ON_CLICK_START_ICON";
                    title = "";
                    if (objects.length != 0) {
                        title = objects[0];
                    }
                    action += " title is : " + title;
                    action += " url is : " + url;
                    action += " screen is : " + screen;
                    Log.i("USER_EVENT", action);
                    break;
                case 1:
                    action = "ON_CLICK_START_ERROR";
                    title = "";

                    if (objects.length != 0) {
                        title = objects[0];
                    }
                    action += " title is : " + title;
                    action += " url is : " + url;
                    action += " screen is : " + screen;
                    Log.i("USER_EVENT", action);
                    break;
                case 2:
                    action = "ON_CLICK_START_AUTO_COMPLETE";
                    title = "";

                    if (objects.length != 0) {
                        title = objects[0];
                    }
                    action += " title is : " + title;

                    action += " url is : " + url;

                    action += " screen is : " + screen;
                    Log.i("USER_EVENT", action);
                    break;
                case 3:
                    action = "ON_CLICK_PAUSE";
                    title = "";

                    if (objects.length != 0) {
                        title = objects[0];
                    }
                    action += " title is : " + title;
                    action += " url is : " + url;
                    action += " screen is : " + screen;
                    Log.i("USER_EVENT", action);
                    break;
                case 4:
                    action = "ON_CLICK_RESUME";
                    title = "";
                    if (objects.length != 0) {
                        title = objects[0];
                    }
                    action += " title is : " + title;
                    action += " url is : " + url;
                    action += " screen is : " + screen;
                    Log.i("USER_EVENT", action);
                    break;
                case 5:
                    action = "ON_SEEK_POSITION";
                    title = "";
                    if (objects.length != 0) {
                        title = objects[0];
                    }
                    action += " title is : " + title;
                    action += " url is : " + url;
                    action += " screen is : " + screen;
                    Log.i("USER_EVENT", action);
                    break;
                case 6:
                    action = "ON_AUTO_COMPLETE";
                    title = "";
                    if (objects.length != 0) {
                        title = objects[0];
                    }
                    action += " title is : " + title;
                    action += " url is : " + url;
                    action += " screen is : " + screen;
                    Log.i("USER_EVENT", action);
                    break;
                case 7:
                    action = "ON_ENTER_FULLSCREEN";
                    title = "";
                    if (objects.length != 0) {
                        title = objects[0];
                    }
                    action += " title is : " + title;
                    action += " url is : " + url;
                    action += " screen is : " + screen;
                    Log.i("USER_EVENT", action);
                    break;
                case 8:
                    action = "ON_QUIT_FULLSCREEN";
                    title = "";
                    if (objects.length != 0) {
                        title = objects[0];
                    }
                    action += " title is : " + title;
                    action += " url is : " + url;
                    action += " screen is : " + screen;
                    Log.i("USER_EVENT", action);
                    break;
                case 9:
                    action = "ON_ENTER_TINYSCREEN";
                    title = "";
                    if (objects.length != 0) {
                        title = objects[0];
                    }
                    action += " title is : " + title;
                    action += " url is : " + url;
                    action += " screen is : " + screen;
                    Log.i("USER_EVENT", action);
                    break;
                case 10:
                    action = "ON_QUIT_TINYSCREEN";
                    title = "";
                    if (objects.length != 0) {
                        title = objects[0];
                    }
                    action += " title is : " + title;
                    action += " url is : " + url;
                    action += " screen is : " + screen;
                    Log.i("USER_EVENT", action);
                    break;
                case 11:
                    action = "ON_TOUCH_SCREEN_SEEK_VOLUME";
                    title = "";
                    if (objects.length != 0) {
                        title = objects[0];
                    }
                    action += " title is : " + title;
                    action += " url is : " + url;
                    action += " screen is : " + screen;
                    Log.i("USER_EVENT", action);
                    break;
                case 12:
                    action = "ON_TOUCH_SCREEN_SEEK_POSITION";
                    title = "";
                    if (objects.length != 0) {
                        title = objects[0];
                    }
                    action += " title is : " + title;
                    action += " url is : " + url;
                    action += " screen is : " + screen;
                    Log.i("USER_EVENT", action);
                    break;
                case 101:
                    action = "ON_CLICK_START_THUMB";
                    title = "";
                    if (objects.length != 0) {
                        title = objects[0];
                    }
                    action += " title is : " + title;
                    action += " url is : " + url;
                    action += " screen is : " + screen;
                    Log.i("USER_EVENT", action);
                    break;
                case 102:
                    action = "ON_CLICK_BLANK";
                    title = "";
                    if (objects.length != 0) {
                        title = objects[0];
                    }
                    action += " title is : " + title;
                    action += " url is : " + url;
                    action += " screen is : " + screen;
                    Log.i("USER_EVENT", action);
                    break;
                // Unlisted codes keep the initial "unknow" text with no title, url or screen.
                default:
                    Log.i("USER_EVENT", action);
                    break;
            }

        }
    }

    @Override
    public void onClick(View v) {
        MyApplication.onViewClicked(v);
        File file = new File(filePath);
        String fbpackage = "com.facebook.katana";
        String instaPackage = "com.instagram.android";
        String whatsAppPackage = "com.whatsapp";

        // Clicks from ids not listed below do nothing more after the first onViewClicked call.
        switch (v.getId()) {
            case R.id.imgWhatsApp:
                MyApplication.onViewClicked(v);
                shareToApp(file, whatsAppPackage);
                break;
            case R.id.imgInsta:
                MyApplication.onViewClicked(v);
                shareToApp(file, instaPackage);

                break;
            case R.id.imgFb:
                MyApplication.onViewClicked(v);
                shareToApp(file, fbpackage);
                break;
            case R.id.imgMore:
                MyApplication.onViewClicked(v);
                try {

                    // FileProvider throws IllegalArgumentException when the file lies outside the
                    // provider's configured paths. Only ActivityNotFoundException is caught here.
                    Uri uri = FileProvider.getUriForFile(VideoPreviewPlayActivity.this, "com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.fileprovider",file);

                    Intent intent2 = new Intent(android.content.Intent.ACTION_SEND);
                    intent2.setType("video/*");
                    // The read grant lets the receiving app open the content URI, which it could
                    // not access otherwise.
                    intent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent2.putExtra(Intent.EXTRA_STREAM, uri);
                    // The text combines the app name with a store link built from this app's own
                    // package name.
                    String shareMsg = "\n" +getResources().getString(R.string.app_name)+ ", Present Your Creativity\n ";
                    intent2.putExtra(Intent.EXTRA_TEXT, shareMsg + "Download Now :  \nhttps://play.google.com/store/apps/details?id="
                            + getPackageName() + "\n");
                    startActivity(Intent.createChooser(intent2, "Share Video using"));
                } catch (android.content.ActivityNotFoundException ex) {
                    ex.printStackTrace();
                }
                break;
        }
    }

    /**
     * Sends the video to one app by package name. setPackage limits the intent to that app, so
     * when it is not installed, startActivity throws ActivityNotFoundException and the user sees a
     * toast instead.
     */
    void shareToApp(File file, String packageName) {
        try {
            Uri uri = FileProvider.getUriForFile(VideoPreviewPlayActivity.this, "com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.fileprovider",file);

            Intent intent2 = new Intent(android.content.Intent.ACTION_SEND);
            intent2.setType("video/*");
            intent2.setPackage(packageName);
            intent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent2.putExtra(Intent.EXTRA_STREAM, uri);
            intent2.putExtra(Intent.EXTRA_TEXT, "Downlaod App :\nhttps://play.google.com/store/apps/details?id=" +getPackageName());
            startActivity(intent2);
        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(this, "This App is not installed ", Toast.LENGTH_SHORT).show();
            ex.printStackTrace();
        }
    }
}
