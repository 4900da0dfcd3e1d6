/*
 * Lists the video files of one folder, sorted by one of nine comparators, and lets the user play,
 * group-play, rename, delete or inspect the checked videos. onCreate works out the folder from a
 * search title, a "path" extra or a video URI. It then fills the parallel lists fileList,
 * fileNames and filePaths through loadVideoFiles and opens the database. onStart loads the resume
 * positions and builds or refreshes the adapter. Every action that reads checked items maps their
 * adapter positions back into filePaths, so those lists must keep the sorted order that the
 * adapter was built with.
 */
package com.cytania;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.method.ScrollingMovementMethod;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.cytania.cache.VideoClipper;
import com.cytania.cache.VideoDatabase;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Formatter;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * This class displays list of videos within a folder (sorted by last modified date by default).
 * Options for renaming and deleting single/multiple video files is included.
 * @see 
 * {@link.co MultiChoiceCallback} and
 * {@link.co VideoFileListAdapter}
 * 
 */

public class ActivityListVideoFiles extends Activity{
    
    /**
     * Absolute paths in sorted order, parallel to fileList and fileNames; the player receives this
     * list directly.
     */
    ArrayList filePaths;
    /**
     * The last option given to loadVideoFiles: 1 to 8 pick a comparator, and anything else gives
     * the default one.
     */
    int sortOption;
    String videoPath;
    VideoFileListAdapter adapter;
    ArrayList fileList;
    /**
     * Maps a video name to its resume position, filled from the database by loadResumePositions.
     */
    Map resumePositions;
    StringBuilder formatBuilder = new StringBuilder();
    Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());
    ListView listView;
    /**
     * Index in the sorted lists of the file matching searchTitle, or -1 after loadVideoFiles finds
     * none.
     */
    int selectedIndex = 0;
    Toast toast;
    String searchTitle = "titleStr";
    /**
     * Set when another app or the media store started this screen; it makes onCreate auto-play the
     * match and makes back open the main screen.
     */
    boolean launchedExternally = false;
    boolean fromSearch = false;
    /**
     * Flags for the radio buttons in the sort dialog; only sortDateNewest starts true, and the
     * rest default to false.
     */
    boolean sortNameAsc, sortNameDesc, sortDateNewest = true, sortDateOldest,
            sortLengthLongest, sortLengthShortest, sortSizeBiggest, sortSizeSmallest = false;
    /**
     * Static, so it is shared by every instance of this activity.
     */
    protected static ActionMode actionMode = null;
    File folder;
    private String folderPath;
    private LayoutInflater inflater;
    private ArrayList fileNames;
    private VideoDatabase database;
    private Cursor cursor;

    /**
     * 
     * @param file
     * @return stored video length, or 0 if the video has no entry
     */
    
    long getVideoLength(Object file) {
        // The absolute path is the database key, so a file reached by another path form finds no
        // row.
        String videoFullPath =((File) file).getAbsolutePath();
        Cursor cursor = database.getVideoLength(videoFullPath);
        long videoLength = 0;
            // With no row the length stays 0; with several rows only the first is read, as an int
            // widened to long.
            if (cursor.getCount()>=1) {
                cursor.moveToFirst();
                videoLength = cursor.getInt(cursor.getColumnIndex("lengthOfTheVideo"));
            }
            // Closed on both branches, because the cursor is opened before the count check.
            cursor.close();
        return videoLength;
    }

    /**
     * 
     * @param date
     * @return Date and time in year/month/date-HH:mm:ss format
     */
    
    public static String formatDate(long date) {
        // Built on each call, so this static method keeps no formatter state between callers; the
        // default locale and time zone apply.
        SimpleDateFormat brFormatter = new SimpleDateFormat("yyyy/MM/dd-HH:mm:ss");
        Calendar cl = Calendar.getInstance();
        cl.setTimeInMillis(date);
        return brFormatter.format(cl.getTime());
    }

    /**
     * 
     * @param position
     * Passes the array of video file full paths and video position to
     * 
     * {@link.co ESVPlayerMediaController}
     * 
     */
    
    void playVideo(int position) {
        File file = new File((String)filePaths.get(position));
        Intent intent = new Intent(this, ESVPlayerMediaController.class);
        // The whole sorted list goes to the player with the tapped index, so playback order
        // follows the order shown on screen.
        intent.putExtra("fileFullPathStrArr", filePaths);
        intent.putExtra("positionInt", position);
        startActivity(intent);
    }

    /**
     * 
     * @param actionMode
     * Shows Yes and No prompt to delete the selected video or videos (single/multiple)
     * 
     */
    
    void confirmDelete(ActionMode actionMode) {
        SparseBooleanArray selectedItemArray = adapter.getCheckedItems();
        // Counts every entry in the checked array; 1 gives the singular message, and 3 gives
        // "delete the 3 videos?".
        final int checkedCount = selectedItemArray.size();

        AlertDialog.Builder dialog = new AlertDialog.Builder(ActivityListVideoFiles.this);
        dialog.setTitle("EasyShare Video Player");
        if (checkedCount==1) {
            dialog.setMessage("Are you sure you want to delete the video?");
        } else if (checkedCount>1) {
            dialog.setMessage("Are you sure you want to delete the "+checkedCount+" videos?");
        }
        dialog.setCancelable(true);

        // Both listeners get the action mode so either answer can end the selection.
        dialog.setPositiveButton("Yes",new DeleteSelectedListener(this,
                    selectedItemArray, checkedCount, actionMode));
        dialog.setNegativeButton("No", new DismissActionModeListener(this,
                actionMode));

        dialog.create().show();
    }

    /**
     * 
     * @param actionMode
     * Passes the array of selected video file full paths, video position (0),
     * group play flag (TRUE) and loop flag to
     * 
     * {@link.co ESVPlayerMediaController}    
     * 
     */
    
    void playSelected(ActionMode actionMode, boolean loop) {
        SparseBooleanArray selectedItemArray = adapter.getCheckedItems();
        ArrayList groupfiles = new ArrayList();
        // SparseBooleanArray keys come out in ascending order, so checked rows 5, 2 and 7 play as
        // 2, 5 and 7 in list order.
        for (int i=0; i<selectedItemArray.size(); i++) {
            if (selectedItemArray.valueAt(i)==true) {
                groupfiles.add(filePaths.get(selectedItemArray.keyAt(i)));
            }
        }
        Intent intent = new Intent(this, ESVPlayerMediaController.class);
        intent.putExtra("fileFullPathStrArr", groupfiles);
        intent.putExtra("positionInt", 0);
        intent.putExtra("groupPlay", true);
        intent.putExtra("groupPlayInLoop", loop);
        startActivity(intent);
        // The action mode is finished only after the player intent is started.
        actionMode.finish();
    }

    // Lists the video files of the folder sorted by the given option and
    // remembers the index of the file whose name contains the searched title.
    void loadVideoFiles(File f, int sortOption) {
        
        // The chosen option is kept for later reloads, and the three lists are rebuilt from
        // scratch so no stale entries stay.
        this.sortOption=sortOption;
        fileNames = new ArrayList();
        fileList = new ArrayList();
        filePaths = new ArrayList();
        String[] tmp=f.list(VideoClipper.getFilenameFilter());
        // A folder that can't be read, or is gone, lists no videos.
        if (tmp == null)
            tmp = new String[0];
        File ff;
        for (int i = 0; i < tmp.length; i++) {
            // Paths are built from folderPath and not from f, so the two must name the same
            // folder.
            ff = new File(folderPath+"/"+tmp[i]);
            fileList.add(ff);
        }
        Comparator comparator;
        // For example, option 5 picks VideoFileLengthDescComparator, while 0, 9 or any other value
        // falls to FileModifiedComparator; onCreate passes 3.
        switch (sortOption) {
            case 1:
                comparator = new FileNameComparator(this);
                break;
            case 2:
                comparator = new FileNameDescComparator(this);
                break;
            case 3:
                comparator = new FileModifiedDescComparator(this);
                break;
            case 4:
                comparator = new VideoFileModifiedAscComparator(this);
                break;
            case 5:
                comparator = new VideoFileLengthDescComparator(this);
                break;
            case 6:
                comparator = new VideoFileLengthAscComparator(this);
                break;
            case 7:
                comparator = new VideoFileSizeDescComparator(this);
                break;
            case 8:
                comparator = new VideoFileSizeAscComparator(this);
                break;
            default:
                comparator = new FileModifiedComparator(this);
        }
        Collections.sort(fileList, comparator);
        selectedIndex = -1;
        // The names and paths are filled after sorting, so index i means the same file in all
        // three lists.
        for (int i = 0; i < fileList.size(); i++) {
            fileNames.add(((File)fileList.get(i)).getName());
            filePaths.add(((File)fileList.get(i)).getAbsolutePath());
        // The match is the case-sensitive name without its extension. If nothing matches,
        // selectedIndex stays -1.
        String name = ((File)fileList.get(i)).getName();
        if (name.substring(0, name.lastIndexOf(".")).equals(searchTitle)) {
            // The loop does not stop, so when two files match the later one in sorted order wins.
            selectedIndex = i;
        }
        }
    }

    /**
     * 
     * @param names
     * Loads the resume positions of the videos already watched.
     * 
     */
    
    private void loadResumePositions(ArrayList names) {

        // The cursor is stored in the field, and every row is read into a fresh map; a repeated
        // name keeps the last row's value.
        cursor = database.getResumes();
        resumePositions = new HashMap();
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    resumePositions.put(cursor.getString(cursor.getColumnIndex("nameOfTheVideo")),
                            cursor.getInt(cursor.getColumnIndex("resumeFrom")));
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        // True only with an active network that reports itself connected.
        if (ni!=null && ni.isConnected())
            return true;
        else
            return false;
    }
    
    /**
     * Needs loadVideoFiles and loadResumePositions to have run first, since it reads their lists,
     * selectedIndex and resumePositions.
     */
    final void setupAdapter() {
        adapter = new VideoFileListAdapter(this, R.layout.custom_video_file_list_item,
            fileNames, filePaths, fileList, folderPath, launchedExternally, fromSearch,
            selectedIndex);
        listView.setAdapter(adapter);
        adapter.setWatchedPositions(resumePositions);
    }

    /**
     * 
     * @param pageToShow
     * The fragment page number for
     * 
     * {@link.co ActivityShareFragments}
     * 
     * @see android.app.Activity
     */
    
    void openShareFragments(int pageToShow) {
                Intent intent = new Intent(this, ActivityShareFragments.class);
                // Only page 0 carries the doNotCallUpdateList flag.
                if (pageToShow == 0) {
                    intent.putExtra("doNotCallUpdateList", true);
                }
                intent.putExtra("startPageInt", pageToShow);
                startActivity(intent);
    }

    /**
     * 
     * @param actionMode
     * Shows a dialog to rename the selected video.
     * 
     */
    
    void renameVideo(final ActionMode actionMode) {
        SparseBooleanArray selectedItemArray = adapter.getCheckedItems();
        // Only the first checked position in key order is renamed, even if more are checked.
        String fileFullPath = (String)filePaths.get(selectedItemArray.keyAt(0));
        File f = new File(fileFullPath);
        String path, ext, name;
        path = f.getParent()+"/";
        String fileName =f.getName();
        // The name is split at the last dot: "my.clip.mp4" gives name "my.clip" and ext "mp4", and
        // the parent path gets a trailing slash.
        int lastIndex = fileName.lastIndexOf(".");
        ext = fileName.substring(lastIndex+1, fileName.length());
        name = fileName.substring(0,lastIndex);
        View layout = View.inflate(this, R.layout.rename_file, null);

        AlertDialog.Builder dialog = new AlertDialog.Builder(ActivityListVideoFiles.this);
        dialog.setTitle("Rename");
        dialog.setCancelable(true);
        final EditText edittext = (EditText)layout.findViewById(R.id.dialog1Edittext);
        edittext.setText(name);
        edittext.requestFocus();
        // Puts the cursor at the end of the old name.
        edittext.setSelection(edittext.getText().length());
        InputMethodManager imm =(InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        dialog.setView(layout);

        // The listener gets path and ext separately, so the user edits only the base name.
        dialog.setPositiveButton("Done", new RenameVideoListener(this, edittext, path,
                ext, f, actionMode));
        dialog.setNegativeButton("Cancel", new HideKeyboardFinishListener(this, edittext, actionMode));

        AlertDialog renameDialog = dialog.create();
        // The watcher needs the created dialog, so it is attached after create() and before
        // show().
        NameNotEmptyWatcher edittextWatcher = new NameNotEmptyWatcher(this, renameDialog, edittext);
        edittext.addTextChangedListener(edittextWatcher);
        renameDialog.show();
    }

    void showToast(String msg) {
        // The previous toast is cancelled so quick messages replace each other instead of queuing.
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(getBaseContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * 
     * Sets up the action bar at the top of the screen.
     * 
     */
    
    private void setupActionBar() {
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);

        LayoutInflater inflator = LayoutInflater.from(this);
        View customNav = inflator.inflate(R.layout.custom_actionbar_video_list, null);

        TextView title = (TextView) customNav.findViewById(R.id.title_text);
        // The title shows the full folder path and scrolls, since a long path may not fit.
        title.setText(folderPath);
        title.setMovementMethod(new ScrollingMovementMethod());

        Button help = (Button) customNav.findViewById(R.id.action_help_button);
        help.setOnClickListener(new VideoListHelpClickListener(this));

        ImageButton share = (ImageButton) customNav.findViewById(R.id.action_shareIB);
        share.setOnClickListener(new VideoListShareClickListener(this));

        Button sort = (Button) customNav.findViewById(R.id.action_sort_button);
        sort.setOnClickListener(new SortOptionsClickListener(this));

        ImageView search = (ImageView) customNav.findViewById(R.id.video_searchIV_video_list);
        search.setOnClickListener(new OpenSearchClickListener(this));

        actionBar.setCustomView(customNav);
        actionBar.setDisplayShowCustomEnabled(true);

    }

    final void showVideoInfo(ActionMode actionMode) {
        SparseBooleanArray selectedItemArray = adapter.getCheckedItems();
        String fileFullPath = (String)filePaths.get(selectedItemArray.keyAt(0));
        File f = new File(fileFullPath);
        String path, ext, name;
        path = f.getParent()+"/";
        String fileName =f.getName();
        int lastIndex = fileName.lastIndexOf(".");
        ext = fileName.substring(lastIndex+1, fileName.length());
        name = fileName.substring(0,lastIndex);
        View video = View.inflate(this, R.layout.video_file_info, null);

        TextView videoName = (TextView) video.findViewById(R.id.video_name_TV);
        TextView videoExt = (TextView) video.findViewById(R.id.video_format_TV);
        TextView videopath = (TextView) video.findViewById(R.id.video_path_TV);
        TextView videoModified = (TextView) video.findViewById(R.id.video_modified_TV);
        TextView videoSize = (TextView) video.findViewById(R.id.video_size_TV);
        TextView videoLength = (TextView) video.findViewById(R.id.video_length_TV);
        TextView videoDim = (TextView) video.findViewById(R.id.video_dimensions_TV);

        videoName.setText(name);
        videoExt.setText(ext);
        videopath.setText(path);

        String modifiedDate = formatDate(f.lastModified());
        videoModified.setText(modifiedDate);

        // Bytes are divided twice by 1024 and shown with two decimals: 5,242,880 bytes gives
        // "5.00mb". String.format uses the default locale, so the separator may be a comma.
        String sizeInMB = String.format("%.2f", ((float) f.length()/1024/1024));
        videoSize.setText(sizeInMB+"mb");

        MediaPlayer mp = MediaPlayer.create(getBaseContext(), Uri.parse(fileFullPath));
        // A file the player can't open gives no player, and no duration or dimensions.
        if (mp != null) {
            videoLength.setText(VideoClipper.formatTime(mp.getDuration()));

            videoDim.setText("Width:"+mp.getVideoWidth()+" Height:"+mp.getVideoHeight());
            // Released as soon as duration and dimensions are read, since a player is created only
            // to query them.
            mp.release();
        }
        
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setCancelable(true);
        dialog.setView(video);
        // The style is applied to the builder's theme before create(), so it reaches the dialog.
        dialog.getContext().getTheme().applyStyle(R.style.Theme_Window_NoMinWidth, true);
        dialog.setPositiveButton("Ok", new DismissAndFinishListener(this, actionMode));

        dialog.create().show();
    }

    /**
     * 
     * Shows sort options dialog.
     * 
     */
    
    final void showSortOptions() {
            
        LayoutInflater li = LayoutInflater.from(this);
        View optionsView = li.inflate(R.layout.video_list_sort_options, null);
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setCancelable(true);
        dialog.setView(optionsView);
        dialog.getContext().getTheme().applyStyle(R.style.Theme_Window_NoMinWidth, true);
        AlertDialog dlg = dialog.create();
        // Shown before the radio buttons are wired; they live in optionsView, which exists either
        // way.
        dlg.show();

        RadioButton option1 = (RadioButton) optionsView.findViewById(R.id.sort_by_name_azRB);
        // Each button's checked state is set before its listener is attached, so setting the
        // initial state never fires a sort.
        if (sortNameAsc) {
            option1.setChecked(true);
        } else {
            option1.setChecked(false);
        }
        // The listener gets dlg so that choosing an option can close the dialog.
        option1.setOnCheckedChangeListener(new SortOption1Listener(this, dlg));

        RadioButton option2 = (RadioButton) optionsView.findViewById(R.id.sort_by_name_zaRB);
        if (sortNameDesc) {
            option2.setChecked(true);
        } else {
            option2.setChecked(false);
        }
        option2.setOnCheckedChangeListener(new SortOption2Listener(this, dlg));

        RadioButton option3 = (RadioButton) optionsView.findViewById(R.id.sort_by_date_latest_oldestRB);
        if (sortDateNewest) {
            option3.setChecked(true);
        } else {
            option3.setChecked(false);
        }
        option3.setOnCheckedChangeListener(new SortOption3Listener(this, dlg));

        RadioButton option4 = (RadioButton) optionsView.findViewById(R.id.sort_by_date_oldest_latestRB);
        if (sortDateOldest) {
            option4.setChecked(true);
        } else {
            option4.setChecked(false);
        }
        option4.setOnCheckedChangeListener(new SortOption4Listener(this, dlg));

        RadioButton option5 = (RadioButton) optionsView.findViewById(R.id.sort_by_length_longest_shortestRB);
        if (sortLengthLongest) {
            option5.setChecked(true);
        } else {
            option5.setChecked(false);
        }
        option5.setOnCheckedChangeListener(new SortOption5Listener(this, dlg));

        RadioButton option6 = (RadioButton) optionsView.findViewById(R.id.sort_by_length_shortest_longestRB);
        if (sortLengthShortest) {
            option6.setChecked(true);
        } else {
            option6.setChecked(false);
        }
        option6.setOnCheckedChangeListener(new SortOption6Listener(this, dlg));

        RadioButton option7 = (RadioButton) optionsView.findViewById(R.id.sort_by_size_big_smallRB);
        if (sortSizeBiggest) {
            option7.setChecked(true);
        } else {
            option7.setChecked(false);
        }
        option7.setOnCheckedChangeListener(new SortOption7Listener(this, dlg));

        RadioButton option8 = (RadioButton) optionsView.findViewById(R.id.sort_by_size_small_bigRB);
        if (sortSizeSmallest) {
            option8.setChecked(true);
        } else {
            option8.setChecked(false);
        }
        option8.setOnCheckedChangeListener(new SortOption8Listener(this, dlg));

    }

    /**
     * Opens
     * 
     * {@link.co ActivityHelpFragments}
     * @param helpPage
     * @see android.app.Activity
     */
    
    public void openHelp(String helpPage) {
        Intent fragmentIntent = new Intent(this, ActivityHelpFragments.class);
            fragmentIntent.putExtra("from", helpPage);
            startActivity(fragmentIntent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The flag is cleared first, so the main screen is started once even if back is pressed
        // again.
        if (launchedExternally) {
            launchedExternally = false;
            Intent intent = new Intent(
                "com.cytania."+"MainActivity");
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_list_video_files);
        
        TextView adRequestTextView = (TextView) findViewById(R.id.ad_request_list_video_files);
                                // The ad placeholder text shows only when there is no connected
                                // network.
                                if (isNetworkAvailable()) {
                                    adRequestTextView.setVisibility(View.GONE);
                                } else {
                                    adRequestTextView.setVisibility(View.VISIBLE);
                                }

        AdView adView = (AdView) findViewById(R.id.adView_list_video_files);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();
        adView.loadAd(adRequest);

        Bundle extras = getIntent().getExtras();
        if (extras!=null) {
            // A title extra means a search or an external app named a video; fromSearchActivity
            // tells the two apart, and only the external case auto-plays.
            String intentTitle = extras.getString("android.intent.extra.TITLE");
            if (intentTitle!=null) {
                if (extras.containsKey("fromSearchActivity")) {
                    launchedExternally = false;
                    fromSearch = true;
                } else {
                    launchedExternally = true;
                }
                
                searchTitle = extras.getString("android.intent.extra.TITLE");
                String[] projection = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA,
                    MediaStore.Video.Media.TITLE,};
                // The title is a bound selection argument, and only the first matching row's DATA
                // path is used.
                String where = MediaStore.Video.Media.TITLE+"=? ";
                String[] whereVal = {searchTitle};
                CursorLoader cursorLoader = new CursorLoader(this,
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, where, whereVal, null);
                Cursor cursor = cursorLoader.loadInBackground();
                if (cursor.getCount()>=1) {
                    int column_index = cursor
                        .getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
                    cursor.moveToFirst();
                    videoPath = cursor.getString(column_index);
                }
                // With no matching row, the data URI below names the folder, if there is one.
                if (videoPath != null) {
                    File f = new File(videoPath);
                    // The folder is the parent of the matched video's path.
                    folderPath = f.getParent();
                }
                cursor.close();
            } else {
                launchedExternally = false;
                // Without a title, the caller gives the folder directly.
                folderPath = extras.getString("path");
            }
        }
        if (folderPath == null) {
        //--Check intent--------------------------------------------------started externally with a video URI------------------------
            Intent intent = getIntent();
            Uri data = intent.getData();

            if (data!=null) {
                // Only the URI's path part is used, taken as a file path.
                String path = data.getPath();
                File f = new File(path);
                folderPath = f.getParent();
                launchedExternally = true;
                // The search title is the file name without its extension, e.g.
                // "/sdcard/Movies/clip.mp4" gives "clip"; a name with no dot is kept whole.
                searchTitle = f.getName();
                if (searchTitle.contains("."))
                    searchTitle = searchTitle.substring(0, searchTitle.lastIndexOf("."));
            }
        }
        
        // With no folder from the branches above, there is nothing to list.
        if (folderPath == null) {
            finish();
            return;
        }
        folder = new File(folderPath);
        // The list loads before the database is opened.
        loadVideoFiles(folder, 3);
        // Plays at once only when an outside app started this screen and a file matched.
        if (launchedExternally && selectedIndex >= 0)
            playVideo(selectedIndex);
        listView = (ListView)findViewById(R.id.video_files_list_view);
        // Modal multiple choice starts an action mode on long press, handled by
        // MultiChoiceCallback.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
        setupActionBar();
        inflater = LayoutInflater.from(getBaseContext());

        database = new VideoDatabase(this);
        // Opened here, before onStart reads resume positions from it.
        database.open();

        listView.setOnItemClickListener(new VideoFileItemClickListener(this));
        listView.setMultiChoiceModeListener(new MultiChoiceCallback(this));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (toast != null) {
            toast.cancel();
        }
        // The database is null when onCreate finished early with no folder, hence the check.
        if (database != null) {
            database.close();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // An empty folder builds no adapter, so the list stays without one.
        if (fileNames.size()>0) {
            loadResumePositions(fileNames);
            //-----setup custom listview adapter------
            if (adapter == null) {
                adapter = new VideoFileListAdapter(this, R.layout.custom_video_file_list_item,
                    fileNames, filePaths, fileList, folderPath, launchedExternally, fromSearch,
                    selectedIndex);
                listView.setAdapter(adapter);
                listView.setSelectionFromTop(selectedIndex, 0);
            }

            if (adapter!= null) {
                // Each start reloads positions and redraws, so returning from the player shows
                // updated watch marks.
                adapter.setWatchedPositions(resumePositions);
                adapter.notifyDataSetChanged();
            }
       }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}
