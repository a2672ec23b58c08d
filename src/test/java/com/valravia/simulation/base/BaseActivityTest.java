/*
 * Robolectric tests of the shared activity and fragment base classes, run through a MainActivity
 * subclass (Probe) and a small BaseFragment (Page) that count their hook calls. They check the
 * enter and exit animations, the fullscreen layout flag, that only request code 1025 reaches
 * onSystemPermissionBack, EventBus unregistration on teardown, view versus data setup across a
 * detach and attach, and how tip, loading and success dialogs close. JUnit makes a new instance
 * for each test method, so the fields give every test a freshly set-up activity.
 */
package com.valravia.simulation.base;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valravia.simulation.MainActivity;
import com.valravia.simulation.R;
import com.valravia.simulation.adapter.ImageUrlAdapter;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /**
     * Counts permission-hook calls and keeps MainActivity's layout, so the real screen is built.
     */
    public static class Probe extends MainActivity {
        int backs;

        @Override
        protected void onSystemPermissionBack() {
            backs++;
        }

        @Subscribe
        public void onEvent(String event) {
        }
    }

    /**
     * Fragment double whose hooks only record that they ran.
     */
    public static class Page extends BaseFragment {
        @BindView(R.id.tv)
        TextView title;
        boolean bound;
        int views, data, backs;

        @Override
        protected int getLayoutId() {
            // item_mm supplies the TextView with id tv that the binding needs.
            return R.layout.item_mm;
        }

        @Override
        protected void initViews() {
            bound = title != null;
            views++;
        }

        @Override
        protected void initData() {
            data++;
        }

        @Override
        protected void onSystemPermissionBack() {
            backs++;
        }

        /**
         * Same purpose as Probe's handler: lets EventBus register the fragment.
         */
        @Subscribe
        public void onEvent(String event) {
        }
    }

    /**
     * setup() brings the activity to resumed before any test body runs.
     */
    private final ActivityController<Probe> controller = Robolectric.buildActivity(Probe.class).setup();
    private final Probe activity = controller.get();
    private final FragmentManager fragments = activity.getSupportFragmentManager();
    private final Page page = new Page();

    @Test
    public void screen() {
        // push_left_in must be the pending enter animation right after creation.
        assertEquals(R.anim.push_left_in, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        // The decor view must request layout behind the status bar.
        assertNotEquals(0, activity.getWindow().getDecorView().getSystemUiVisibility()
                & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        assertTrue(((RecyclerView) activity.findViewById(R.id.rv_wallpaper)).getAdapter() instanceof ImageUrlAdapter);
        // The result code and data do not matter: 1024 must be ignored and only 1025, the settings
        // request code, reaches the hook, leaving backs at 1.
        activity.onActivityResult(1024, 0, null);
        activity.onActivityResult(1025, 0, null);
        assertEquals(1, activity.backs);
        EventBus.getDefault().register(activity);
        // finish() must queue back_exit as the exit animation.
        activity.finish();
        assertEquals(R.anim.back_exit, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
        // Destroying the activity must unregister it from the default EventBus.
        controller.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(activity));
    }

    @Test
    public void fragment() {
        fragments.beginTransaction().add(android.R.id.content, page).commitNow();
        assertTrue(page.bound);
        // Detaching destroys the fragment's view and attaching builds it again, so initViews runs
        // twice while initData must run only once.
        fragments.beginTransaction().detach(page).commitNow();
        fragments.beginTransaction().attach(page).commitNow();
        assertEquals(2, page.views);
        assertEquals(1, page.data);
        page.onActivityResult(1024, 0, null);
        page.onActivityResult(1025, 0, null);
        assertEquals(1, page.backs);
        EventBus.getDefault().register(page);
        // Removing the fragment must unregister it.
        fragments.beginTransaction().remove(page).commitNow();
        assertFalse(EventBus.getDefault().isRegistered(page));
    }

    @Test
    public void earlierTipDialogsCloseToo() {
        fragments.beginTransaction().add(android.R.id.content, page).commitNow();
        // Two tip dialogs from each host; one dismiss per host must close both of that host's
        // dialogs, the earlier one included, so all four shown dialogs end up closed.
        activity.showTipDialog("a");
        page.showTipDialog("a");
        activity.showTipDialog("b");
        page.showTipDialog("b");
        activity.dismissTipDialog();
        page.dismissTipDialog();
        assertEquals(4, ShadowDialog.getShownDialogs().size());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void loadingAndSuccessDialogsCloseAfterOneSecond() {
        View root = activity.findViewById(android.R.id.content);
        // Loading opens at 0 ms and success at 500 ms; at 1100 ms loading, past one second old, is
        // closed while success, at 600 ms, still shows; at 1600 ms success is closed too.
        activity.showLoadingDialog(root, "loading");
        Dialog loading = ShadowDialog.getLatestDialog();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        activity.showSuccessDialog(root, "done");
        Dialog success = ShadowDialog.getLatestDialog();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertFalse(loading.isShowing());
        assertTrue(success.isShowing());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertFalse(success.isShowing());
    }
}
