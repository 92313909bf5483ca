/*
 * Home screen that wires the join, merge, cut, crop, add-music and my-video rows, plus the gift
 * and settings icons, to their click listeners. It starts native, interstitial and banner ads and
 * clears working folders on external storage on each creation. Back opens a full-screen exit
 * dialog that promotes one of six other apps, picked at random, with rate, cancel and exit
 * buttons. The five parallel arrays below are read together by that random position.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.R;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.utils.AdManager;

import java.io.File;
import java.util.Objects;
import java.util.Random;

public class StartActivity extends BaseActivity {
    ImageView settingImage;
    LinearLayout adBannerLayout;
    LinearLayout joinLayout;
    LinearLayout cropLayout;
    LinearLayout cutLayout;
    LinearLayout mergeLayout;
    LinearLayout addMusicLayout;
    LinearLayout myVideoLayout;
    /**
     * bannerImages, iconImages, storeLinks, appTitles and appSubtitles each have six entries in
     * the same order. Position i in one must describe the same app as position i in the others,
     * and onBackPressed picks i from 0 to 5, so all five must keep at least six entries.
     */
    Integer[] bannerImages = {R.drawable.ic_invitation_banner, R.drawable.ic_love_bnaner, R.drawable.ic_baby_baner, R.drawable.ic_birthday_video_banner, R.drawable.ic_text_on_photo_banner, R.drawable.ic_social_media_banner};
    Integer[] iconImages = {R.drawable.ic_invitation_icon, R.drawable.ic_love_icon, R.drawable.ic_baby_icon, R.drawable.ic_birthday_video_icon, R.drawable.ic_text_on_phot_logo, R.drawable.ic_social_media_icon};
    String[] storeLinks = {"https://play.google.com/store/apps/details?id=com.invitationcardmaker.greetingcard.birthdayinvitation", "https://play.google.com/store/apps/details?id=com.loveeffectvideomakerwithmusic.loveanimation.videomaker", "https://play.google.com/store/apps/details?id=com.babyphotoeditor.photo.frame.babypicseditor", "https://play.google.com/store/apps/details?id=animation.effect.birthdayvideomaker.moviemaker", "https://play.google.com/store/apps/details?id=com.textart.textonphoto.quotecreator.photo.editor", "https://play.google.com/store/apps/details?id=com.socialmediapostmaker.postermaker.story.editor"};
    String[] appTitles = {"Invitation Card Maker", "Love Photo Effect Video maker", "Baby Photo Editor", "Birthday Video Maker", "Text On Photo", "Social Media Poster Maker"};
    String[] appSubtitles = {"Free online invitation card template !", "Free animation effect photo video maker", "Baby milestone/Collage/Frame/Story photo editor", "Capture your special birthday moments with Birthday video maker app", "Create a beautiful photo with adding text on photo", "Creative Post Maker For Social Media Marketing."};

    /**
     * Depth-first delete: files directly inside are removed, subdirectories recurse, and then the
     * emptied directory itself is deleted. A failed child delete is only logged, and a failed
     * delete of the top entry is ignored.
     */
    public static void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            String[] children = fileOrDirectory.list();
            for (int i = 0; i < children.length; i++) {
                File file = new File(fileOrDirectory, children[i]);
                if (file.isDirectory()) {
                    Log.d("DeleteRecursive", "Recursive Call" + file.getPath());
                    deleteRecursive(file);
                } else {
                    Log.d("DeleteRecursive", "Delete File" + file.getPath());
                    if (!file.delete()) {
                        Log.d("DeleteRecursive", "DELETE FAIL");
                    }
                }
            }
        }
        // Reached for a directory, a plain file or a path that does not exist. For a missing path,
        // delete just returns false.
        fileOrDirectory.delete();
    }

    /**
     * Clears the fixed-name folder's ".Temp_audio" and ".Video" subfolders, renames that folder to
     * folder_name, and then deletes the temp_folder_name folder.
     */
    public void cleanUpFolders() {
        // Both permissions must be granted. Otherwise they are requested with request code 1, and
        // nothing is cleaned on this call.
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            // Fixed folder name under the external storage root; the cleanup steps inside run only
            // if it exists.
            String str = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "Video Jodne Wala App";
            Log.e("StartActivity", "Permission is granted");
            File tempAudioFolder = new File(str);
            if (tempAudioFolder.exists()) {
                File tempAudioDir = new File(tempAudioFolder, ".Temp_audio");
                if (tempAudioDir.exists() && tempAudioDir.isDirectory()) {
                    deleteRecursive(tempAudioDir);
                }
                File videoDir = new File(tempAudioFolder, ".Video");
                if (videoDir.exists() && videoDir.isDirectory()) {
                    deleteRecursive(videoDir);
                }
                // Checked again after the deletes. renameTo's result is ignored, so a failed
                // rename leaves the folder under its old name with no error.
                if (tempAudioFolder.exists()) {
                    tempAudioFolder.renameTo(new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getResources().getString(R.string.folder_name)));
                }
            }
            // Deleted whether or not the fixed-name folder existed; deleteRecursive accepts a
            // missing path.
            File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getResources().getString(R.string.temp_folder_name));
            deleteRecursive(folder);
            return;
        }
        Log.e("StartActivity", "Permission is revoked");
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
    }

    @Override
    public void onBackPressed() {
        // Full-screen flags, a transparent background and a match-parent layout make the dialog
        // cover the whole screen. setCancelable(false) stops the back key from dismissing it,
        // leaving only its buttons.
        Dialog dialog = new Dialog(this, R.style.AppTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.setContentView(R.layout.dialog_back);
        dialog.setCancelable(false);
        dialog.show();
        // nextInt(6) yields 0 to 5. For example, 3 selects the birthday video banner, its icon,
        // the title "Birthday Video Maker" and its matching subtitle together.
        int appPosition = new Random().nextInt(6);
        LinearLayout adLayout = (LinearLayout) dialog.findViewById(R.id.lnr_ads);
        ImageView adBanner = (ImageView) dialog.findViewById(R.id.img_banner);
        ImageView adIcon = (ImageView) dialog.findViewById(R.id.img_icon);
        TextView adTitle = (TextView) dialog.findViewById(R.id.txt_title);
        TextView adSubTitle = (TextView) dialog.findViewById(R.id.txt_subtitle);
        adBanner.setImageResource(this.bannerImages[appPosition]);
        adIcon.setImageResource(this.iconImages[appPosition]);
        adTitle.setText(this.appTitles[appPosition]);
        adSubTitle.setText(this.appSubtitles[appPosition]);
        Button installButton = (Button) dialog.findViewById(R.id.install);
        // The card and the install button get the same position, so both act on the app that is
        // shown.
        adLayout.setOnClickListener(new LinkClickListener(this, appPosition));
        installButton.setOnClickListener(new InstallClickListener(this, appPosition));
        Button exitBtn = (Button) dialog.findViewById(R.id.txtExit);
        Button rateUsBtn = (Button) dialog.findViewById(R.id.txtRateUs);
        Button cancelButton = (Button) dialog.findViewById(R.id.txtCancel);
        // The rate, cancel and exit listeners each get the activity and this dialog.
        rateUsBtn.setOnClickListener(new RateUsClickListener(this, dialog));
        cancelButton.setOnClickListener(new DismissDialogClickListener(this, dialog));
        exitBtn.setOnClickListener(new ExitDialogClickListener(this, dialog));
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        this.joinLayout = (LinearLayout) findViewById(R.id.lnrJoin);
        this.mergeLayout = (LinearLayout) findViewById(R.id.lnrMerge);
        this.cutLayout = (LinearLayout) findViewById(R.id.lnrCut);
        this.cropLayout = (LinearLayout) findViewById(R.id.lnrCrop);
        this.addMusicLayout = (LinearLayout) findViewById(R.id.lnrAddMusic);
        this.myVideoLayout = (LinearLayout) findViewById(R.id.lnrMyVideo);
        this.settingImage = (ImageView) findViewById(R.id.imgSetting);
        this.adBannerLayout = (LinearLayout) findViewById(R.id.llAdBanner);
        AdManager.loadNativeAd(this, null, true);
        AdManager.showInterstitialOrLoad(this, false);
        AdManager.loadBannerAd(this, this.adBannerLayout);
        // Runs on every creation. Without both storage permissions it only asks for them, so the
        // folders are cleaned on a later creation once permission has been granted.
        cleanUpFolders();
        ((LottieAnimationView) findViewById(R.id.llGift1)).setOnClickListener(new MoreAppsClickListener(this));
        this.settingImage.setOnClickListener(new StartSettingClickListener(this));
        this.joinLayout.setOnClickListener(new JoinClickListener(this));
        this.mergeLayout.setOnClickListener(new MergeClickListener(this));
        this.cutLayout.setOnClickListener(new CutClickListener(this));
        this.cropLayout.setOnClickListener(new CropClickListener(this));
        this.addMusicLayout.setOnClickListener(new StartPermissionClickListener(this));
        this.myVideoLayout.setOnClickListener(new StartClickListener(this));
    }
}
