/*
 * Entry screen that wires two buttons to start the Servers and Traffic activities and starts a
 * sign-in from onCreate. The sign-in is asynchronous: its success callback writes the subscriber
 * id and access token into a private shared-preferences file, and its failure callback only logs.
 */
package net.landarex.lightvpn.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.anchorfree.hydrasdk.HydraSdk;
import com.anchorfree.hydrasdk.api.response.User;
import com.anchorfree.hydrasdk.callbacks.Callback;
import com.anchorfree.hydrasdk.exceptions.HydraException;

import net.landarex.lightvpn.R;

/**
 * The main screen: signs in to the backend, storing the subscriber id and token where Traffic reads them, and opens
 * Servers and Traffic.
 */
public class MainActivity extends AppCompatActivity {
    protected static final String TAG = MainActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.serversButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, Servers.class));
            }
        });
        findViewById(R.id.trafficButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, Traffic.class));
            }
        });
        // Sign-in runs on every creation, a configuration change included, so each success
        // overwrites the stored id and token.
        signIn();
    }

    private void signIn() {
        HydraSdk.login(new Callback<User>() {
            @Override
            public void success(@NonNull User user) {
                // The file name and the user_id and token keys must match what readers use;
                // AppTest polls this same file for token. apply makes the values visible in memory
                // at once and writes to disk in the background.
                getSharedPreferences("NORTHGHOST_SHAREDPREFS", Context.MODE_PRIVATE).edit()
                        .putString("user_id", user.getSubscriberId())
                        .putString("token", user.getAccessToken())
                        .apply();
            }

            @Override
            public void failure(@NonNull HydraException exception) {
                // A failure writes and clears nothing, so a token from an earlier successful
                // sign-in stays in place.
                Log.e(TAG, "Sign-in failed", exception);
            }
        });
    }
}
