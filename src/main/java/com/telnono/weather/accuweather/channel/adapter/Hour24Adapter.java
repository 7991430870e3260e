/*
 * Renders hourly forecast rows, each with a temperature, a time label, a weather icon and, when
 * the chance is high enough, a precipitation percentage. getItemCount is fixed at 24, so the list
 * given to the constructor or to setAllHourDegreeData is read at row indexes 0 to 23.
 * setAllHourDegreeData also records an outer position that every row carries as its click tag. All
 * rows share the one click listener passed in.
 */
package com.telnono.weather.accuweather.channel.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telnono.weather.accuweather.channel.R;
import com.telnono.weather.accuweather.channel.globals.AppGlobals;
import com.telnono.weather.accuweather.channel.model.Hour24Model;

import java.util.ArrayList;

public class Hour24Adapter extends RecyclerView.Adapter<Hour24Adapter.ViewHolder> {

    private Activity ctx;
    private ArrayList<Hour24Model> hour24Data;
    private int pos,weatherIcon;
    private String dayStatus;
    private View.OnClickListener onClick;

    public Hour24Adapter(Activity ctx, ArrayList<Hour24Model> hour24Data, View.OnClickListener onClick) {
        this.ctx = ctx;
        this.hour24Data = hour24Data;
        this.onClick = onClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View convertView = inflater.inflate(R.layout.layout_next_24_hour, parent, false);
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        if (hour24Data != null && hour24Data.size() > 0) {
            // Logs every bind with its row position at error level.
            Log.e("TAG", "-----------------------------------Hour24Adapter position : " + position + " -------------------------------");
            holder.tvHourDegree.setText(hour24Data.get(position).getHourDegree() + ctx.getResources().getString(R.string.degree2));
            holder.tvHour.setText(hour24Data.get(position).getTime());

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            // The first row gets the grey900 card colour and a 10-pixel right margin that sets it
            // apart from the rest. Other rows get the transparent black card and no margin, and
            // both are set on every bind because holders are recycled.
            if (position == 0) {
                holder.cv24.setCardBackgroundColor(ctx.getResources().getColor(R.color.colorGrey900));
                layoutParams.setMargins(0, 0, 10, 0);
            } else {
                holder.cv24.setCardBackgroundColor(ctx.getResources().getColor(R.color.colorBlackTransparent));
                layoutParams.setMargins(0, 0, 0, 0);
            }
            holder.ll24ItemMain.setLayoutParams(layoutParams);
            holder.llMain24hour.setOnClickListener(onClick);

            weatherIcon = hour24Data.get(position).getWeatherIcon();


            Glide.with(ctx).load(AppGlobals.setWeatherIconByNo(ctx,weatherIcon)).into(holder.ivDayType);
            // intValue drops any fraction before the comparison, so a fractional value of 49.9
            // counts as 49 and stays hidden, while the shown text uses the full value.
            if (hour24Data.get(position).getPrecipitation().intValue() >= 50) {
                holder.tv24Precipitation.setVisibility(View.VISIBLE);
                holder.tv24Precipitation.setText(hour24Data.get(position).getPrecipitation() + ctx.getResources().getString(R.string.percent));
            } else {
                // INVISIBLE rather than GONE keeps the label's space, so rows with and without
                // precipitation stay the same size.
                holder.tv24Precipitation.setVisibility(View.INVISIBLE);
            }

            // The tag is the pos value from setAllHourDegreeData, the same for all rows, so a
            // listener reading it gets that outer position rather than the hour's index.
            holder.llMain24hour.setTag(pos);
        }
    }

    void setAllHourDegreeData(ArrayList<Hour24Model> arrHour24Hours, int adapterPos) {

        // Replaces the hourly data and the tag value, then rebinds all 24 rows.
        hour24Data = arrHour24Hours;
        pos = adapterPos;
        notifyDataSetChanged();
    }



    @Override
    public int getItemCount() {
        return 24;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvHourDegree, tvHour, tv24Precipitation;
        ImageView ivDayType;
        LinearLayout llMain24hour, ll24ItemMain;
        CardView cv24;

        ViewHolder(View itemView) {
            super(itemView);
            tvHourDegree = itemView.findViewById(R.id.tvHourDegree);
            tvHour = itemView.findViewById(R.id.tvHour);
            tv24Precipitation = itemView.findViewById(R.id.tv24Precipitation);
            ivDayType = itemView.findViewById(R.id.ivDayType);
            llMain24hour = itemView.findViewById(R.id.llMain24Hour);
            ll24ItemMain = itemView.findViewById(R.id.ll24ItemMain);
            cv24 = itemView.findViewById(R.id.cv24);

        }
    }
}
