/*
 * RecyclerView adapter over a caller-owned list of Country objects. onCreateViewHolder inflates a
 * server_item row, the ViewHolder caches its two TextViews, and onBindViewHolder fills them from
 * the country at that position.
 */
package net.landarex.lightvpn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.anchorfree.hydrasdk.api.data.Country;

import net.landarex.lightvpn.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * One row per country: its name and how many servers it has.
 */
public class ServerListAdapter extends RecyclerView.Adapter<ServerListAdapter.ViewHolder> {
    /**
     * Held by reference, not copied: changes the caller makes to the list appear only after the
     * matching notify call on this adapter.
     */
    private final ArrayList<Country> countries;
    private final Context context;

    public ServerListAdapter(ArrayList<Country> countries, Context context) {
        this.countries = countries;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the row gets its layout params.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.server_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Country country = countries.get(position);
        // A Locale with an empty language and the country code yields the country's name in the
        // default locale, so US shows as United States.
        holder.countryView.setText(new Locale("", country.getCountry()).getDisplayCountry());
        holder.serversView.setText(String.valueOf(country.getServers()));
    }

    @Override
    public int getItemCount() {
        return countries.size();
    }

    /**
     * Looks up both views once per row, so binding does no findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView countryView;
        final TextView serversView;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            countryView = itemView.findViewById(R.id.countryView);
            serversView = itemView.findViewById(R.id.serversView);
        }
    }
}
