/*
 * End-to-end Robolectric tests of the app's screens against a local VpnBackend, whose url is
 * passed through the lightvpn.backend system property before each test, with the backend stopped
 * after. Tests drive the splash, main, server list and traffic screens, pumping the main looper
 * while polling for asynchronous results, and read screens back as bracketed visible texts. Some
 * stop the backend or clear the active network midway to check error dialogs, toasts and the state
 * kept in the shared preferences file.
 */
package net.landarex.lightvpn.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import backend.VpnBackend;

import com.anchorfree.hydrasdk.HydraSdk;
import com.anchorfree.hydrasdk.api.response.RemainingTraffic;
import com.anchorfree.hydrasdk.callbacks.Callback;
import com.anchorfree.hydrasdk.exceptions.HydraException;

import net.landarex.lightvpn.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private VpnBackend backend;

    @Before
    public void startBackend() throws Exception {
        // A fresh backend per test; its url is set before any activity is built, so activities
        // built later see it.
        backend = new VpnBackend();
        System.setProperty("lightvpn.backend", backend.url());
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * Polls up to 200 times 25 ms apart, about 5 seconds, idling the main looper each round so
     * posted callbacks run; the final assertion fails on timeout.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200 && !condition.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.call());
    }

    /**
     * Advances the looper clock by millis, running delayed posts that fall due, without real
     * waiting.
     */
    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Flattens a view tree to one bracketed text per visible, non-empty TextView in child order; a
     * screen with visible buttons Servers and Add traffic gives [Servers][Add traffic].
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Buttons are TextViews too, so their labels are included.
            return view.getVisibility() == View.VISIBLE && text.length() > 0 ? "[" + text + "]" : "";
        }
        StringBuilder texts = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        // A hidden group drops all its children's texts, even those of visible children.
        return view.getVisibility() == View.VISIBLE ? texts.toString() : "";
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The same file and mode MainActivity writes the sign-in to.
     */
    private SharedPreferences prefs() {
        return app.getSharedPreferences("NORTHGHOST_SHAREDPREFS", Context.MODE_PRIVATE);
    }

    private void signIn() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Waits for the token key, which sign-in stores together with user_id.
        waitFor(() -> prefs().contains("token"));
    }

    @Test
    public void launcherShowsSplashThenMainScreenThatSignsIn() throws Exception {
        // Starts whatever activity the manifest declares as launcher, then checks that it is
        // SplashScreen.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        assertTrue(splash instanceof SplashScreen);
        System.out.println("Splash screen: " + texts(splash.getWindow().getDecorView()));
        // After 2 seconds of looper time the splash has finished and started the next screen.
        idleFor(2000);
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        waitFor(() -> prefs().contains("token"));
        // The backend's user arrives with subscriber id 1.
        assertEquals("1", prefs().getString("user_id", ""));
        String screen = texts(main.getWindow().getDecorView());
        System.out.println("Main screen: " + screen);
        // Only these two texts are visible on the main screen.
        assertEquals("[Servers][Add traffic]", screen);
        main.findViewById(R.id.serversButton).performClick();
        assertEquals(Servers.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.trafficButton).performClick();
        assertEquals(Traffic.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newerVersionCodeShowsUpdateDialog() {
        // Stored version_code 4 and its words make the splash show an update dialog whose text is
        // version_words.
        prefs().edit().putString("version_code", "4").putString("version_words", "Version 4 is out").apply();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("[Update][Version 4 is out][Update][Dismiss]", texts(dialog.getWindow().getDecorView()));
        // No store app: the store page opens in the browser
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent browser = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + app.getPackageName()));
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "browser";
        info.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(browser, info);
        dialog.findViewById(R.id.primaryButton).performClick();
        // The primary button starts the store page intent.
        assertEquals(browser.getData(), shadowOf(splash).getNextStartedActivity().getData());
        dialog.findViewById(R.id.secondaryButton).performClick();
        // The secondary button finishes the splash.
        assertTrue(splash.isFinishing());
        idleFor(2000);
        // No next screen is started even after the 2-second delay, since the splash was dismissed.
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void serverListLeavesOutEmptyCountriesShowsBannerAndRefreshReloads() throws Exception {
        Servers servers = Robolectric.buildActivity(Servers.class).setup().get();
        RecyclerView list = servers.findViewById(R.id.recyclerView);
        SwipeRefreshLayout swipe = servers.findViewById(R.id.swipeRefreshLayout);
        // The backend's countries minus the empty ones leave two rows.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertFalse(swipe.isRefreshing());
        shadowOf(Looper.getMainLooper()).idle();
        // The first row reads United States with 4 servers.
        assertEquals("[United States][4]", texts(list.getChildAt(0)));
        // The banner stays hidden until 1 second of looper time has passed.
        assertEquals(View.GONE, servers.findViewById(R.id.bannerLayout).getVisibility());
        idleFor(1000);
        assertEquals(View.VISIBLE, servers.findViewById(R.id.bannerLayout).getVisibility());

        // Reflection reaches the private refresh listener, triggering a reload as a swipe would.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // Stopping the backend makes the reload fail.
        backend.stop();
        // Leaving before the failed reload returns shows no dialog on the finished screen
        assertTrue(servers.onSupportNavigateUp());
        assertTrue(servers.isFinishing());
        idleFor(1000);
        // The list is empty, both in the adapter and in row views.
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0, list.getChildCount());
        waitFor(() -> !swipe.isRefreshing());
        // The failed reload shows no dialog once the screen is finishing.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void serverErrorDialogTryAgainReloadsAndBannerFailsOffline() throws Exception {
        backend.stop();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network and no backend, the load fails into the error dialog.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Servers servers = Robolectric.buildActivity(Servers.class).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("[Error][Can't connect to the server.][Try Again][Cancel]", texts(dialog.getWindow().getDecorView()));
        idleFor(1000);
        // Offline, the banner stays hidden even after 1 second.
        assertEquals(View.GONE, servers.findViewById(R.id.bannerLayout).getVisibility());

        // Restarts a backend and sets its new url before Try Again.
        startBackend();
        // Try Again closes the dialog and reloads, now reaching two rows.
        dialog.findViewById(R.id.primaryButton).performClick();
        assertFalse(dialog.isShowing());
        RecyclerView list = servers.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Cancel finishes the screen.
        dialog.findViewById(R.id.secondaryButton).performClick();
        assertTrue(servers.isFinishing());
    }

    @Test
    public void finishedVideoRaisesTheLimitAndReopensInSuccessState() throws Exception {
        // Traffic needs the stored token from sign-in.
        signIn();
        Traffic traffic = Robolectric.buildActivity(Traffic.class).setup().get();
        waitFor(() -> !text(traffic, R.id.trafficLimitView).isEmpty());
        // 104857600 bytes is 100 * 1024 * 1024, the initial limit shown.
        assertEquals("[Loading...][+100 MB traffic per video.][104857600][Cancel]",
                texts(traffic.getWindow().getDecorView()));
        // 1 second plus 15 seconds of looper time lets the video flow finish.
        idleFor(1000 + 15000);
        assertEquals("+100 MB traffic received!", ShadowToast.getTextOfLatestToast());
        assertTrue(traffic.isFinishing());
        // Reopens Traffic from the intent it started, which carries the success state.
        Traffic reopened = Robolectric.buildActivity(Traffic.class, shadowOf(traffic).getNextStartedActivity()).setup().get();
        assertEquals("Success", text(reopened, R.id.title));
        assertEquals("Add traffic", text(reopened, R.id.primaryButton));
        final long[] limit = new long[1];
        waitFor(() -> {
            HydraSdk.remainingTraffic(new Callback<RemainingTraffic>() {
                @Override
                public void success(@NonNull RemainingTraffic response) {
                    limit[0] = response.getTrafficLimit();
                }

                @Override
                public void failure(@NonNull HydraException exception) {
                }
            });
            // The expected limit is 104857600 + 94371840 = 199229440 bytes; each poll issues a new
            // request and checks the result of an earlier one.
            return limit[0] == 104857600L + 94371840L;
        });
    }

    @Test
    public void failedTrafficUpdateIsToldAndNotShownAsSuccess() throws Exception {
        signIn();
        Traffic traffic = Robolectric.buildActivity(Traffic.class).setup().get();
        waitFor(() -> !text(traffic, R.id.trafficLimitView).isEmpty());
        // With the backend stopped, the traffic update after the video fails.
        backend.stop();
        idleFor(1000 + 15000);
        // The failure is told by a toast.
        waitFor(() -> "Traffic was not added. Please try again!".equals(ShadowToast.getTextOfLatestToast()));
        Traffic reopened = Robolectric.buildActivity(Traffic.class, shadowOf(traffic).getNextStartedActivity()).setup().get();
        // The reopened screen must not show the success state.
        assertNotEquals("Success", text(reopened, R.id.title));
    }

    @Test
    public void offlineTrafficShowsErrorStateThenNoVideoAlert() throws Exception {
        backend.stop();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Offline with no backend, Traffic goes to its error state.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Traffic traffic = Robolectric.buildActivity(Traffic.class).setup().get();
        waitFor(() -> "Error".equals(text(traffic, R.id.title)));
        // The toast and the error texts appear together.
        assertEquals("Check internet connection", ShadowToast.getTextOfLatestToast());
        assertEquals("[Error][Can't connect to the internet.][Dismiss]", texts(traffic.getWindow().getDecorView()));
        // After 1 second the error changes to the no-video alert.
        idleFor(1000);
        assertEquals("[Alert][No available video right now. Please try again later!][Retry][Cancel]",
                texts(traffic.getWindow().getDecorView()));
        // Retry finishes this screen and starts another one.
        traffic.findViewById(R.id.primaryButton).performClick();
        assertTrue(traffic.isFinishing());
        assertNotNull(shadowOf(traffic).getNextStartedActivity());
    }
}
