package com.cytania;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as the device's launcher would, with Robolectric as its host, on the storage
 * folder given as -Dstorage=...: prints the folder list and saves a screenshot to target/screen.png.
 * Run it with: mvn -B test -Dtest=StartApp -Dstorage=/path/to/folder
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        HostStandIns.install(new File(System.getProperty("storage", "target/storage")).getAbsoluteFile());
        ActivityMain activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
        View progressBar = activity.findViewById(R.id.progressBar);
        AppTestSupport.waitFor(() -> progressBar.getVisibility() != View.VISIBLE);
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        ListView list = (ListView) activity.findViewById(R.id.media_folder_lietview);
        System.out.println("Video folders: " + list.getCount());
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            System.out.println(((TextView) row.findViewById(R.id.folderNameTV)).getText() + " | "
                    + ((TextView) row.findViewById(R.id.fileCountTV)).getText());
        }
        // the rows slide in when bound: let that animation end before the screenshot
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        Bitmap screen = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screen.png");
    }
}
