/*
 * Shows a list of cities as cards in a RecyclerView, each with a name, temperature, background
 * picture loaded from a URL and weather icon. Clicks on a card and on its options icon both go to
 * one listener supplied by the caller. That listener finds the row from the clicked view's tag.
 * filterNavigationData swaps in a new list and redraws all rows, which also rewrites those tags.
 */
package com.telnono.weather.accuweather.channel.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telnono.weather.accuweather.channel.R;
import com.telnono.weather.accuweather.channel.globals.AppGlobals;
import com.telnono.weather.accuweather.channel.model.NavigationDataModel;

import java.util.ArrayList;

public class NavigationCityAdapter extends RecyclerView.Adapter<NavigationCityAdapter.ViewHolder> {
    Activity ctx;
    ArrayList<NavigationDataModel> cityData;
    View.OnClickListener onClick;
    /**
     * Scratch value overwritten on every bind; it holds no state between rows.
     */
    int weatherIcon;

    public NavigationCityAdapter(Activity ctx, ArrayList<NavigationDataModel> cityData, View.OnClickListener onClick) {
        this.ctx = ctx;
        this.cityData = cityData;
        this.onClick = onClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.layout_nav_city, parent, false);
        return new ViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (cityData.size() > 0) {
            holder.tvCityName.setText(cityData.get(position).getCityName());
            holder.tvCityTemp.setText(cityData.get(position).getTemperature());
            // Glide loads the background at 500 by 500 pixels, shows ic_placeholder while loading
            // and ic_error if the load fails.
            Glide.with(ctx).load(cityData.get(position).getImageUrl()).apply(new RequestOptions().override(500, 500).placeholder(R.drawable.ic_placeholder).error(R.drawable.ic_error)).into(holder.ivNavCityBG);
            weatherIcon = cityData.get(position).getWeatherIcon();
            Glide.with(ctx).load(AppGlobals.setWeatherIconByNo(ctx, weatherIcon)).into(holder.ivWeatherIcon);
            // Both clickable views carry the bound position as their tag and share the listener,
            // so the listener tells rows apart by getTag and actions apart by which view was
            // clicked.
            holder.ivNavOptions.setTag(position);
            holder.ivNavOptions.setOnClickListener(onClick);
            holder.cvNavCity.setTag(position);
            holder.cvNavCity.setOnClickListener(onClick);
        }
    }

    @Override
    public int getItemCount() {
        return cityData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvCityName, tvCityTemp;
        ImageView ivNavOptions, ivNavCityBG, ivWeatherIcon;
        CardView cvNavCity;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvCityName = itemView.findViewById(R.id.tvCityName);
            tvCityTemp = itemView.findViewById(R.id.tvCityTemp);
            ivNavOptions = itemView.findViewById(R.id.ivNavOptions);
            ivNavCityBG = itemView.findViewById(R.id.ivNavCityBG);
            ivWeatherIcon = itemView.findViewById(R.id.ivWeatherIcon);
            cvNavCity = itemView.findViewById(R.id.cvNavCity);
        }
    }

    /**
     * Keeps the new list object itself and rebinds every row, so each position tag is set again
     * for the new order.
     */
    public void filterNavigationData(ArrayList<NavigationDataModel> newCityData) {
        cityData = newCityData;
        notifyDataSetChanged();
    }
}
