/*
 * Lists the VPN countries that currently have servers in a pull-to-refresh RecyclerView, with a
 * banner ad above the list. onCreate sets up the toolbar, the banner and the list, then calls
 * loadServers. loadServers asks HydraSdk for countries and refills the shared countries list in
 * place; the adapter was built with that same list, so notifyDataSetChanged is enough to show the
 * result. A swipe goes through refresh, which empties the list before loading again. A failed load
 * opens a dialog that cannot be cancelled, whose buttons either retry loadServers or close the
 * screen.
 */
package net.landarex.lightvpn.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.anchorfree.hydrasdk.HydraSdk;
import com.anchorfree.hydrasdk.api.data.Country;
import com.anchorfree.hydrasdk.callbacks.Callback;
import com.anchorfree.hydrasdk.exceptions.HydraException;
import com.appodeal.ads.Appodeal;
import com.appodeal.ads.BannerCallbacks;
import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import net.landarex.lightvpn.R;
import net.landarex.lightvpn.adapter.ServerListAdapter;

import java.util.ArrayList;
import java.util.List;

public class Servers extends AppCompatActivity {
    protected static final String TAG = Servers.class.getSimpleName();

    /**
     * The list object handed to the adapter in onCreate. It is only cleared and refilled, never
     * reassigned after onCreate, so the adapter and this activity keep sharing one list.
     */
    private ArrayList<Country> countries;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ServerListAdapter adapter;
    /**
     * Made visible when a banner loads and GONE when one fails, so an empty banner slot takes no
     * space.
     */
    LinearLayout bannerLayout;

    @Override
    public void onBackPressed() {
        // Back simply closes this screen and returns to whatever started it.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        // Banners are initialised here, before the banner view id, the smart-banner setting and
        // the show call below are applied.
        Appodeal.initialize(this, "YOUR_APPODEAL_APP_KEY", Appodeal.BANNER, false);
        Appodeal.setBannerViewId(R.id.appodealBannerView);
        Appodeal.setSmartBanners(false);
        setContentView(R.layout.servers);
        Toolbar toolbar = findViewById(R.id.app_bar);
        toolbar.setTitle("Servers");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        bannerLayout = findViewById(R.id.bannerLayout);
        // The callbacks are registered before Appodeal.show so that the load result can toggle
        // bannerLayout.
        setupBannerCallbacks();
        Appodeal.show(this, Appodeal.BANNER_VIEW);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.side_nav_bar, R.color.blue);
        recyclerView = findViewById(R.id.recyclerView);
        // Row count changes do not resize the RecyclerView itself, so the view skips re-measuring
        // its own bounds on each update.
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        countries = new ArrayList<>();
        // The adapter receives the same countries list the activity later refills; a copy here
        // would leave the screen empty.
        adapter = new ServerListAdapter(countries, getApplicationContext());
        recyclerView.setAdapter(adapter);
        // The first load also turns the spinner on, so the list shows a loading state straight
        // away.
        loadServers();

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // After a 1000 ms delay refresh clears and reloads the list, and 1000 ms after
                // that the spinner is forced off whether or not the load has returned. So the
                // spinner stops about 2 s after the pull, while loadServers's own callbacks also
                // switch it off when they arrive.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refresh();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setRefreshing(false);
                            }
                        }, 1000);
                    }
                }, 1000);
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow closes the screen just like back; returning true marks the
        // navigation as handled.
        finish();
        return true;
    }

    /**
     * Starts the spinner, then requests the country list from HydraSdk. On success the list is
     * rebuilt from the response and the adapter is told to redraw. On failure the spinner stops
     * and an error dialog is offered.
     */
    private void loadServers() {
        setRefreshing(true);
        HydraSdk.countries(new Callback<List<Country>>() {
            @Override
            public void success(List<Country> response) {
                // Clearing first means a second successful load replaces the rows instead of
                // appending duplicates.
                countries.clear();
                // Only countries that currently have servers are listed
                for (int i = 0; i < response.size(); i++) {
                    // Example: a response of 5 countries, 2 of them with 0 servers, leaves 3 rows
                    // in the list.
                    if (response.get(i).getServers() > 0) {
                        countries.add(response.get(i));
                    }
                }
                setRefreshing(false);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failure(HydraException exception) {
                setRefreshing(false);
                // No dialog is attached while the activity is finishing, for instance when the
                // user left during the load.
                if (!isFinishing()) {
                    showErrorDialog();
                }
            }
        });
    }

    private void refresh() {
        // Emptying the list and notifying before the request makes the old rows disappear while
        // the new ones load.
        countries.clear();
        adapter.notifyDataSetChanged();
        loadServers();
    }

    private void setupBannerCallbacks() {
        Appodeal.setBannerCallbacks(new BannerCallbacks() {
            @Override
            public void onBannerLoaded(int height, boolean isPrecache) {
                Log.d(TAG, "Appodeal onBannerLoaded");
                // The banner container stays hidden until an ad actually loads.
                bannerLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onBannerFailedToLoad() {
                Log.d(TAG, "Appodeal onBannerFailedToLoad");
                bannerLayout.setVisibility(View.GONE);
            }

            @Override
            public void onBannerShown() {
                Log.d(TAG, "Appodeal onBannerShown");
            }

            @Override
            public void onBannerShowFailed() {
                Log.d(TAG, "Appodeal onBannerShowFailed");
            }

            @Override
            public void onBannerClicked() {
                Log.d(TAG, "Appodeal onBannerClicked");
            }

            @Override
            public void onBannerExpired() {
                Log.d(TAG, "Appodeal onBannerExpired");
            }
        });
    }

    /**
     * Thin wrapper that passes the flag through to the SwipeRefreshLayout. Both loadServers and
     * the delayed swipe handler use it.
     */
    private void setRefreshing(final boolean refreshing) {
        if (refreshing) {
            swipeRefreshLayout.setRefreshing(true);
        } else {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Builds the error dialog from the shared fullscreen_dialog layout, with a red error icon and
     * two buttons.
     */
    public void showErrorDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = this.getLayoutInflater().inflate(R.layout.fullscreen_dialog, null);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        // The transparent window background lets the layout's own shapes form the visible dialog.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog cannot be cancelled, so the user must pick Try Again or Cancel.
        dialog.setCancelable(false);
        TextView title = view.findViewById(R.id.title);
        TextView message = view.findViewById(R.id.message);
        LinearLayout buttonsLayout = view.findViewById(R.id.buttonsLayout);
        LinearLayout contentLayout = view.findViewById(R.id.contentLayout);
        LinearLayout iconLayout = view.findViewById(R.id.iconLayout);
        Button primaryButton = view.findViewById(R.id.primaryButton);
        Button secondaryButton = view.findViewById(R.id.secondaryButton);
        ImageView iconView = view.findViewById(R.id.iconView);
        View dividerView = view.findViewById(R.id.divider);
        iconView.setImageDrawable(getResources().getDrawable(R.drawable.ic_error_white_48px));
        iconLayout.setBackgroundResource(R.drawable.background_red_gradient);
        buttonsLayout.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.VISIBLE);
        iconView.setVisibility(View.VISIBLE);
        dividerView.setVisibility(View.VISIBLE);
        title.setText("Error");
        message.setText("Can't connect to the server.");
        primaryButton.setText("Try Again");
        secondaryButton.setText("Cancel");
        primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before reloading, so a second failure builds and shows a
                // fresh dialog instead of stacking on this one.
                dialog.dismiss();
                loadServers();
            }
        });
        secondaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel closes the whole Servers screen, not only the dialog.
                finish();
            }
        });
        if (dialog.isShowing()) {
            dialog.dismiss();
        } else {
            dialog.show();
        }
    }
}
