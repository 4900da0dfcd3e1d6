/*
 * Starts the main activity on storage holding two videos under Movies and one under DCIM, waits
 * for loading to finish, then lays out the folder list at 480 by 800 and checks that it shows
 * exactly two rows, each with the folder's full path and its video count.
 */
package com.cytania;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    @Test
    public void startShowsEachVideoFolderWithItsCount() throws Exception {
        AppTestSupport.freshStorage();
        AppTestSupport.video("Movies/a.mp4", 1);
        AppTestSupport.video("Movies/b.mp4", 1);
        AppTestSupport.video("DCIM/c.mp4", 1);
        ActivityMain activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
        View progressBar = activity.findViewById(R.id.progressBar);
        AppTestSupport.waitFor(() -> progressBar.getVisibility() != View.VISIBLE);

        ListView list = (ListView) activity.findViewById(R.id.media_folder_lietview);
        // Only measured and laid-out rows exist as children, so these two calls come before
        // getChildCount and getChildAt.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(2, list.getChildCount());
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < 2; i++) {
            View row = list.getChildAt(i);
            rows.append(((TextView) row.findViewById(R.id.folderNameTV)).getText()).append(" ")
                    .append(((TextView) row.findViewById(R.id.fileCountTV)).getText()).append(";");
        }
        String storage = AppTestSupport.STORAGE.getPath();
        // DCIM is expected ahead of Movies, and each count reads "Video files: N", so Movies,
        // holding a.mp4 and b.mp4, shows 2.
        assertEquals(storage + "/DCIM Video files: 1;" + storage + "/Movies Video files: 2;",
                rows.toString());
    }
}
