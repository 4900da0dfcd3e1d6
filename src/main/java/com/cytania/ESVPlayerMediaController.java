/*
 * Runs a full-screen video player screen. initViews and initPlayer read a single file or a
 * playlist from the launching intent into a MediaPlayer, surfaceCreated starts asynchronous
 * preparation, and onPrepared sizes the surface, loads a matching .srt file, applies the bookmark
 * or resume extras and starts playback, with a PlaybackHandler driving progress updates. Touches
 * go to a gesture detector and horizontal swipe seeking while unlocked, and to an overlay
 * show/hide toggle while locked; the shared ObjectAnimator fields slide the overlay panels in and
 * out. Bookmarks come from a BookmarkRepository and can be recorded, replayed and trimmed in an
 * inflated edit panel that works on the shared bookmarkStartMs and bookmarkEndMs. Snapshots run a
 * bundled ffmpeg binary through a shell, and onStop releases the player and finishes the activity.
 */
package com.cytania;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.cytania.cache.BookmarkRepository;
import com.cytania.cache.FilePicker;
import com.cytania.cache.VideoClipper;
import com.cytania.cache.VideoDatabase;
import com.cytania.help.HelpTrimBookmarkFragment;
import com.cytania.subtitles.Caption;
import com.cytania.subtitles.SubtitleResult;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class ESVPlayerMediaController extends Activity implements MediaPlayer.OnPreparedListener, SurfaceHolder.Callback {

    /**
     * Pixel sizes of overlay panels and buttons. Of these, the methods below read only
     * topMarginPx, which becomes the video surface's top margin when landscapeLocked forces
     * portrait.
     */
    int mainLayoutHeight;
    int mainLayoutWidth;
    int filenameLayoutHeight;
    int shareCameraLayoutWidth;
    int leftSideScrollViewWidth;
    int volumeBrightnessLayoutHeight;
    int volumeBrightnessLayoutWidth;
    int muteButtonWidth;
    int volumeBrightnessSelectWidth;
    int bottomLayoutHeight;
    int mainControlsHeight;
    int extraControlsHeight;
    int bookmarkLayoutHeight;
    int howToBookmarkButtonWidth;
    int topMarginPx;
    int bmControlsScrollViewWidth;
    int subtitleTextViewHeight;
    int displaySubtitleCheckBoxWidth;
    int displayMenuButtonWidth;
    int cameraButtonWidth;
    int shareImageViewWidth;
    int volumeBeforeMute;

    // controlling sounds
    MediaPlayer cameraShutterSound;

    // LAYOUTS
    LinearLayout mainLayout;
    LinearLayout topLayout;
    LinearLayout filenameLayout;
    private LinearLayout centerLayout;
    private LinearLayout bookmarkControlsLayout;
    LinearLayout volumeBrightnessSelectLayout;
    LinearLayout shareCameraLayout;
    ScrollView leftSideScrollView;
    RelativeLayout volumeBrightnessLayout;
    LinearLayout bottomLayout;
    private LinearLayout videoTimeLayout;
    LinearLayout mainControlsLayout;
    LinearLayout extraControlsLayout;
    LinearLayout bookmarkLayout;
    RelativeLayout bookmarkingLayout;
    ScrollView bmControlsScrollView;
    private LinearLayout bookmarkInfoLayout;

    // TEXT VIEWS
    private TextView fileNameTextView;
    private TextView batteryLevelTextView;
    private TextView currentSysTimeTextView;
    TextView bookmarkCountTextView;
    TextView infoDisplayTextView;
    TextView bookmarkingInfoTextView;
    TextView currentVideoTimeTextView;
    TextView totalRemainingVideoTimeTextView;
    TextView subtitleTextView;
    private TextView bookmarkNameTextView;
    private TextView bookmarkFromToTextView;
    private TextView bookmarkDurationTextView;

    // BUTTONS
    ImageButton displayExtraControlsButton;
    ImageButton lockButton;
    ImageButton cameraButton;
    ImageButton displayVolumeBrightnessButton;
    ImageButton selectBrightnessButton;
    ImageButton selectVolumeButton;
    ImageButton volumeMuteButton;
    ImageView shareImageView;
    ImageView displayBookmarkControlsImageView;
    Button howToBookmarkButton;
    CheckBox displaySubtitleCheckBox;
    ImageButton displayMenuButton;
    ImageButton previousVideoButton;
    ImageButton rewindVideoButton;
    ImageButton playPauseVideoButton;
    ImageButton fastForwardVideoButton;
    ImageButton nextVideoButton;
    Button endBookmarktShortButton;
    Button cancelBookmarkShortButton;

    // For Bookmarking
    ImageButton previousBookmarkButton;
    ImageButton playReplayBookmarkButton;
    ImageButton nextBookmarkButton;
    CheckBox loopBookmarkCheckBox;
    ToggleButton editBookmarkToggleButton;
    Button startEndBookmarkButton;

    // VOLUME AND BRIGHTNESS CONTROLS
    SeekBar volumeSeekBar;
    SeekBar brightnessSeekBar;
    int maxVolume;
    /**
     * Both are read from the music stream in onStart. volumeAtStart keeps that first reading, and
     * currentVolume is the value the volume seek bar starts from.
     */
    int currentVolume;
    int volumeAtStart;

    // EDIT BOOKMARK
    View editBookmarkView;
    private ProgressBar editProgressBar;
    Button saveBookmarkButton;
    Button helpEditBookmarkButton;
    ImageButton escButton;
    Button fromMinusFiveButton;
    Button fromMinusOneButton;
    Button fromPlusOneButton;
    Button fromPlusFiveButton;
    Button toMinusFiveButton;
    Button toMinusOneButton;
    Button toPlusOneButton;
    Button toPlusFiveButton;
    ImageView editPlayPauseImageView;
    Button editReplayButton;
    private TextView editBookmarkNumberTextView;
    private TextView editBookmarkNameTextView;
    private TextView nowFromTextView;
    private TextView nowToTextView;
    private TextView nowDurationTextView;
    private TextView newFromTextView;
    private TextView newToTextView;
    private TextView newDurationTextView;
    TextView fromTimeTextView;
    TextView toTimeTextView;
    private SeekBar.OnSeekBarChangeListener progressSeekBarListener;
    private SeekBar.OnSeekBarChangeListener editSeekBarListener;

    // ANIMATOR AND ANIMATION VALUES
    Animation buttonRotateAnimation;
    private AlphaAnimation infoFadeAnimation;
    AlphaAnimation fadeOutAnimation;
    AlphaAnimation fadeInAnimation;
    ObjectAnimator showMainControlsAnimator;
    ObjectAnimator hideMainControlsAnimator;
    ObjectAnimator hideExtraControlsAnimator;
    ObjectAnimator extraControlsShowAnimator;
    ObjectAnimator extraControlsHideAnimator;
    ObjectAnimator showSideControlsAnimator;
    ObjectAnimator hideSideControlsAnimator;
    ObjectAnimator hideVolumeControlsAnimator;
    ObjectAnimator showVolumeControlsAnimator;
    ObjectAnimator hideVolumeButtonAnimator;
    ObjectAnimator openVolumeBrightnessAnimator;
    ObjectAnimator openVolumeBrightnessSelectAnimator;
    ObjectAnimator closeVolumeBrightnessAnimator;
    ObjectAnimator closeVolumeBrightnessSelectAnimator;
    ObjectAnimator slideShareButtonAnimator;
    ObjectAnimator slideShareButtonBackAnimator;
    ObjectAnimator slideBookmarkAnimator;
    ObjectAnimator slideBookmarkBackAnimator;
    ObjectAnimator flipBookmarkControlsIconAnimator;
    ObjectAnimator flipBookmarkControlsIconBackAnimator;
    ObjectAnimator unlockFlipAnimator;
    ObjectAnimator lockFlipAnimator;
    ObjectAnimator slideBmControlsAnimator;
    ObjectAnimator slideBmControlsBackAnimator;
    ObjectAnimator showBookmarkAnimator;
    ObjectAnimator hideBookmarkAnimator;
    ObjectAnimator showSubtitleCheckBoxAnimator;
    ObjectAnimator hideSubtitleCheckBoxAnimator;
    ObjectAnimator showMenuButtonAnimator;
    ObjectAnimator hideMenuButtonAnimator;
    Runnable hideShareButtonRunnable;
    /**
     * Created with the activity, so showInfoMessage can remove and re-post this same instance each
     * time a message appears.
     */
    private final Runnable hideInfoMessageRunnable = new HideInfoMessageRunnable(this);
    /**
     * Duration in ms given to each overlay ObjectAnimator before it starts, and to the fade-in and
     * fade-out animations built in initViews.
     */
    int animationDurationMs = 300;
    int shortAnimationDurationMs = 200;

    // Playback
    MediaPlayer mediaPlayer;
    FrameLayout videoSurfaceContainer;
    private SurfaceView videoSurface;
    AudioManager audioManager;
    ActionBar actionBar;

    // UI HANDLERS
    Handler uiHandler;
    Handler playbackHandler;
    /**
     * A Handler built with no arguments binds to the looper of the thread that constructs it,
     * which is the main thread for an activity.
     */
    Handler mainHandler = new Handler();

    // Video Clipping
    int bookmarkStartMs;
    int bookmarkEndMs;
    /**
     * recordingStartMs is taken when toggleBookmarkRecording starts a recording and recordingEndMs
     * when it stops one. seekByScroll shows the running length measured from recordingStartMs.
     */
    int recordingStartMs;
    int recordingEndMs;

    // SETTINGS LOADER
    VideoDatabase playerSettings;

    // SHELL/FFMPEG
    private int snapshotCount;
    private DataOutputStream shellOutput;
    private Process shellProcess;
    private BufferedReader shellErrorReader;
    private Object shellErrorLine;

    Context appContext;
    /**
     * Playback position that openHelp and openShareMenu save before pausing. When
     * returningFromShare is set, onPrepared seeks to 2000 ms before it.
     */
    private int savedPositionMs;

    // VIDEO LAYOUT PARAMS
    private int videoLayoutWidth;
    private int videoLayoutHeight;

    // DATA
    private Bundle intentExtras;
    private View endingOptionsView;
    private File videoFileWithPath;
    String currentPath;
    String currentFileName;
    private String subtitleBasePath;

    // SUBTITLE TASK
    String srtSubtitlePath;
    SubtitleLoadTask subtitleLoadTask;
    SubtitleResult subtitleResult;

    private GestureDetector gestureDetector;
    private int activePointerId;
    /**
     * Value activePointerId takes when no pointer is tracked. It is set on ACTION_UP and
     * ACTION_CANCEL.
     */
    private int noPointer = -1;
    private float touchStartX;
    private float touchStartY;

    // TRACKING
    private BookmarkRepository bookmarkLoader;
    ArrayList<Bookmark> bookmarkList;
    /**
     * Index into bookmarkList of the bookmark shown or edited. onPrepared sets it from the
     * bookmarkNum extra, and the edit panel shows it 1-based.
     */
    int currentBookmarkIndex = 0;
    int bookmarkCount = 0;
    String editFromText = "mfromStr";
    String editToText = "mtoStr";

    // PLAYLIST
    ArrayList fileFullPathList = new ArrayList<>();
    int positionIndex;

    // BOOLS and Primitive Var
    boolean controlsShown = false;
    boolean extraControlsVisible = false;
    boolean volumeBrightnessVisible = false;
    boolean bookmarkControlsHidden = false;
    /**
     * Set by lockScreen when the user had hidden the bookmark controls, so that unlockScreen
     * clicks the toggle again to restore that state; cleared after that click.
     */
    boolean toggleBookmarkControlsOnUnlock = false;
    boolean screenLocked = false;
    boolean volumeMuted = false;
    boolean landscapeLocked = false;
    boolean seekSuspended;
    boolean overlayVisible;
    private boolean resumePlay = false;
    private boolean bookmarkVideo = false;
    boolean bookmarkRecording = false;
    private boolean returningFromShare = false;
    private boolean returningFromHelp = false;
    boolean skipBookmarkFade = false;
    boolean subtitleShown = true;
    boolean loopBookmarkEnabled = false;
    boolean seekBarTracking = false;
    boolean subtitleWasShown = false;
    /**
     * When false, toggleBookmarkRecording skips the delayed runnable and the share button after
     * saving. onBackPressed clears it during a recording.
     */
    boolean returnToBookmarkOnBack = true;
    boolean resumeFromStart = false;
    private boolean helpFragmentOpen = false;
    boolean subtitleCheckBoxWasVisible = false;
    boolean spareFlagBC = false;
    boolean groupPlay = false;
    boolean groupPlayInLoop = false;

    // OPTIONS
    boolean cameraOptionOn = true;
    boolean bookmarkClipHelpOn = true;
    boolean fullScreenOption = true;
    boolean loopOption = false;

    /**
     * Passed to adjustVideoSize from onPrepared. Its 4:3 branch stretches or narrows the fitted
     * surface.
     */
    String aspectRatio = "16:9";
    private Configuration currentConfiguration = null;
    private final int requestedOrientationFlag = 2;
    /**
     * Alpha of the bookmark-controls icon while the screen is locked. unlockScreen sets it back to
     * 1.
     */
    private float disabledAlpha = 0.75F;

    Toast messageToast;
    Runnable subtitleSyncRunnable;

    /**
     * subtitleSyncRunnable is made once so the same instance can be posted and removed.
     */
    public ESVPlayerMediaController() {
        this.messageToast = null;
        this.subtitleSyncRunnable = new SubtitleSyncRunnable(this);
    }

    /**
     * Replaces this activity with a new instance for the playlist entry offset places away. The
     * intent carries the list, the new index and the group-play flags. The player is stopped first
     * so its audio does not overlap the new instance. With index 2 and offset 1, the new intent
     * carries positionInt 3. The index stays in range because initPlayer disables the previous
     * button at index 0 and the next button at the last index.
     */
    void switchVideo(int offset) {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
        Intent newIntent = new Intent(appContext, ESVPlayerMediaController.class);
        newIntent.putExtra("fileFullPathStrArr", fileFullPathList);
        newIntent.putExtra("positionInt", positionIndex + offset);
        if (groupPlay) {
            newIntent.putExtra("groupPlay", true);
            newIntent.putExtra("groupPlayInLoop", groupPlayInLoop);
        }
        newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.startActivity(newIntent);
        finish();
    }

    /**
     * Press effect that scales the view to 90% and back. AnimatorSet.setDuration sets each child's
     * duration, so with a duration of 150 the whole pulse takes 300 ms.
     */
    void pulseViewShrink(View target, int duration) {
        ObjectAnimator scaleDown = ObjectAnimator.ofPropertyValuesHolder(target,
                PropertyValuesHolder.ofFloat("scaleX", 0.9f),
                PropertyValuesHolder.ofFloat("scaleY", 0.9f));
        ObjectAnimator scaleUp = ObjectAnimator.ofPropertyValuesHolder(target,
                PropertyValuesHolder.ofFloat("scaleX", 1.0f),
                PropertyValuesHolder.ofFloat("scaleY", 1.0f));

        AnimatorSet pulse = new AnimatorSet();
        pulse.playSequentially(scaleDown, scaleUp);
        pulse.setDuration(duration);
        pulse.start();
    }

    /**
     * Jumps to the bookmark's start, plays it and sends MESSAGE_BOOKMARK_MONITOR to
     * playbackHandler. bookmarkEndMs is set before the message goes out, so code reading that
     * shared field afterwards sees this bookmark's end. It then fills the bookmark info panel and
     * swaps the play/replay button to the replay icon, which is looked up by name.
     */
    void resumeBookmark(Bookmark bookmark) {
        int startMillis = bookmark.getStartMillis();
        int endMillis = bookmark.getEndMillis();
        String startStr = bookmark.getStartTimeText();
        String endStr = bookmark.getEndTimeText();
        bookmarkEndMs = bookmark.getEndMillis();
        mediaPlayer.seekTo(startMillis);
        mediaPlayer.start();
        playbackHandler.sendEmptyMessage(PlaybackHandler.MESSAGE_BOOKMARK_MONITOR);

        bookmarkNameTextView.setText(bookmark.getBookmarkName());
        bookmarkFromToTextView.setText(startStr + " To: " + endStr);
        bookmarkDurationTextView.setText(bookmark.getDurationText());
        // change play_replay button image to replay button
        int replayBtnResId = getResources().getIdentifier("ic_action_replay_white", "drawable",
                getPackageName());
        playReplayBookmarkButton.setImageResource(replayBtnResId);
    }

    void adjustVideoSize(String aspectRatio) {
        float videoProportion = (float) mediaPlayer.getVideoWidth() / mediaPlayer.getVideoHeight();

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;

        ViewGroup.LayoutParams videoParams = videoSurface.getLayoutParams();

        // Fits the video inside the screen and keeps its shape: a video wider than the screen
        // takes the full width, otherwise it takes the full height. A 1920x1080 video gets
        // 1080x607 on a 1080x1920 portrait screen, since 1080 / 1.777 = 607.5 truncated, and
        // 1920x1080 on a 2160x1080 landscape screen.
        if (videoProportion > (float) screenWidth / screenHeight) {
            videoParams.width = screenWidth;
            videoParams.height = (int) (screenWidth / videoProportion);
        } else {
            videoParams.width = (int) (videoProportion * screenHeight);
            videoParams.height = screenHeight;
        }

        // 4:3 mode changes the fitted size. In portrait the height grows by a quarter, so 607
        // becomes 607 + 151 = 758; in landscape the width shrinks to three quarters, so 1920
        // becomes 1440.
        if (aspectRatio == "4:3") {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                videoParams.width = videoParams.width;
                videoParams.height = videoParams.height + (int) (videoParams.height * 0.25);
            } else {
                videoParams.width = (int) (videoParams.width * 0.75);
                videoParams.height = videoParams.height;
            }
        }
        // Stored so toggleFullScreenLayout can rebuild the surface params with the same size after
        // an orientation request.
        videoLayoutWidth = videoParams.width;
        videoLayoutHeight = videoParams.height;
        videoSurface.setLayoutParams(videoParams);
    }

    /**
     * Shows a coloured message that fades over 5000 ms and is hidden by hideInfoMessageRunnable
     * after 3000 ms. The pending hide is removed first, so each new message gets its full 3
     * seconds and an earlier message's timer cannot cut it short.
     */
    void showInfoMessage(String message, int color) {
        infoDisplayTextView.setVisibility(View.VISIBLE);
        infoDisplayTextView.setTextColor(color);
        infoDisplayTextView.setText(message);
        infoDisplayTextView.startAnimation(infoFadeAnimation);
        infoDisplayTextView.removeCallbacks(hideInfoMessageRunnable);
        infoDisplayTextView.postDelayed(hideInfoMessageRunnable, 3000);
    }

    /**
     * Fills the edit panel's labels. The counter is 1-based, so index 2 of 5 bookmarks reads
     * "Bookmark: 3/5". The new duration is not passed in; it comes from bookmarkEndMs minus
     * bookmarkStartMs, so 70000 and 60000 give a formatted 10000 ms.
     */
    final void updateBookmarkInfo(String bookmarkNameStr, String nowFromStr, String nowToStr, String nowDurationStr, String newFromStr, String newToStr) {
        String currentDuration = formatMillis(bookmarkEndMs - bookmarkStartMs);
        editBookmarkNumberTextView.setText(
                "Bookmark: "
                        + (currentBookmarkIndex + 1)
                        + "/"
                        + bookmarkCount);
        editBookmarkNameTextView.setText("Name: " + bookmarkNameStr);
        nowFromTextView.setText(nowFromStr);
        nowToTextView.setText(nowToStr);
        nowDurationTextView.setText(nowDurationStr);
        newFromTextView.setText(newFromStr);
        newToTextView.setText(newToStr);
        newDurationTextView.setText(currentDuration);
    }

    /**
     * Registers a new VideoLayoutListener on the main layout's view tree on each call. onStart
     * asks it to calculate margins; onConfigurationChanged does not.
     */
    private void watchLayoutChanges(final boolean calculateMargins) {
        mainLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new VideoLayoutListener(this, calculateMargins));
    }

    /**
     * Runs on each touch while the screen is locked and on a single tap while it is not. Each
     * ACTION_DOWN alternates between showing and hiding the overlay; any other action returns false.
     */
    boolean handleTogglePress(MotionEvent motionEvent) {
        boolean wasEventHandled = true;
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // Show path: starts the progress loop and every show animator, and refreshes the clock
            // in "h:mma" form (e.g. 9:05PM) and the battery label. Bookmark controls slide in only
            // when the user has not hidden them.
            if (!controlsShown) {
                controlsShown = true;
                overlayVisible = true;
                playbackHandler.sendEmptyMessage(PlaybackHandler.MESSAGE_SHOW_PROGRESS);
                showSideControlsAnimator.setDuration(animationDurationMs);
                showSideControlsAnimator.start();
                showVolumeControlsAnimator.setDuration(animationDurationMs);
                showVolumeControlsAnimator.start();
                currentSysTimeTextView.setText("" + DateFormat.format("h:mma", System.currentTimeMillis()));
                updateBatteryIcon();
                showMainControlsAnimator.setDuration(animationDurationMs);
                showMainControlsAnimator.start();
                showSubtitleCheckBoxAnimator.setDuration(animationDurationMs);
                showSubtitleCheckBoxAnimator.start();
                showMenuButtonAnimator.setDuration(animationDurationMs);
                showMenuButtonAnimator.start();

                if (!bookmarkControlsHidden) {
                    slideBookmarkAnimator.setDuration(animationDurationMs);
                    slideBookmarkAnimator.start();
                    showBookmarkAnimator.setDuration(animationDurationMs);
                    showBookmarkAnimator.start();
                }
                return wasEventHandled;
            } else if (controlsShown) {
                controlsShown = false;
                overlayVisible = false;
                // Hiding while the extra controls are open retracts them instead of the main row,
                // resets extraControlsVisible and rotates the arrow button back. An open
                // volume/brightness panel is first closed through its own button's click handler,
                // and then the volume controls animate away.
                if (extraControlsVisible) {
                    hideSideControlsAnimator.setDuration(animationDurationMs);
                    hideSideControlsAnimator.start();
                    if (volumeBrightnessVisible) {
                        displayVolumeBrightnessButton.performClick();
                        hideVolumeControlsAnimator.setDuration(animationDurationMs);
                        hideVolumeControlsAnimator.start();
                    } else {
                        hideVolumeButtonAnimator.setDuration(animationDurationMs);
                        hideVolumeButtonAnimator.start();
                    }
                    hideExtraControlsAnimator.setDuration(animationDurationMs);
                    hideExtraControlsAnimator.start();
                    hideSubtitleCheckBoxAnimator.setDuration(animationDurationMs);
                    hideSubtitleCheckBoxAnimator.start();
                    hideMenuButtonAnimator.setDuration(animationDurationMs);
                    hideMenuButtonAnimator.start();

                    if (!bookmarkControlsHidden) {
                        slideBookmarkBackAnimator.setDuration(animationDurationMs);
                        slideBookmarkBackAnimator.start();
                    }
                    displayExtraControlsButton.startAnimation(buttonRotateAnimation);
                    extraControlsVisible = false;
                    return wasEventHandled;
                } else {
                    // Hiding with only the main row shown animates that row out. Unless the user
                    // hid them, the bookmark controls both slide back and fade out.
                    hideSideControlsAnimator.setDuration(animationDurationMs);
                    hideSideControlsAnimator.start();
                    if (volumeBrightnessVisible) {
                        displayVolumeBrightnessButton.performClick();
                        hideVolumeControlsAnimator.setDuration(animationDurationMs);
                        hideVolumeControlsAnimator.start();
                    } else {
                        hideVolumeButtonAnimator.setDuration(animationDurationMs);
                        hideVolumeButtonAnimator.start();
                    }
                    hideMainControlsAnimator.setDuration(animationDurationMs);
                    hideMainControlsAnimator.start();
                    hideSubtitleCheckBoxAnimator.setDuration(animationDurationMs);
                    hideSubtitleCheckBoxAnimator.start();
                    hideMenuButtonAnimator.setDuration(animationDurationMs);
                    hideMenuButtonAnimator.start();

                    if (!bookmarkControlsHidden) {
                        slideBookmarkBackAnimator.setDuration(animationDurationMs);
                        slideBookmarkBackAnimator.start();

                        hideBookmarkAnimator.setDuration(animationDurationMs);
                        hideBookmarkAnimator.start();
                    }
                    return wasEventHandled;
                }
            }
        }
        // Actions other than ACTION_DOWN are reported as unhandled.
        return false;
    }

    // wraps a value in single quotes so the shell takes it literally
    private static String quoteForShell(String value) {
        // Each quote inside the value closes the quoted run, adds an escaped quote and reopens the
        // run, so it's becomes 'it'\''s'.
        return "'" + value.replace("'", "'\\''") + "'";
    }

    /**
     * Captures the frame at currentPositionMs into a JPEG named after the current time by piping
     * one ffmpeg command into a new sh process. The toast, the runnable posted for 10 seconds
     * later and showShareButton(0) all run whatever the shell outcome, since exceptions are only
     * logged. Every path returns 1.
     */
    @SuppressLint("SdCardPath")
    int takeSnapshot(String videoPath, int currentPositionMs) {
        // The previous toast is cancelled so messages replace each other instead of queueing.
        if (messageToast != null) {
            messageToast.cancel();
        }
        messageToast = Toast.makeText(getBaseContext(), "Image saved in /ESV_Player_Snapshots", Toast.LENGTH_LONG);
        messageToast.show();
        uiHandler.postDelayed(new SnapshotToastRunnable(this), 1500);

        String yearMonthDayHourMinuteSecond = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());

        // Counts the folder's entries before the new image is written; openShareMenu later passes
        // this count to the share screen.
        snapshotCount = new File(StoragePaths.SNAPSHOTS_DIR).list().length;
        String outputFilepath = StoragePaths.SNAPSHOTS_DIR + yearMonthDayHourMinuteSecond + ".jpeg";

        // Formats the position as HH:MM:SS for ffmpeg's -ss seek, dropping milliseconds. 3725000
        // ms gives hours 1, minutes 62 - 60 = 2 and seconds 3725 - 3720 = 5, so " -ss 01:02:05 ".
        String hourMinSec = " -ss " +
                String.format("%02d:%02d:%02d",
                        TimeUnit.MILLISECONDS.toHours(currentPositionMs),
                        TimeUnit.MILLISECONDS.toMinutes(currentPositionMs) -
                                TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(currentPositionMs)),
                        TimeUnit.MILLISECONDS.toSeconds(currentPositionMs) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(currentPositionMs))) + " ";
        try {
            shellProcess = Runtime.getRuntime().exec("sh");
            shellOutput = new DataOutputStream(
                    shellProcess.getOutputStream());
            File ffmpeg = new File(appContext.getFilesDir().getPath() + "/ffmpeg_armebai_v7a_neon");
            // With -ss before -i, ffmpeg seeks in the input before decoding. -vframes 1 writes a
            // single frame at JPEG quality scale 2. Both paths are quoted so that spaces or quotes
            // in file names stay inside one argument.
            shellOutput.write((ffmpeg.getAbsoluteFile() + hourMinSec + " -i " + quoteForShell(videoPath)
                    + " -qscale:v 2 -vframes 1 " + quoteForShell(outputFilepath) + "\n").getBytes("UTF8"));
            // exit ends the shell once the command finishes, which lets the error stream reach end
            // of input.
            shellOutput.write("exit\n".getBytes("ASCII"));
            shellOutput.flush();
            shellErrorReader = new BufferedReader(new InputStreamReader(
                    shellProcess.getErrorStream()));
            // readLine blocks the calling thread until the shell writes a line to stderr or closes
            // that stream.
            shellErrorLine = shellErrorReader.readLine();
        } catch (Exception e) {
            e.printStackTrace();
        }
        uiHandler.postDelayed(new SnapshotSavedRunnable(this, outputFilepath), 10000);
        showShareButton(0);
        return 1;
    }

    /**
     * Slides in and fades the share icon, and hides it after 5000 ms through
     * hideShareButtonRunnable. Removing the pending hide first makes repeated calls restart the
     * timer. shareType goes to the click listener; the shown callers pass 0 after a snapshot and 1
     * after a saved bookmark, codes that openShareMenu switches on.
     */
    void showShareButton(int shareType) {
        shareImageView.setVisibility(View.VISIBLE);
        slideShareButtonAnimator.setDuration(animationDurationMs);
        slideShareButtonAnimator.start();
        // clearAnimation stops any fade still running, so the new fade starts from full opacity.
        shareImageView.clearAnimation();
        shareImageView.startAnimation(infoFadeAnimation);
        shareImageView.removeCallbacks(hideShareButtonRunnable);
        shareImageView.postDelayed(hideShareButtonRunnable, 5000);
        shareImageView.setOnClickListener(new ShareButtonClickListener(this, shareType));
    }

    /**
     * Same as pulseViewShrink but swells to 150% before returning; the whole pulse takes twice the
     * given duration.
     */
    void pulseViewGrow(View target, int duration) {
        ObjectAnimator scaleUp = ObjectAnimator.ofPropertyValuesHolder(target,
                PropertyValuesHolder.ofFloat("scaleX", 1.5f),
                PropertyValuesHolder.ofFloat("scaleY", 1.5f));
        ObjectAnimator scaleBack = ObjectAnimator.ofPropertyValuesHolder(target,
                PropertyValuesHolder.ofFloat("scaleX", 1.0f),
                PropertyValuesHolder.ofFloat("scaleY", 1.0f));

        AnimatorSet pulse = new AnimatorSet();
        pulse.playSequentially(scaleUp, scaleBack);
        pulse.setDuration(duration);
        pulse.start();
    }

    /**
     * Opens the help activity with the caller's tag in the "from" extra. The position is saved and
     * playback paused first, and returningFromHelp is set for the trip.
     */
    void openHelp(String fromButton) {
        returningFromHelp = true;
        savedPositionMs = mediaPlayer.getCurrentPosition();
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        Intent helpIntent = new Intent(this, ActivityHelpFragments.class);
        helpIntent.putExtra("from", fromButton);
        this.startActivity(helpIntent);
    }

    /**
     * Tracks one pointer for horizontal swipe seeking and always returns true. The start point is
     * set at ACTION_DOWN and is not moved during a drag. Once the finger is more than 200 px from
     * it, every further ACTION_MOVE calls seekByScroll with the whole offset again, so playback
     * keeps advancing while the finger stays past the threshold.
     */
    private boolean handlePointerSwipe(MotionEvent motionEvent) {
        boolean wasEventHandled = true;

        int action = android.support.v4.view.MotionEventCompat.getActionMasked(motionEvent);

        int pointerCount = motionEvent.getPointerCount();
        if (pointerCount == 1) {
        } else if (pointerCount == 2) {
        } else if (pointerCount == 3) {
        } else if (pointerCount > 3) {
        }

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // For ACTION_DOWN the action index is the first pointer, so the stored start and
                // id belong to the finger that began the gesture.
                final int pointerIndex = android.support.v4.view.MotionEventCompat.getActionIndex(motionEvent);
                final float x = android.support.v4.view.MotionEventCompat.getX(motionEvent, pointerIndex);
                final float y = android.support.v4.view.MotionEventCompat.getY(motionEvent, pointerIndex);

                // Remember where we started (for dragging)
                touchStartX = x;
                touchStartY = y;
                // Save the ID of this pointer (for dragging)
                activePointerId = android.support.v4.view.MotionEventCompat.getPointerId(motionEvent, 0);
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                // Find the index of the active pointer and fetch its position
                final int pointerIndex = android.support.v4.view.MotionEventCompat.findPointerIndex(motionEvent, activePointerId);
                final float x = android.support.v4.view.MotionEventCompat.getX(motionEvent, pointerIndex);
                final float y = android.support.v4.view.MotionEventCompat.getY(motionEvent, pointerIndex);

                // Calculate the distance moved
                final float dx = x - touchStartX;
                final float dy = y - touchStartY;

                // Only horizontal distance can seek. seekByScroll doubles the offset, so dx = 250
                // moves 500 ms forward and dx = -300 moves 600 ms back.
                if ((dx > 200) || (dx < -200)) {
                    seekByScroll(dx);
                }
                break;
            }

            case MotionEvent.ACTION_UP: {
                // With the id cleared, a later move must start from a new ACTION_DOWN.
                activePointerId = noPointer;
                break;
            }

            case MotionEvent.ACTION_CANCEL: {
                activePointerId = noPointer;
                break;
            }

            case MotionEvent.ACTION_POINTER_UP: {
                final int pointerIndex = android.support.v4.view.MotionEventCompat.getActionIndex(motionEvent);
                final int pointerId = android.support.v4.view.MotionEventCompat.getPointerId(motionEvent, pointerIndex);

                // The new pointer is whichever of the first two pointers did not lift. The start
                // point is reset to its position so the next move does not register a jump.
                if (pointerId == activePointerId) {
                    // This was our active pointer going up. Choose a new
                    // active pointer and adjust accordingly.
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    touchStartX = android.support.v4.view.MotionEventCompat.getX(motionEvent, newPointerIndex);
                    touchStartY = android.support.v4.view.MotionEventCompat.getY(motionEvent, newPointerIndex);
                    activePointerId = android.support.v4.view.MotionEventCompat.getPointerId(motionEvent, newPointerIndex);
                }
                break;
            }
        }

        return wasEventHandled;
    }

    /**
     * Pauses, saves the position and opens the share screen. returningFromShare makes onPrepared
     * seek to 2000 ms before savedPositionMs, so 30000 becomes 28000. shareType 0 opens page 1 as
     * a camera share with the snapshot count; 1 and 2 open page 0 flagged as a bookmark clip; 3
     * opens page 0 plain. Any other value pauses but starts nothing.
     */
    final void openShareMenu(int shareType) {
        returningFromShare = true;
        if (mediaPlayer != null) {
            savedPositionMs = mediaPlayer.getCurrentPosition();
        }

        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        Intent shareIntent = new Intent(this, ActivityShareFragments.class);
        if (shareType == 0) {
            shareIntent.putExtra("fromCamera", true);
            shareIntent.putExtra("numberOfImageFiles", snapshotCount);
            shareIntent.putExtra("startPageInt", 1);
            this.startActivity(shareIntent);
        } else if (shareType == 1 || shareType == 2) {
            shareIntent.putExtra("creatingBookmarkClip", true);
            shareIntent.putExtra("startPageInt", 0);
            this.startActivity(shareIntent);
        } else if (shareType == 3) {
            shareIntent.putExtra("startPageInt", 0);
            this.startActivity(shareIntent);
        }
    }

    /**
     * Delegates to VideoClipper.formatTime, the same formatter updateEditProgress uses. The
     * class's own formatTime is a separate implementation.
     */
    final String formatMillis(int millis) {
        return VideoClipper.formatTime(millis);
    }

    /**
     * A new repository loads bookmarks for the current file. With none, the bookmark buttons and
     * Edit are disabled and greyed; otherwise the info panel is filled on the UI thread.
     */
    final void loadBookmarks() {
        // get bookmarks
        bookmarkLoader = new BookmarkRepository();
        // The list is fetched directly on the calling thread, and the count label is updated by a
        // runnable posted to that label.
        bookmarkList = bookmarkLoader.getBookmarks(currentPath, currentFileName, playerSettings);
        bookmarkCount = bookmarkList.size();
        bookmarkCountTextView.post(new BookmarkCountUpdater(this));
        // Disabling the edit toggle when the list is empty keeps showEditBookmark from indexing an
        // empty bookmarkList.
        if (bookmarkCount == 0) {
            previousBookmarkButton.setEnabled(false);
            previousBookmarkButton.setImageResource(getResources().getIdentifier("ic_media_previous_black", "drawable", getPackageName()));
            playReplayBookmarkButton.setEnabled(false);
            loopBookmarkCheckBox.setEnabled(false);
            loopBookmarkCheckBox.setTextColor(Color.BLACK);
            playReplayBookmarkButton.setImageResource(getResources().getIdentifier("ic_media_play_black", "drawable", getPackageName()));

            nextBookmarkButton.setEnabled(false);
            nextBookmarkButton.setImageResource(getResources().getIdentifier("ic_media_next_black", "drawable", getPackageName()));
            editBookmarkToggleButton.setEnabled(false);
            editBookmarkToggleButton.setTextColor(Color.BLACK);
        } else if (bookmarkCount > 0) {
            uiHandler.post(new BookmarkInfoUpdater(this));
        }
    }

    /**
     * Builds the screen in order: the content view and full-screen flag, the settings database,
     * the gesture detector, the animations and view lookups, and the listeners for the bookmark,
     * time and extra-control areas, ending with initPlayer. initPlayer writes into
     * fileNameTextView and the skip buttons, so those views must be found first. onStart then
     * relies on the audioManager that initPlayer creates.
     */
    private void initViews() {
        setContentView(R.layout.esv_mediacontroller);
        currentConfiguration = getResources().getConfiguration();
        // Hide the status bar.
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        actionBar = getActionBar();

        uiHandler = new Handler();
        playerSettings = new VideoDatabase(this);
        // Opened here; loadBookmarks reads bookmarks through it and onPause saves the resume point
        // with it.
        playerSettings.open();
        gestureDetector = new GestureDetector(this, new PlayerGestureListener(this));

        // initialise animations
        buttonRotateAnimation = AnimationUtils.loadAnimation(this, R.anim.button_rotate);
        // With a repeat count of 0 the arrow rotation plays once each time it starts.
        buttonRotateAnimation.setRepeatCount(0);

        mainLayout = (LinearLayout) findViewById(R.id.main_layout);
        topLayout = (LinearLayout) findViewById(R.id.top_layout);
        centerLayout = (LinearLayout) findViewById(R.id.center_layout);
        bookmarkControlsLayout = (LinearLayout) findViewById(R.id.bookmark_controls_layout);
        shareCameraLayout = (LinearLayout) findViewById(R.id.share_camera_layout);
        leftSideScrollView = (ScrollView) findViewById(R.id.left_side_layout);
        volumeBrightnessLayout = (RelativeLayout) findViewById(R.id.volume_brightness_layout);
        filenameLayout = (LinearLayout) findViewById(R.id.filename_layout);
        bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
        videoTimeLayout = (LinearLayout) findViewById(R.id.video_time_layout);
        mainControlsLayout = (LinearLayout) findViewById(R.id.main_controls);
        extraControlsLayout = (LinearLayout) findViewById(R.id.extra_controls);
        bookmarkLayout = (LinearLayout) findViewById(R.id.bookmark_layout);
        bookmarkingLayout = (RelativeLayout) findViewById(R.id.bookmarking_layout);
        bmControlsScrollView = (ScrollView) findViewById(R.id.bmcontrols_scrollview);
        fileNameTextView = (TextView) findViewById(R.id.file_nameTV);
        batteryLevelTextView = (TextView) findViewById(R.id.battery_level_TV);
        currentSysTimeTextView = (TextView) findViewById(R.id.current_sys_timeTV);
        bookmarkCountTextView = (TextView) findViewById(R.id.bookmark_countTV);
        infoDisplayTextView = (TextView) findViewById(R.id.info_displayTV);
        bookmarkingInfoTextView = (TextView) findViewById(R.id.bookmarking_infoTV);

        previousBookmarkButton = (ImageButton) findViewById(R.id.previous_bookmarkIB);
        playReplayBookmarkButton = (ImageButton) findViewById(R.id.play_replay_bookmarkIB);
        nextBookmarkButton = (ImageButton) findViewById(R.id.next_bookmarkIB);
        loopBookmarkCheckBox = (CheckBox) findViewById(R.id.loop_bookmarkCB);
        editBookmarkToggleButton = (ToggleButton) findViewById(R.id.edit_bookmarkTB);
        startEndBookmarkButton = (Button) findViewById(R.id.start_end_bookmarkBTN);
        subtitleTextView = (TextView) findViewById(R.id.subtitleTV);
        displaySubtitleCheckBox = (CheckBox) findViewById(R.id.display_subtitleCB);
        leftSideScrollView.setOnTouchListener(new LeftSideTouchListener(this));

        displaySubtitleCheckBox.setOnCheckedChangeListener(new SubtitleCheckListener(this));
        displayMenuButton = (ImageButton) findViewById(R.id.display_menuIB);
        displayMenuButton.setOnClickListener(new DisplayMenuClickListener(this));
        bookmarkInfoLayout = (LinearLayout) findViewById(R.id.bookmark_info_layout);

        bookmarkNameTextView = (TextView) findViewById(R.id.bookmark_nameTV);
        bookmarkFromToTextView = (TextView) findViewById(R.id.bookmark_from_toTV);
        bookmarkDurationTextView = (TextView) findViewById(R.id.bookmark_durationTV);
        previousVideoButton = (ImageButton) findViewById(R.id.previous_videoIB);
        rewindVideoButton = (ImageButton) findViewById(R.id.rewind_videoIB);
        playPauseVideoButton = (ImageButton) findViewById(R.id.play_pause_videoIB);
        fastForwardVideoButton = (ImageButton) findViewById(R.id.fastforward_videoIB);
        nextVideoButton = (ImageButton) findViewById(R.id.next_videoIB);
        displayExtraControlsButton = (ImageButton) findViewById(R.id.display_extra_controlsIB);

        displayBookmarkControlsImageView = (ImageView) findViewById(R.id.display_bookmark_controlsIV);
        howToBookmarkButton = (Button) findViewById(R.id.media_controlle_how_to_bmBtn);
        lockButton = (ImageButton) findViewById(R.id.lockIB);
        shareImageView = (ImageView) findViewById(R.id.shareIV);
        shareImageView.setVisibility(View.INVISIBLE);
        hideShareButtonRunnable = new HideShareButtonRunnable(this);
        // Messages and the share icon fade from opaque to invisible over 5000 ms. The overlay
        // fades run between alpha 0.75 and 0 over animationDurationMs.
        infoFadeAnimation = new AlphaAnimation(1.0f, 0.0f);
        infoFadeAnimation.setDuration(5000);
        infoFadeAnimation.setRepeatCount(0);
        fadeOutAnimation = new AlphaAnimation(0.75f, 0.0f);
        fadeOutAnimation.setDuration(animationDurationMs);
        fadeOutAnimation.setRepeatCount(0);
        fadeInAnimation = new AlphaAnimation(0.0f, 0.75f);
        fadeInAnimation.setDuration(animationDurationMs);
        fadeInAnimation.setRepeatCount(0);

        currentVideoTimeTextView = (TextView) findViewById(R.id.current_video_timeTV);
        totalRemainingVideoTimeTextView = (TextView) findViewById(R.id.total_remaining_video_timeTV);
        bookmarkingLayout.setOnClickListener(new BookmarkingLayoutClickListener(this));
        videoTimeLayout.setOnClickListener(new VideoTimeLayoutClickListener(this));
        extraControlsLayout.setOnClickListener(new ExtraControlsLayoutClickListener(this));

        progressSeekBarListener = new ProgressSeekBarListener(this);

        mediaControllerProgressBar = (ProgressBar) findViewById(R.id.mediacontroller_progress);

        mediaControllerProgressBar.getProgressDrawable().setColorFilter(Color.parseColor("#03a9f4"), PorterDuff.Mode.SRC_IN);
        if (mediaControllerProgressBar != null) {
            if (mediaControllerProgressBar instanceof SeekBar) {
                SeekBar seeker = (SeekBar) mediaControllerProgressBar;
                seeker.setOnSeekBarChangeListener(progressSeekBarListener);
            }
            // A maximum of 1000 makes progress per mille of the duration, which is how
            // updateProgress computes it.
            mediaControllerProgressBar.setMax(1000);
        }

        initPlayer();
    }

    private ProgressBar mediaControllerProgressBar;

    /**
     * Returns 0 without touching the views when there is no player or seekSuspended is set, so the
     * bar is not overwritten while seeking is suspended. Otherwise it sets the bar and both time
     * labels and returns the position in ms.
     */
    final int updateProgress() {
        int progress = 0;
        if (mediaPlayer == null || seekSuspended) {
            return progress;
        }
        int position = mediaPlayer.getCurrentPosition();
        int duration = mediaPlayer.getDuration();

        if (mediaControllerProgressBar != null) {
            if (duration > 0) {
                // use long to avoid overflow
                long pos = 1000L * position / duration;
                mediaControllerProgressBar.setProgress((int) pos);
            }
            int percent = getBufferPercent();
            mediaControllerProgressBar.setSecondaryProgress(percent * 10);
        }

        if (totalRemainingVideoTimeTextView != null) {
            // The right label shows remaining/total: at 30000 of 120000 ms it reads 01:30/02:00,
            // and the left label reads 00:30.
            int remainingDurationMs = duration - position;
            String remainingDurationStr = formatTime(remainingDurationMs) + "/" + formatTime(duration);
            totalRemainingVideoTimeTextView.setText(remainingDurationStr);
        }
        if (currentVideoTimeTextView != null) {
            currentVideoTimeTextView.setText(formatTime(position));
        }
        return position;
    }

    /**
     * Reads the video from the intent in one of two forms: a playlist under fileFullPathStrArr
     * with its index in positionInt, or a single File under fileFullPath. It then derives the
     * subtitle path, creates the player and sets its data source. Preparation is left to
     * surfaceCreated, because the player needs a display surface first.
     */
    private void initPlayer() {
        intentExtras = getIntent().getExtras();
        if (intentExtras != null) {
            if (intentExtras.containsKey("fileFullPathStrArr")) {
                List rawList = (List) (intentExtras.get("fileFullPathStrArr"));
                ArrayList stringList = new ArrayList<>();
                // Only String entries are kept, so positionInt indexes the filtered list.
                for (Object obj : rawList) {
                    if (obj instanceof String) {
                        stringList.add(obj);
                    }
                }
                fileFullPathList = stringList;
                positionIndex = intentExtras.getInt("positionInt");
                // Prepare Video FullPath, FileName, etc.
                currentPath = (String) fileFullPathList.get(positionIndex);
                videoFileWithPath = new File(currentPath);
                // Prepare Video FileName
                currentFileName = new File(currentPath).getName();
                fileNameTextView.setText(currentFileName);
                // The skip buttons are disabled at the ends of the list; a one-entry list disables
                // both.
                if (positionIndex == 0) {
                    // we're at first video in group. Disable previous_videoIB
                    previousVideoButton.setEnabled(false);
                    previousVideoButton.setImageResource(R.drawable.ic_media_previous_black);
                }
                if (positionIndex == fileFullPathList.size() - 1) {
                    nextVideoButton.setEnabled(false);
                    nextVideoButton.setImageResource(R.drawable.ic_media_next_black);
                }
                // check for group play
                if (intentExtras.containsKey("groupPlay")) {
                    groupPlay = true;
                    // Prepare loop option
                    if (intentExtras.containsKey("groupPlayInLoop")) {
                        groupPlayInLoop = intentExtras.getBoolean("groupPlayInLoop");
                        loopOption = groupPlayInLoop;
                    }
                }
            } else {
                videoFileWithPath = (File) intentExtras.get("fileFullPath");
                currentPath = videoFileWithPath.toString();
                // Prepare Video FileName
                currentFileName = videoFileWithPath.getName();
                fileNameTextView.setText(currentFileName);
                // A single file has no neighbours: both skip buttons as at the ends of a list.
                previousVideoButton.setEnabled(false);
                previousVideoButton.setImageResource(R.drawable.ic_media_previous_black);
                nextVideoButton.setEnabled(false);
                nextVideoButton.setImageResource(R.drawable.ic_media_next_black);
            }
            // Prepare subtitle path
            String parentDirectory = videoFileWithPath.getParent();
            String videoFname = videoFileWithPath.getName();
            // a name with no dot has no extension to drop
            String noExtVidFname = videoFname.lastIndexOf(".") < 0 ? videoFname
                    : videoFname.substring(0, videoFname.lastIndexOf("."));
            srtSubtitlePath = parentDirectory + "/" + noExtVidFname + ".srt";
            subtitleBasePath = intentExtras.getString("path");
        }
        actionBar.hide();

        videoSurfaceContainer = (FrameLayout) findViewById(R.id.videoSurfaceContainer);
        videoSurface = (SurfaceView) findViewById(R.id.videoSurface);
        videoSurface.getHolder().addCallback(this);
        // Keeps the display on while the surface is shown, in addition to setScreenOnWhilePlaying
        // below.
        videoSurface.setKeepScreenOn(true);

        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // Created here, before onPrepared and togglePlayPause send messages to it.
        playbackHandler = new PlaybackHandler(this, this);
        mediaPlayer.setScreenOnWhilePlaying(true);

        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Upper bound for volumeSeekBar, set in onStart.
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // trigger onPrepared Listener
        mediaPlayer.setOnPreparedListener(this);

        try {
            mediaPlayer.setDataSource(currentPath);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            mediaPlayer.reset();
            try {
                mediaPlayer.setDataSource(currentPath);
            } catch (IllegalArgumentException e1) {
                e1.printStackTrace();
            } catch (SecurityException e1) {
                e1.printStackTrace();
            } catch (IllegalStateException e1) {
                e1.printStackTrace();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Enters locked mode. The orientation is pinned to its current class and the lock icon flips.
     * The extra row, menu button, subtitle box, volume panel, bookmark controls and seek bar are
     * closed, hidden or disabled. From then on, onTouchEvent sends touches only to
     * handleTogglePress.
     */
    final void lockScreen() {
        screenLocked = true;
        lockOrientation();
        showInfoMessage("Locked", Color.WHITE);
        lockFlipAnimator.start();

        lockButton.setImageResource(R.drawable.ic_lock_outline_white_36dp);
        displayExtraControlsButton.setEnabled(false);
        hideMenuButtonAnimator.setDuration(animationDurationMs);
        hideMenuButtonAnimator.start();
        displaySubtitleCheckBox.setEnabled(false);

        // An open extra row is closed through its own button, and LockExtraControlsRunnable runs
        // 600 ms later, after the 300 ms close animation has finished.
        if (extraControlsVisible) {
            displayExtraControlsButton.performClick();
            displayExtraControlsButton.postDelayed(new LockExtraControlsRunnable(this), 600);
        } else {
            displayExtraControlsButton.setImageResource(R.drawable.ic_arrow_open_black_32dp);
        }
        if (volumeBrightnessVisible) {
            displayVolumeBrightnessButton.performClick();
            hideVolumeControlsAnimator.setDuration(animationDurationMs);
            hideVolumeControlsAnimator.start();
        } else {
            hideVolumeButtonAnimator.setDuration(animationDurationMs);
            hideVolumeButtonAnimator.start();
        }
        uiHandler.postDelayed(new LockLayoutRunnable(this), 600);
        // If the user had hidden the bookmark controls, this click plus the remembered flag lets
        // unlockScreen click again to restore that choice. Otherwise the controls simply animate
        // out.
        if (bookmarkControlsHidden) {
            toggleBookmarkControlsOnUnlock = true;
            displayBookmarkControlsImageView.performClick();
        } else {
            toggleBookmarkControlsOnUnlock = false;
            hideBookmarkAnimator
                    .setDuration(animationDurationMs);
            hideBookmarkAnimator.start();
        }
        displayBookmarkControlsImageView.setEnabled(false);
        displayBookmarkControlsImageView.setAlpha(disabledAlpha);
        mediaControllerProgressBar.setEnabled(false);
    }

    /**
     * Reverses lockScreen: it releases the orientation, re-enables the controls lockScreen
     * disabled and animates the volume controls and menu button back in.
     */
    final void unlockScreen() {
        screenLocked = false;
        unlockOrientation();
        showInfoMessage("Unlocked", Color.WHITE);
        unlockFlipAnimator.start();
        lockButton.setImageResource(R.drawable.ic_lock_open_white_right_36dp);
        displayExtraControlsButton.setEnabled(true);
        displayExtraControlsButton.setImageResource(R.drawable.ic_arrow_open_white_32dp);
        displaySubtitleCheckBox.setEnabled(true);
        displaySubtitleCheckBox.setTextColor(Color.WHITE);

        leftSideScrollView.setVisibility(View.VISIBLE);
        displayMenuButton.setVisibility(View.VISIBLE);
        showVolumeControlsAnimator.setDuration(animationDurationMs);
        showVolumeControlsAnimator.start();
        showMenuButtonAnimator.setDuration(animationDurationMs);
        showMenuButtonAnimator.start();
        mediaControllerProgressBar.setEnabled(true);
        // enable bookmarkControlsImageView
        displayBookmarkControlsImageView.setEnabled(true);
        displayBookmarkControlsImageView.setAlpha(1.0f);
        bmControlsScrollView.setVisibility(View.VISIBLE);
        // The second toggle click undoes the one lockScreen made. Otherwise the bookmark area and
        // its how-to button return only when bookmark-clip help is on.
        if (toggleBookmarkControlsOnUnlock) {
            displayBookmarkControlsImageView.performClick();
            toggleBookmarkControlsOnUnlock = false;
        } else if (bookmarkClipHelpOn) {
            howToBookmarkButton.setVisibility(View.VISIBLE);
            showBookmarkAnimator.setDuration(animationDurationMs);
            showBookmarkAnimator.start();
        }
    }

    /**
     * Each press starts a recording or, later, ends it. On start recordingStartMs is the current
     * position, so the stop check in the same call sees no elapsed time. A later press ends the
     * recording only once more than 1000 ms have passed: started at 10000 ms, a press at 10800 ms
     * does nothing and one at 11500 ms saves.
     */
    final void toggleBookmarkRecording() {
        // start bookmarking
        if (!bookmarkRecording) {
            bookmarkRecording = true;
            // Removing before sending keeps only one MESSAGE_UPDATE_BOOKMARK in the queue.
            playbackHandler.removeMessages(PlaybackHandler.MESSAGE_UPDATE_BOOKMARK);
            playbackHandler.sendEmptyMessage(PlaybackHandler.MESSAGE_UPDATE_BOOKMARK);
            startEndBookmarkButton.setText("End Bookmark");
            startEndBookmarkButton.setTextColor(0xFFFFA500); // orange
            recordingStartMs = mediaPlayer.getCurrentPosition();
            bookmarkingInfoTextView.setText("Bookmarking...");
            startEndBookmarkButton.setSelected(true);
            bookmarkingLayout.setVisibility(View.VISIBLE);
        }

        if (mediaPlayer.getCurrentPosition() - recordingStartMs > 1000) {
            // stop bookmarking
            bookmarkRecording = false;
            startEndBookmarkButton.setText("Start Bookmark");
            startEndBookmarkButton.setTextColor(Color.WHITE);

            recordingEndMs = mediaPlayer.getCurrentPosition();
            bookmarkingLayout.setVisibility(View.INVISIBLE);
            if (messageToast != null) {
                messageToast.cancel();
            }
            messageToast = Toast.makeText(getBaseContext(), "Bookmark saved!", Toast.LENGTH_SHORT);
            messageToast.show();
            // When onBackPressed has cleared returnToBookmarkOnBack, the save goes ahead without
            // the delayed runnable or the share button.
            if (returnToBookmarkOnBack) {
                uiHandler.postDelayed(new BookmarkSavedRunnable(this), 1000);
                showShareButton(1);
            }
            // save bookmark
            new SaveClipThread(this).start();
        }
    }

    /**
     * landscapeLocked forces portrait and pins the surface to the top, below topMarginPx.
     * Otherwise the system chooses the orientation and the surface is centred. Both branches
     * rebuild the FrameLayout params from the size adjustVideoSize stored.
     */
    final void toggleFullScreenLayout() {
        if (landscapeLocked) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(videoLayoutWidth, videoLayoutHeight);
            lp.topMargin = topMarginPx;
            lp.gravity = Gravity.TOP;
            videoSurface.setLayoutParams(lp);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(videoLayoutWidth, videoLayoutHeight);
            lp.gravity = Gravity.CENTER;
            videoSurface.setLayoutParams(lp);
        }
    }

    /**
     * Opens a picker rooted at the video's folder that lists .srt files;
     * SubtitleFileSelectedListener receives the chosen file.
     */
    final void showSubtitleFilePicker() {
        FilePicker filePicker = new FilePicker(ESVPlayerMediaController.this, new File(videoFileWithPath.getParent()));
        filePicker.addFilter(".srt");
        filePicker.setFileSelectedListener(new SubtitleFileSelectedListener(this));
        filePicker.show();
    }

    /**
     * Inflates the ending-options overlay across the whole video container and wires its end and
     * cancel buttons. The buttons are looked up on the inflated view itself.
     */
    final void showEndingOptions() {
        // show ending options
        LayoutInflater layoutInflater
                = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        endingOptionsView = layoutInflater.inflate(R.layout.video_ending_options_short, null);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
                Gravity.CENTER
        );
        videoSurfaceContainer.addView(endingOptionsView, lp);
        endingOptionsView.setOnClickListener(new EndingOptionsClickListener(this));
        endBookmarktShortButton = (Button) endingOptionsView.findViewById(R.id.end_bookmark_short_IB);
        cancelBookmarkShortButton = (Button) endingOptionsView.findViewById(R.id.cancel_bookmark_short_IB);
        endBookmarktShortButton.setOnClickListener(new EndBookmarkShortClickListener(this));
        cancelBookmarkShortButton.setOnClickListener(new CancelBookmarkShortClickListener(this));
    }

    /**
     * Switches between paused and playing, updating the button icon and the info message. On
     * resume the progress message is removed before it is sent, so a second copy does not queue.
     */
    final void togglePlayPause() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                playPauseVideoButton.setImageResource(R.drawable.ic_media_play_white);
                showInfoMessage("Paused", Color.WHITE);
            } else {
                mediaPlayer.start();
                playbackHandler.removeMessages(PlaybackHandler.MESSAGE_SHOW_PROGRESS);
                playbackHandler.sendEmptyMessage(PlaybackHandler.MESSAGE_SHOW_PROGRESS);
                // change image to pause button
                playPauseVideoButton.setImageResource(R.drawable.ic_media_pause);
                showInfoMessage("Playing", Color.WHITE);
            }
        }
    }

    /**
     * Opens the trim panel for bookmarkList at currentBookmarkIndex. It pauses playback, adds the
     * inflated panel at the bottom of the video container, copies the bookmark's bounds into
     * bookmarkStartMs and bookmarkEndMs, and wires the panel's buttons. The list must hold that
     * index.
     */
    final void showEditBookmark() {
        // if still playing, pause player
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }

        // show edit bookmark menu
        LayoutInflater layoutInflater
                = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        editBookmarkView = layoutInflater.inflate(R.layout.edit_bookmark_controller, null);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
        );
        // The panel is attached before the lookups below, because they use the activity's
        // findViewById, which finds only views attached to its window.
        videoSurfaceContainer.addView(editBookmarkView, lp);

        Bookmark currentBookmark = bookmarkList.get(currentBookmarkIndex);
        String bookmarkName = currentBookmark.getBookmarkName();
        String fromText = currentBookmark.getStartTimeText();
        // editFromText and editToText start as the bookmark's own times, so the "new" column first
        // matches the "now" column.
        editFromText = fromText;
        String toText = currentBookmark.getEndTimeText();
        editToText = toText;
        bookmarkStartMs = currentBookmark.getStartMillis();
        bookmarkEndMs = currentBookmark.getEndMillis();
        String duration = currentBookmark.getDurationText();
        fromTimeTextView = (TextView) findViewById(R.id.from_timeTV);
        fromTimeTextView.setText(editFromText);
        toTimeTextView = (TextView) findViewById(R.id.to_timeTV);
        toTimeTextView.setText(toText);

        editBookmarkNumberTextView = (TextView) findViewById(R.id.edit_bookmark_number_TV);
        editBookmarkNameTextView = (TextView) findViewById(R.id.edit_bookmark_name_TV);
        nowFromTextView = (TextView) findViewById(R.id.now_from_TV);
        nowToTextView = (TextView) findViewById(R.id.now_to_TV);
        nowDurationTextView = (TextView) findViewById(R.id.now_duration_TV);
        newFromTextView = (TextView) findViewById(R.id.new_from_TV);
        newToTextView = (TextView) findViewById(R.id.new_to_TV);
        newDurationTextView = (TextView) findViewById(R.id.new_duration_TV);
        updateBookmarkInfo(bookmarkName, fromText, toText, duration, editFromText, editToText);

        editSeekBarListener = new EditSeekBarListener(this);

        editProgressBar = (ProgressBar) findViewById(R.id.edit_controller_progress_bar);
        if (editProgressBar != null) {
            if (editProgressBar instanceof SeekBar) {
                SeekBar seeker = (SeekBar) editProgressBar;
                seeker.setOnSeekBarChangeListener(editSeekBarListener);
            }
            // Edit bar progress is a percentage of the bookmark's span, which is how
            // updateEditProgress computes it.
            editProgressBar.setMax(100);
        }
        saveBookmarkButton = (Button) findViewById(R.id.save_btn);
        saveBookmarkButton.setOnClickListener(new SaveBookmarkClickListener(this, bookmarkName));

        helpEditBookmarkButton = (Button) findViewById(R.id.help_btn_edit_bm_controls);
        helpEditBookmarkButton.setOnClickListener(new EditHelpClickListener(this));

        escButton = (ImageButton) findViewById(R.id.esc_IB);
        escButton.setOnClickListener(new EditEscClickListener(this));

        fromMinusFiveButton = (Button) findViewById(R.id.from_minus_five_seconds_btn);
        // Each trim listener is built with the bookmark's name, start, end and duration as they
        // stood when the panel opened.
        fromMinusFiveButton.setOnClickListener(new FromMinusFiveClickListener(this, bookmarkName, fromText, toText, duration));
        fromMinusOneButton = (Button) findViewById(R.id.from_minus_one_second_btn);
        fromMinusOneButton.setOnClickListener(new FromMinusOneClickListener(this, bookmarkName, fromText, toText, duration));
        fromPlusOneButton = (Button) findViewById(R.id.from_plus_one_second_btn);
        fromPlusOneButton.setOnClickListener(new FromPlusOneClickListener(this, bookmarkName, fromText, toText, duration));
        fromPlusFiveButton = (Button) findViewById(R.id.from_plus_five_seconds_btn);
        fromPlusFiveButton.setOnClickListener(new FromPlusFiveClickListener(this, bookmarkName, fromText, toText, duration));

        editReplayButton = (Button) findViewById(R.id.edit_replayBTN);
        editReplayButton.setOnClickListener(new EditReplayClickListener(this));
        editPlayPauseImageView = (ImageView) findViewById(R.id.edit_play_pauseIV);
        editPlayPauseImageView.setImageResource(R.drawable.circle_button_play);
        editPlayPauseImageView.setOnClickListener(new EditPlayPauseClickListener(this));
        toMinusFiveButton = (Button) findViewById(R.id.to_minus_five_seconds_btn);
        toMinusFiveButton.setOnClickListener(new ToMinusFiveClickListener(this, bookmarkName, fromText, toText, duration));
        toMinusOneButton = (Button) findViewById(R.id.to_minus_one_second_btn);
        toMinusOneButton.setOnClickListener(new ToMinusOneClickListener(this, bookmarkName, fromText, toText, duration));
        toPlusOneButton = (Button) findViewById(R.id.to_plus_one_second_btn);
        toPlusOneButton.setOnClickListener(new ToPlusOneClickListener(this, bookmarkName, fromText, toText, duration));
        toPlusFiveButton = (Button) findViewById(R.id.to_plus_five_seconds_btn);
        toPlusFiveButton.setOnClickListener(new ToPlusFiveClickListener(this, bookmarkName, fromText, toText, duration));
    }

    /**
     * Updates the edit panel while a bookmark plays. Playback pauses in the end's whole second:
     * with bookmarkEndMs 65400, any position from 65000 to 65999 ms pauses. Progress is a
     * percentage of the span: start 60000, end 70000 and position 65000 give 50. The method
     * returns the position minus the start, or 0 without a player.
     */
    final int updateEditProgress() {
        int pos = 0;
        if (mediaPlayer == null) {
            return pos;
        }
        // pause when the end of the bookmark is reached
        if (mediaPlayer.getCurrentPosition() / 1000 == bookmarkEndMs / 1000) {
            mediaPlayer.pause();
        }
        pos = mediaPlayer.getCurrentPosition() - bookmarkStartMs;
        int duration = bookmarkEndMs - bookmarkStartMs;

        if (editProgressBar != null) {
            if (duration > 0) {
                // use long to avoid overflow
                long newposition = 100L * pos / duration;
                editProgressBar.setProgress((int) newposition);
            }
            int percent = getBufferPercent();
            editProgressBar.setSecondaryProgress(percent * 10);
        }

        if (fromTimeTextView != null) {
            fromTimeTextView.setText(VideoClipper.formatTime(this.bookmarkStartMs));
        }
        if (toTimeTextView != null) {
            // The To label shows the bookmark end, then a slash, then the current playback
            // position.
            String endPositionText = VideoClipper.formatTime(this.bookmarkEndMs);
            String videoTimeText = new StringBuilder()
                    .append(endPositionText).append("/")
                    .append(VideoClipper.formatTime(mediaPlayer.getCurrentPosition()))
                    .toString();
            toTimeTextView.setText(videoTimeText);
        }
        return pos;
    }

    /**
     * registerReceiver with a null receiver returns the last sticky ACTION_BATTERY_CHANGED intent
     * without registering. level and scale become a percentage, so level 45 on scale 50 gives 90.
     * The icon band follows the charging status; statuses other than charging and not charging
     * leave the icon as it was. Below 10% the text turns red.
     */
    private void updateBatteryIcon() {
        Intent batteryIntent = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = batteryIntent.getIntExtra("level", 0);
        int scale = batteryIntent.getIntExtra("scale", 100);
        String cStatus = "Charging:" + BatteryManager.BATTERY_STATUS_CHARGING + "   Not charging:" + BatteryManager.BATTERY_STATUS_NOT_CHARGING;
        int newPowerLevel = level * 100 / scale;
        int chargingStatus = batteryIntent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        // Example: 90% falls in the charging band above 80 and below 100, and in the not-charging
        // band above 80 up to 90.
        switch (chargingStatus) {
            case BatteryManager.BATTERY_STATUS_CHARGING:
                if (newPowerLevel <= 20) {
                    batteryLevelTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_battery_charging_20_white_18dp, 0, 0, 0);
                } else if (newPowerLevel > 20 && newPowerLevel <= 50) {
                    batteryLevelTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_battery_charging_50_white_18dp, 0, 0, 0);
                } else if (newPowerLevel > 50 && newPowerLevel <= 80) {
                    batteryLevelTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_battery_charging_80_white_18dp, 0, 0, 0);
                } else if (newPowerLevel > 80 && newPowerLevel < 100) {
                    batteryLevelTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_battery_charging_90_white_18dp, 0, 0, 0);
                } else if (newPowerLevel == 100) {
                    batteryLevelTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_battery_charging_full_white_18dp, 0, 0, 0);
                }
                break;
            case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                if (newPowerLevel < 10) {
                    batteryLevelTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_battery_alert_white_18dp, 0, 0, 0);
                } else if (newPowerLevel >= 10 && newPowerLevel <= 20) {
                    batteryLevelTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_battery_20_white_18dp, 0, 0, 0);
                } else if (newPowerLevel > 10 && newPowerLevel <= 50) {
                    batteryLevelTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_battery_50_white_18dp, 0, 0, 0);
                } else if (newPowerLevel > 50 && newPowerLevel <= 80) {
                    batteryLevelTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_battery_80_white_18dp, 0, 0, 0);
                } else if (newPowerLevel > 80 && newPowerLevel <= 90) {
                    batteryLevelTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_battery_90_white_18dp, 0, 0, 0);
                } else if (newPowerLevel > 90) {
                    batteryLevelTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_battery_full_white_18dp, 0, 0, 0);
                }
                break;
        }
        String percentageText = String.valueOf(newPowerLevel) + "%  ";
        if (newPowerLevel < 10) {
            batteryLevelTextView.setTextColor(Color.RED);
        } else {
            batteryLevelTextView.setTextColor(Color.WHITE);
        }
        batteryLevelTextView.setText(percentageText);
    }

    /**
     * Builds the options dialog from esv_mediacontroller_menu. Each control's state is set before
     * its listener is attached, so those initial setChecked calls fire no listener. The
     * full-screen and 4:3 radio buttons both follow fullScreenOption and are checked as opposites.
     * Every listener receives the dialog.
     */
    final void showMenu() {
        final View menuView = LayoutInflater.from(ESVPlayerMediaController.this).
                inflate(R.layout.esv_mediacontroller_menu, null);
        final AlertDialog.Builder builder = new AlertDialog.Builder(ESVPlayerMediaController.this);
        builder.setCancelable(true);
        builder.setView(menuView);
        builder.getContext().getTheme()
                .applyStyle(R.style.Theme_Window_NoMinWidth, true);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();

        TextView shareMenu = (TextView) menuView.findViewById(R.id.esv_mc_menu_shareTV);
        shareMenu.setOnClickListener(new MenuShareClickListener(this, alertDialog));

        CheckBox cameraOptionCheckBox = (CheckBox) menuView.findViewById(R.id.esv_mc_menu_cameraCB);
        if (cameraOptionOn) {
            cameraOptionCheckBox.setChecked(true);
        } else {
            cameraOptionCheckBox.setChecked(false);
        }
        cameraOptionCheckBox.setOnCheckedChangeListener(new MenuCameraCheckListener(this, alertDialog));

        CheckBox helpBookmarkClip = (CheckBox) menuView.findViewById(R.id.esv_mc_menu_bm_clip_helpCB);
        if (bookmarkClipHelpOn) {
            helpBookmarkClip.setChecked(true);
        } else {
            helpBookmarkClip.setChecked(false);
        }
        helpBookmarkClip.setOnCheckedChangeListener(new MenuBookmarkClipHelpCheckListener(this, alertDialog));

        TextView selectSubtitle = (TextView) menuView.findViewById(R.id.esv_mc_menu_subtitleTV);
        selectSubtitle.setOnClickListener(new MenuSubtitleClickListener(this, alertDialog));

        RadioButton fullScreenButton = (RadioButton) menuView.findViewById(R.id.esv_mc_menu_full_screenRB);
        if (fullScreenOption) {
            fullScreenButton.setChecked(true);
        } else {
            fullScreenButton.setChecked(false);
        }
        fullScreenButton.setOnCheckedChangeListener(new MenuFullScreenCheckListener(this, alertDialog));

        RadioButton ratio4to3Button = (RadioButton) menuView.findViewById(R.id.esv_mc_menu_4_3RB);
        if (fullScreenOption) {
            ratio4to3Button.setChecked(false);
        } else {
            ratio4to3Button.setChecked(true);
        }
        ratio4to3Button.setOnCheckedChangeListener(new MenuAspectRatioCheckListener(this, alertDialog));

        CheckBox loopCheckBox = (CheckBox) menuView.findViewById(R.id.esv_mc_menu_loopCB);
        if (loopOption) {
            loopCheckBox.setChecked(true);
        } else {
            loopCheckBox.setChecked(false);
        }
        loopCheckBox.setOnCheckedChangeListener(new MenuLoopCheckListener(this, alertDialog));

        TextView helpOptions = (TextView) menuView.findViewById(R.id.esv_mc_menu_helpTV);
        helpOptions.setOnClickListener(new MenuHelpClickListener(this, alertDialog));
    }

    /**
     * Pauses and adds the trim-bookmark help fragment over the whole content area. Because it is
     * on the back stack, the back key removes it: onBackPressed calls super while helpFragmentOpen
     * is set, even when the screen is locked. onHelpClosed clears the flag.
     */
    final void openHelpFragment() {
        helpFragmentOpen = true;
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.help_fragment_enter, R.anim.help_fragment_exit, R.anim.help_fragment_pop_enter, R.anim.help_fragment_pop_exit);
        fragmentTransaction.add(android.R.id.content, new HelpTrimBookmarkFragment());
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    public int getBufferPercent() {
        return 0;
    }

    /**
     * ******************
     * Time Formatting
     * ******************
     */
    public String formatTime(long timeMs) {
        StringBuilder recycleB = new StringBuilder();
        Formatter recycleF = new Formatter(recycleB, Locale.getDefault());
        // Hours appear only when nonzero: 3725000 ms gives 1:02:05 and 65000 ms gives 01:05.
        // Digits follow the default locale.
        long totalSeconds = timeMs / 1000L;

        long seconds = totalSeconds % 60L;
        long minutes = totalSeconds / 60L % 60L;
        long hours = totalSeconds / 3600L;

        recycleB.setLength(0);
        if (hours > 0L) {
            return recycleF.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return recycleF.format("%02d:%02d", minutes, seconds).toString();
        }
    }

    /**
     * Seeks by distance milliseconds from the current position, shows position/duration in the
     * info message and refreshes the bar. The shown position is floored at 0, so dragging -5000 at
     * 2000 ms shows 00:00.
     */
    public void seekRelativeByDrag(float distance) {
        int position = (int) (mediaPlayer.getCurrentPosition() + distance);
        mediaPlayer.seekTo(position);

        long pos = position;
        if (pos < 0) pos = 0;
        String durationStr = formatTime(pos) + "/" + formatTime(mediaPlayer.getDuration());

        showInfoMessage(durationStr, Color.WHITE);
        updateProgress();
    }

    /**
     * A null caption hides the line. Otherwise the caption text is parsed as HTML, so tags such as
     * <i> render. The text is updated even while subtitleShown is false.
     */
    public void showSubtitle(Caption caption) {
        if (caption == null) {
            subtitleTextView.setVisibility(View.INVISIBLE);
        } else {
            subtitleTextView.setText(Html.fromHtml(caption.text));
            if (subtitleShown) {
                subtitleTextView.setVisibility(View.VISIBLE);
            } else {
                subtitleTextView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * The sensor variants keep the current orientation class but still allow a 180-degree flip.
     */
    protected void lockOrientation() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    /**
     * Each pixel of swipe is worth 2 ms, so a distance of 250 moves 500 ms forward; the target is
     * floored at 0 before seeking. While a bookmark is being recorded, the label shows the length
     * from recordingStartMs to the target.
     */
    public void seekByScroll(float distance) {
        int targetPosition = (int) (mediaPlayer.getCurrentPosition() + 2 * distance);
        if (targetPosition < 0) {
            targetPosition = 0;
        }

        long pos = targetPosition;
        String durationStr = formatTime(pos) + "/" + formatTime(mediaPlayer.getDuration());
        showInfoMessage(durationStr, Color.WHITE);

        mediaPlayer.seekTo(targetPosition);
        if (bookmarkRecording) {
            bookmarkingInfoTextView.setText(
                    "Bookmark:" + formatTime(targetPosition - recordingStartMs));
        }
        updateProgress();
    }

    protected void unlockOrientation() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    public void onHelpClosed() {
        helpFragmentOpen = false;
    }

    /**
     * Back is swallowed while the screen is locked, unless the help fragment is open. An active
     * bookmark recording is then wound up: returnToBookmarkOnBack is cleared before
     * bookmarkingLayout's click handler runs, and recording is marked stopped.
     */
    @Override
    public void onBackPressed() {
        if (helpFragmentOpen) {
            super.onBackPressed();
        } else if (!screenLocked) {
            super.onBackPressed();
        }
        if (bookmarkRecording) {
            returnToBookmarkOnBack = false;
            bookmarkingLayout.performClick();
            bookmarkRecording = false;
        }
    }

    /**
     * Called in place of recreation for configuration changes the activity handles itself. It
     * records the new configuration and registers another layout listener without margin
     * calculation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        currentConfiguration = newConfig;
        super.onConfigurationChanged(newConfig);
        watchLayoutChanges(false);
    }

    /**
     * Only stores the context; the views and the player are built in onStart.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = this;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            // consume the menu key
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Stores the resume point for this file name in playerSettings. Removing the queued progress
     * and bookmark-monitor messages stops those handler loops.
     */
    @Override
    protected void onPause() {
        super.onPause();
        int currentPosition = mediaPlayer.getCurrentPosition();
        if (resumeFromStart) {
            // set to a dummy value that'll trigger start of playback from zero position
            playerSettings.saveResume(currentFileName, 123456789);
        } else {
            playerSettings.saveResume(currentFileName, currentPosition);
        }
        playbackHandler.removeMessages(PlaybackHandler.MESSAGE_SHOW_PROGRESS);
        playbackHandler.removeMessages(PlaybackHandler.MESSAGE_BOOKMARK_MONITOR);
    }

    /**
     * Runs once the prepare started in surfaceCreated completes. In order, it sizes the surface,
     * announces the group position, starts the subtitle task when the .srt file exists, attaches
     * the bookmark navigation listeners and applies the launch extras, then calls start().
     */
    @Override
    public void onPrepared(MediaPlayer player) {
        // Adjust video surface size
        adjustVideoSize(aspectRatio);
        if (groupPlay) {
            // The toast shows the 1-based position and the full path, e.g. "Group Play:2/5".
            Toast.makeText(appContext, "Group Play:" +
                    (positionIndex + 1) + "/" + fileFullPathList.size() + "\nPlaying:" + fileFullPathList.get(positionIndex), Toast.LENGTH_LONG).show();
        }

        if (new File(srtSubtitlePath).exists()) {
            subtitleLoadTask = new SubtitleLoadTask(this);
            subtitleLoadTask.execute();
        }
        // set onClickListeners here- when the layouts are set
        playReplayBookmarkButton.setOnClickListener(new PlayReplayBookmarkClickListener(this));
        nextBookmarkButton.setOnClickListener(new NextBookmarkClickListener(this));
        previousBookmarkButton.setOnClickListener(new PreviousBookmarkClickListener(this));

        // The assignment stores the extra and tests it. A bookmark launch selects bookmarkNum and
        // clicks play/replay, so that listener starts the bookmark.
        if (bookmarkVideo = intentExtras.getBoolean("isItBookmarkVideo")) {
            currentBookmarkIndex = intentExtras.getInt("bookmarkNum");
            playReplayBookmarkButton.performClick();
        }
        // Resume starts 2000 ms early, floored at 0: resumeFrom 90000 seeks to 88000, and
        // resumeFrom 1500 seeks to 0.
        if (resumePlay = intentExtras.getBoolean("isItResumePlay")) {
            int resumeMilliseconds = intentExtras.getInt("resumeFrom");
            int newPositionMs = resumeMilliseconds - 2000;
            if (newPositionMs < 0) {
                newPositionMs = 0;
            }
            mediaPlayer.seekTo(newPositionMs);
        }
        if (returningFromShare) {
            mediaPlayer.seekTo(savedPositionMs - 2000);
            returningFromShare = false;
        }

        mediaPlayer.start();
        // Removing before sending keeps a single progress loop running.
        playbackHandler.removeMessages(PlaybackHandler.MESSAGE_SHOW_PROGRESS);
        playbackHandler.sendEmptyMessage(PlaybackHandler.MESSAGE_SHOW_PROGRESS);

        // The completion listener is attached after playback starts.
        mediaPlayer.setOnCompletionListener(new VideoCompletionListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Does the setup: views and player through initViews, the layout watcher with margins, the
     * bookmarks, then the shutter sound and the camera, volume, brightness and playback listeners.
     * audioManager is read after initViews because initPlayer creates it.
     */
    @Override
    protected void onStart() {
        super.onStart();
        initViews();
        watchLayoutChanges(true);
        loadBookmarks();
        cameraShutterSound = MediaPlayer.create(this,
                R.raw.camera_shutter_sound_effect_less);

        cameraButton = (ImageButton) findViewById(R.id.cameraIB);
        cameraButton.setOnClickListener(new CameraClickListener(this));
        displayVolumeBrightnessButton = (ImageButton) findViewById(R.id.display_volume_brightness_controlsIB);
        displayVolumeBrightnessButton.setOnClickListener(new PanelToggleClickListener(this));
        selectBrightnessButton = (ImageButton) findViewById(R.id.select_brightness_controlIB);
        selectBrightnessButton.setOnClickListener(new SelectBrightnessClickListener(this));
        selectVolumeButton = (ImageButton) findViewById(R.id.select_volume_controlIB);
        selectVolumeButton.setOnClickListener(new SelectVolumeClickListener(this));
        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        volumeAtStart = currentVolume;
        volumeMuteButton = (ImageButton) findViewById(R.id.volume_muteIB);

        // The mute icon is blue when the music stream is already silent at start.
        if (currentVolume == 0) {
            volumeMuteButton.setImageResource(R.drawable.ic_volume_off_blue_36dp);
        } else {
            volumeMuteButton.setImageResource(R.drawable.ic_volume_off_white_36dp);
        }
        volumeMuteButton.setOnClickListener(new VolumeMuteClickListener(this));
        volumeSeekBar = (SeekBar) findViewById(R.id.seekBarVolume);
        volumeSeekBar.setProgress(currentVolume);
        volumeSeekBar.setMax(maxVolume);
        volumeSeekBar.setOnSeekBarChangeListener(new VolumeSeekBarListener(this));
        brightnessSeekBar = (SeekBar) findViewById(R.id.seekBarBrightness);
        // A negative screenBrightness means the window follows the system setting, shown here as
        // full. Otherwise the 0-1 value maps to 0-100, so 0.4 becomes 40.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        if (lp.screenBrightness < 0) {
            brightnessSeekBar.setProgress(100);
        } else {
            brightnessSeekBar.setProgress((int) (lp.screenBrightness * 100));
        }
        brightnessSeekBar.setMax(100);
        brightnessSeekBar.setOnSeekBarChangeListener(new BrightnessSeekBarListener(this));
        volumeBrightnessSelectLayout = (LinearLayout) findViewById(R.id.volume_brightness_select_layout);

        displayExtraControlsButton.setOnClickListener(new ArrowToggleClickListener(this));
        lockButton.setOnClickListener(new LockClickListener(this));
        displayBookmarkControlsImageView.setOnClickListener(new OverlayToggleClickListener(this));
        howToBookmarkButton.setOnClickListener(new HowToBookmarkClickListener(this));
        loopBookmarkCheckBox.setOnCheckedChangeListener(new LoopBookmarkCheckListener(this));
        editBookmarkToggleButton.setOnCheckedChangeListener(new EditBookmarkCheckListener(this));
        startEndBookmarkButton.setOnClickListener(new StartEndBookmarkClickListener(this));
        previousVideoButton.setOnClickListener(new PreviousVideoClickListener(this));
        rewindVideoButton.setOnClickListener(new RewindClickListener(this));
        rewindVideoButton.setOnLongClickListener(new RewindLongClickListener(this));
        playPauseVideoButton.setOnClickListener(new PlayPauseClickListener(this));
        fastForwardVideoButton.setOnClickListener(new FastForwardClickListener(this));
        fastForwardVideoButton.setOnLongClickListener(new FastForwardLongClickListener(this));
        nextVideoButton.setOnClickListener(new NextVideoClickListener(this));
    }

    /**
     * Releases the shutter sound and the player and sets mediaPlayer to null, which the null
     * checks in switchVideo, togglePlayPause and updateProgress test. Finishing the activity ends
     * this player instance when the screen is left.
     */
    @Override
    protected void onStop() {
        super.onStop();
        cameraShutterSound.release();
        if (messageToast != null) {
            messageToast.cancel();
        }
        mediaPlayer.release();
        mediaPlayer = null;
        this.finish();
    }

    /**
     * Unlocked touches go to both the gesture detector and handlePointerSwipe; locked touches go
     * only to handleTogglePress. Returning false leaves the event unconsumed.
     */
    @Override
    public boolean onTouchEvent(final MotionEvent motionEvent) {
        if (!screenLocked) {
            gestureDetector.onTouchEvent(motionEvent);
            handlePointerSwipe(motionEvent);
        } else {
            handleTogglePress(motionEvent);
        }
        return false;
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {

    }

    /**
     * Attaches the new surface and starts asynchronous preparation; onPrepared continues once it
     * completes. prepareAsync throws IllegalStateException when the player has no data source, and
     * that is only logged.
     */
    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(surfaceHolder);
        }
        try {
            // prepare player for playback, asynchronously
            mediaPlayer.prepareAsync();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

    }
}
