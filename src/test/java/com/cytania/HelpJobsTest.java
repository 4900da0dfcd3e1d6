/*
 * Tests how help opens and moves: the page it starts on from each screen, swiping, links that push
 * pages on the fragment back stack, screenshots that open large and zoom, and the trim-editor help
 * over the player. Helpers build an activity, then layout() idles the looper and draws the whole
 * window so sizes and scrolls are final. find() looks in the last pushed fragment before the
 * activity. touch() and send() build one- or two-finger gestures and dispatch them to the decor
 * view, so taps land on whatever view is on top.
 */
package com.cytania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytania.cache.VideoDatabase;
import com.cytania.help.BasicControlsHelpFragment;
import com.cytania.help.BookmarkContextMenuHelpFragment;
import com.cytania.help.BookmarkCreationHelpFragment;
import com.cytania.help.HelpAdPolicyFragment;
import com.cytania.help.HelpAddingSubtitleFragment;
import com.cytania.help.HelpCreatingClipsFragment;
import com.cytania.help.HelpListOfBookmarksFragment;
import com.cytania.help.HelpListOfVideosFragment;
import com.cytania.help.HelpPlaybackFragment;
import com.cytania.help.HelpShareClipsPageFragment;
import com.cytania.help.HelpShareSnapshotsPageFragment;
import com.cytania.help.HelpTakingSnapshotFragment;
import com.cytania.help.HelpTrimBookmarkFragment;
import com.cytania.help.HelpTrimmingBookmarkFragment;
import com.cytania.help.HelpUiDesignFragment;
import com.cytania.help.HelpVideoPlayerContextMenuFragment;
import com.cytania.help.HelpWhatYouCanDoFragment;
import com.cytania.help.SupportedFormatsFragment;
import com.cytania.search.VideoSearchActivity;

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
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The fixed 480x800 dp window makes the touch coordinates below land on the pager and its pages.
 * DeviceBack makes Back pop pushed fragments before it finishes the activity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp", shadows = DeviceBack.class)
public class HelpJobsTest {

    /** Each link: the "from" key of the pager page, the links tapped in turn, the page the last one opens. */
    static final Object[][] LINKS = {
        {"main", new int[] {R.id.help_fragment1_what_you_can_doTV}, HelpWhatYouCanDoFragment.class},
        {"main", new int[] {R.id.help_fragment1_about_uiTV}, HelpUiDesignFragment.class},
        {"main", new int[] {R.id.help_fragment1_ad_policyTV}, HelpAdPolicyFragment.class},
        {"main", new int[] {R.id.help_fragment1_supported_formats_and_limitationsTV}, SupportedFormatsFragment.class},
        {"main", new int[] {R.id.help_fragment1_what_you_can_doTV, R.id.help_how_to_create_a_bookmark_and_play_it_tv}, BookmarkCreationHelpFragment.class},
        {"main", new int[] {R.id.help_fragment1_what_you_can_doTV, R.id.help_how_to_create_a_clip_and_share_tv}, HelpCreatingClipsFragment.class},
        {"main", new int[] {R.id.help_fragment1_what_you_can_doTV, R.id.help_how_to_trim_a_bookmark_tv}, HelpTrimmingBookmarkFragment.class},
        {"main", new int[] {R.id.help_fragment1_what_you_can_doTV, R.id.help_how_to_take_a_snapshot_tv}, HelpTakingSnapshotFragment.class},
        {"list_of_videos", new int[] {R.id.help_fragment2_about_this_page_list_of_videosTV}, HelpListOfVideosFragment.class},
        {"list_of_bookmarks", new int[] {R.id.help_fragment3_about_list_of_bookmarks_pageTV}, HelpListOfBookmarksFragment.class},
        {"list_of_bookmarks", new int[] {R.id.help_fragment3_bookmark_context_menu}, BookmarkContextMenuHelpFragment.class},
        {"video_player", new int[] {R.id.help_fragment4_basic_video_controlsTV}, BasicControlsHelpFragment.class},
        {"video_player", new int[] {R.id.help_fragment4_video_player_context_menuTV}, HelpVideoPlayerContextMenuFragment.class},
        {"video_player", new int[] {R.id.help_fragment4_add_subtitleTV}, HelpAddingSubtitleFragment.class},
        {"video_player", new int[] {R.id.help_fragment4_bookmarking_and_playing_bookmarksTV}, BookmarkCreationHelpFragment.class},
        {"video_player", new int[] {R.id.help_fragment4_3_ways_to_create_video_clips_from_bookmark_and_shareTV}, HelpCreatingClipsFragment.class},
        {"video_player", new int[] {R.id.help_fragment4_trim_a_bookmark_and_shareTV}, HelpTrimmingBookmarkFragment.class},
        {"video_player", new int[] {R.id.help_fragment4_take_a_snapshot_and_shareTV}, HelpTakingSnapshotFragment.class},
        {"video_player", new int[] {R.id.help_fragment4_3_ways_to_create_video_clips_from_bookmark_and_shareTV, R.id.creating_clip_option1BTN}, BookmarkContextMenuHelpFragment.class},
        {"video_player", new int[] {R.id.help_fragment4_3_ways_to_create_video_clips_from_bookmark_and_shareTV, R.id.creating_clip_option2BTN}, BookmarkCreationHelpFragment.class},
        {"video_player", new int[] {R.id.help_fragment4_3_ways_to_create_video_clips_from_bookmark_and_shareTV, R.id.creating_clip_option3BTN}, HelpTrimmingBookmarkFragment.class},
        {"video_player", new int[] {R.id.help_fragment4_bookmarking_and_playing_bookmarksTV, R.id.show_3_ways_to_create_video_clips_from_bookmark_and_shareBtn}, HelpCreatingClipsFragment.class},
        {"create_bookmark_clip", new int[] {R.id.show_3_ways_to_create_video_clips_from_bookmark_and_shareBtn}, HelpCreatingClipsFragment.class},
        {"share_fragments", new int[] {R.id.help_fragment5_about_share_clips_pageTV}, HelpShareClipsPageFragment.class},
        {"share_fragments", new int[] {R.id.help_fragment5_about_share_snapshots_pageTV}, HelpShareSnapshotsPageFragment.class},
    };

    static ActivityHelpFragments help(Intent intent) {
        // Lays the screen out before returning, so views have their sizes and can be tapped.
        ActivityHelpFragments activity = Robolectric.buildActivity(ActivityHelpFragments.class, intent).setup().get();
        layout(activity);
        return activity;
    }

    static ActivityHelpFragments help(String from) {
        // The "from" extra picks the starting page. An unknown key opens page 0, as the first test
        // checks.
        return help(new Intent(RuntimeEnvironment.getApplication(), ActivityHelpFragments.class).putExtra("from", from));
    }

    /** Lets the window lay itself out and draw, which also runs the views' scrolls to their end. */
    static void layout(Activity activity) {
        // Idles, draws the decor view into a bitmap of its size, then idles again. Work posted
        // during drawing, including scrolls, then runs before the caller continues.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View root = activity.getWindow().getDecorView();
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static ViewPager pager(Activity activity) {
        return (ViewPager) activity.findViewById(R.id.help_fragments_pager);
    }

    /** The title the pager's title strip shows for the current page. */
    static String title(Activity activity) {
        // The pager's first child is its title strip, and that strip's second child is the centre
        // title of the current page.
        return ((TextView) ((ViewGroup) pager(activity).getChildAt(0)).getChildAt(1)).getText().toString();
    }

    /** A tap on a control the user sees. */
    static void press(View control) {
        // Asserting isShown makes a tap on a hidden or covered-out control fail instead of
        // silently clicking it.
        assertTrue(control.isShown());
        control.performClick();
    }

    static Fragment top(Activity activity) {
        return activity.getFragmentManager().findFragmentById(android.R.id.content);
    }

    /** A view of the page on top: the last pushed page, else the pager's. */
    static View find(Activity activity, int id) {
        Fragment top = top(activity);
        // Pushed pages sit in android.R.id.content. With none pushed, the search covers the whole
        // activity, including the pager's pages.
        return top != null ? top.getView().findViewById(id) : activity.findViewById(id);
    }

    static void tap(Activity activity, int... ids) {
        for (int id : ids) {
            // Laying out after each tap lets the page pushed by one tap exist before the next id
            // is looked up.
            press(find(activity, id));
            layout(activity);
        }
    }

    /** Fingers put down at from (x, y pairs), moved to to in steps of 20 ms, then lifted. */
    static void touch(Activity activity, float[] from, float[] to, int steps) {
        View root = activity.getWindow().getDecorView();
        long start = SystemClock.uptimeMillis();
        // from holds x, y pairs, so four values mean two fingers.
        int fingers = from.length / 2;
        // Puts pointer index 1 into the action's index bits, so POINTER_DOWN and POINTER_UP refer
        // to the second finger.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        for (int step = 0; step <= steps; step++) {
            float[] at = new float[from.length];
            for (int i = 0; i < at.length; i++) {
                // Linear steps: going from 340 to 140 in 10 steps puts step 3 at 280. With steps
                // of 0 the factor is 0, so a tap stays in place and avoids a division by zero.
                at[i] = from[i] + (to[i] - from[i]) * (steps == 0 ? 0 : step / (float) steps);
            }
            // Each step is 20 ms after the previous one, all measured from the same down time.
            long time = start + 20 * step;
            if (step == 0) {
                // DOWN carries only the first finger. The second finger joins with POINTER_DOWN,
                // which carries both.
                send(root, start, time, MotionEvent.ACTION_DOWN, at, 1);
                if (fingers == 2) {
                    send(root, start, time, MotionEvent.ACTION_POINTER_DOWN | second, at, 2);
                }
            } else {
                send(root, start, time, MotionEvent.ACTION_MOVE, at, fingers);
            }
            if (step == steps) {
                if (fingers == 2) {
                    // The second finger lifts first, so the final UP carries one pointer.
                    send(root, start, time, MotionEvent.ACTION_POINTER_UP | second, at, 2);
                }
                send(root, start, time, MotionEvent.ACTION_UP, at, 1);
            }
        }
    }

    static void send(View root, long down, long time, int action, float[] at, int fingers) {
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[fingers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers];
        for (int f = 0; f < fingers; f++) {
            ids[f] = new MotionEvent.PointerProperties();
            ids[f].id = f;
            coords[f] = new MotionEvent.PointerCoords();
            coords[f].x = at[2 * f];
            coords[f].y = at[2 * f + 1];
        }
        // Builds an event with the given pointer count, ids and coordinates, and zeros for meta
        // state, buttons, device, edge flags, source and flags.
        root.dispatchTouchEvent(MotionEvent.obtain(down, time, action, fingers, ids, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /** Two quick taps at the centre of a view, as a user double-taps it. */
    static void doubleTap(Activity activity, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float[] centre = {at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f};
        touch(activity, centre, centre, 0);
        // The taps are 100 ms apart, so the view's gesture handling gets two taps in quick
        // succession, as from a user.
        SystemClock.sleep(100);
        touch(activity, centre, centre, 0);
        layout(activity);
    }

    static int resId(ImageView image) {
        // The resource id the drawable was made from, which lets the large image be matched to its
        // thumbnail.
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    /**
     * Depth-first walk that collects every ImageView under the view into found and returns that
     * same list.
     */
    static List<ImageView> images(View view, List<ImageView> found) {
        if (view instanceof ImageView) {
            found.add((ImageView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                images(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    static ESVPlayerMediaController player(File video) {
        ESVPlayerMediaController player = Robolectric.buildActivity(ESVPlayerMediaController.class,
                new Intent().putExtra("fileFullPath", video)).setup().get();
        // the device makes the video's surface once the window shows it
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) player.findViewById(R.id.videoSurface))
                .getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        layout(player);
        return player;
    }

    static int pageOpenedBy(Activity screen) {
        Intent started = shadowOf(screen).getNextStartedActivity();
        // The screen must have started help. The title strip must then show the adapter's title
        // for the page help opened on.
        assertEquals(ActivityHelpFragments.class.getName(), started.getComponent().getClassName());
        ActivityHelpFragments help = help(started);
        assertEquals(pager(help).getAdapter().getPageTitle(pager(help).getCurrentItem()), title(help));
        return pager(help).getCurrentItem();
    }

    @Test
    public void helpOpensOnThePageOfTheScreenItIsOpenedFrom() throws Exception {
        AppTestSupport.freshStorage();
        File video = AppTestSupport.video("Movies/a.mp4", 2);
        ActivityMain folders = Robolectric.buildActivity(ActivityMain.class).setup().get();
        press(folders.getActionBar().getCustomView().findViewById(R.id.action_help_button));
        // The expected start pages run 0 to 6 in screen order: folders, videos, bookmarks, player
        // menu, the player's bookmark-help button, share and image viewer.
        assertEquals(0, pageOpenedBy(folders));

        ActivityListVideoFiles videos = Robolectric.buildActivity(ActivityListVideoFiles.class,
                new Intent().putExtra("path", video.getParent())).setup().get();
        press(videos.getActionBar().getCustomView().findViewById(R.id.action_help_button));
        assertEquals(1, pageOpenedBy(videos));

        ActivityListBookmarks bookmarks = Robolectric.buildActivity(ActivityListBookmarks.class, new Intent()
                .putExtra("fileFullPath", video).putExtra("path", video.getParent()).putExtra("fileNameStr", video.getName()))
                .setup().get();
        press(bookmarks.getActionBar().getCustomView().findViewById(R.id.action_help_button));
        assertEquals(2, pageOpenedBy(bookmarks));

        ESVPlayerMediaController player = player(video);
        press(player.findViewById(R.id.display_menuIB));
        press(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.esv_mc_menu_helpTV));
        assertEquals(3, pageOpenedBy(player));
        press(player.findViewById(R.id.media_controlle_how_to_bmBtn));
        assertEquals(4, pageOpenedBy(player));

        ActivityShareFragments share = Robolectric.buildActivity(ActivityShareFragments.class,
                new Intent().putExtra("startPageInt", 0)).setup().get();
        press(share.getActionBar().getCustomView().findViewById(R.id.action_help_button));
        assertEquals(5, pageOpenedBy(share));

        ActivityImageViewer viewer = Robolectric.buildActivity(ActivityImageViewer.class,
                new Intent().putExtra("resource", R.drawable.image_viewer_compressed)).setup().get();
        press(viewer.findViewById(R.id.image_viwer_help_button));
        assertEquals(6, pageOpenedBy(viewer));

        // An unknown "from" key opens the first page.
        assertEquals(0, pager(help("another_screen")).getCurrentItem());
    }

    @Test
    public void pagesSwipeWithTheirTitlesAndThePageIsKeptWhenHelpComesBack() {
        AppTestSupport.freshStorage();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityHelpFragments.class).putExtra("from", "main");
        ActivityController<ActivityHelpFragments> controller = Robolectric.buildActivity(ActivityHelpFragments.class, intent).setup();
        ActivityHelpFragments help = controller.get();
        layout(help);
        String[] titles = {"Help Page 1-List of Folders with Videos", "Help Page 2-List of Videos",
            "Help Page 3-List of Bookmarks", "Help Page 4-Video Player", "Help Page 5-Creating Bookmarks and Clips",
            "Help Page 6-Share Pages", "Help Page 7-Image Viewer"};
        for (int page = 0; page < 7; page++) {
            assertEquals(page, pager(help).getCurrentItem());
            assertEquals(titles[page], title(help));
            // A 200 px leftward drag over 10 steps moves one page. After page 6 it finds no next
            // page, so the pager stays on 6.
            touch(help, new float[] {340, 400}, new float[] {140, 400}, 10);
            layout(help);
        }
        assertEquals(6, pager(help).getCurrentItem());
        // Two rightward drags of 360 px move back from page 6 to page 4.
        touch(help, new float[] {60, 400}, new float[] {420, 400}, 6);
        layout(help);
        touch(help, new float[] {60, 400}, new float[] {420, 400}, 6);
        layout(help);

        // Stopping and restarting the same activity must keep page 4 rather than return to the
        // start page.
        controller.pause().stop().restart().start().resume();
        layout(help);
        assertEquals(4, pager(help).getCurrentItem());
        assertEquals(titles[4], title(help));
    }

    @Test
    public void eachLinkOpensItsPageAndBackClosesTheTopOne() {
        AppTestSupport.freshStorage();
        for (Object[] link : LINKS) {
            ActivityHelpFragments help = help((String) link[0]);
            int[] ids = (int[]) link[1];
            tap(help, ids);
            Fragment page = top(help);
            assertSame(link[2], page.getClass());
            // One back-stack entry per link tapped. Back then removes exactly one and leaves the
            // activity running.
            assertEquals(ids.length, help.getFragmentManager().getBackStackEntryCount());
            help.onBackPressed();
            layout(help);
            assertEquals(ids.length - 1, help.getFragmentManager().getBackStackEntryCount());
            assertFalse(help.isFinishing());
        }
    }

    @Test
    public void aTapOnBlankSpaceOfAPushedPageDoesNotReachThePageBelow() {
        AppTestSupport.freshStorage();
        ActivityHelpFragments help = help("video_player");
        // The link is looked up in the pager before the push, so after the push it lies under the
        // pushed page.
        View linkBelow = help.findViewById(R.id.help_fragment4_take_a_snapshot_and_shareTV);
        tap(help, R.id.help_fragment4_3_ways_to_create_video_clips_from_bookmark_and_shareTV);
        int[] at = new int[2];
        linkBelow.getLocationInWindow(at);
        float[] point = {at[0] + linkBelow.getWidth() / 2f, at[1] + linkBelow.getHeight() / 2f};
        // A tap at that link's centre must be taken by the pushed page's root, so no second page
        // is pushed.
        touch(help, point, point, 0);
        layout(help);
        assertSame(HelpCreatingClipsFragment.class, top(help).getClass());
        assertEquals(1, help.getFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void doubleTappedScreenshotOpensLargeWhereItPansPinchesAndZooms() {
        AppTestSupport.freshStorage();
        ActivityHelpFragments help = help("image_viewer");
        doubleTap(help, help.findViewById(R.id.image_viewer_IV));
        // Double-tapping the screenshot pushes the large viewer showing the same drawable.
        assertSame(HelpPlaybackFragment.class, top(help).getClass());
        ESVPImageView large = (ESVPImageView) find(help, R.id.help_playback_IV);
        assertEquals(R.drawable.image_viewer_compressed, resId(large));

        doubleTap(help, large);
        // A double tap on the large image zooms it to 3.
        assertEquals(3f, large.currentZoom, 0.01f);
        float[] values = new float[9];
        large.getImageMatrix().getValues(values);
        float x = values[Matrix.MTRANS_X];
        touch(help, new float[] {200, 400}, new float[] {300, 400}, 5);
        layout(help);
        large.getImageMatrix().getValues(values);
        // A 100 px drag to the right must move the image's horizontal translation by more than 90
        // px.
        assertTrue(values[Matrix.MTRANS_X] > x + 90);
        // Pinch: the gap between the fingers shrinks from about 344 px to about 144 px. Zoom must
        // therefore fall from 3 while staying above 1.01.
        touch(help, new float[] {100, 300, 380, 500}, new float[] {180, 360, 300, 440}, 5);
        layout(help);
        assertTrue(large.currentZoom > 1.01f && large.currentZoom < 2.5f);
    }

    @Test
    public void everyScreenshotOpensItsOwnImageLarge() {
        AppTestSupport.freshStorage();
        List<Object[]> pages = new ArrayList<>();
        // The pager page for bookmark and clip creation, reached with no taps, is checked along
        // with every linked page.
        pages.add(new Object[] {"create_bookmark_clip", new int[0]});
        for (Object[] link : LINKS) {
            pages.add(link);
        }
        int seen = 0;
        for (Object[] page : pages) {
            ActivityHelpFragments help = help((String) page[0]);
            tap(help, (int[]) page[1]);
            // Scans the pushed page if there is one, otherwise the whole pager, so images on every
            // pager page are included.
            View view = top(help) != null ? top(help).getView() : pager(help);
            for (ImageView image : images(view, new ArrayList<>())) {
                doubleTap(help, image);
                assertSame(HelpPlaybackFragment.class, top(help).getClass());
                // Each image's tag must equal its own drawable resource and the resource shown
                // large, so every screenshot opens its own image.
                assertEquals(image.getTag(), resId(image));
                assertEquals(image.getTag(), resId((ImageView) find(help, R.id.help_playback_IV)));
                help.onBackPressed();
                layout(help);
                seen++;
            }
        }
        // More than 20 screenshots must have been opened, so the scan cannot pass by finding none.
        assertTrue(seen > 20);
    }

    @Test
    public void supportedFormatsPageShowsItsText() {
        AppTestSupport.freshStorage();
        ActivityHelpFragments help = help("main");
        tap(help, R.id.help_fragment1_supported_formats_and_limitationsTV);
        // The page root's first child is the text view holding the page's text.
        String text = ((TextView) ((ViewGroup) top(help).getView()).getChildAt(0)).getText().toString();
        assertTrue(text, text.contains(".mp4") && text.contains(".webm") && text.contains("ffmpeg"));
    }

    @Test
    public void trimEditorHelpShowsOverThePlayerAndBackReturnsToTheEditor() throws Exception {
        AppTestSupport.freshStorage();
        File video = AppTestSupport.video("Movies/a.mp4", 4);
        VideoDatabase database = new VideoDatabase(RuntimeEnvironment.getApplication()).open();
        // A bookmark from 1 to 3 s on a.mp4, which gives the edit button something to edit.
        database.insertBookmark("a.mp4", "a_1", 1000, 3000, 2000);
        ESVPlayerMediaController player = player(video);
        press(player.findViewById(R.id.edit_bookmarkTB));
        layout(player);
        View editor = player.editBookmarkView;
        assertTrue(editor.isShown());

        press(player.findViewById(R.id.help_btn_edit_bm_controls));
        layout(player);
        assertSame(HelpTrimBookmarkFragment.class, top(player).getClass());
        assertTrue(top(player).getView().isShown());
        // While the trim help is shown, playback must be stopped.
        assertFalse(player.mediaPlayer.isPlaying());
        doubleTap(player, find(player, R.id.bookmark_trimmer_IV));
        assertSame(HelpPlaybackFragment.class, top(player).getClass());
        assertEquals(R.drawable.bookmark_trimmer_compressed, resId((ImageView) find(player, R.id.help_playback_IV)));

        // The first Back closes the enlarged image and returns to the trim help. The second closes
        // the help and leaves the player running with its editor still visible.
        player.onBackPressed();
        layout(player);
        assertSame(HelpTrimBookmarkFragment.class, top(player).getClass());
        player.onBackPressed();
        layout(player);
        assertNull(top(player));
        assertFalse(player.isFinishing());
        assertTrue(editor.isShown());
    }

    @Test
    public void actionBarShareAndSearchOpenTheirScreens() {
        AppTestSupport.freshStorage();
        ActivityMain folders = Robolectric.buildActivity(ActivityMain.class).setup().get();
        press(folders.getActionBar().getCustomView().findViewById(R.id.action_help_button));
        ActivityHelpFragments help = help(shadowOf(folders).getNextStartedActivity());
        press(help.getActionBar().getCustomView().findViewById(R.id.action_shareIB));
        Intent share = shadowOf(help).getNextStartedActivity();
        assertEquals(ActivityShareFragments.class.getName(), share.getComponent().getClassName());
        ActivityShareFragments shareScreen = Robolectric.buildActivity(ActivityShareFragments.class, share).setup().get();
        layout(shareScreen);
        // The share screen opens on page 0.
        assertEquals(0, ((ViewPager) shareScreen.findViewById(R.id.share_pager)).getCurrentItem());

        press(help.getActionBar().getCustomView().findViewById(R.id.video_searchIV));
        Intent search = shadowOf(help).getNextStartedActivity();
        // Resolving the intent through the package manager checks the target screen whether the
        // intent names the class or only describes it.
        assertEquals(VideoSearchActivity.class.getName(),
                help.getPackageManager().resolveActivity(search, 0).activityInfo.name);
        assertTrue(Robolectric.buildActivity(VideoSearchActivity.class, search).setup().get()
                .findViewById(R.id.search_resultsLV).isShown());
    }
}
