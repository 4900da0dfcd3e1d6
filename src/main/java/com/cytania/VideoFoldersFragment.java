/*
 * Folder list screen built on MediaFolderListFragment. loadFolders reads every video in the media
 * store, newest modification first, and adds one FolderItem for each distinct parent directory.
 * onCreateView wires folder taps to the file list and installs a custom action bar with help,
 * share and search buttons. A result with request code 1 and RESULT_OK calls showLoading.
 */
package com.cytania;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

public class VideoFoldersFragment extends MediaFolderListFragment {

  void openShareFragments(int position) {
    Intent intent = new Intent(getActivity(), ActivityShareFragments.class);
    // Only page 0 sets doNotCallUpdateList; other pages leave the extra absent.
    if (position == 0) intent.putExtra("doNotCallUpdateList", true);
    intent.putExtra("startPageInt", position);	
    startActivity(intent);
  }

  void startHelpActivity(String s) {
    Intent intent = new Intent(getActivity(), ActivityHelpFragments.class);
    intent.putExtra("from", s);
    startActivity(intent);
  }

  @Override
  protected void loadFolders(ArrayList foldersList) {
    int i, j;
    // Holds the parent directories already seen; File equality compares paths, so each directory
    // yields exactly one item.
    HashSet pathHolder = new HashSet(100);
    java.io.File file;
    int columnIndex = 0;
    int columnIndexDataPath = 0;
    String columns[] = { MediaStore.Video.Media._ID,
        MediaStore.Video.Media.DATA };
    // managedQuery ties the cursor to the activity's lifecycle, so it is not closed here.
    Cursor videocursor = getActivity().managedQuery(
        MediaStore.Video.Media.EXTERNAL_CONTENT_URI, columns, null, null,
        MediaStore.Video.Media.DATE_MODIFIED + " DESC");
    // A null cursor leaves j at 0, so the loop below is skipped.
    if (videocursor != null  ) {
      j = videocursor.getCount();
      columnIndexDataPath = videocursor
          .getColumnIndex(MediaStore.Video.Media.DATA);
      columnIndex = videocursor.getColumnIndex(MediaStore.Video.Media._ID);
    } else
      j = 0;
    for (i = 0; i < j; i++) {
      videocursor.moveToPosition(i);
      file = new File(videocursor.getString(columnIndexDataPath))
          .getParentFile();
      // A path with no parent gives null and is skipped.
      if (file != null && !pathHolder.contains(file)) {
        pathHolder.add(file);
        FolderItem item = new FolderItem();
        item.setName(file.getName());
        item.setPath(file.getAbsolutePath());
        // Because results are sorted by DATE_MODIFIED descending, the first video met in each
        // folder is its newest. For example, if a.mp4 is newer than b.mp4 in /Movies, the /Movies
        // item keeps a.mp4's id.
        item.setVideoId(videocursor.getInt(columnIndex));
        foldersList.add(item);
      }
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    switch (requestCode) {
    case 1:
      // Other result codes for request 1 are ignored; every other request code goes to the
      // superclass.
      if (resultCode == Activity.RESULT_OK) {
        showLoading();
      }
      break;
    default:
      super.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Create options menu
    setHasOptionsMenu(true);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View v = super.onCreateView(inflater, container, savedInstanceState);
    ListView listView = getListView();
    listView.setOnItemClickListener(new FolderItemClickListener(this));
    ActionBar actionbar = getActivity().getActionBar();

    // The custom view set below replaces the home icon and title.
    actionbar.setDisplayShowHomeEnabled(false);
    actionbar.setDisplayShowTitleEnabled(false);

    LayoutInflater inflator = LayoutInflater.from(getActivity());
    View v2 = inflator.inflate(R.layout.custom_actionbar, null);

    Button helpButton = (Button) v2.findViewById(R.id.action_help_button);
    helpButton.setOnClickListener(new HelpClickListener(this));

    ImageButton shareIB = (ImageButton) v2.findViewById(R.id.action_shareIB);
    shareIB.setOnClickListener(new ShareClickListener(this));

    ImageView searchIV = (ImageView) v2.findViewById(R.id.video_searchIV);
    searchIV.setOnClickListener(new SearchClickListener(this));

    actionbar.setCustomView(v2);
    actionbar.setDisplayShowCustomEnabled(true);

    return v;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }
}
