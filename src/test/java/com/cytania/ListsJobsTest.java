/*
 * Drives the app's screens under Robolectric on real video files placed under fresh storage, with
 * HostDecoder's shadows supplying the real sizes, lengths and frames. Each test builds its files,
 * opens a screen with buildActivity, then acts the way a user would: it taps rows, long-presses,
 * picks action-mode menu items and clicks dialog buttons. It reads the next started intent and
 * opens that intent as the following screen. Lists are laid out at a fixed size so their rows
 * exist, and the main looper is idled after each action so posted work finishes before asserts.
 * Values filled in asynchronously, such as thumbnails and lengths, are polled with
 * AppTestSupport.waitFor.
 */
package com.cytania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProviderClient;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cytania.cache.VideoDatabase;
import com.cytania.search.VideoSearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Jobs of the folder list, the video list and the search, run from the app's own screens. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {HostDecoder.Retriever.class, HostDecoder.Player.class})
public class ListsJobsTest {

    // The Movies folder under the current test's storage; most tests put their videos here and
    // compare listed paths against it.
    private File movies;

    @Before
    public void setUp() {
        // Runs before every test, so each test's paths sit under the storage root that
        // freshStorage returns for that test.
        movies = new File(AppTestSupport.freshStorage(), "Movies");
    }

    // A ListView builds its row views only during layout, so without this getChildAt returns null;
    // the exact 480x800 size fixes how many rows are built.
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static Bitmap bitmap(View row, int id) {
        Drawable drawable = ((ImageView) row.findViewById(id)).getDrawable();
        // Null while the ImageView holds no bitmap yet, which lets waitFor poll until a thumbnail
        // arrives.
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }

    private static Intent started(Activity activity) {
        // Each call takes the next started intent off the queue, so successive calls see
        // successive starts, and a call returns null when nothing was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The class the app's package answers an implicit intent with. */
    private static String resolved(Intent intent) {
        // Resolving against the package's manifest checks that the intent filter really routes to
        // that class, not only that some intent was sent.
        return RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo.name;
    }

    private static AlertDialog dialog() {
        // Always the newest dialog, so tests call this again after each action rather than keeping
        // an older one.
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    private static ActivityMain startApp() {
        return Robolectric.buildActivity(ActivityMain.class).setup().get();
    }

    /** The folder list once loaded, laid out. */
    private static ListView folderList(ActivityMain main) throws Exception {
        View progressBar = main.findViewById(R.id.progressBar);
        // The progress bar goes away once the folder load has finished, so the rows are ready
        // after this wait.
        AppTestSupport.waitFor(() -> progressBar.getVisibility() == View.GONE);
        ListView list = (ListView) main.findViewById(R.id.media_folder_lietview);
        layout(list);
        return list;
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Plays the part of the system starting the screen: setup runs create, start and resume
        // with the given intent.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens the video list with the intent the app sent, laid out. */
    private static ActivityListVideoFiles openList(Intent intent) {
        ActivityListVideoFiles activity = open(ActivityListVideoFiles.class, intent);
        layout(activity.listView);
        return activity;
    }

    /** Movies' list, as a tap on its folder opens it. */
    private ActivityListVideoFiles openMovies() {
        return openList(new Intent("com.cytania.ActivityListVideoFiles")
                .putExtra("path", movies.getPath()));
    }

    private static List<String> names(ActivityListVideoFiles activity) {
        // Layout is redone so the rows match the adapter after a sort, rename or delete; only rows
        // that fit in the 800 px height are counted.
        layout(activity.listView);
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < activity.listView.getChildCount(); i++) {
            names.add(text(activity.listView.getChildAt(i), R.id.video_file_name));
        }
        return names;
    }

    /** Holds a row down until the list takes it as a long press. */
    private static void longPress(ListView list, int position) {
        View row = list.getChildAt(position);
        // The touch lands at the row's vertical centre, 100 px from the left, so the list maps it
        // to that position.
        float y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, y, 0));
        // Moving the main looper's clock one second ahead while the finger is still down lets the
        // list's pending long-press callback fire before the ACTION_UP arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(),
                MotionEvent.ACTION_UP, 100, y, 0));
        // Runs whatever the gesture posted, such as the action mode starting.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void menu(int itemId) {
        // The action mode is held in a static field on ActivityListVideoFiles; the item is
        // performed as if tapped in its menu.
        ActivityListVideoFiles.actionMode.getMenu().performIdentifierAction(itemId, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling lets the button's handler and the work it posts finish before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String titleOf(String path) {
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[] {"title"}, "_data=?",
                new String[] {path}, null)) {
            // Null when the media store has no row for the path, which is how the rename and
            // delete tests check that the store was updated.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    @Test
    public void folderListShowsEachVideoFolderWithCountAndThumbnail() throws Exception {
        // Folders are listed in name order, so DCIM with its one video comes first and Movies,
        // with two videos, second; notes.txt is not counted.
        AppTestSupport.video("DCIM/c.mp4", 1).setLastModified(1000000);
        AppTestSupport.video("Movies/a.mp4", 1);
        AppTestSupport.video("Movies/b.mp4", 1);
        new File(movies, "notes.txt").createNewFile();
        ActivityMain main;
        // the media store answers only once the screen is up: the progress bar shows meanwhile
        try (ContentProviderClient media = RuntimeEnvironment.getApplication().getContentResolver()
                .acquireContentProviderClient("media")) {
            // The provider's monitor is held while the screen comes up, so the asserts inside see
            // the loading state; leaving the block lets the load finish.
            synchronized (media.getLocalContentProvider()) {
                main = startApp();
                assertEquals(View.VISIBLE, main.findViewById(R.id.progressBar).getVisibility());
                assertEquals(View.GONE, main.findViewById(R.id.listViewContainer).getVisibility());
            }
        }
        ListView list = folderList(main);
        assertEquals(View.VISIBLE, main.findViewById(R.id.listViewContainer).getVisibility());
        // in the order of the folders' names, as FolderListLoader sorts them
        assertEquals(2, list.getChildCount());
        assertEquals("Video files: 1", text(list.getChildAt(0), R.id.fileCountTV));
        View row = list.getChildAt(1);
        assertEquals(movies.getPath(), text(row, R.id.folderNameTV));
        assertEquals("Video files: 2", text(row, R.id.fileCountTV));
        AppTestSupport.waitFor(() -> bitmap(row, R.id.folderImage) != null);
        // The folder thumbnail is the clip's own frame from HostDecoder.Retriever, and 160 is the
        // clip's width, as detailsShowTheVideosFacts reads it.
        assertEquals(160, bitmap(row, R.id.folderImage).getWidth());
    }

    @Test
    public void aFolderGoneFromDiskCountsNoVideosAndListsNone() throws Exception {
        AppTestSupport.video("Movies/a.mp4", 1);
        ActivityMain main = startApp();
        ListView list = folderList(main);
        // Both the file and the folder are removed after the list loaded; notifyDataSetChanged
        // rebinds the row, which then counts 0 videos from the disk.
        new File(movies, "a.mp4").delete();
        movies.delete();
        ((android.widget.BaseAdapter) list.getAdapter()).notifyDataSetChanged();
        layout(list);
        assertEquals("Video files: 0", text(list.getChildAt(0), R.id.fileCountTV));
        list.performItemClick(list.getChildAt(0), 0, 0);
        // The tap still opens the vanished folder's list, and that list is empty.
        assertEquals(0, openList(started(main)).listView.getCount());
    }

    @Test
    public void storageWithoutVideosShowsTheEmptyView() throws Exception {
        ActivityMain main = startApp();
        assertEquals(0, folderList(main).getCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.empty_media_view).getVisibility());
    }

    @Test
    public void tappingAFolderListsItsVideos() throws Exception {
        AppTestSupport.video("Movies/a.mp4", 2);
        AppTestSupport.video("Movies/b.mp4", 1);
        AppTestSupport.video("Movies/c.mp4", 1);
        // The oldest modification time puts a.mp4 last in the default newest-first order, so it is
        // row 2 with number "3/3"; c.mp4 was written after b.mp4, so c is row 0 and b is row 1.
        new File(movies, "a.mp4").setLastModified(1000000);
        VideoDatabase db = new VideoDatabase(RuntimeEnvironment.getApplication()).open();
        db.insertBookmark("a.mp4", "one", 0, 1000, 1000);
        // 65000 ms shows as "01:05" on the resume button; c's saved point of 123456789 ms is far
        // past its 1 s length and shows "Watched", while b has none and shows "Not yet watched".
        db.saveResume("a.mp4", 65000);
        db.saveResume("c.mp4", 123456789);
        ActivityMain main = startApp();
        ListView folders = folderList(main);
        folders.performItemClick(folders.getChildAt(0), 0, 0);

        Intent intent = started(main);
        assertEquals(ActivityListVideoFiles.class.getName(), resolved(intent));
        ActivityListVideoFiles activity = openList(intent);
        assertEquals(movies.getPath(), text(activity.getActionBar().getCustomView(), R.id.title_text));
        View row = activity.listView.getChildAt(2);
        assertEquals("3/3", text(row, R.id.video_item_number));
        assertEquals("a.mp4", text(row, R.id.video_file_name));
        assertEquals("1", text(row, R.id.bookmark_info));
        // The size is the byte count divided by 1048576, with two decimals and "mb".
        assertEquals(String.format("%.2fmb", new File(movies, "a.mp4").length() / 1048576f),
                text(row, R.id.video_size));
        assertEquals("Resume\n01:05", text(row, R.id.resumeBTN));
        assertEquals("Watched", text(activity.listView.getChildAt(0), R.id.resumeBTN));
        assertEquals("Not yet\nwatched", text(activity.listView.getChildAt(1), R.id.resumeBTN));
        // The length is filled in after the row is bound; the 2 s clip shows "00:02", and
        // getVideoLength gives 2000 ms.
        AppTestSupport.waitFor(() -> text(row, R.id.video_length).equals("00:02"));
        assertEquals(2000, activity.getVideoLength(new File(movies, "a.mp4")));
        AppTestSupport.waitFor(() -> bitmap(row, R.id.video_thumbnail) != null
                && bitmap(row, R.id.video_thumbnail).getWidth() == 160);
        AppTestSupport.waitFor(() -> new File(activity.getCacheDir(), "thumbnailsDir").list().length == 4);
    }

    @Test
    public void eachSortOrderReordersTheListAndStaysChecked() throws Exception {
        // names a-d; lengths 2, 4, 1, 3 s; c padded to be the biggest; newest first a, c, b, d
        int[] seconds = {2, 4, 1, 3};
        // Modification times of 4, 2, 3 and 1 million ms for a to d give the newest-first default
        // "acbd".
        long[] modified = {4000000, 2000000, 3000000, 1000000};
        for (int i = 0; i < 4; i++) {
            File video = AppTestSupport.video("Movies/" + (char) ('a' + i) + ".mp4", seconds[i]);
            video.setLastModified(modified[i]);
        }
        try (FileOutputStream out = new FileOutputStream(new File(movies, "c.mp4"), true)) {
            out.write(new byte[400000]);
        }
        new File(movies, "c.mp4").setLastModified(3000000);
        ActivityListVideoFiles activity = openMovies();
        assertEquals(Arrays.asList("a.mp4", "c.mp4", "b.mp4", "d.mp4"), names(activity));
        for (int i = 0; i < 4; i++) {
            View row = activity.listView.getChildAt(i);
            // Every row's length is loaded before any sorting starts.
            AppTestSupport.waitFor(() -> !text(row, R.id.video_length).isEmpty());
        }

        int[] options = {R.id.sort_by_name_azRB, R.id.sort_by_name_zaRB,
            R.id.sort_by_date_latest_oldestRB, R.id.sort_by_date_oldest_latestRB,
            R.id.sort_by_length_longest_shortestRB, R.id.sort_by_length_shortest_longestRB,
            R.id.sort_by_size_big_smallRB, R.id.sort_by_size_small_bigRB};
        // Traced from the data: name gives abcd or dcba, date gives acbd or dbca, length (b 4, d
        // 3, a 2, c 1 s) gives bdac or cadb, and size gives cbda or adbc.
        String[] orders = {"abcd", "dcba", "acbd", "dbca", "bdac", "cadb", "cbda", "adbc"};
        // The default date order is checked at first; each round asserts that exactly the option
        // from the previous pick is checked, then makes the new pick the checked one.
        int checked = R.id.sort_by_date_latest_oldestRB;
        for (int i = 0; i < 8; i++) {
            activity.getActionBar().getCustomView().findViewById(R.id.action_sort_button).performClick();
            // Starting from a known radio button and taking its root view gives the whole dialog
            // to search.
            View dialogView = dialog().findViewById(R.id.sort_by_name_azRB).getRootView();
            for (int option : options) {
                assertEquals(option == checked, ((RadioButton) dialogView.findViewById(option)).isChecked());
            }
            dialogView.findViewById(options[i]).performClick();
            // Picking an option closes the dialog by itself.
            assertFalse(dialog().isShowing());
            StringBuilder order = new StringBuilder();
            for (String name : names(activity)) {
                order.append(name.charAt(0));
            }
            assertEquals(orders[i], order.toString());
            checked = options[i];
        }
    }

    @Test
    public void tappingARowPlaysItAndResumeStartsTwoSecondsBeforeTheSavedPoint() throws Exception {
        AppTestSupport.video("Movies/a.mp4", 5);
        AppTestSupport.video("Movies/b.mp4", 1);
        new File(movies, "a.mp4").setLastModified(1000000);
        // The saved point is 4500 ms, so the resume should start near 2500 ms.
        new VideoDatabase(RuntimeEnvironment.getApplication()).open().saveResume("a.mp4", 4500);
        ActivityListVideoFiles activity = openMovies();
        // Row 1 is a.mp4, the older file; a tap sends the folder's whole list in shown order with
        // the tapped index.
        activity.listView.performItemClick(activity.listView.getChildAt(1), 1, 1);
        Intent play = started(activity);
        assertEquals(ESVPlayerMediaController.class.getName(), play.getComponent().getClassName());
        assertEquals(Arrays.asList(movies + "/b.mp4", movies + "/a.mp4"),
                play.getSerializableExtra("fileFullPathStrArr"));
        assertEquals(1, play.getIntExtra("positionInt", -1));

        activity.listView.getChildAt(1).findViewById(R.id.resumeBTN).performClick();
        ESVPlayerMediaController player = open(ESVPlayerMediaController.class, started(activity));
        // the device's display gets its surface: the player prepares the video
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(
                (SurfaceView) player.findViewById(R.id.videoSurface)).getFakeSurfaceHolder();
        // Calling every registered callback plays the display handing the player its surface,
        // which is what starts its preparation.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        AppTestSupport.waitFor(() -> player.mediaPlayer.isPlaying());
        assertEquals("a.mp4", text(player.getWindow().getDecorView(), R.id.file_nameTV));
        int position = player.mediaPlayer.getCurrentPosition();
        // The range starts at 2500 ms, 4500 minus 2000, and allows up to 500 ms of playback before
        // the read.
        assertTrue(position + " ms", position >= 2500 && position < 3000);
    }

    @Test
    public void longPressSelectsAVideoAndSharesIt() throws Exception {
        AppTestSupport.video("Movies/a.mp4", 1);
        ActivityListVideoFiles activity = openMovies();
        longPress(activity.listView, 0);
        assertEquals("1 Selected", ActivityListVideoFiles.actionMode.getTitle().toString());
        menu(R.id.item_share);
        Intent chooser = started(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        assertEquals(Uri.fromFile(new File(movies, "a.mp4")), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void renameRefusesAnEmptyNameAndRenamesOnDiskInTheStoreAndTheList() throws Exception {
        AppTestSupport.video("Movies/a.mp4", 1);
        ActivityListVideoFiles activity = openMovies();
        longPress(activity.listView, 0);
        menu(R.id.item_rename);
        AlertDialog rename = dialog();
        EditText name = (EditText) rename.findViewById(R.id.dialog1Edittext);
        // The dialog offers the name without its extension, and an empty name disables OK.
        assertEquals("a", name.getText().toString());
        name.setText("");
        assertFalse(rename.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
        name.setText("trip");
        click(rename, AlertDialog.BUTTON_POSITIVE);
        assertFalse(new File(movies, "a.mp4").exists());
        assertNull(titleOf(movies + "/a.mp4"));
        // The new name keeps the .mp4 extension on disk, and the store's title follows it while
        // the old path's row is gone.
        assertEquals("trip", titleOf(movies + "/trip.mp4"));
        assertEquals(Arrays.asList("trip.mp4"), names(activity));
    }

    @Test
    public void groupPlayStartsThePlayerOnTheSelectedVideosWithAndWithoutLoop() throws Exception {
        for (String name : new String[] {"c", "b", "a"}) {
            // The time is the letter's code times a million (a 97e6, b 98e6, c 99e6), so c is
            // newest and the list reads c, b, a.
            AppTestSupport.video("Movies/" + name + ".mp4", 1).setLastModified(name.charAt(0) * 1000000L);
        }
        ActivityListVideoFiles activity = openMovies();
        for (boolean loop : new boolean[] {false, true}) {
            longPress(activity.listView, 0);
            // Once selection has started, a tap adds row 2 (a.mp4) instead of playing it; with two
            // selected, rename is hidden.
            activity.listView.performItemClick(activity.listView.getChildAt(2), 2, 2);
            assertEquals("2 Selected", ActivityListVideoFiles.actionMode.getTitle().toString());
            assertFalse(ActivityListVideoFiles.actionMode.getMenu().findItem(R.id.item_rename).isVisible());
            menu(loop ? R.id.group_play_loop : R.id.group_play_no_loop);
            Intent play = started(activity);
            assertEquals(ESVPlayerMediaController.class.getName(), play.getComponent().getClassName());
            assertEquals(Arrays.asList(movies + "/c.mp4", movies + "/a.mp4"),
                    play.getSerializableExtra("fileFullPathStrArr"));
            assertEquals(0, play.getIntExtra("positionInt", -1));
            assertTrue(play.getBooleanExtra("groupPlay", false));
            // The default is the opposite of the expected value, so a missing extra fails the
            // assert.
            assertEquals(loop, play.getBooleanExtra("groupPlayInLoop", !loop));
        }
    }

    @Test
    public void deleteAsksFirstNoKeepsTheVideoYesDeletesThem() throws Exception {
        for (String name : new String[] {"c", "b", "a"}) {
            AppTestSupport.video("Movies/" + name + ".mp4", 1).setLastModified(name.charAt(0) * 1000000L);
        }
        ActivityListVideoFiles activity = openMovies();
        longPress(activity.listView, 0);
        menu(R.id.item_delete);
        assertEquals("Are you sure you want to delete the video?", shadowOf(dialog()).getMessage());
        // No keeps c.mp4 on disk and in the list.
        click(dialog(), AlertDialog.BUTTON_NEGATIVE);
        assertTrue(new File(movies, "c.mp4").exists());
        assertEquals(Arrays.asList("c.mp4", "b.mp4", "a.mp4"), names(activity));

        longPress(activity.listView, 0);
        activity.listView.performItemClick(activity.listView.getChildAt(2), 2, 2);
        menu(R.id.item_delete);
        // The question counts the selection, c.mp4 and a.mp4, and Yes removes both from disk and
        // from the store.
        assertEquals("Are you sure you want to delete the 2 videos?", shadowOf(dialog()).getMessage());
        click(dialog(), AlertDialog.BUTTON_POSITIVE);
        assertFalse(new File(movies, "c.mp4").exists());
        assertFalse(new File(movies, "a.mp4").exists());
        assertNull(titleOf(movies + "/a.mp4"));
        assertEquals(Arrays.asList("b.mp4"), names(activity));
    }

    @Test
    public void detailsShowTheVideosFacts() throws Exception {
        File clip = AppTestSupport.video("Movies/clip.mp4", 2);
        ActivityListVideoFiles activity = openMovies();
        longPress(activity.listView, 0);
        menu(R.id.item_details);
        View details = dialog().getWindow().getDecorView();
        assertEquals("clip", text(details, R.id.video_name_TV));
        assertEquals("mp4", text(details, R.id.video_format_TV));
        // The path is the folder with a trailing slash, without the file name.
        assertEquals(movies + "/", text(details, R.id.video_path_TV));
        assertEquals(ActivityListVideoFiles.formatDate(clip.lastModified()),
                text(details, R.id.video_modified_TV));
        assertEquals(String.format("%.2fmb", clip.length() / 1048576f), text(details, R.id.video_size_TV));
        assertEquals("00:02", text(details, R.id.video_length_TV));
        // The dimensions come from ffprobe through HostDecoder's shadows.
        assertEquals("Width:160 Height:120", text(details, R.id.video_dimensions_TV));
        // a file the player can't open still shows its facts from the disk
        dialog().dismiss();
        File broken = new File(movies, "broken.mp4");
        // The file is empty, so it cannot be decoded; its later time makes it row 0 of a freshly
        // opened list.
        new FileOutputStream(broken).close();
        broken.setLastModified(clip.lastModified() + 60000);
        activity = openMovies();
        longPress(activity.listView, 0);
        menu(R.id.item_details);
        assertEquals("broken", text(dialog().getWindow().getDecorView(), R.id.video_name_TV));
    }

    @Test
    public void aVideoOpenedFromAnotherAppIsSelectedInItsFolderAndPlays() throws Exception {
        for (String name : new String[] {"c", "b", "a"}) {
            AppTestSupport.video("Movies/" + name + ".mp4", 1).setLastModified(name.charAt(0) * 1000000L);
        }
        Intent view = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.fromFile(new File(movies, "b.mp4")), "video/*");
        // An implicit view intent for a video file lands on the video list, which selects the file
        // in its folder.
        assertEquals(ActivityListVideoFiles.class.getName(), resolved(view));
        // as first drawn: the next bind gives the row the plain background again
        ActivityListVideoFiles activity = open(ActivityListVideoFiles.class, view);
        Intent play = started(activity);
        assertEquals(ESVPlayerMediaController.class.getName(), play.getComponent().getClassName());
        assertEquals(Arrays.asList(movies + "/c.mp4", movies + "/b.mp4", movies + "/a.mp4"),
                play.getSerializableExtra("fileFullPathStrArr"));
        // The list is c, b, a, so b is index 1, and its row is drawn with the gallery background.
        assertEquals(1, play.getIntExtra("positionInt", -1));
        assertEquals(R.drawable.from_gallery_list_item_states, shadowOf(
                activity.listView.getChildAt(1).getBackground()).getCreatedFromResId());
        activity.onBackPressed();
        // Back from a list opened by another app goes to the folder list.
        assertEquals(ActivityMain.class.getName(), resolved(started(activity)));
    }

    @Test
    public void anOpenedFileIsMatchedByItsWholeNameAndOneThatMatchesNothingPlaysNothing() throws Exception {
        // b.mp4 is newer, so it is row 0, and b2.mp4 is row 1.
        AppTestSupport.video("Movies/b.mp4", 1).setLastModified(2000000);
        AppTestSupport.video("Movies/b2.mp4", 1).setLastModified(1000000);
        new File(movies, "notes").createNewFile();
        Intent view = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.fromFile(new File(movies, "b.mp4")), "video/*");
        // b2.mp4's name holds "b" too, and extras that name no title leave the data URI in use
        assertEquals(0, started(open(ActivityListVideoFiles.class, new Intent(view)
                .putExtra("caller", "files"))).getIntExtra("positionInt", -1));
        // a title the media store lacks leaves the data URI in use too
        assertEquals(0, started(open(ActivityListVideoFiles.class, new Intent(view)
                .putExtra(Intent.EXTRA_TITLE, "gone"))).getIntExtra("positionInt", -1));
        // a name with no dot is no listed video: its folder lists, nothing plays
        ActivityListVideoFiles list = openList(new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.fromFile(new File(movies, "notes")), "video/*"));
        // The dot-less notes file is not listed, but its folder is.
        assertEquals(Arrays.asList("b.mp4", "b2.mp4"), names(list));
        assertNull(started(list));
        // a searched video gone from the store leaves no folder to list
        assertTrue(Robolectric.buildActivity(ActivityListVideoFiles.class, new Intent()
                .putExtra(Intent.EXTRA_TITLE, "gone").putExtra("fromSearchActivity", true))
                .create().get().isFinishing());
    }

    @Test
    public void searchListsMatchingTitlesAndOpensThePickedOnesFolder() throws Exception {
        AppTestSupport.video("Movies/holiday.mp4", 1).setLastModified(1000000);
        AppTestSupport.video("Movies/party.mp4", 1).setLastModified(2000000);
        AppTestSupport.video("DCIM/day.mp4", 1);
        ActivityMain main = startApp();
        folderList(main);
        main.getActionBar().getCustomView().findViewById(R.id.video_searchIV).performClick();
        Intent intent = started(main);
        assertEquals(VideoSearchActivity.class.getName(), resolved(intent));
        VideoSearchActivity search = open(VideoSearchActivity.class, intent);
        ((EditText) search.findViewById(R.id.search_textET)).setText("DAY");
        ListView results = (ListView) search.findViewById(R.id.search_resultsLV);
        layout(results);
        assertEquals(2, results.getChildCount());
        assertEquals("holiday", ((TextView) results.getChildAt(1)).getText().toString());
        results.performItemClick(results.getChildAt(1), 1, 1);

        ActivityListVideoFiles list = openList(started(search));
        assertEquals(movies.getPath(), text(list.getActionBar().getCustomView(), R.id.title_text));
        // Newest first: party at 2M ms, then holiday at 1M ms; the picked video is selected at
        // index 1 and nothing plays.
        assertEquals(Arrays.asList("party.mp4", "holiday.mp4"), names(list));
        assertEquals(1, list.selectedIndex);
        assertNull(started(list));
    }

    @Test
    public void theSearchIconOfTheOtherScreensOpensTheSearch() throws Exception {
        AppTestSupport.video("Movies/a.mp4", 1);
        folderList(startApp());
        ActivityListVideoFiles list = openMovies();
        View bar = list.getActionBar().getCustomView();
        bar.findViewById(R.id.video_searchIV_video_list).performClick();
        assertEquals(VideoSearchActivity.class.getName(), resolved(started(list)));
        // A tap on the row's bookmark count opens the bookmarks screen.
        list.listView.getChildAt(0).findViewById(R.id.bookmark_info).performClick();
        Activity bookmarks = open(ActivityListBookmarks.class, started(list));
        bar.findViewById(R.id.action_shareIB).performClick();
        Activity share = open(ActivityShareFragments.class, started(list));
        bar.findViewById(R.id.action_help_button).performClick();
        Activity help = open(ActivityHelpFragments.class, started(list));
        for (Activity screen : new Activity[] {bookmarks, share, help}) {
            screen.getActionBar().getCustomView().findViewById(R.id.video_searchIV).performClick();
            assertEquals(VideoSearchActivity.class.getName(), resolved(started(screen)));
        }
    }

    @Test
    public void helpAndShareOfBothListsOpenTheirPages() throws Exception {
        AppTestSupport.video("Movies/a.mp4", 1);
        ActivityMain main = startApp();
        folderList(main);
        Activity[] lists = {main, openMovies()};
        for (int page = 0; page < 2; page++) {
            View bar = lists[page].getActionBar().getCustomView();
            bar.findViewById(R.id.action_help_button).performClick();
            Activity help = open(ActivityHelpFragments.class, started(lists[page]));
            // The help page matches the list index: 0 for the folder list and 1 for the video
            // list, while share always opens page 0.
            assertEquals(page, ((ViewPager) help.findViewById(R.id.help_fragments_pager)).getCurrentItem());
            bar.findViewById(R.id.action_shareIB).performClick();
            Activity share = open(ActivityShareFragments.class, started(lists[page]));
            assertEquals(0, ((ViewPager) share.findViewById(R.id.share_pager)).getCurrentItem());
        }
    }

    @Test
    public void renameKeepsTheFileWhenTheNameIsUnchangedOrTaken() throws Exception {
        AppTestSupport.video("Movies/a.mp4", 1).setLastModified(2000000);
        AppTestSupport.video("Movies/b.mp4", 1).setLastModified(1000000);
        ActivityListVideoFiles activity = openMovies();
        String[] names = {"A", "b"};
        // "A" gives "File not renamed" and "b" collides with b.mp4; in both cases the list and
        // a.mp4 stay as they were.
        String[] toasts = {"File not renamed", "File \"b\" already exists"};
        for (int i = 0; i < 2; i++) {
            longPress(activity.listView, 0);
            menu(R.id.item_rename);
            ((EditText) dialog().findViewById(R.id.dialog1Edittext)).setText(names[i]);
            click(dialog(), AlertDialog.BUTTON_POSITIVE);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            assertEquals(Arrays.asList("a.mp4", "b.mp4"), names(activity));
        }
        assertTrue(new File(movies, "a.mp4").exists());
    }
}
