/*
 * Lists video titles from the media store that contain the typed text, ignoring case, and opens
 * the chosen one in its folder's video list. Every edit of the search box runs a new query over
 * external videos sorted by title. The matching titles become a fresh list, and that list backs
 * both the adapter and the click handler. A tapped position therefore indexes the same list that
 * is on screen. The started screen gets the title and a flag saying it came from search.
 */
package com.cytania.search;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.cytania.ActivityListVideoFiles;
import com.cytania.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Lists the media store's video titles that contain the typed text. Picking one opens its folder's
 * video list with that video highlighted.
 */
public class VideoSearchActivity extends Activity implements TextWatcher,
        AdapterView.OnItemClickListener {

    private ListView resultsView;
    private ArrayList<String> titles = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_search);
        EditText searchText = (EditText) findViewById(R.id.search_textET);
        searchText.addTextChangedListener(this);
        resultsView = (ListView) findViewById(R.id.search_resultsLV);
        resultsView.setOnItemClickListener(this);
        // An empty needle is contained in every title, so the screen opens listing every non-null
        // title.
        showTitles("");
    }

    private void showTitles(String text) {
        String needle = text.toLowerCase(Locale.getDefault());
        // The list is replaced rather than cleared, so titles always refers to the list given to
        // the adapter at the end of this call.
        titles = new ArrayList<String>();
        String[] projection = { MediaStore.Video.Media._ID, MediaStore.Video.Media.TITLE };
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Video.Media.TITLE);
        // If the query returns null, the list stays empty and the new adapter shows no rows.
        if (cursor != null) {
            int column = cursor.getColumnIndex(MediaStore.Video.Media.TITLE);
            while (cursor.moveToNext()) {
                String title = cursor.getString(column);
                // Both sides are lowercased with the same default locale, so typing "cL" matches
                // the title "Clip". Rows with a null title are skipped.
                if (title != null && title.toLowerCase(Locale.getDefault()).contains(needle)) {
                    titles.add(title);
                }
            }
            cursor.close();
        }
        resultsView.setAdapter(new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, titles));
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This runs after every single edit, and each call queries the media store again.
        showTitles(s.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, ActivityListVideoFiles.class);
        // The position counts rows of the adapter set in showTitles, and that adapter holds this
        // same list, so the index picks the title that was tapped.
        intent.putExtra(Intent.EXTRA_TITLE, titles.get(position));
        intent.putExtra("fromSearchActivity", true);
        startActivity(intent);
    }
}
