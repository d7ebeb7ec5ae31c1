/*
 * Lets the user watch a rewarded video to raise their VPN traffic limit, shown as a dialog-style
 * activity. State survives relaunches through the "reward" pref. While it is false, onCreate
 * caches a video and the load callback shows it at once. When the video finishes, addTraffic runs
 * and the flag becomes true. Closing the video restarts the activity, which then shows the success
 * state. addTraffic posts the new limit to a backend on a worker thread and sets the flag back to
 * false on failure. The Add traffic and Retry buttons clear the flag and relaunch for another
 * round.
 */
package net.landarex.lightvpn.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.anchorfree.hydrasdk.HydraSdk;
import com.anchorfree.hydrasdk.api.response.RemainingTraffic;
import com.anchorfree.hydrasdk.callbacks.Callback;
import com.anchorfree.hydrasdk.exceptions.HydraException;
import com.anchorfree.hydrasdk.exceptions.NetworkRelatedException;
import com.appodeal.ads.Appodeal;
import com.appodeal.ads.RewardedVideoCallbacks;
import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import net.landarex.lightvpn.R;
import net.landarex.lightvpn.utils.HttpUtils;

import okhttp3.FormBody;

import org.json.JSONObject;

import java.io.IOException;

public class Traffic extends AppCompatActivity {
    TextView titleView;
    TextView messageView;
    LinearLayout buttonsLayout;
    LinearLayout contentLayout;
    LinearLayout iconLayout;
    Button primaryButton;
    Button secondaryButton;
    ProgressBar progressBar;
    ImageView iconView;
    View divider;
    /**
     * A boxed Boolean that initViews unboxes, so it must be assigned from prefs before initViews
     * runs or the unboxing throws.
     */
    Boolean rewarded;
    /**
     * The same preference file SplashScreen uses. It holds reward, remaining_traffic, user_id,
     * token and the text strings.
     */
    SharedPreferences prefs;

    /**
     * Asks HydraSdk for the traffic figures. On success it shows the limit in trafficLimitView and
     * stores the remaining amount as a string, which addTraffic later parses. Failures go to
     * handleError.
     */
    private void loadRemainingTraffic() {
        HydraSdk.remainingTraffic(new Callback<RemainingTraffic>() {
            @Override
            public void success(@NonNull RemainingTraffic response) {
                ((TextView) findViewById(R.id.trafficLimitView))
                        .setText(String.valueOf(response.getTrafficLimit()));
                prefs.edit().putString("remaining_traffic", String.valueOf(response.getTrafficRemaining())).apply();
            }

            @Override
            public void failure(@NonNull HydraException exception) {
                handleError(exception);
            }
        });
    }

    /**
     * Registered in onCreate before the cache request, so the load event of that request reaches
     * these callbacks.
     */
    private void setupRewardCallbacks() {
        Appodeal.setRewardedVideoCallbacks(new RewardedVideoCallbacks() {
            @Override
            public void onRewardedVideoLoaded(boolean isPrecache) {
                Log.d("Logcat", "Appodeal onRewardedVideoLoaded");
                // Auto-caching is off, so a video is fetched only by the explicit cache call in
                // onCreate, and it is shown as soon as it loads.
                Appodeal.show(Traffic.this, Appodeal.REWARDED_VIDEO);
            }

            @Override
            public void onRewardedVideoFailedToLoad() {
                Log.d("Logcat", "Appodeal onRewardedVideoFailedToLoad");
                showNoVideoState();
            }

            @Override
            public void onRewardedVideoShown() {
                Log.d("Logcat", "Appodeal onRewardedVideoShown");
            }

            @Override
            public void onRewardedVideoShowFailed() {
                Log.d("Logcat", "Appodeal onRewardedVideoShowFailed");
            }

            @Override
            public void onRewardedVideoFinished(double amount, String name) {
                Log.d("Logcat", "Appodeal onRewardedVideoFinished");
                showToast("+" + prefs.getString("traffic_words", "100") + " MB traffic received!");
                // addTraffic only starts a background request. The flag below is set at once, and
                // addTraffic's failure path sets it back to false.
                addTraffic();
                prefs.edit().putBoolean("reward",true).apply();
            }

            @Override
            public void onRewardedVideoClosed(boolean finished) {
                Log.d("Logcat", "Appodeal onRewardedVideoClosed");
                finish();
                // Relaunch without animation. With reward now true, the new instance shows the
                // success state instead of caching another video. If the video was closed before
                // onRewardedVideoFinished fired, the flag is still false and the new instance
                // loads a video again.
                Intent intent = new Intent(Traffic.this, Traffic.class).setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
            }

            @Override
            public void onRewardedVideoExpired() {
                Log.d("Logcat", "Appodeal onRewardedVideoExpired");
            }

            @Override
            public void onRewardedVideoClicked() {
                Log.d("Logcat", "Appodeal onRewardedVideoClicked");
            }
        });
    }

    /**
     * Network-error state: red icon, progress hidden and the buttons row hidden. Reached from
     * handleError when the traffic request fails for network reasons.
     */
    private void showErrorState() {
        titleView.setText("Error");
        messageView.setText("Can't connect to the internet.");
        secondaryButton.setText("Dismiss");
        iconView.setImageDrawable(getResources().getDrawable(R.drawable.ic_error_white_48px));
        iconLayout.setBackgroundResource(R.drawable.background_red_gradient);
        progressBar.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        iconView.setVisibility(View.VISIBLE);
        buttonsLayout.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
        secondaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Shown when no video could be loaded. Retry clears the flag and relaunches so a new instance
     * caches again; Cancel just closes the screen.
     */
    private void showNoVideoState() {
        titleView.setText("Alert");
        messageView.setText("No available video right now. Please try again later!");
        secondaryButton.setText("Cancel");
        primaryButton.setText("Retry");
        iconView.setImageDrawable(getResources().getDrawable(R.drawable.ic_error_white_48px));
        iconLayout.setBackgroundResource(R.drawable.background_red_gradient);
        progressBar.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.VISIBLE);
        messageView.setVisibility(View.VISIBLE);
        buttonsLayout.setVisibility(View.VISIBLE);
        divider.setVisibility(View.VISIBLE);
        iconView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                prefs.edit().putBoolean("reward", false).apply();
                Intent intent = new Intent(Traffic.this, Traffic.class).setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
            }
        });
        secondaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Shown when the activity starts with reward true. Add traffic resets the flag and relaunches,
     * which puts the new instance back into loading a video.
     */
    private void showSuccessState() {
        titleView.setText("Success");
        messageView.setText("+" + prefs.getString("traffic_words", "100") + " MB has been added to your traffic!");
        primaryButton.setText("Add traffic");
        secondaryButton.setText("Dismiss");
        iconView.setImageDrawable(getResources().getDrawable(R.drawable.ic_check_white_48px));
        iconLayout.setBackgroundResource(R.drawable.background_green_gradient);
        buttonsLayout.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.VISIBLE);
        iconView.setVisibility(View.VISIBLE);
        divider.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                prefs.edit().putBoolean("reward",false).apply();
                Intent intent = new Intent(Traffic.this, Traffic.class).setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
            }
        });
        secondaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Starting state while a video loads. Only Cancel is wired, and the buttons row stays hidden
     * until another state shows it.
     */
    private void showLoadingState() {
        titleView.setText("Loading...");
        messageView.setText("+" + prefs.getString("traffic_words", "100") + " MB traffic per video.");
        secondaryButton.setText("Cancel");
        iconLayout.setBackgroundResource(R.drawable.background_orange_gradient);
        progressBar.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.VISIBLE);
        messageView.setVisibility(View.VISIBLE);
        buttonsLayout.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
        secondaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public SharedPreferences getAppPrefs() {
        return getSharedPreferences("NORTHGHOST_SHAREDPREFS", Context.MODE_PRIVATE);
    }

    /**
     * Must run after setContentView, because it looks views up in the inflated layout. It then
     * picks success or loading from rewarded, which therefore must already be set.
     */
    public void initViews() {
        titleView = findViewById(R.id.title);
        messageView = findViewById(R.id.message);
        buttonsLayout = findViewById(R.id.buttonsLayout);
        contentLayout = findViewById(R.id.contentLayout);
        iconLayout = findViewById(R.id.iconLayout);
        primaryButton = findViewById(R.id.primaryButton);
        secondaryButton = findViewById(R.id.secondaryButton);
        progressBar = findViewById(R.id.progressBar);
        iconView = findViewById(R.id.iconView);
        divider = findViewById(R.id.divider);
        if (rewarded) {
            showSuccessState();
        } else {
            showLoadingState();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The transparent window makes the activity look like a dialog floating over the previous
        // screen.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Fabric.with(this, new Crashlytics());
        Appodeal.initialize(this, "YOUR_APPODEAL_APP_KEY", Appodeal.REWARDED_VIDEO, false);
        // With auto-cache off, only the cache call below fetches a video, so one cycle loads at
        // most one.
        Appodeal.setAutoCache(Appodeal.REWARDED_VIDEO, false);
        setContentView(R.layout.fullscreen_dialog);
        prefs = getAppPrefs();
        // Touches outside the dialog area do not close the activity.
        setFinishOnTouchOutside(false);
        setupRewardCallbacks();
        rewarded = prefs.getBoolean("reward",false);
        if (!rewarded) {
            Appodeal.isLoaded(Appodeal.REWARDED_VIDEO);
            // A video is requested only before a reward is granted; a relaunch after a reward
            // skips straight to the success state.
            Appodeal.cache(this, Appodeal.REWARDED_VIDEO);
        }
        initViews();
        // Runs in both states, so remaining_traffic is refreshed for the next addTraffic.
        loadRemainingTraffic();
    }

    // Sends the raised traffic limit to the backend on a worker thread
    public void addTraffic() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The base URL can be overridden through the lightvpn.backend system property.
                    // The stored user_id becomes a path segment and is empty if missing.
                    String url = System.getProperty("lightvpn.backend", "https://backend.northghost.com:443") + "/partner/subscribers/"
                            + prefs.getString("user_id", "") + "/traffic?";
                    String remaining_traffic = prefs.getString("remaining_traffic", "");
                    String traffic_limit = prefs.getString("traffic_limit", "104857600");
                    // Example: traffic_limit "104857600" plus remaining_traffic "52428800" gives
                    // 157286400. An empty remaining_traffic makes parseLong throw
                    // NumberFormatException, which lands in the catch below.
                    long newTrafficLimit = Long.parseLong(traffic_limit) + Long.parseLong(remaining_traffic);
                    Log.d("eeee","one: "+remaining_traffic+" two: "+traffic_limit+" eq: "+newTrafficLimit);
                    FormBody.Builder builder = new FormBody.Builder();
                    builder.add("access_token", prefs.getString("token", ""));
                    builder.add("traffic_limit", String.valueOf(newTrafficLimit));
                    builder.add("reset", "false");
                    FormBody requestBody = builder.build();
                    JSONObject json = new JSONObject(HttpUtils.postToUrl(url, requestBody));
                    // Any result other than "OK" becomes an IOException carrying the JSON, so
                    // server refusals take the same failure path as network and parse errors.
                    if (!"OK".equals(json.optString("result"))) {
                        throw new IOException(json.toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // The toast and the flag reset run on the UI thread, because a Toast needs a
                    // thread with a Looper and this runs on a worker thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            prefs.edit().putBoolean("reward", false).apply();
                            showToast("Traffic was not added. Please try again!");
                        }
                    });
                }
            }
        });

        thread.start();
    }

    /**
     * Network failures get a toast plus the error state; any other failure only gets a toast, and
     * the current state stays on screen.
     */
    public void handleError(Throwable exception) {
        if (exception instanceof NetworkRelatedException) {
            showToast("Check internet connection");
            showErrorState();
        } else {
            showToast("Can't load your traffic. Please try again later!");
        }
    }

    protected void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
