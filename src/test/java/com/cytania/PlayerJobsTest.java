/*
 * Exercises the video player screen under Robolectric on short real video files, reaching it the
 * ways the app does: from the video list, its group play, or the bookmark list. Each test first
 * builds storage with folder, takes the launch intent a list screen would start, and hands it to
 * open, which puts the player into the shared fields screen and p. Time moves only when run or
 * until step the paused main looper, so every check on positions, animations or toasts depends on
 * how many milliseconds were run before it. Background work such as ffmpeg output and subtitle
 * loading is awaited with until, which also sleeps in real time.
 */
package com.cytania;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cytania.cache.VideoDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/** The player's jobs, opened as the app opens it, on small real videos. */
@RunWith(RobolectricTestRunner.class)
public class PlayerJobsTest {

    /**
     * Controller of the most recently opened player, kept so a test can drive its lifecycle, as
     * endOfTheVideo does with pause.
     */
    private ActivityController<ESVPlayerMediaController> screen;
    /**
     * Player from the latest open; every view helper reads from it, so after next or previous
     * starts another player, the test must open that intent before reading views again.
     */
    private ESVPlayerMediaController p;
    /**
     * Time of the last ACTION_DOWN sent by touch, reused as the down time of the following MOVE,
     * UP and CANCEL events so that they read as one gesture.
     */
    private long downTime;

    /** Storage with videos v0, v1... (seconds each, v0 newest) in Movies/, after the app's first start. */
    private static File folder(int... seconds) throws Exception {
        AppTestSupport.freshStorage();
        // frames come with the looper's clock, as on a device, instead of each frame moving it
        ShadowChoreographer.setPaused(true);
        // the app's start makes its folders and installs ffmpeg
        Robolectric.buildActivity(ActivityMain.class).setup();
        // the device keeps a sticky battery broadcast
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra("level", 80).putExtra("scale", 100).putExtra("status", 3));
        // One video per argument, made after the app's first start, so folder(3, 3, 3) makes
        // v0.mp4, v1.mp4 and v2.mp4 of three seconds each.
        for (int i = 0; i < seconds.length; i++) {
            // Modification times step back by 1,000,000 ms per index: v0 gets 2000000000000 and v2
            // gets 1999998000000, the order the tests rely on when row 1 is v1 and its next video
            // is v2.
            AppTestSupport.video("Movies/v" + i + ".mp4", seconds[i]).setLastModified(2000000000000L - i * 1000000L);
        }
        // The returned Movies folder is what list passes as its path extra, and where the tests
        // write subtitle files and rename videos.
        return new File(AppTestSupport.STORAGE, "Movies");
    }

    private static ActivityListVideoFiles list(File folder) {
        // setup() takes the list through create, start and resume, so its rows are loaded before a
        // test picks one.
        return Robolectric.buildActivity(ActivityListVideoFiles.class,
                new Intent().putExtra("path", folder.getPath())).setup().get();
    }

    /** The intent the video list starts the player with for a row. */
    private static Intent fromList(File folder, int row) {
        ActivityListVideoFiles list = list(folder);
        // playVideo only requests the start; getNextStartedActivity pops that intent from the
        // shadow's record of started activities instead of launching it, leaving open to build the
        // player.
        list.playVideo(row);
        return shadowOf(list).getNextStartedActivity();
    }

    /** The intent of the video list's group play on its first two rows. */
    private static Intent groupPlay(File folder, boolean loop) {
        ActivityListVideoFiles list = list(folder);
        // Checking two rows gives the group action its videos; the menu comes from the list's
        // static actionMode, and the loop flag only picks which of the two group play items is
        // performed.
        ListView rows = (ListView) list.findViewById(R.id.video_files_list_view);
        rows.setItemChecked(0, true);
        rows.setItemChecked(1, true);
        ActivityListVideoFiles.actionMode.getMenu().performIdentifierAction(
                loop ? R.id.group_play_loop : R.id.group_play_no_loop, 0);
        return shadowOf(list).getNextStartedActivity();
    }

    /** The intent the bookmark list starts the player with: a bookmark row, or the whole video (-1). */
    private static Intent fromBookmarks(File video, int row) {
        // The file goes in as fileFullPath, its folder as path and its bare name as fileNameStr,
        // so the bookmark list also works for a file with no extension, as
        // previousAndNextVideoAndSingleFile needs.
        ActivityListBookmarks list = Robolectric.buildActivity(ActivityListBookmarks.class, new Intent()
                .putExtra("fileFullPath", video).putExtra("path", video.getParent())
                .putExtra("fileNameStr", video.getName())).setup().get();
        // A negative row asks for the whole video through openVideoPlayer; any other row is
        // clicked as a list item, with no row view and an id of 0, to play that bookmark.
        if (row < 0) {
            list.openVideoPlayer();
        } else {
            ((ListView) list.findViewById(R.id.bookmarks_listView)).performItemClick(null, row, 0);
        }
        return shadowOf(list).getNextStartedActivity();
    }

    private static void bookmark(String name, int start, int end) {
        // Bookmarks are always written for v0.mp4, straight into the database, with the duration
        // derived as end minus start: bookmark("b2", 8000, 10500) stores 2500. Only players opened
        // after the insert see it, which is why bookmarkButtonsFollowIndexAndCount reopens after
        // each one.
        new VideoDatabase(RuntimeEnvironment.getApplication()).open()
                .insertBookmark("v0.mp4", name, start, end, end - start);
    }

    /** Opens the player and creates its surface, as the device does; the video prepares and plays. */
    private void open(Intent intent) {
        // setup() runs the player through its lifecycle up to resume before any surface exists.
        screen = Robolectric.buildActivity(ESVPlayerMediaController.class, intent).setup();
        p = screen.get();
        // the device's decoder reads the video size (AppTestSupport's videos are 160x120)
        ReflectionHelpers.setField(shadowOf(p.mediaPlayer), "videoWidth", 160);
        ReflectionHelpers.setField(shadowOf(p.mediaPlayer), "videoHeight", 120);
        // The fake holder keeps the callbacks the player registered; calling surfaceCreated on
        // each is what lets the video prepare and start.
        ShadowSurfaceView.FakeSurfaceHolder holder =
                shadowOf((SurfaceView) p.findViewById(R.id.videoSurface)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // 200 ms of looper time lets the posted preparation and start run, so tests can assert
        // isPlaying right after open; it also means every opened player has already played for
        // about that long.
        run(200);
    }

    /** Runs the main looper for ms, frame by frame so animations move as on a device. */
    private static void run(long ms) {
        // Anything already due runs first; then time moves in 16 ms frames with a shorter last
        // step, so run(50) idles 16, 16, 16 and 2 ms and run(0) only drains what is due. With the
        // choreographer paused, frames and animations advance only through these steps.
        shadowOf(Looper.getMainLooper()).idle();
        for (long t = 0; t < ms; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(16, ms - t)));
        }
    }

    /** Waits for the app's background work, the looper's clock running meanwhile, for at most 30 s. */
    private static void until(BooleanSupplier condition) throws InterruptedException {
        // Each try sleeps 50 ms of real time for background threads, then runs 20 ms of looper
        // time; 600 tries bound the real wait at 30 s while the looper clock moves at most 12 s.
        // The condition is checked before each try, so one that already holds costs no time.
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            run(20);
        }
        // A condition still false after all tries fails the test with the message timed out
        // instead of returning silently.
        assertTrue("timed out", condition.getAsBoolean());
    }

    private static File[] files(String dir) {
        return new File(dir).listFiles();
    }

    private String text(int id) {
        return ((TextView) p.findViewById(id)).getText().toString();
    }

    /**
     * performClick calls the click listener without the enabled check a touch passes through, so
     * clicking a disabled button still acts; tapOn is used where that difference matters.
     */
    private void click(int id) {
        p.findViewById(id).performClick();
    }

    /** A finger's tap on the view, which a disabled view takes and ignores, as on a device. */
    private void tapOn(int id) {
        View view = p.findViewById(id);
        long now = SystemClock.uptimeMillis();
        // Both events go straight to the view's onTouchEvent at (1, 1) with one timestamp, which a
        // disabled view consumes without clicking.
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        // An enabled view posts its click from the up event instead of running it at once, so 20
        // ms of looper time must pass before the click's effects can be read.
        run(20);
    }

    private int position() {
        // Each call moves the looper clock 20 ms, which a playing video also advances, so two
        // reads in a row can differ.
        run(20); // a seek completes once the next frame has lifted the layout barrier
        return p.mediaPlayer.getCurrentPosition();
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        if (action == MotionEvent.ACTION_DOWN) {
            downTime = now;
        }
        // Events go to the activity's dispatchTouchEvent rather than to one view, so the player's
        // window-wide gesture handling sees them.
        p.dispatchTouchEvent(MotionEvent.obtain(downTime, now, action, x, y, 0));
    }

    private void swipe(float x1, float y1, float x2, float y2) {
        // One move at the midpoint, with 10 ms before and after it: swipe(60, 240, 260, 240) sends
        // the down at x 60, the move at x 160 and the up at x 260, 200 px to the right in about 20
        // ms.
        touch(MotionEvent.ACTION_DOWN, x1, y1);
        run(10);
        touch(MotionEvent.ACTION_MOVE, (x1 + x2) / 2, (y1 + y2) / 2);
        run(10);
        touch(MotionEvent.ACTION_UP, x2, y2);
    }

    private void tap() {
        // Down and up at the same instant with no looper time between them; two taps separated by
        // run(50) make the double tap that toggles play and pause.
        touch(MotionEvent.ACTION_DOWN, 160, 240);
        touch(MotionEvent.ACTION_UP, 160, 240);
    }

    private AlertDialog menu() {
        // A new dialog is shown on each call, so each option is changed through a freshly opened
        // menu, the latest dialog being the one just shown.
        click(R.id.display_menuIB);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private int volume() {
        // Reads the music stream, the one the volume gestures and the panel's volume bar are
        // checked against.
        return ((AudioManager) p.getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    @Test
    public void playbackShowsNameTimesAndBar() throws Exception {
        open(fromList(folder(6), 0));
        assertTrue(p.mediaPlayer.isPlaying());
        assertEquals("v0.mp4", text(R.id.file_nameTV));
        // A tap brings up the controls whose texts are read below.
        tap();
        run(2000);
        SeekBar bar = (SeekBar) p.findViewById(R.id.mediacontroller_progress);
        // The bar's progress counts thousandths of the duration: 2 s of 6 s gives 333 and 3 s
        // gives 500; the middle text shows remaining over total time.
        assertEquals("00:02 00:04/00:06 333", text(R.id.current_video_timeTV) + " "
                + text(R.id.total_remaining_video_timeTV) + " " + bar.getProgress());
        run(1000);
        assertEquals("00:03 00:03/00:06 500", text(R.id.current_video_timeTV) + " "
                + text(R.id.total_remaining_video_timeTV) + " " + bar.getProgress());
    }

    @Test
    public void playPauseButtonAndDoubleTap() throws Exception {
        open(fromList(folder(6), 0));
        // The button pauses; the tap pair below plays again.
        click(R.id.play_pause_videoIB);
        assertFalse(p.mediaPlayer.isPlaying());
        assertEquals("Paused", text(R.id.info_displayTV));
        tap();
        run(50);
        tap();
        assertTrue(p.mediaPlayer.isPlaying());
        assertEquals("Playing", text(R.id.info_displayTV));
    }

    @Test
    public void seekBarAndFiveSecondButtonsAlsoHeld() throws Exception {
        // The 60 s video is paused first, so only seeks move the position.
        open(fromList(folder(60), 0));
        click(R.id.play_pause_videoIB);
        SeekBar bar = (SeekBar) p.findViewById(R.id.mediacontroller_progress);
        // The listener is called directly as a user change: progress 500 of 1000 seeks to half of
        // 60000 ms, 30000.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 500, true);
        assertEquals(30000, position());
        assertEquals("00:30 00:30/01:00", text(R.id.current_video_timeTV) + " " + text(R.id.total_remaining_video_timeTV));
        View forward = p.findViewById(R.id.fastforward_videoIB);
        // Forward and rewind step 5000 ms each, 30000 to 35000 and back, and the info text shows
        // the position over the total.
        forward.performClick();
        assertEquals(35000, position());
        click(R.id.rewind_videoIB);
        assertEquals(30000, position());
        assertEquals("00:30/01:00", text(R.id.info_displayTV));
        long down = SystemClock.uptimeMillis();
        // A down with no up for 700 ms must already have moved the position past 30000, and 400 ms
        // more must move it again, so holding the button repeats the step.
        forward.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        run(700);
        int held = position();
        run(400);
        assertTrue(held > 30000 && position() > held);
        // The up, stamped 1100 ms after the down, ends the repeating; the position then stays put
        // for 400 ms of looper time.
        forward.dispatchTouchEvent(MotionEvent.obtain(down, down + 1100, MotionEvent.ACTION_UP, 5, 5, 0));
        held = position();
        run(400);
        assertEquals(held, position());
        // rewinding near the start stops at zero
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 50, true);
        // Progress 50 of 1000 is 3000 ms of 60000, so the rewind below starts 2000 ms short of a
        // full 5000 ms step.
        assertEquals(3000, position());
        click(R.id.rewind_videoIB);
        assertEquals(0, position());
    }

    @Test
    public void previousAndNextVideoAndSingleFile() throws Exception {
        // Three 3 s videos, opened from row 1, the middle one, so both neighbours exist.
        File movies = folder(3, 3, 3);
        open(fromList(movies, 1));
        assertTrue(p.findViewById(R.id.previous_videoIB).isEnabled());
        // Next finishes this player and starts another; the test opens the started intent itself
        // to follow it.
        click(R.id.next_videoIB);
        assertTrue(p.isFinishing());
        open(shadowOf(p).getNextStartedActivity());
        assertEquals("v2.mp4", text(R.id.file_nameTV));
        // v2 is the last row, so next is disabled there; two previous clicks then walk back
        // through v1 to v0, where previous is disabled instead.
        assertFalse(p.findViewById(R.id.next_videoIB).isEnabled());
        click(R.id.previous_videoIB);
        open(shadowOf(p).getNextStartedActivity());
        click(R.id.previous_videoIB);
        open(shadowOf(p).getNextStartedActivity());
        assertEquals("v0.mp4", text(R.id.file_nameTV));
        assertFalse(p.findViewById(R.id.previous_videoIB).isEnabled());
        assertTrue(p.findViewById(R.id.next_videoIB).isEnabled());
        // a single file (the whole video from its bookmark list): both ends at once
        open(fromBookmarks(new File(movies, "v1.mp4"), -1));
        assertEquals("v1.mp4", text(R.id.file_nameTV));
        assertFalse(p.findViewById(R.id.previous_videoIB).isEnabled());
        assertFalse(p.findViewById(R.id.next_videoIB).isEnabled());
        // a file named without an extension
        File plain = new File(movies, "v2");
        assertTrue(new File(movies, "v2.mp4").renameTo(plain));
        open(fromBookmarks(plain, -1));
        // The shown name is the file name as it stands, here with no extension, and the file still
        // plays.
        assertEquals("v2", text(R.id.file_nameTV));
        assertTrue(p.mediaPlayer.isPlaying());
    }

    @Test
    public void gestures() throws Exception {
        open(fromList(folder(60), 0));
        View bottom = p.findViewById(R.id.bottom_layout);
        // The Y of the bottom controls before any tap is their hidden place; a tap slides them up
        // and another brings them back, 700 ms letting each animation finish.
        float hidden = bottom.getY();
        tap();
        run(700);
        assertTrue(bottom.getY() < hidden);
        tap();
        run(700);
        assertEquals(hidden, bottom.getY(), 0.5f);
        click(R.id.play_pause_videoIB);
        int start = position();
        // A quick 200 px swipe to the right on the paused video seeks more than 5 s forward, and
        // the info text shows the new position over 01:00.
        swipe(60, 240, 260, 240);
        assertTrue(position() > start + 5000);
        assertEquals(p.formatTime(position()) + "/01:00", text(R.id.info_displayTV));
        start = position();
        // A slow drag: held 200 ms at x 20, then moved 230 px and cancelled. The seek still
        // applies and comes to exactly 460 ms, 2 ms per pixel, against more than 5 s for the quick
        // 200 px swipe, so how the gesture is made changes how far it seeks.
        touch(MotionEvent.ACTION_DOWN, 20, 240);
        run(200);
        touch(MotionEvent.ACTION_MOVE, 250, 240);
        touch(MotionEvent.ACTION_CANCEL, 250, 240);
        assertEquals(start + 460, position());
        // Volume starts at 0; a 200 px upward swipe raises it one step of 15, and the same swipe
        // down returns it to 0, shown as Muted.
        assertEquals(0, volume());
        swipe(160, 400, 160, 200);
        assertEquals(1, volume());
        assertEquals("Volume:1/15", text(R.id.info_displayTV));
        swipe(160, 200, 160, 400);
        assertEquals(0, volume());
        assertEquals("Volume:Muted", text(R.id.info_displayTV));
    }

    @Test
    public void leftPanelVolumeMuteBrightness() throws Exception {
        open(fromList(folder(6), 0));
        View panel = p.findViewById(R.id.left_side_layout);
        // Before opening, the panel sits left of the screen with its right edge under 50 px.
        assertTrue(panel.getX() + panel.getWidth() < 50); // parked: only a strip peeks in
        click(R.id.display_volume_brightness_controlsIB);
        // 400 ms lets the slide-in finish at x 0.
        run(400);
        assertEquals(0, panel.getX(), 0.5f);
        ((SeekBar) p.findViewById(R.id.seekBarVolume)).setProgress(5);
        // Setting the panel's volume bar to 5 sets the music stream to 5.
        assertEquals(5, volume());
        // Mute drops the stream to 0, and a second click restores the 5 it held before.
        click(R.id.volume_muteIB);
        assertEquals(0, volume());
        assertEquals("Volume:Muted", text(R.id.info_displayTV));
        click(R.id.volume_muteIB);
        assertEquals(5, volume());
        assertEquals("Volume:5/15", text(R.id.info_displayTV));
        click(R.id.select_brightness_controlIB);
        SeekBar brightness = (SeekBar) p.findViewById(R.id.seekBarBrightness);
        assertEquals(View.VISIBLE, brightness.getVisibility());
        brightness.setProgress(40);
        // Brightness progress 40 becomes a window brightness of 0.4, one hundredth per step.
        assertEquals(0.4f, p.getWindow().getAttributes().screenBrightness, 0.001f);
        click(R.id.display_volume_brightness_controlsIB);
        run(400);
        // closed with the controls shown: the panel is parked behind its toggle, camera and share
        assertEquals(-p.findViewById(R.id.volume_brightness_layout).getWidth(), panel.getX(), 0.5f);
    }

    @Test
    public void lockAndUnlock() throws Exception {
        open(fromList(folder(6), 0));
        // All of these must be disabled while locked and enabled again after unlocking.
        int[] controls = {R.id.display_extra_controlsIB, R.id.display_subtitleCB,
                R.id.mediacontroller_progress, R.id.display_bookmark_controlsIV};
        click(R.id.lockIB);
        // 700 ms lets the lock's animations finish before orientation and views are checked.
        run(700);
        // Locking pins the requested orientation to sensor portrait; unlocking sets it back to
        // unspecified.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, p.getRequestedOrientation());
        for (int id : controls) {
            assertFalse(p.findViewById(id).isEnabled());
        }
        assertEquals(View.GONE, p.findViewById(R.id.left_side_layout).getVisibility());
        assertEquals(View.INVISIBLE, p.findViewById(R.id.display_menuIB).getVisibility());
        // locked: a double tap only shows the controls, and Back stays
        tap();
        run(50);
        tap();
        // While locked the double tap leaves the video playing, and Back does not finish the
        // activity.
        assertTrue(p.mediaPlayer.isPlaying());
        p.onBackPressed();
        assertFalse(p.isFinishing());
        click(R.id.lockIB);
        run(700);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, p.getRequestedOrientation());
        for (int id : controls) {
            assertTrue(p.findViewById(id).isEnabled());
        }
        assertEquals(View.VISIBLE, p.findViewById(R.id.left_side_layout).getVisibility());
    }

    @Test
    public void menuOptions() throws Exception {
        File movies = folder(6);
        // One cue from 0 to 5 s reading Other; the text file beside it must not appear in the
        // picker.
        Files.write(new File(movies, "other.srt").toPath(), "1\n00:00:00,000 --> 00:00:05,000\nOther\n\n".getBytes());
        new File(movies, "notes.txt").createNewFile();
        open(fromList(movies, 0));
        // Share opens ActivityShareFragments on page 0.
        menu().findViewById(R.id.esv_mc_menu_shareTV).performClick();
        Intent share = shadowOf(p).getNextStartedActivity();
        assertEquals(ActivityShareFragments.class.getName(), share.getComponent().getClassName());
        assertEquals(0, share.getIntExtra("startPageInt", -1));
        // Each pair is a menu check box and the player control it governs; unchecking makes the
        // control INVISIBLE rather than GONE.
        for (int[] option : new int[][] {{R.id.esv_mc_menu_cameraCB, R.id.cameraIB},
                {R.id.esv_mc_menu_bm_clip_helpCB, R.id.media_controlle_how_to_bmBtn}}) {
            ((CheckBox) menu().findViewById(option[0])).setChecked(false);
            assertEquals(View.INVISIBLE, p.findViewById(option[1]).getVisibility());
            ((CheckBox) menu().findViewById(option[0])).setChecked(true);
            assertEquals(View.VISIBLE, p.findViewById(option[1]).getVisibility());
        }
        View surface = p.findViewById(R.id.videoSurface);
        // With the 160x120 video set in open, full screen gives a 320x240 surface; the 4:3 choice
        // gives 320x300, and full screen again restores 320x240.
        assertEquals("320x240", surface.getLayoutParams().width + "x" + surface.getLayoutParams().height);
        ((RadioButton) menu().findViewById(R.id.esv_mc_menu_4_3RB)).setChecked(true);
        assertEquals("320x300", surface.getLayoutParams().width + "x" + surface.getLayoutParams().height);
        ((RadioButton) menu().findViewById(R.id.esv_mc_menu_full_screenRB)).setChecked(true);
        assertEquals("320x240", surface.getLayoutParams().width + "x" + surface.getLayoutParams().height);
        ((CheckBox) menu().findViewById(R.id.esv_mc_menu_loopCB)).setChecked(true);
        // The loop check box sets looping on the media player itself.
        assertTrue(p.mediaPlayer.isLooping());
        menu().findViewById(R.id.esv_mc_menu_helpTV).performClick();
        Intent help = shadowOf(p).getNextStartedActivity();
        assertEquals(ActivityHelpFragments.class.getName(), help.getComponent().getClassName());
        assertEquals("video_player", help.getStringExtra("from"));
        menu().findViewById(R.id.esv_mc_menu_subtitleTV).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // The picker is titled with the video's folder and lists the parent entry .. followed by
        // the one .srt file; item 1 picks other.srt.
        assertEquals(movies.getPath(), shadowOf(picker).getTitle());
        assertEquals("[.., other.srt]", Arrays.toString(shadowOf(picker).getItems()));
        shadowOf(picker).clickOnItem(1);
        // The subtitle check box only becomes visible once the file has loaded in the background,
        // so until waits for it.
        until(() -> p.findViewById(R.id.display_subtitleCB).getVisibility() == View.VISIBLE);
        click(R.id.play_pause_videoIB);
        run(300);
        // Compared after trimming, so only the cue's words are checked.
        assertEquals("Other", text(R.id.subtitleTV).trim());
    }

    @Test
    public void subtitlesBesideTheVideo() throws Exception {
        File movies = folder(6);
        // v0.srt shares the video's base name and is loaded with no menu choice, its check box
        // already checked; cue 1 runs 1 to 2 s and cue 2, in italic tags, 3 to 4 s.
        Files.write(new File(movies, "v0.srt").toPath(), ("1\n00:00:01,000 --> 00:00:02,000\nHello\n\n"
                + "2\n00:00:03,000 --> 00:00:04,000\n<i>World</i>\n\n").getBytes());
        open(fromList(movies, 0));
        CheckBox check = (CheckBox) p.findViewById(R.id.display_subtitleCB);
        until(() -> check.getVisibility() == View.VISIBLE);
        assertTrue(check.isChecked());
        View subtitle = p.findViewById(R.id.subtitleTV);
        // After the seek to 1200 ms and 200 ms of play the position is inside cue 1; 1000 ms more
        // lands between the cues, where the view hides, and another 1000 ms lands inside cue 2,
        // shown without its tags.
        p.mediaPlayer.seekTo(1200);
        run(200);
        assertEquals(View.VISIBLE, subtitle.getVisibility());
        assertEquals("Hello", text(R.id.subtitleTV).trim());
        run(1000);
        assertEquals(View.INVISIBLE, subtitle.getVisibility());
        run(1000);
        assertEquals(View.VISIBLE, subtitle.getVisibility());
        assertEquals("World", text(R.id.subtitleTV).trim());
        // Unchecking hides the subtitle view and checking again shows it, each after 200 ms.
        check.performClick();
        run(200);
        assertEquals(View.INVISIBLE, subtitle.getVisibility());
        check.performClick();
        run(200);
        assertEquals(View.VISIBLE, subtitle.getVisibility());
    }

    @Test
    public void snapshotIsTheFrameAtThePosition() throws Exception {
        File movies = folder(6);
        open(fromList(movies, 0));
        // About 2 s in, the video is paused so the snapshot frame is fixed.
        run(2000);
        click(R.id.play_pause_videoIB);
        click(R.id.cameraIB);
        // The shutter sound and the toast come at once; the image file is written in the
        // background.
        assertTrue(p.cameraShutterSound.isPlaying());
        assertEquals("Image saved in /ESV_Player_Snapshots", ShadowToast.getTextOfLatestToast());
        // Exactly one file must appear in the snapshot folder; a length above zero only shows that
        // writing began.
        until(() -> files(StoragePaths.SNAPSHOTS_DIR).length == 1 && files(StoragePaths.SNAPSHOTS_DIR)[0].length() > 0);
        Thread.sleep(1000); // ffmpeg closes the file
        File reference = new File(AppTestSupport.STORAGE, "reference.jpeg");
        // The host's ffmpeg extracts one frame at 2 s with quality 2, and the app's snapshot must
        // match it byte for byte, which ties both the frame and the encoding.
        new ProcessBuilder("ffmpeg", "-v", "error", "-nostdin", "-ss", "00:00:02", "-i",
                new File(movies, "v0.mp4").getPath(), "-qscale:v", "2", "-vframes", "1", reference.getPath())
                .start().waitFor();
        assertArrayEquals(Files.readAllBytes(reference.toPath()),
                Files.readAllBytes(files(StoragePaths.SNAPSHOTS_DIR)[0].toPath()));
        // 1600 ms later the share hint toast follows the saved message; sharing then opens page 1
        // flagged fromCamera.
        run(1600);
        assertEquals("Share Snapshot", ShadowToast.getTextOfLatestToast());
        click(R.id.shareIV);
        Intent intent = shadowOf(p).getNextStartedActivity();
        assertEquals(1, intent.getIntExtra("startPageInt", -1));
        assertTrue(intent.getBooleanExtra("fromCamera", false));
    }

    @Test
    public void bookmarkIsRecordedSavedCutOrCancelled() throws Exception {
        open(fromList(folder(10), 0));
        run(1000);
        click(R.id.start_end_bookmarkBTN);
        assertEquals("Bookmarking...", text(R.id.bookmarking_infoTV));
        assertEquals(View.VISIBLE, p.findViewById(R.id.bookmarking_layout).getVisibility());
        // ending within the first second leaves the recording running
        run(500);
        // The first end click, 500 ms in, is ignored and bookmarkRecording stays true; the second,
        // 1500 ms after the start, saves.
        click(R.id.start_end_bookmarkBTN);
        assertTrue(p.bookmarkRecording);
        run(1000);
        click(R.id.start_end_bookmarkBTN);
        assertEquals("Bookmark saved!", ShadowToast.getTextOfLatestToast());
        // The count text changes only once the save finishes in the background.
        until(() -> "1".equals(text(R.id.bookmark_countTV)));
        Cursor row = new VideoDatabase(p).open().getBookmarks("v0.mp4");
        row.moveToFirst();
        // Column 3 holds the start, 4 the end and 5 the duration, in ms, and column 2 names the
        // thumbnail file. The start lies between 1000 and 1300 because open and run(1000) played
        // about 1.2 s, and the 500 + 1000 ms recorded give end = start + 1500.
        int start = row.getInt(3);
        assertTrue(start >= 1000 && start < 1300);
        assertEquals(start + 1500, row.getInt(4));
        assertEquals(1500, row.getInt(5));
        File thumbnail = new File(StoragePaths.THUMBNAILS_DIR + row.getString(2) + ".jpeg");
        row.close();
        // The thumbnail is written in the background, under THUMBNAILS_DIR with a .jpeg suffix.
        until(() -> thumbnail.length() > 0);
        click(R.id.shareIV);
        // Share starts an intent flagged creatingBookmarkClip; the clip itself appears later in
        // CLIPS_DIR, its name ending in _v0.mp4.
        assertTrue(shadowOf(p).getNextStartedActivity().getBooleanExtra("creatingBookmarkClip", false));
        run(1100);
        until(() -> files(StoragePaths.CLIPS_DIR).length == 1 && files(StoragePaths.CLIPS_DIR)[0].length() > 0);
        assertTrue(files(StoragePaths.CLIPS_DIR)[0].getName().endsWith("_v0.mp4"));
        // cancelled by tapping the bookmarking panel
        click(R.id.play_pause_videoIB);
        click(R.id.start_end_bookmarkBTN);
        // Clicking the bookmarking panel during a recording cancels it: recording stops and the
        // cancel toast shows.
        click(R.id.bookmarking_layout);
        assertFalse(p.bookmarkRecording);
        assertEquals("Bookmark Cancelled!", ShadowToast.getTextOfLatestToast());
        // a long press starts one, and Back cancels it on the way out
        touch(MotionEvent.ACTION_DOWN, 160, 240);
        run(700);
        touch(MotionEvent.ACTION_UP, 160, 240);
        assertTrue(p.bookmarkRecording);
        // Clearing toasts makes sure the cancel toast read next comes from Back, not from the
        // earlier cancel.
        ShadowToast.reset();
        p.onBackPressed();
        assertEquals("Bookmark Cancelled!", ShadowToast.getTextOfLatestToast());
        assertTrue(p.isFinishing());
        // Neither cancel saved anything; the database still holds the one bookmark.
        assertEquals(1, new VideoDatabase(p).open().getBookmarks("v0.mp4").getCount());
    }

    @Test
    public void bookmarksPlayTheirSpans() throws Exception {
        File movies = folder(20);
        bookmark("b1", 2000, 4000);
        bookmark("b2", 8000, 10500);
        // Row 1 is b2, so playback starts at its 8000 ms start, and next is disabled, b2 being the
        // last.
        open(fromBookmarks(new File(movies, "v0.mp4"), 1));
        assertTrue(position() >= 8000 && position() < 8500);
        // The end, 10500 ms, shows as 00:10: seconds are cut, not rounded.
        assertEquals("b2 00:08 To: 00:10", text(R.id.bookmark_nameTV) + " " + text(R.id.bookmark_from_toTV));
        assertFalse(p.findViewById(R.id.next_bookmarkIB).isEnabled());
        // After 3000 ms playback passes b2's 10500 end and stops there, read at second precision
        // as 10000.
        run(3000);
        assertFalse(p.mediaPlayer.isPlaying());
        assertEquals(10000, position() / 1000 * 1000);
        click(R.id.previous_bookmarkIB);
        // Previous moves to b1, 1 of 2, seeks to its 2000 start and disables previous.
        assertEquals("1/2 b1", text(R.id.bookmark_countTV) + " " + text(R.id.bookmark_nameTV));
        assertEquals(2000, position() / 100 * 100);
        assertFalse(p.findViewById(R.id.previous_bookmarkIB).isEnabled());
        ((CheckBox) p.findViewById(R.id.loop_bookmarkCB)).setChecked(true);
        // With looping on, 2500 ms from 2000 passes the 4000 end and jumps back, so the video is
        // still playing between 2 and 3 s.
        run(2500);
        assertTrue(p.mediaPlayer.isPlaying());
        assertEquals(2000, position() / 1000 * 1000);
        click(R.id.next_bookmarkIB);
        assertEquals("2/2 b2", text(R.id.bookmark_countTV) + " " + text(R.id.bookmark_nameTV));
        assertEquals(8000, position() / 100 * 100);
        run(1000);
        // Replay returns to the current bookmark's start after 1 s of play.
        click(R.id.play_replay_bookmarkIB);
        assertEquals(8000, position() / 100 * 100);
    }

    @Test
    public void bookmarkButtonsFollowIndexAndCount() throws Exception {
        File movies = folder(20);
        open(fromList(movies, 0));
        // With no bookmarks these buttons are disabled; tapOn's real touches change nothing, so
        // the count stays 0 and the trimmer, whose from_timeTV would then exist, does not open.
        for (int id : new int[] {R.id.previous_bookmarkIB, R.id.next_bookmarkIB, R.id.edit_bookmarkTB}) {
            tapOn(id);
        }
        assertEquals("0", text(R.id.bookmark_countTV));
        assertNull(p.findViewById(R.id.from_timeTV));
        bookmark("b1", 2000, 4000);
        open(fromList(movies, 0));
        // The count label shows just the count until another bookmark is reached; with a single
        // one, previous and next leave it at 1.
        tapOn(R.id.previous_bookmarkIB);
        tapOn(R.id.next_bookmarkIB);
        assertEquals("1", text(R.id.bookmark_countTV));
        // Edit opens the trimmer on the only bookmark, 1 of 1.
        tapOn(R.id.edit_bookmarkTB);
        assertEquals("Bookmark: 1/1 Name: b1", text(R.id.edit_bookmark_number_TV) + " " + text(R.id.edit_bookmark_name_TV));
        bookmark("b2", 6000, 8000);
        bookmark("b3", 10000, 12000);
        open(fromList(movies, 0));
        tapOn(R.id.previous_bookmarkIB);
        assertEquals("3", text(R.id.bookmark_countTV));
        // Each step adds the count label, then a bar when the tapped button is disabled
        // afterwards: next goes 2/3, 3/3 and is then disabled, so the third tap changes nothing;
        // previous goes 2/3, 1/3 and stops the same way.
        String walk = "";
        for (int id : new int[] {R.id.next_bookmarkIB, R.id.next_bookmarkIB, R.id.next_bookmarkIB,
                R.id.previous_bookmarkIB, R.id.previous_bookmarkIB, R.id.previous_bookmarkIB}) {
            tapOn(id);
            walk += text(R.id.bookmark_countTV) + (p.findViewById(id).isEnabled() ? " " : "| ");
        }
        assertEquals("2/3 3/3| 3/3| 2/3 1/3| 1/3| ", walk);
        // a recorded bookmark becomes the current one, the last
        click(R.id.start_end_bookmarkBTN);
        // A 1500 ms recording passes the one-second minimum, so the second click saves it as the
        // fourth bookmark.
        run(1500);
        click(R.id.start_end_bookmarkBTN);
        until(() -> "4".equals(text(R.id.bookmark_countTV)));
        // The new bookmark is current and last, so next stays disabled and edit opens it as 4 of
        // 4.
        tapOn(R.id.next_bookmarkIB);
        tapOn(R.id.edit_bookmarkTB);
        assertEquals("Bookmark: 4/4", text(R.id.edit_bookmark_number_TV));
    }

    @Test
    @Config(shadows = DeviceBack.class)
    public void trimEditor() throws Exception {
        File movies = folder(20);
        bookmark("b1", 2000, 6000);
        open(fromList(movies, 0));
        // Replay makes b1 current before editing; opening the editor pauses playback.
        click(R.id.play_replay_bookmarkIB);
        click(R.id.edit_bookmarkTB);
        assertFalse(p.mediaPlayer.isPlaying());
        assertEquals("00:02 00:06 Bookmark: 1/1 Name: b1", text(R.id.from_timeTV) + " " + text(R.id.to_timeTV)
                + " " + text(R.id.edit_bookmark_number_TV) + " " + text(R.id.edit_bookmark_name_TV));
        // The start moves 2, 3, 8, 3, 2, 3 s and the end 6, 11, 10, 11, 6, 11 s, ending at 3000
        // and 11000 ms, 8 s long, while now_from_TV still shows 00:02, the start before the edits.
        for (int id : new int[] {R.id.from_plus_one_second_btn, R.id.from_plus_five_seconds_btn,
                R.id.from_minus_five_seconds_btn, R.id.from_minus_one_second_btn, R.id.from_plus_one_second_btn,
                R.id.to_plus_five_seconds_btn, R.id.to_minus_one_second_btn, R.id.to_plus_one_second_btn,
                R.id.to_minus_five_seconds_btn, R.id.to_plus_five_seconds_btn}) {
            click(id);
        }
        assertEquals("3000 11000", p.bookmarkStartMs + " " + p.bookmarkEndMs);
        assertEquals("00:03 00:11 00:08 00:02", text(R.id.from_timeTV) + " " + text(R.id.new_to_TV) + " "
                + text(R.id.new_duration_TV) + " " + text(R.id.now_from_TV));
        assertTrue(text(R.id.to_timeTV).startsWith("00:11/"));
        SeekBar bar = (SeekBar) p.findViewById(R.id.edit_controller_progress_bar);
        // The edit bar counts hundredths of the edited span: progress 50 seeks to 3000 + 8000 / 2
        // = 7000.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 50, true);
        assertEquals(7000, position());
        click(R.id.edit_replayBTN);
        assertTrue(p.mediaPlayer.isPlaying());
        run(1500);
        assertEquals(12, bar.getProgress());
        assertEquals("00:11/00:04", text(R.id.to_timeTV));
        click(R.id.edit_play_pauseIV);
        assertFalse(p.mediaPlayer.isPlaying());
        assertEquals("Paused", text(R.id.info_displayTV));
        click(R.id.edit_play_pauseIV);
        // Played on, it stops at the edited end, 11000 ms, not at the video's 20 s end.
        run(8000);
        assertFalse(p.mediaPlayer.isPlaying());
        assertEquals(11000, position() / 1000 * 1000);
        // Saving writes 3000, 11000 and 8000 into the row, shows the toast and closes the editor.
        click(R.id.save_btn);
        assertEquals("Bookmark updated", ShadowToast.getTextOfLatestToast());
        assertNull(p.findViewById(R.id.from_timeTV));
        Cursor row = new VideoDatabase(p).open().getBookmarks("v0.mp4");
        row.moveToFirst();
        assertEquals("3000 11000 8000", row.getInt(3) + " " + row.getInt(4) + " " + row.getInt(5));
        row.close();
        assertEquals(View.VISIBLE, p.findViewById(R.id.shareIV).getVisibility());
        click(R.id.shareIV);
        assertTrue(shadowOf(p).getNextStartedActivity().getBooleanExtra("creatingBookmarkClip", false));
        run(1100);
        // The clip from the edited bookmark is the only file in CLIPS_DIR.
        until(() -> files(StoragePaths.CLIPS_DIR).length == 1 && files(StoragePaths.CLIPS_DIR)[0].length() > 0);
        click(R.id.edit_bookmarkTB);
        // Escape closes the editor and leaves screenLocked false.
        click(R.id.esc_IB);
        assertNull(p.findViewById(R.id.from_timeTV));
        assertFalse(p.screenLocked);
        click(R.id.edit_bookmarkTB);
        // Help shows the trimmer image; Back closes only that help, leaving the editor open and
        // the player running.
        click(R.id.help_btn_edit_bm_controls);
        run(500);
        assertNotNull(p.findViewById(R.id.bookmark_trimmer_IV));
        p.onBackPressed();
        run(500);
        assertNull(p.findViewById(R.id.bookmark_trimmer_IV));
        assertNotNull(p.findViewById(R.id.from_timeTV));
        assertFalse(p.isFinishing());
        // the start stops at the video's start
        click(R.id.from_minus_five_seconds_btn);
        // From 3000, minus five seconds stops at 0 instead of going negative, and minus one second
        // at 0 stays 0.
        assertEquals("0 00:00", p.bookmarkStartMs + " " + text(R.id.from_timeTV));
        click(R.id.from_minus_one_second_btn);
        assertEquals("0 00:00", p.bookmarkStartMs + " " + text(R.id.from_timeTV));
    }

    @Test
    public void endOfTheVideo() throws Exception {
        // Two 2 s videos played as a group; 2500 ms is past the end of each.
        File movies = folder(2, 2);
        open(groupPlay(movies, false));
        run(2500);
        Intent next = shadowOf(p).getNextStartedActivity();
        // Without looping, the first one's end starts the player at positionInt 1, and the second
        // one's end starts nothing and finishes.
        assertEquals(1, next.getIntExtra("positionInt", -1));
        open(next);
        run(2500);
        assertNull(shadowOf(p).getNextStartedActivity());
        assertTrue(p.isFinishing());
        // With looping, the second one's end starts the first again, positionInt 0.
        open(groupPlay(movies, true));
        run(2500);
        open(shadowOf(p).getNextStartedActivity());
        run(2500);
        assertEquals(0, shadowOf(p).getNextStartedActivity().getIntExtra("positionInt", -1));
        // a single file recording at its end: the end/cancel options first
        File video = new File(movies, "v0.mp4");
        open(fromBookmarks(video, -1));
        // A recording still running when the video ends keeps the player open with its end and
        // cancel options; ending it from there saves, then finishes.
        click(R.id.start_end_bookmarkBTN);
        run(2500);
        assertFalse(p.isFinishing());
        click(R.id.end_bookmark_short_IB);
        assertEquals("Bookmark saved!", ShadowToast.getTextOfLatestToast());
        assertTrue(p.isFinishing());
        // the resume point is kept when the player pauses, and resuming starts 2 s before it
        open(fromBookmarks(video, -1));
        run(1500);
        // Pausing the activity stores the resume point, the 1500 ms run plus open's 200 ms of
        // play.
        screen.pause();
        Cursor resumes = new VideoDatabase(p).open().getResumes();
        int resumeFrom = resumes.getInt(1);
        resumes.close();
        assertTrue(resumeFrom > 1500 && resumeFrom < 1800);
        run(1000);
        assertTrue(p.isFinishing());
        ActivityListVideoFiles list = list(movies);
        // Resuming from 3500 starts 2000 ms earlier, at 1500; open's 200 ms and position's 20 ms
        // of play keep the read under 1800.
        list.adapter.playVideo(0, 3500);
        open(shadowOf(list).getNextStartedActivity());
        assertTrue(position() >= 1500 && position() < 1800);
    }
}
