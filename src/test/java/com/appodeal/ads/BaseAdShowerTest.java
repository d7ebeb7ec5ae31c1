/*
 * Tests that BaseAdShower.show calls doShow only when every check passes: the controller is
 * initialized, showing is not disabled globally, the controller is neither blocked nor already
 * showing, and a network is active. Each condition is broken alone, then restored, and the logged
 * events are compared at the end.
 */
package com.appodeal.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import androidx.annotation.NonNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseAdShowerTest {
    /**
     * Collects each controller event as event: reason, in call order.
     */
    private final List<String> events = new ArrayList<>();
    private boolean initialized = true;
    private boolean blocked;
    private boolean alreadyShowing;
    /**
     * Counts doShow calls, showing whether a refused show reached the renderer.
     */
    private int shows;

    /**
     * Anonymous controller whose checks read the test's fields, so each step can toggle one
     * condition.
     */
    private final AdTypeController<AdObject, AdRequest<AdObject>, Object> controller =
            new AdTypeController<AdObject, AdRequest<AdObject>, Object>("Test") {
                @Override
                void onLoaded() {
                }

                @Override
                void onFailedToLoad() {
                }

                @Override
                boolean isInitialized() {
                    return initialized;
                }

                @Override
                boolean isShowBlocked() {
                    return blocked;
                }

                @Override
                boolean isShowing() {
                    return alreadyShowing;
                }

                @Override
                void logEvent(@NonNull String event, @NonNull String reason) {
                    events.add(event + ": " + reason);
                }
            };

    private final BaseAdShower<AdRequest<AdObject>, AdObject, AdRendererParams> shower =
            new BaseAdShower<AdRequest<AdObject>, AdObject, AdRendererParams>("Test") {
                // Always succeeds, so a false from show can only come from a failed check.
                @Override
                boolean doShow(@NonNull Activity activity, @NonNull AdRendererParams params,
                               @NonNull AdTypeController<AdObject, AdRequest<AdObject>, ?> adTypeController) {
                    shows++;
                    return true;
                }
            };

    private boolean show(Activity activity) {
        return shower.show(activity, new AdRendererParams("main"), controller);
    }

    @Test
    public void eachCheckRefusesAndOnlyInitAndNetworkLog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // All checks pass at first, so doShow runs once.
        assertTrue(show(activity));
        assertEquals(1, shows);

        initialized = false;
        assertFalse(show(activity));
        initialized = true;
        // Appodeal.showDisabled is static and outlives the test, so it is reset right after.
        Appodeal.showDisabled = true;
        assertFalse(show(activity));
        Appodeal.showDisabled = false;
        blocked = true;
        assertFalse(show(activity));
        blocked = false;
        alreadyShowing = true;
        assertFalse(show(activity));
        alreadyShowing = false;
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active NetworkInfo counts as no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertFalse(show(activity));
        // Still 1: no refused call reached doShow.
        assertEquals(1, shows);
        // Only the initialization and network refusals log; the disabled, blocked and
        // already-showing ones are silent.
        assertEquals(List.of("Show Failed: isn't initialized", "Show Failed: Network Connection"), events);
    }
}
