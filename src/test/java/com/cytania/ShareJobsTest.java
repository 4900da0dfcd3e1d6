/*
 * Drives the share screen, clip cutting and the image viewer end to end under Robolectric, with
 * real video and JPEG files that ffmpeg writes as a host process. Each test starts from
 * AppTestSupport.freshStorage() and builds activities from intents, either its own or ones the app
 * started. It then clicks, touches and moves the main looper's clock forward, and checks list
 * rows, started intents, dialogs, toasts, notifications and files on disk.
 * VideoClipper.prepareClip leaves the path it writes in the static outputName, so tests wait on
 * that file with awaitFfmpeg before reading it. Lists are laid out at a fixed 480x800 so their
 * rows exist, and waitWhileTimePasses moves app time forward in 100 ms steps until a page has
 * rebuilt itself.
 */
package com.cytania;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import com.cytania.cache.VideoClipper;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The share screen, clips cut from bookmarks with the app's ffmpeg line, the clips and snapshots
 * pages and the image viewer, driven through the app's own activities on real videos and JPEGs.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareJobsTest {

    /**
     * Opens the share screen from the main action bar's share button and checks that it starts on
     * page 0. It swipes to page 1 and takes the same activity instance through pause, stop,
     * restart, start and resume, after which page 1 must still be showing. It then checks that the
     * help button tags its intent with "from" and that the search button fires the search action.
     */
    @Test
    public void shareScreenOpensOnAskedPageKeepsSwipedPageAndOpensHelpAndSearch() throws Exception {
        AppTestSupport.freshStorage();
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        main.getActionBar().getCustomView().findViewById(R.id.action_shareIB).performClick();
        // Robolectric only records the started intent, so the test builds the share activity from
        // that intent itself.
        Intent intent = shadowOf(main).getNextStartedActivity();
        ActivityController<ActivityShareFragments> controller =
                Robolectric.buildActivity(ActivityShareFragments.class, intent).setup();
        ActivityShareFragments share = controller.get();
        ViewPager pager = (ViewPager) share.findViewById(R.id.share_pager);
        assertEquals(0, pager.getCurrentItem());
        pager.setCurrentItem(1);
        // The instance is kept rather than recreated, so the page shown afterwards is whatever the
        // activity holds across stop and start.
        controller.pause().stop().restart().start().resume();
        assertEquals(1, ((ViewPager) share.findViewById(R.id.share_pager)).getCurrentItem());
        View bar = share.getActionBar().getCustomView();
        bar.findViewById(R.id.action_help_button).performClick();
        assertEquals("share_fragments", shadowOf(share).getNextStartedActivity().getStringExtra("from"));
        bar.findViewById(R.id.video_searchIV).performClick();
        assertEquals("com.cytania.search.VideoSearchActivity", shadowOf(share).getNextStartedActivity().getAction());
    }

    /**
     * Cuts a 3-second clip from a bookmark while the clips page shows its progress panel. It
     * checks the progress notification, the rebuilt page, the released players, the clip file's
     * name pattern and length, the toast, and the "ready" notification. It then opens the share
     * screen from that notification's intent and reads the clip's row.
     */
    @Test
    public void clipOfABookmarkIsCutListedAndAnnounced() throws Exception {
        AppTestSupport.freshStorage();
        File video = AppTestSupport.video("Movies/walk.mp4", 6);
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Keeps shadows only for players created on the main looper's thread; players made on
        // other threads are not part of the release check below.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                players.add(shadow);
            }
        });
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        // With creatingBookmarkClip set, the clips page opens with its progress panel visible.
        Intent intent = new Intent(main, ActivityShareFragments.class)
                .putExtra("creatingBookmarkClip", true).putExtra("startPageInt", 0);
        ActivityShareFragments share = Robolectric.buildActivity(ActivityShareFragments.class, intent).setup().get();
        View panel = share.findViewById(R.id.bm_clip_progressbar_layout);
        assertEquals(View.VISIBLE, panel.getVisibility());
        Bookmark bookmark = new Bookmark();
        bookmark.setVideoPath(video.getPath());
        bookmark.setStartMillis(2000);
        bookmark.setDurationMillis(3000);
        // Asks for 3000 ms starting at 2000 ms of the 6-second source; every call in this class
        // passes false as the last argument.
        VideoClipper.prepareClip(main.getApplicationContext(), bookmark, false);
        awaitFfmpeg(VideoClipper.outputName);
        NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // While the clip is being made, notification id 0 carries a progress bar with a positive
        // maximum.
        assertTrue(shadowOf(shadowOf(manager).getNotification(0)).getMax() > 0);
        ListView list = (ListView) share.findViewById(R.id.listview_bookmark_clips);
        // The list captured above lets the wait see that the page was rebuilt: the list view
        // object must differ and the progress panel must be gone.
        waitWhileTimePasses(() -> share.findViewById(R.id.listview_bookmark_clips) != list
                && share.findViewById(R.id.bm_clip_progressbar_layout).getVisibility() == View.GONE);
        // the players that read the source's length and saw the clip written are released
        assertFalse(players.stream().anyMatch(player -> player.getState() == ShadowMediaPlayer.State.PREPARED));
        File[] clips = new File(StoragePaths.CLIPS_DIR).listFiles();
        assertEquals(1, clips.length);
        assertTrue(clips[0].getName().matches("\\d{14}_walk\\.mp4"));
        int length = HostStandIns.durationMillis(clips[0].getPath());
        // The clip must last at least the 3000 ms asked for and under 3600 ms; on failure the
        // message shows the actual length.
        assertTrue("" + length, length >= 3000 && length < 3600);
        assertEquals(clips[0].getPath(), ShadowToast.getTextOfLatestToast());
        Notification ready = shadowOf(manager).getNotification(0);
        assertEquals("Video clip is ready!", shadowOf(ready).getContentText());
        // Sending the notification's PendingIntent records a started activity on the application,
        // which must resolve to the share screen.
        ready.contentIntent.send();
        Intent tapped = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ActivityShareFragments.class.getName(), main.getPackageManager().resolveActivity(tapped, 0).activityInfo.name);
        ActivityShareFragments again = Robolectric.buildActivity(ActivityShareFragments.class, tapped).setup().get();
        ListView rows = (ListView) again.findViewById(R.id.listview_bookmark_clips);
        View row = layout(rows).getChildAt(0);
        // The length column is filled in after the row appears, so app time is moved on until it
        // holds text.
        waitWhileTimePasses(() -> ((TextView) row.findViewById(R.id.bookmark_clip_length)).length() > 0);
        // The expected row is "1/1", the file name, "00:03" for the 3 s clip, and the size in
        // megabytes (1048576 bytes) to two decimals; for example, 1572864 bytes shows as 1.50mb.
        assertEquals("1/1 " + clips[0].getName() + " 00:03 "
                + String.format("%.2fmb", clips[0].length() / 1048576f), text(row, R.id.bookmark_clip_item_number)
                + " " + text(row, R.id.bookmark_clip_file_name) + " " + text(row, R.id.bookmark_clip_length)
                + " " + text(row, R.id.bookmark_clip_size));
        assertNotNull(((ImageView) row.findViewById(R.id.bookmark_clip_thumbnail_IV)).getDrawable());
    }

    /**
     * Lists two clips newest first, then checks that a row tap shares the clip, that the play
     * button opens the player, and that delete removes the file, its thumbnail and its media store
     * row and renumbers the rest.
     */
    @Test
    public void clipsPageSharesPlaysAndDeletesClipsNewestFirst() throws Exception {
        AppTestSupport.freshStorage();
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        File old = AppTestSupport.video("ESV_Player_Clips/old.mp4", 1);
        // Moves old.mp4 a minute into the past, so that ordering by modification time puts new.mp4
        // first without ambiguity.
        old.setLastModified(old.lastModified() - 60000);
        File clip = AppTestSupport.video("ESV_Player_Clips/new.mp4", 1);
        ActivityShareFragments share = openShare(main, 0);
        ListView list = layout((ListView) share.findViewById(R.id.listview_bookmark_clips));
        assertEquals("new.mp4", text(list.getChildAt(0), R.id.bookmark_clip_file_name));
        assertEquals("old.mp4", text(list.getChildAt(1), R.id.bookmark_clip_file_name));
        // Once the rows exist, the clips fragment, reached through the static
        // ActivityShareFragments.clipsFragment, must have closed its cursor.
        assertTrue(((VideoClipsFragment) ActivityShareFragments.clipsFragment).cursor.isClosed());

        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent chooser = shadowOf(share).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND + " video/* file://" + clip.getPath() + " Share Video Clip using",
                send.getAction() + " " + send.getType() + " " + send.getParcelableExtra(Intent.EXTRA_STREAM)
                + " " + chooser.getStringExtra(Intent.EXTRA_TITLE));

        list.getChildAt(0).findViewById(R.id.bookmark_clip_play_btn).performClick();
        Intent play = shadowOf(share).getNextStartedActivity();
        assertEquals(ESVPlayerMediaController.class.getName(), play.getComponent().getClassName());
        // The clip goes to the player as a File in the serializable extra "fileFullPath", which is
        // compared by File equality.
        assertEquals(clip, play.getSerializableExtra("fileFullPath"));

        // The thumbnail sits under THUMBNAILS_DIR, named by the clip's base name plus ".jpeg", and
        // deleting the clip must remove it as well.
        File thumbnail = new File(StoragePaths.THUMBNAILS_DIR + "new.jpeg");
        assertTrue(thumbnail.exists());
        list.getChildAt(0).findViewById(R.id.bookmark_clip_delete_btn).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to delete this video clip?", shadowOf(dialog).getMessage());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work the dialog's positive button posted before the test checks the disk.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(clip.exists() || thumbnail.exists());
        // The media store must also hold no row whose _data is the deleted path.
        try (Cursor row = share.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[] {"_data"}, "_data=?", new String[] {clip.getPath()}, null)) {
            assertEquals(0, row.getCount());
        }
        // After layout again only old.mp4 is left, and it is renumbered "1/1".
        list = layout((ListView) share.findViewById(R.id.listview_bookmark_clips));
        assertEquals(1, list.getCount());
        assertEquals("1/1", text(list.getChildAt(0), R.id.bookmark_clip_item_number));
    }

    /**
     * Opens the share screen from the camera on the snapshots page and waits for a snapshot to
     * appear. It then checks a second opening with two snapshots: the row text, sharing, the
     * viewer intent, and deletion with a confirmation dialog.
     */
    @Test
    public void snapshotsPageWaitsForTheCameraThenSharesViewsAndDeletes() throws Exception {
        AppTestSupport.freshStorage();
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        ActivityShareFragments camera = Robolectric.buildActivity(ActivityShareFragments.class, fromCamera(main)).setup().get();
        // fromCamera puts the pager on page 1 with the snapshots progress layout visible.
        assertEquals(1, ((ViewPager) camera.findViewById(R.id.share_pager)).getCurrentItem());
        assertEquals(View.VISIBLE, camera.findViewById(R.id.snapshots_progressLayout).getVisibility());
        ImageView icon = (ImageView) camera.findViewById(R.id.snapshots_progressIV5);
        Drawable first = icon.getDrawable();
        // The progress icon changes over time; once it changes, the wait has started ticking.
        waitWhileTimePasses(() -> icon.getDrawable() != first);
        View waiting = camera.findViewById(R.id.listview_snapshots);
        // The snapshot is written only after the wait is under way, so the page must find it while
        // it polls.
        File shot = image("ESV_Player_Snapshots/20240101120500.jpeg", 320, 240);
        // the page is shown anew half a second after the wait ends
        waitWhileTimePasses(() -> camera.findViewById(R.id.snapshots_progressLayout).getVisibility() == View.GONE
                && camera.findViewById(R.id.listview_snapshots) != waiting
                && ((ListView) camera.findViewById(R.id.listview_snapshots)).getCount() == 1);

        File old = image("ESV_Player_Snapshots/20240101120000.jpeg", 320, 240);
        // Backdated a minute behind the first shot, so the first shot sorts first.
        old.setLastModified(shot.lastModified() - 60000);
        ActivityShareFragments share = openShare(main, 1);
        ListView list = layout((ListView) share.findViewById(R.id.listview_snapshots));
        View row = list.getChildAt(0);
        // For example, a 15000-byte file gives 15000 / 1024 = 14 with integer division, so the
        // size column shows "Size: 14kb".
        assertEquals("1/2 " + shot.getName() + " Size: " + shot.length() / 1024 + "kb",
                text(row, R.id.snapshot_item_number) + " " + text(row, R.id.snapshot_file_name) + " "
                + text(row, R.id.snapshoto_size));
        assertNotNull(((ImageView) row.findViewById(R.id.snapshot_IV)).getDrawable());
        assertEquals(old.getName(), text(list.getChildAt(1), R.id.snapshot_file_name));

        list.performItemClick(row, 0, 0);
        Intent chooser = shadowOf(share).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND + " image/* file://" + shot.getPath() + " Share snapshot using",
                send.getAction() + " " + send.getType() + " " + send.getParcelableExtra(Intent.EXTRA_STREAM)
                + " " + chooser.getStringExtra(Intent.EXTRA_TITLE));

        row.findViewById(R.id.snapshot_view_btn).performClick();
        // Unlike the clip's player, the viewer gets the path as a String in "filePathStr".
        Intent view = shadowOf(share).getNextStartedActivity();
        assertEquals(ActivityImageViewer.class.getName(), view.getComponent().getClassName());
        assertEquals(shot.getPath(), view.getStringExtra("filePathStr"));

        row.findViewById(R.id.snapshot_delete_btn).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to delete this snapshot?", shadowOf(dialog).getMessage());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shot.exists());
        // After the delete only the older snapshot is listed.
        list = layout((ListView) share.findViewById(R.id.listview_snapshots));
        assertEquals(1, list.getCount());
        assertEquals(old.getName(), text(list.getChildAt(0), R.id.snapshot_file_name));
    }

    /**
     * Checks that the viewer first fits a 400x200 picture centred in its view. A one-finger drag
     * then pans, a two-finger spread zooms, and the crop button saves what the view shows. Finally
     * the centre button restores the first fit and the help button tags its intent.
     */
    @Test
    public void imageViewerFitsPansZoomsRefitsSavesAndOpensHelp() throws Exception {
        AppTestSupport.freshStorage();
        File picture = image("ESV_Player_Snapshots/20240101120000.jpeg", 400, 200);
        Intent intent = new Intent().putExtra("filePathStr", picture.getPath());
        ActivityImageViewer viewer = Robolectric.buildActivity(ActivityImageViewer.class, intent).setup().get();
        ImageView image = (ImageView) viewer.findViewById(R.id.imageView_for_viewing);
        // The fit scale is the smaller ratio, so the whole picture shows. For an 800x600 view it
        // is min(2, 3) = 2, giving a 0 px margin on x and (600 - 400) / 2 = 100 px above and
        // below.
        float fit = Math.min(image.getWidth() / 400f, image.getHeight() / 200f);
        float[] fitted = values(image);
        assertEquals(fit, fitted[Matrix.MSCALE_X], 1e-4);
        assertEquals((image.getWidth() - 400 * fit) / 2, fitted[Matrix.MTRANS_X], 0.5);
        assertEquals((image.getHeight() - 200 * fit) / 2, fitted[Matrix.MTRANS_Y], 0.5);

        // A one-finger drag of (+40, +20) must shift the translation by exactly those pixels.
        touch(image, MotionEvent.ACTION_DOWN, 100, 100);
        touch(image, MotionEvent.ACTION_MOVE, 140, 120);
        touch(image, MotionEvent.ACTION_UP, 140, 120);
        assertEquals(fitted[Matrix.MTRANS_X] + 40, values(image)[Matrix.MTRANS_X], 0.5);
        assertEquals(fitted[Matrix.MTRANS_Y] + 20, values(image)[Matrix.MTRANS_Y], 0.5);
        touch(image, MotionEvent.ACTION_DOWN, 100, 100);
        // A second pointer (index 1, encoded in the action's pointer index bits) goes down 100 px
        // from the first. The next move spreads the two to 200 px apart, so the scale must double
        // to 2 * fit.
        touch(image, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 100, 100, 200, 100);
        touch(image, MotionEvent.ACTION_MOVE, 100, 100, 300, 100);
        assertEquals(2 * fit, values(image)[Matrix.MSCALE_X], 1e-4);

        viewer.findViewById(R.id.cropImageIB).performClick();
        // The crop writes a new file next to the source in SNAPSHOTS_DIR; the filter leaves out
        // the source so only the saved image remains.
        File[] saved = new File(StoragePaths.SNAPSHOTS_DIR).listFiles((dir, name) -> !name.equals(picture.getName()));
        assertEquals(1, saved.length);
        assertEquals("Image saved. " + saved[0].getPath(), ShadowToast.getTextOfLatestToast());
        Bitmap written = BitmapFactory.decodeFile(saved[0].getPath());
        // The saved image has the view's size, not the picture's 400x200.
        assertEquals(image.getWidth() + "x" + image.getHeight(), written.getWidth() + "x" + written.getHeight());

        viewer.findViewById(R.id.centerImageIB).performClick();
        // The centre button must bring back the exact first-fit matrix, undoing both the pan and
        // the zoom.
        assertArrayEquals(fitted, values(image), 1e-4f);
        viewer.findViewById(R.id.image_viwer_help_button).performClick();
        assertEquals("image_viewer", shadowOf(viewer).getNextStartedActivity().getStringExtra("from"));
    }

    /**
     * Cuts a clip from a source whose folder and file names hold spaces, an apostrophe and a
     * dollar sign. The clip name must keep the source name verbatim after the prefix and
     * underscore, and the thumbnail must be named from it.
     */
    @Test
    public void clipAndItsThumbnailAreMadeFromAPathWithSpacesAndQuotes() throws Exception {
        AppTestSupport.freshStorage();
        File video = AppTestSupport.video("My Movies/Bob's $HOME walk.mp4", 4);
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        Bookmark bookmark = new Bookmark();
        bookmark.setVideoPath(video.getPath());
        bookmark.setStartMillis(1000);
        bookmark.setDurationMillis(2000);
        VideoClipper.prepareClip(main.getApplicationContext(), bookmark, false);
        awaitFfmpeg(VideoClipper.outputName);
        File clip = new File(VideoClipper.outputName);
        assertTrue(clip.getName().endsWith("_Bob's $HOME walk.mp4"));
        // Drops the four-character ".mp4" to get the thumbnail's base name.
        String name = clip.getName().substring(0, clip.getName().length() - 4);
        ListView list = layout((ListView) openShare(main, 0).findViewById(R.id.listview_bookmark_clips));
        assertEquals(clip.getName(), text(list.getChildAt(0), R.id.bookmark_clip_file_name));
        assertTrue(new File(StoragePaths.THUMBNAILS_DIR + name + ".jpeg").length() > 0);
        // no clips page followed this cut to clear its name, which the next test's page would poll
        VideoClipper.outputName = "";
    }

    /**
     * Over 1 s of app time, in ten 100 ms steps with no snapshot written, the snapshots adapter
     * must report exactly four data changes. A later opening without the camera extras must show
     * no progress layout.
     */
    @Test
    public void cameraWaitChecksTheFolderOncePerRoundAndALaterOpeningDoesNotWait() throws Exception {
        AppTestSupport.freshStorage();
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        ActivityShareFragments camera = Robolectric.buildActivity(ActivityShareFragments.class, fromCamera(main)).setup().get();
        int[] checks = {0};
        ((ListView) camera.findViewById(R.id.listview_snapshots)).getAdapter().registerDataSetObserver(
                new DataSetObserver() {
                    @Override
                    public void onChanged() {
                        checks[0]++;
                    }
                });
        for (int i = 0; i < 10; i++) {
            // Each step moves the clock 100 ms, so the loop covers 1000 ms of app time in all.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(4, checks[0]);
        ActivityShareFragments later = openShare(main, 1);
        assertEquals(View.GONE, later.findViewById(R.id.snapshots_progressLayout).getVisibility());
    }

    /**
     * Checks, in two rounds, that each page lists the file it waited for and can then be left by
     * home or by back. Any refresh still pending then runs on a stopped or destroyed screen, and
     * nothing in the test may throw.
     */
    @Test
    public void pagesShowTheFileTheyWaitedForAndMayBeLeftBeforeTheirLateRefresh() throws Exception {
        AppTestSupport.freshStorage();
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        Bookmark bookmark = new Bookmark();
        bookmark.setVideoPath(AppTestSupport.video("Movies/walk.mp4", 2).getPath());
        bookmark.setDurationMillis(1000);
        // the user goes home in the first round and back in the second, each time before the refresh
        for (int round = 0; round < 2; round++) {
            ActivityController<ActivityShareFragments> camera =
                    Robolectric.buildActivity(ActivityShareFragments.class, fromCamera(main)).setup();
            ListView shots = (ListView) camera.get().findViewById(R.id.listview_snapshots);
            File shot = image("ESV_Player_Snapshots/20240101120000.jpeg", 320, 240);
            // The wait ends when the progress layout is gone, and the rebuilt page is not waited
            // for.
            waitWhileTimePasses(() -> camera.get().findViewById(R.id.snapshots_progressLayout).getVisibility() == View.GONE);
            // the list counts the new snapshot as soon as the wait ends, before the page is shown anew
            assertEquals(1, shots.getCount());
            // Round 0 leaves by home and round 1 by back; the 1500 ms idle in leave lets the
            // pending refresh run after the screen is gone.
            leave(camera, round == 0);
            // Deleted so that the next round's camera wait again starts from an empty folder,
            // which matches numberOfImageFiles 0 in fromCamera.
            shot.delete();

            ActivityController<ActivityShareFragments> clips = Robolectric.buildActivity(ActivityShareFragments.class,
                    new Intent(main, ActivityShareFragments.class).putExtra("creatingBookmarkClip", true)
                            .putExtra("startPageInt", 0)).setup();
            ListView list = (ListView) clips.get().findViewById(R.id.listview_bookmark_clips);
            VideoClipper.prepareClip(main.getApplicationContext(), bookmark, false);
            awaitFfmpeg(VideoClipper.outputName);
            // Waits only until the clips list has been replaced, then leaves.
            waitWhileTimePasses(() -> clips.get().findViewById(R.id.listview_bookmark_clips) != list);
            leave(clips, round == 0);
        }
    }

    /** Home saves the screen's state and stops it, back finishes it; then its pending tasks run. */
    private static void leave(ActivityController<ActivityShareFragments> screen, boolean home) {
        if (home) {
            // Saves the state between pause and stop, as the platform does when the user goes
            // home.
            screen.pause().saveInstanceState(new Bundle()).stop();
        } else {
            screen.pause().stop().destroy();
        }
        // Moves app time 1.5 s so that tasks posted with a delay, such as the half-second refresh,
        // run after the screen has been left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
    }

    /**
     * Copies the view's 3x3 image matrix into nine floats, read with the Matrix.MSCALE_X, MTRANS_X
     * and MTRANS_Y indexes.
     */
    private static float[] values(ImageView image) {
        float[] values = new float[9];
        image.getImageMatrix().getValues(values);
        return values;
    }

    /** Sends the view a touch event with one pointer per x, y pair. */
    private static void touch(View view, int action, float... xy) {
        // The pointer count is xy.length / 2, so four values give two pointers.
        HelpJobsTest.send(view, 0, 0, action, xy, xy.length / 2);
    }

    /** The share screen as the player's camera opens it: on the snapshots page, none taken before. */
    private static Intent fromCamera(ActivityMain main) {
        return new Intent(main, ActivityShareFragments.class).putExtra("fromCamera", true)
                .putExtra("numberOfImageFiles", 0).putExtra("startPageInt", 1);
    }

    /** A real JPEG made with Debian's ffmpeg under the storage folder. */
    private static File image(String path, int width, int height) throws Exception {
        File file = new File(AppTestSupport.STORAGE, path);
        file.getParentFile().mkdirs();
        // The lavfi testsrc input makes a pattern frame of the given size, and -frames:v 1 writes
        // a single frame. The .jpeg extension picks the output format, -y overwrites, and -nostdin
        // keeps ffmpeg from reading input.
        Process ffmpeg = new ProcessBuilder("ffmpeg", "-v", "error", "-nostdin", "-y", "-f", "lavfi", "-i",
                "testsrc=size=" + width + "x" + height, "-frames:v", "1", file.getPath()).inheritIO().start();
        // A nonzero exit status fails the test at this point.
        assertEquals(0, ffmpeg.waitFor());
        return file;
    }

    private static ActivityShareFragments openShare(ActivityMain main, int page) {
        // Without creatingBookmarkClip or fromCamera, page 0 is the clips page and page 1 the
        // snapshots page.
        Intent intent = new Intent(main, ActivityShareFragments.class).putExtra("startPageInt", page);
        return Robolectric.buildActivity(ActivityShareFragments.class, intent).setup().get();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * A ListView creates child rows only during layout, so measuring exactly at 480x800 and laying
     * out is what makes getChildAt return rows.
     */
    private static ListView layout(ListView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    /** Waits until ffmpeg has finished writing the video, so that the test reads it whole. */
    private static void awaitFfmpeg(String path) throws InterruptedException {
        // Tries up to 100 times, 100 ms apart in real time, because ffmpeg runs outside the
        // looper's clock. Reading the duration throws while the file is still incomplete.
        for (int i = 0; i < 100; i++) {
            try {
                HostStandIns.durationMillis(path);
                return;
            } catch (RuntimeException stillWriting) {
                Thread.sleep(100);
            }
        }
    }

    /** Runs the main looper with its clock moving on, until the condition holds (at most 60 s of app time). */
    private static void waitWhileTimePasses(BooleanSupplier condition) throws InterruptedException {
        // Each round sleeps 20 ms of real time so background threads can progress, then moves the
        // looper 100 ms; 600 rounds make the 60 s cap.
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
