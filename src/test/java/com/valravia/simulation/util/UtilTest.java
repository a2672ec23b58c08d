/*
 * Robolectric tests of the permission helper, PreferenceStore, BlurUtils and the network settings
 * made at app start, each on a freshly set-up MainActivity. request either grants CAMERA or leaves
 * it denied, then calls PermissionUtils.requestPermissions with a callback that counts grants, and
 * returns the newest dialog. The permission cases cover everything granted, a first denial with
 * its stored flag and settings offer, refusing that offer, and a repeated denial once the flag is
 * stored.
 */
package com.valravia.simulation.util;

import static android.Manifest.permission.CAMERA;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.provider.Settings;
import android.view.View;

import com.valravia.simulation.MainActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import okhttp3.Cookie;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cahce.CacheMode;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {
    private final Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    private int granted;

    private Dialog request(boolean allowed) {
        if (allowed) {
            // Without this grant the shadow application reports CAMERA as denied.
            shadowOf(activity.getApplication()).grantPermissions(CAMERA);
        }
        PermissionUtils.requestPermissions(activity, () -> granted++, CAMERA);
        // If this request showed no dialog, the result is null or a dialog from an earlier request
        // in the same test.
        return ShadowDialog.getLatestDialog();
    }

    /** Clicks the dialog's action with this text: the last view that holds it. */
    private static void click(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // No matching view makes this throw IndexOutOfBoundsException.
        found.get(found.size() - 1).performClick();
    }

    @Test
    public void allGrantedCallsBack() {
        // With CAMERA already granted, no dialog appears and the callback runs once.
        assertNull(request(true));
        assertEquals(1, granted);
    }

    @Test
    public void denialStoresFlagAndOffersSettings() {
        Dialog dialog = request(false);
        // The denial is stored under the permission's name in the quanxian preferences.
        assertTrue(new PreferenceStore(activity, "quanxian").getBoolean(CAMERA, false));
        // Choosing 是 must start the app details settings screen for a result, with request code
        // 1025, the code that BaseActivityTest expects to reach onSystemPermissionBack.
        click(dialog, "是");
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1025, settings.requestCode);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertEquals(0, granted);
    }

    @Test
    public void refusingSettingsOnlyCloses() {
        Dialog dialog = request(false);
        // Choosing 否 closes the dialog and starts nothing.
        click(dialog, "否");
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void flaggedStillDeniedShowsToastAndStops() {
        Dialog first = request(false);
        first.dismiss();
        // With the flag already stored, a second denial shows no new dialog, so the latest one is
        // still the first, and a toast is shown instead.
        assertSame(first, request(false));
        assertFalse(first.isShowing());
        assertEquals("相关权限被拒绝，该功能无法正常使用，请到设置界面开启权限", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void flagsAreKeptPerPreferencesName() {
        new PreferenceStore(activity, "a").putBoolean("k", true);
        assertTrue(new PreferenceStore(activity, "a").getBoolean("k", false));
        // The same key is true under a and unset under b, so b returns the default false.
        assertFalse(new PreferenceStore(activity, "b").getBoolean("k", false));
    }

    @Test
    public void blurReturnsABitmapOfItsOwn() {
        assertNull(BlurUtils.blur(activity, null));
        // 48 pixels fill a 6 by 8 bitmap.
        Bitmap image = Bitmap.createBitmap(new int[48], 6, 8, Bitmap.Config.ARGB_8888);
        Bitmap blurred = BlurUtils.blur(activity, image);
        // The blur must return a separate bitmap with the input's size.
        assertNotSame(image, blurred);
        assertEquals(6, blurred.getWidth());
        assertEquals(8, blurred.getHeight());
    }

    @Test
    public void networkSettingsStartWithTheApp() {
        // Nothing in this test configures the network; these values must come from SimulationApp's
        // start-up call.
        OkHttpClient client = RxHttpPlugins.getOkHttpClient();
        // All three timeouts must be 10000 ms.
        assertEquals(Arrays.asList(10000, 10000, 10000), Arrays.asList(client.connectTimeoutMillis(),
                client.readTimeoutMillis(), client.writeTimeoutMillis()));
        HttpUrl url = HttpUrl.get("http://example.com/");
        // Saving a cookie through the client's jar must write a file named after the host under
        // RxHttpCookie in the external cache folder.
        client.cookieJar().saveFromResponse(url, Collections.singletonList(Cookie.parse(url, "sid=1")));
        File cache = activity.getExternalCacheDir();
        assertTrue(new File(cache, "RxHttpCookie/example.com").exists());
        // Responses are expected to be cached in RxHttpCache with a limit of 100000, under mode
        // REQUEST_NETWORK_FAILED_READ_CACHE, and with time left out of the cache keys.
        assertEquals(new File(cache, "RxHttpCache"), RxHttpPlugins.getCacheDirectory());
        assertEquals(100000, RxHttpPlugins.getCacheMaxSize());
        assertEquals(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE, RxHttpPlugins.getCacheMode());
        assertEquals(Collections.singletonList("time"), RxHttpPlugins.getExcludeCacheKeys());
    }
}
