/*
 * Drives the bookmark screens the way a user reaches them and checks both what they show and what
 * the database stores. Each test starts from emptied storage holding a 6 s a.mp4 and a 1 s b.mp4
 * under Movies, then starts the main screen and waits for its first-run setup. Bookmarks are
 * written straight into the database. The test then taps its way from the folder list to the video
 * list to the bookmarks list, building each next activity from the intent the previous one
 * started. Helpers lay out lists at a fixed size so rows exist, and idle the main looper after
 * taps so posted work runs before asserts.
 */
package com.cytania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cytania.cache.BookmarkRepository;
import com.cytania.cache.ThumbnailMaker;
import com.cytania.cache.VideoDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The bookmarks list and the bookmark editor, run from the app's screens on a real 6 s video whose
 * bookmarks are saved as the player saves them: a row through VideoDatabase.insertBookmark named
 * by its timestamp, and its thumbnail through ThumbnailMaker.createThumbnail.
 */
@RunWith(RobolectricTestRunner.class)
public class BookmarkJobsTest {

    /**
     * Two bookmark names, which also serve as the thumbnail JPEG file names. The list shows FIRST
     * in the first row wherever both are saved.
     */
    private static final String FIRST = "20240101120000";
    private static final String SECOND = "20240101120500";

    /**
     * All four fields are set anew for each test. main and database come from setUp.
     */
    private File video;
    private ActivityMain main;
    private VideoDatabase database;
    /**
     * Set only by openBookmarks. row, openEditor and editorOpen read it, so a test must open the
     * bookmarks list before using them.
     */
    private ActivityListBookmarks list;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshStorage();
        video = AppTestSupport.video("Movies/a.mp4", 6);
        AppTestSupport.video("Movies/b.mp4", 1);
        // the app's first start installs ffmpeg and makes the ESV_Player_* folders
        main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        View progressBar = main.findViewById(R.id.progressBar);
        // The hidden progress bar marks the end of the first-start work. Without this wait, setUp
        // could race the folder creation that the thumbnail and clip paths rely on.
        AppTestSupport.waitFor(() -> progressBar.getVisibility() != View.VISIBLE);
        database = new VideoDatabase(main).open();
    }

    /**
     * Saves a bookmark the way the player does, with the duration as end minus start (1000 to 3000
     * gives 2000). It then polls for up to 30 s until the thumbnail JPEG is non-empty, so the list
     * never loads a half-written image.
     */
    private void saveBookmark(String name, int startMs, int endMs) throws Exception {
        database.insertBookmark(video.getName(), name, startMs, endMs, endMs - startMs);
        ThumbnailMaker.createThumbnail(main, video.getPath(), startMs, name);
        File jpeg = new File(StoragePaths.THUMBNAILS_DIR + name + ".jpeg");
        AppTestSupport.waitFor(() -> jpeg.length() > 0);
    }

    /** Folder row → the folder's video list → the count on the video's row. */
    private void openBookmarks(String fileName) {
        ListView folders = (ListView) main.findViewById(R.id.media_folder_lietview);
        layout(folders);
        // Taps the first folder row. In emptied storage, Movies is the only folder holding videos.
        folders.performItemClick(folders.getChildAt(0), 0, 0);
        ActivityListVideoFiles files = Robolectric.buildActivity(ActivityListVideoFiles.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ListView rows = (ListView) files.findViewById(R.id.video_files_list_view);
        layout(rows);
        // Checks every laid-out row and taps the bookmark count of the one whose name matches. If
        // no row matches, nothing is started and the following build gets no bookmarks intent.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (text(row, R.id.video_file_name).equals(fileName)) {
                row.findViewById(R.id.bookmark_info).performClick();
            }
        }
        // Each call replaces list, so a second call (such as the one for b.mp4) reads the newly
        // opened screen.
        list = Robolectric.buildActivity(ActivityListBookmarks.class,
                shadowOf(files).getNextStartedActivity()).setup().get();
    }

    private View row(int position) {
        // The list is laid out again on every call, so rows show adapter changes made since the
        // previous call.
        ListView rows = (ListView) list.findViewById(R.id.bookmarks_listView);
        layout(rows);
        return rows.getChildAt(position);
    }

    /** The edit icon of a row; returns the editor's view. */
    private View openEditor(int position) {
        // The edit icon adds the editor fragment into the list activity's content view. Idling
        // commits that transaction before it is looked up.
        row(position).findViewById(R.id.display_fragmentIV).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return list.getFragmentManager().findFragmentById(android.R.id.content).getView();
    }

    private boolean editorOpen() {
        // a removed fragment is found until its exit animation has ended
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After a second of simulated time the exit animation has finished, so null here means the
        // editor is really gone.
        return list.getFragmentManager().findFragmentById(android.R.id.content) != null;
    }

    @ForType(Activity.class)
    interface PlatformBack {
        @Direct
        void onBackPressed();
    }

    /**
     * Idling after the click lets the dismissal and any work posted by the button listeners run
     * before the test asserts.
     */
    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private AlertDialog tapForDialog(View view) {
        view.performClick();
        // The latest dialog is the one the tap just opened. If the tap opens none, the cast result
        // is whatever dialog was shown before.
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Opens the started player screen; the host's surface comes up and playback is prepared. */
    private ESVPlayerMediaController play(Intent intent) {
        // The fake surface holder does not raise surfaceCreated by itself, so each registered
        // callback is called by hand. The following idle then lets prepared playback start.
        ESVPlayerMediaController player = Robolectric.buildActivity(ESVPlayerMediaController.class,
                intent).setup().get();
        SurfaceView surface = (SurfaceView) player.findViewById(R.id.videoSurface);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return player;
    }

    private void assertPlaysBookmark(ESVPlayerMediaController player, String name, int startMs, int endMs) {
        assertTrue(player.mediaPlayer.isPlaying());
        int position = player.mediaPlayer.getCurrentPosition();
        // A position in [start, end) shows playback began at the bookmark and has not passed its
        // end. For 4000 to 5500, the position must be at least 4000 and below 5500.
        assertTrue(position >= startMs && position < endMs);
        assertEquals(name, text(player.getWindow().getDecorView(), R.id.bookmark_nameTV));
    }

    private ArrayList<Bookmark> stored() {
        // Reads back from the database on every call, so asserts check stored values rather than
        // what the UI holds.
        return new BookmarkRepository().getBookmarks(video.getPath(), video.getName(), database);
    }

    private static String text(View parent, int id) {
        TextView view = (TextView) parent.findViewById(id);
        return view.getText().toString();
    }

    private static String rowTexts(View row) {
        TextView comment = (TextView) row.findViewById(R.id.bookmark_comments);
        // Joins the row's number, name, start, end, duration and comment. An empty comment is
        // written as "hint:" plus the hint text, so an empty row can be told apart from one
        // showing text.
        return text(row, R.id.bookmark_item_number) + " " + text(row, R.id.bookmark_name) + " "
                + text(row, R.id.bookmark_start) + " " + text(row, R.id.bookmark_end) + " "
                + text(row, R.id.bookmark_duration) + " "
                + (comment.getText().length() > 0 ? comment.getText() : "hint:" + comment.getHint());
    }

    private static String editorTexts(View editor) {
        return text(editor, R.id.edit_bm_startTV) + " " + text(editor, R.id.edit_bm_endTV) + " "
                + text(editor, R.id.edit_bm_durationTV);
    }

    private static void layout(View view) {
        // Exact 480x800 measure and layout make the list create its child views. Before layout,
        // getChildAt returns null.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    @Test
    public void countOpensTheListOfTheVideosBookmarksOrTheNotice() throws Exception {
        saveBookmark(FIRST, 1000, 3000);
        // The second bookmark lasts 3500 ms, and its row shows 00:03, so shown times drop partial
        // seconds. Its end of 5500 likewise shows as 00:05.
        saveBookmark(SECOND, 2000, 5500);
        // get(0) is FIRST, so the comment goes on the first row.
        database.updateBookmarkComment(stored().get(0).getId(), "the goal");
        openBookmarks("a.mp4");

        assertEquals("a.mp4", text(list.getWindow().getDecorView(), R.id.bookmarks_video_file_name));
        assertTrue(((ImageView) list.findViewById(R.id.bookmarks_video_thumbnail)).getDrawable() != null);
        assertEquals(View.GONE, list.findViewById(R.id.no_bookmarksTV).getVisibility());
        assertEquals("1/2 " + FIRST + " 00:01 00:03 00:02 the goal", rowTexts(row(0)));
        assertEquals("2/2 " + SECOND + " 00:02 00:05 00:03 hint:Add Comments", rowTexts(row(1)));
        // each row shows the frame saved at its start, 160 px wide like the video
        ImageView thumbnail = (ImageView) row(1).findViewById(R.id.bookmark_thumbnail);
        assertEquals(160, ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getWidth());
        // the row recycled for a bookmark without comments shows the hint, not the old comment
        ListView rows = (ListView) list.findViewById(R.id.bookmarks_listView);
        // Passing row(0) as the convertView reuses the view that showed "the goal". Rebinding it
        // to position 1 must replace that text with the hint.
        assertTrue(rowTexts(rows.getAdapter().getView(1, row(0), rows)).endsWith(" hint:Add Comments"));

        // b.mp4 has no bookmarks, so its list is empty and the notice is visible.
        openBookmarks("b.mp4");
        assertEquals(View.VISIBLE, list.findViewById(R.id.no_bookmarksTV).getVisibility());
        assertEquals(0, ((ListView) list.findViewById(R.id.bookmarks_listView)).getCount());
    }

    @Test
    public void rowPlaysItsBookmarkAndHeaderThumbnailTheWholeVideo() throws Exception {
        saveBookmark(FIRST, 1000, 3000);
        saveBookmark(SECOND, 4000, 5500);
        openBookmarks("a.mp4");

        ListView rows = (ListView) list.findViewById(R.id.bookmarks_listView);
        // Position 1 is SECOND (4000 to 5500 ms), so the player must start inside that range.
        rows.performItemClick(row(1), 1, 0);
        assertPlaysBookmark(play(shadowOf(list).getNextStartedActivity()), SECOND, 4000, 5500);

        list.findViewById(R.id.bookmarks_video_thumbnail).performClick();
        Intent whole = shadowOf(list).getNextStartedActivity();
        // The header thumbnail passes only the video file, with no bookmark range, so playback
        // starts near the beginning (checked as under 1000 ms).
        assertEquals(video, whole.getSerializableExtra("fileFullPath"));
        ESVPlayerMediaController player = play(whole);
        assertTrue(player.mediaPlayer.isPlaying());
        assertTrue(player.mediaPlayer.getCurrentPosition() < 1000);
    }

    @Test
    public void editIconOpensTheEditorOverTheListAndBackClosesIt() throws Exception {
        saveBookmark(FIRST, 1000, 3000);
        openBookmarks("a.mp4");

        View editor = openEditor(0);
        assertEquals(FIRST, text(editor, R.id.edit_bm_nameTV));
        assertEquals("00:01 00:03 00:02", editorTexts(editor));
        // the platform's Back (Robolectric's shadow of onBackPressed only finishes the activity)
        reflector(PlatformBack.class, list).onBackPressed();
        // The editor is gone while the activity keeps running, which shows Back popped only the
        // fragment.
        assertFalse(editorOpen());
        assertFalse(list.isFinishing());
    }

    @Test
    public void commentSaveStoresAndListsItDoneClosesEditorCancelOnlyTheDialog() throws Exception {
        saveBookmark(FIRST, 1000, 3000);
        openBookmarks("a.mp4");
        View editor = openEditor(0);

        AlertDialog dialog = tapForDialog(editor.findViewById(R.id.edit_bm_commentTV));
        ((EditText) dialog.findViewById(R.id.bookmark_commentET)).setText("nice pass");
        dialog.findViewById(R.id.bookmark_comment_saveIB).performClick();
        assertEquals("nice pass", stored().get(0).getComments());
        assertTrue(rowTexts(row(0)).endsWith(" nice pass"));
        // The negative button closes only the comment dialog, and the editor stays open.
        press(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertTrue(editorOpen());

        // an emptied comment is removed, and the row falls back to the hint
        dialog = tapForDialog(editor.findViewById(R.id.edit_bm_commentTV));
        ((EditText) dialog.findViewById(R.id.bookmark_commentET)).setText("");
        dialog.findViewById(R.id.bookmark_comment_saveIB).performClick();
        // Saving an emptied comment stores null, not an empty string.
        assertNull(stored().get(0).getComments());
        // The positive button closes both the dialog and the editor.
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
        assertFalse(editorOpen());
        assertTrue(rowTexts(row(0)).endsWith("hint:Add Comments"));
    }

    @Test
    public void typedTimesAreStoredAndShownEmptyOrNonTimeChangesNothing() throws Exception {
        saveBookmark(FIRST, 1000, 3000);
        saveBookmark(SECOND, 4000, 5500);
        openBookmarks("a.mp4");
        View editor = openEditor(0);

        // Traced: start "2" becomes 2000 ms and end "0:05" becomes 5000 ms. The empty end and
        // "1:x" change nothing. The result is 00:02 00:05 with a duration of 3000, shown as 00:03.
        String[][] entries = { { "start", "2" }, { "end", "0:05" }, { "end", "" }, { "start", "1:x" } };
        for (String[] entry : entries) {
            AlertDialog dialog = tapForDialog(editor.findViewById(
                    entry[0].equals("start") ? R.id.edit_bm_startTV : R.id.edit_bm_endTV));
            ((EditText) shadowOf(dialog).getView()).setText(entry[1]);
            press(dialog, DialogInterface.BUTTON_POSITIVE);
        }
        assertEquals("00:02 00:05 00:03", editorTexts(editor));
        assertEquals("1/2 " + FIRST + " 00:02 00:05 00:03 hint:Add Comments", rowTexts(row(0)));
        // the times are stored under the bookmark's name; the other bookmark keeps its own
        Bookmark saved = stored().get(0);
        Bookmark other = stored().get(1);
        assertEquals(2000 + " " + 5000 + " " + 3000 + " " + 4000 + " " + 5500,
                saved.getStartMillis() + " " + saved.getEndMillis() + " " + saved.getDurationMillis()
                + " " + other.getStartMillis() + " " + other.getEndMillis());
    }

    @Test
    public void deleteYesRemovesBookmarkThumbnailAndMediaRowNoKeepsIt() throws Exception {
        saveBookmark(FIRST, 1000, 3000);
        saveBookmark(SECOND, 2000, 4000);
        openBookmarks("a.mp4");
        View editor = openEditor(0);

        // No keeps both bookmarks and leaves the editor open.
        press(tapForDialog(editor.findViewById(R.id.edit_bm_deleteBTN)), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, stored().size());
        assertTrue(editorOpen());

        press(tapForDialog(editor.findViewById(R.id.edit_bm_deleteBTN)), DialogInterface.BUTTON_POSITIVE);
        // After Yes, the thumbnail JPEG is removed and the last media-store delete targets
        // external images, with that file's path as its first selection argument.
        File jpeg = new File(StoragePaths.THUMBNAILS_DIR + FIRST + ".jpeg");
        assertFalse(jpeg.exists());
        List<ShadowContentResolver.DeleteStatement> deletes =
                shadowOf(list.getContentResolver()).getDeleteStatements();
        ShadowContentResolver.DeleteStatement delete = deletes.get(deletes.size() - 1);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, delete.getUri());
        assertEquals(jpeg.getAbsolutePath(), delete.getSelectionArgs()[0]);
        assertEquals(1, stored().size());
        assertFalse(editorOpen());
        // The remaining bookmark moves up and is numbered 1/1.
        assertEquals("1/1 " + SECOND + " 00:02 00:04 00:02 hint:Add Comments", rowTexts(row(0)));
    }

    @Test
    public void editorPlayPlaysTheBookmark() throws Exception {
        saveBookmark(FIRST, 1000, 3000);
        saveBookmark(SECOND, 4000, 5500);
        openBookmarks("a.mp4");

        // The editor for row 1 belongs to SECOND, so its play button must start 4000 to 5500.
        openEditor(1).findViewById(R.id.edit_bm_playBTN).performClick();
        assertPlaysBookmark(play(shadowOf(list).getNextStartedActivity()), SECOND, 4000, 5500);
    }

    @Test
    public void createClipCutsTheBookmarkIntoTheClipsFolderAndListsIt() throws Exception {
        saveBookmark(FIRST, 1000, 3000);
        openBookmarks("a.mp4");

        openEditor(0).findViewById(R.id.edit_bm_create_clipBTN).performClick();
        ActivityShareFragments share = Robolectric.buildActivity(ActivityShareFragments.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // The clip screen opens on page 0.
        assertEquals(0, share.pager.getCurrentItem());
        // the cut starts a second later; the clips page polls the clip until it opens
        AppTestSupport.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return !VideoClipsFragment.isClipping;
        });
        File[] clips = new File(StoragePaths.CLIPS_DIR).listFiles();
        assertEquals(1, clips.length);
        // The clip file is named with an underscore followed by the source video's name.
        assertTrue(clips[0].getName().endsWith("_a.mp4"));
        // cut from 1 s for 2 s, on whole seconds and by stream copy
        assertEquals(2000, HostStandIns.durationMillis(clips[0].getPath()), 500);
        ListView listed = (ListView) share.findViewById(R.id.listview_bookmark_clips);
        assertEquals(1, listed.getCount());
    }

    @Test
    public void actionBarHelpOpensTheBookmarksHelpPageAndShareTheShareScreen() throws Exception {
        openBookmarks("a.mp4");
        View bar = list.getActionBar().getCustomView();

        bar.findViewById(R.id.action_help_button).performClick();
        ActivityHelpFragments help = Robolectric.buildActivity(ActivityHelpFragments.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        int page = help.helpViewPager.getCurrentItem();
        // Help opened from the bookmarks list starts on the page for that screen.
        assertEquals("Help Page 3-List of Bookmarks", help.helpViewPager.getAdapter().getPageTitle(page));

        bar.findViewById(R.id.action_shareIB).performClick();
        ActivityShareFragments share = Robolectric.buildActivity(ActivityShareFragments.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals(0, share.pager.getCurrentItem());
    }
}
