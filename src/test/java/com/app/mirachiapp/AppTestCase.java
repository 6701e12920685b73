package com.app.mirachiapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.app.mirachiapp.activity.DashboardActivity;
import com.app.mirachiapp.activity.SignUpActivity;

import java.util.function.BooleanSupplier;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** Runs the app under Robolectric against the stand-in server of stubs/, as a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /** Starts the app the way Android does: the manifest's launcher activity. */
    protected static Activity launch() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.app.mirachiapp");
        assertNotNull("the manifest names a launcher", launch);
        try {
            Class<?> launcher = Class.forName(launch.getComponent().getClassName());
            return Robolectric.buildActivity(launcher.asSubclass(Activity.class), launch).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Waits for the screen that {@code from} starts and checks it is {@code screen}. */
    protected static Intent started(Activity from, Class<? extends Activity> screen) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Starts the screen that {@code from} starts, once it is checked to be {@code screen}. */
    protected static <T extends Activity> T next(Activity from, Class<T> screen) {
        return Robolectric.buildActivity(screen, started(from, screen)).setup().get();
    }

    /** Opens the dashboard's settings menu and taps its entry {@code title}. */
    protected static void menu(DashboardActivity dashboard, String title) {
        tap(dashboard, R.id.rl_settings);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        for (int i = 0; i < popup.getMenu().size(); i++) {
            if (popup.getMenu().getItem(i).getTitle().toString().equals(title)) {
                shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(i));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no menu entry " + title);
    }

    protected static SharedPreferences session() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("LoginSession", Context.MODE_PRIVATE);
    }

    /** Runs the main looper until {@code done} holds, as the server's answers come in; ten seconds at most. */
    protected static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!done.getAsBoolean()) {
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The text of the last toast that the tap shows, waiting for it where the server answers first. */
    protected static String toastAfter(Runnable tap) {
        ShadowToast.reset();
        tap.run();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void type(Object screen, int id, String text) {
        ((EditText) find(screen, id)).setText(text);
    }

    protected static void tap(Object screen, int id) {
        assertTrue(find(screen, id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A view of an activity, a dialog or a row. */
    protected static View find(Object screen, int id) {
        View view = screen instanceof Activity ? ((Activity) screen).findViewById(id)
                : screen instanceof Dialog ? ((Dialog) screen).findViewById(id)
                : ((View) screen).findViewById(id);
        assertNotNull("view " + id, view);
        return view;
    }

    protected static String text(Object screen, int id) {
        return ((TextView) find(screen, id)).getText().toString();
    }

    /** The rows a list shows, once its adapter has them. */
    protected static View row(ListView list, int position) {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    protected static String newMobile() {
        return "9" + String.format("%09d", System.nanoTime() % 1000000000L);
    }

    /** Makes an account from the launcher's sign-up screen; the session then holds its api key. */
    protected static DashboardActivity signUp(String mobile, String password) {
        Activity welcome = launch();
        tap(welcome, R.id.btn_singup_customer);
        SignUpActivity signUp = next(welcome, SignUpActivity.class);
        type(signUp, R.id.ed_username_tot, "Asha Rao");
        type(signUp, R.id.ed_username_tot3, mobile);
        type(signUp, R.id.ed_username_tot9, "12 Lake Road");
        type(signUp, R.id.ed_username_tot6, password);
        tap(signUp, R.id.ed_username_tot11);
        return next(signUp, DashboardActivity.class);
    }
}
