/*
 * Robolectric tests of the running app with native graphics; before each test the launcher
 * activity is started and its wallpaper list is fetched. The tests cover the start screen, each
 * wallpaper row's image against its asset file, SkillAdapter's per-type rows and
 * ImagePreviewAdapter's click handling. Images arrive off the main thread, so await and loaded
 * poll before any drawable is read. A test may replace the list's adapter because each test gets a
 * fresh activity.
 */
package com.valravia.simulation;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.view.photoview.PhotoView;

import com.valravia.simulation.adapter.ImagePreviewAdapter;
import com.valravia.simulation.adapter.ImageUrlAdapter;
import com.valravia.simulation.adapter.SkillAdapter;
import com.valravia.simulation.base.BaseActivity;
import com.valravia.simulation.entity.SkillModel;
import com.valravia.simulation.util.ListConfig;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** The start, which writes a screenshot of the first screen to target/start.png, and the adapters. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppTest {
    private Activity activity;
    private RecyclerView list;
    /**
     * These four asset addresses are the expected contents of every list used below.
     */
    private final List<String> urls = ListConfig.getImageUrls();

    /** Launches the manifest's launcher activity as Android would. */
    @Before
    public void launch() throws Exception {
        // The launcher is looked up in the package manager rather than named, so the test follows
        // the manifest; with no launcher, launch is null and setup fails here.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.valravia.simulation");
        // setup() drives create, start, resume and visible, so the layout is inflated and bound
        // before findViewById runs.
        activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        list = activity.findViewById(R.id.rv_wallpaper);
    }

    /** Glide works on real threads: idles the main looper until done, for at most 5 s. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // 200 rounds of 25 ms make the 5 s ceiling; each round first runs queued main-thread work
        // so image callbacks can land.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The image view of this row, once its image has loaded. */
    private ImageView loaded(int row, int id) throws InterruptedException {
        // Rows exist only after layout, which may wait on queued main-thread work.
        await(() -> list.getChildCount() > row);
        ImageView image = list.getChildAt(row).findViewById(id);
        // A null drawable means the image has not arrived yet.
        await(() -> image.getDrawable() != null);
        return image;
    }

    @Test
    public void start() throws Exception {
        // The launcher must be a BaseActivity, and the manifest's application class must be
        // SimulationApp.
        assertTrue(activity instanceof BaseActivity && activity.getApplication() instanceof SimulationApp);
        assertTrue(list.getAdapter() instanceof ImageUrlAdapter);
        // Every wallpaper icon is waited for so the screenshot shows all images loaded.
        for (int i = 0; i < urls.size(); i++) {
            loaded(i, R.id.iv_item_icon);
        }
        View screen = activity.getWindow().getDecorView();
        // Uses the decor view's laid-out size; a zero width or height would make createBitmap
        // throw.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        // PNG is lossless, so the quality of 100 is ignored; the target folder must already exist,
        // or opening the stream fails.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void wallpaperRowsShowTheirOwnImage() throws Exception {
        assertEquals(urls.size(), list.getAdapter().getItemCount());
        for (int i = 0; i < urls.size(); i++) {
            // Only the top-left pixel of the shown bitmap is compared with the same pixel of the
            // asset decoded directly.
            int shown = ((BitmapDrawable) loaded(i, R.id.iv_item_icon).getDrawable()).getBitmap().getPixel(0, 0);
            int source = BitmapFactory.decodeStream(activity.getAssets().open(
                    urls.get(i).replace("file:///android_asset/", ""))).getPixel(0, 0);
            // Shifts 0, 8 and 16 select blue, green and red; alpha is not compared.
            for (int shift = 0; shift < 24; shift += 8) {
                // Glide's disk cache keeps opaque images as JPEG, which shifts a channel slightly.
                assertEquals(source >> shift & 0xFF, shown >> shift & 0xFF, 4);
            }
        }
    }

    @Test
    public void skillRowsTakeTheLookOfTheirType() throws Exception {
        // One type 1 row and one type 2 row with the first two wallpapers, so each type must
        // inflate its own layout.
        list.setAdapter(new SkillAdapter(Arrays.asList(
                new SkillModel(urls.get(0), "甲", 1), new SkillModel(urls.get(1), "乙", 2))));
        for (int i = 0; i < 2; i++) {
            // The row is taken to be the image's parent, so the image must sit directly inside the
            // row's LinearLayout.
            LinearLayout row = (LinearLayout) loaded(i, R.id.iv).getParent();
            // Row 0 (type 1) must be vertical and row 1 (type 2) horizontal.
            assertEquals(i == 0 ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL, row.getOrientation());
            assertEquals("甲乙".substring(i, i + 1), ((TextView) row.findViewById(R.id.tv)).getText().toString());
            // The count text must be one to three digits followed by 人浏览, so the number may vary
            // but stays below 1000.
            assertTrue(((TextView) row.findViewById(R.id.num)).getText().toString().matches("\\d{1,3}人浏览"));
        }
    }

    @Test
    public void previewPagesRecordAndReportClicks() throws Exception {
        ImagePreviewAdapter adapter = new ImagePreviewAdapter(activity);
        List<String> given = new ArrayList<>(urls);
        adapter.updateImages(given);
        // Clearing the caller's list after updateImages checks that the adapter kept its own copy
        // of the addresses.
        given.clear();
        list.setAdapter(adapter);
        assertEquals(urls.size(), adapter.getItemCount());
        PhotoView page = (PhotoView) loaded(0, R.id.photo_view);
        // A click with no listener set must still record this page as the selected image.
        page.performClick();
        assertEquals(urls.get(0), adapter.getSelectedImage());
        List<String> clicked = new ArrayList<>();
        // Once a listener is set, the next click must also hand the page's address to it, exactly
        // once.
        adapter.setOnImageClickListener(clicked::add);
        page.performClick();
        assertEquals(urls.subList(0, 1), clicked);
    }
}
