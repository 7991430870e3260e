/*
 * Binds a list of daily forecast entries into rows showing a weather icon, a formatted date, day
 * and night descriptions and the maximum and minimum temperatures. onBindViewHolder parses each
 * entry's ISO-style timestamp through convertDate. It then builds today's date with convertDate1
 * and splitDate and compares it with the entry's date part, choosing the "Today"/"Tonight" labels
 * over "Day"/"Night". The helpers hand results back through adapter fields such as newDate,
 * newDate1 and year1/month1/day1 rather than return values, so each bind depends on them running
 * in that order.
 */
package com.telnono.weather.accuweather.channel.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telnono.weather.accuweather.channel.R;
import com.telnono.weather.accuweather.channel.globals.AppGlobals;
import com.telnono.weather.accuweather.channel.model.Days15DescModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class DayDesc15Adapter extends RecyclerView.Adapter<DayDesc15Adapter.ViewHolder> {
    AppCompatActivity ctx;
    ArrayList<Days15DescModel> descData;
    private Drawable weatherIcon;
    private String strCurrentDate,strdate,strdate1,newDate1,strMinute,strHour,strSecond,newDate,curDate;
    private int month,day,year,iconNo;
    private String month1,day1,year1;
    private Calendar cal;
    private SimpleDateFormat output,input;
    private Date inputDate;
    private String inputFormat;
    private int currentAPIVersion;
    private String newday,newmonth;

    public DayDesc15Adapter(AppCompatActivity ctx, ArrayList<Days15DescModel> desc) {
        this.ctx = ctx;
        this.descData = desc;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View convertView = inflater.inflate(R.layout.layout_15day_desc, parent, false);
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (descData.size() > 0) {
            try {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                // Every row but the last gets a 10-pixel bottom gap and the last gets none; the
                // params are rebuilt on each bind so recycled rows do not keep a stale margin.
                if (position != descData.size() - 1) {
                    layoutParams.setMargins(0, 0, 0, 10);
                } else {
                    layoutParams.setMargins(0, 0, 0, 0);
                }
                holder.ll15ItemMain.setLayoutParams(layoutParams);


                if(descData.get(position).getIsDay()!=null) {
                    if (descData.get(position).getIsDay()) {
                        iconNo = descData.get(position).getWeatherIcon();
                    } else {
                        iconNo = descData.get(position).getWeatherIcon();
                    }
                }


                // The icon number is mapped to an image through AppGlobals.setWeatherIconByNo, and
                // Glide loads that image into the row.
                Glide.with(ctx).load(AppGlobals.setWeatherIconByNo(ctx, iconNo)).into(holder.ivDaytype);
                strCurrentDate = descData.get(position).getDate();

                convertDate(strCurrentDate);

            } catch (Exception e) {
                // A failure in icon loading or date parsing is logged, and binding continues with
                // the text fields below.
                e.printStackTrace();
            }

            holder.tvDate.setText(newDate);
            // Only the date part before "T" is kept, in yyyy-MM-dd form, so it can be compared as
            // a plain string with today's date.
            strdate=strCurrentDate.split("T")[0];

            Date todaysDate = new Date();
            // Today is formatted in the device's default time zone, so the match is against the
            // local calendar day.
            convertDate1(todaysDate);
            splitDate(newDate1);
            // Rejoining the three parts reproduces the yyyy-MM-dd string from convertDate1, the
            // same shape as strdate.
            curDate = year1 + "-" + month1 + "-" + day1;
            Log.e("------>", "currDate => " + curDate + "\nstrDate => " + strdate);
            if(curDate.equals(strdate)){
                holder.tv15DayDesc.setText("Today" + " - " + descData.get(position).getDayDesc());
                holder.tv15NightDesc.setText("Tonight" + " - " + descData.get(position).getNightDesc());
            }else {
                holder.tv15DayDesc.setText("Day" + " - " + descData.get(position).getDayDesc());
                holder.tv15NightDesc.setText("Night" + " - " + descData.get(position).getNightDesc());
            }
            // Temperatures are shown as max / min, each followed by the degree2 string resource.
            holder.tvMaxMinDegree.setText(descData.get(position).getMaxDegree() + ctx.getResources().getString(R.string.degree2) + " / " + descData.get(position).getMinDegree() + ctx.getResources().getString(R.string.degree2));
        }
    }

    public void convertDate(String stdate) {
        try{

            currentAPIVersion = Build.VERSION.SDK_INT;
            // From Android N the XXX pattern is used, which accepts offsets written like +05:30 as
            // well as Z; older versions use Z, the RFC 822 form like +0530.
            if(currentAPIVersion>=Build.VERSION_CODES.N) {
                inputFormat="yyyy-MM-dd'T'HH:mm:ssXXX";
            } else {
                inputFormat="yyyy-MM-dd'T'HH:mm:ssZ";
            }
            input = new SimpleDateFormat(inputFormat);
            // The output is the full weekday name, the abbreviated month and the day of month, in
            // the default locale.
            output = new SimpleDateFormat("EEEE, MMM d");
            inputDate = input.parse(stdate);
            newDate = output.format(inputDate);

        }catch (Exception e){
            e.printStackTrace();
            // The row then shows its own date text as it came.
            newDate = stdate;
        }

    }
    public void convertDate1(Date stdate) {
        try{

            currentAPIVersion = Build.VERSION.SDK_INT;
            if(currentAPIVersion>=Build.VERSION_CODES.N) {
                inputFormat="yyyy-MM-dd'T'HH:mm:ssXXX";
            } else {
                inputFormat="yyyy-MM-dd'T'HH:mm:ssZ";
            }
            input = new SimpleDateFormat(inputFormat);
            output = new SimpleDateFormat("yyyy-MM-dd");
            newDate1 = output.format(stdate);


        }catch (Exception e){
            e.printStackTrace();
        }

    }
    private void splitDate(String date) {

        // Expects the yyyy-MM-dd form produced by convertDate1; with fewer than three parts the
        // array access throws.
        String[] parts = date.split("-");
        year1 = parts[0];
        month1 = parts[1];
        day1 = parts[2];
    }

    @Override
    public int getItemCount() {
        return descData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvDate, tvMaxMinDegree, tv15DayDesc, tv15NightDesc;
        ImageView ivDaytype;
        LinearLayout ll15ItemMain;

        public ViewHolder(View itemView) {
            super(itemView);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvMaxMinDegree = itemView.findViewById(R.id.tvMaxMinDegree);
            tv15DayDesc = itemView.findViewById(R.id.tv15DayDesc);
            tv15NightDesc = itemView.findViewById(R.id.tv15NightDesc);
            ivDaytype = itemView.findViewById(R.id.ivDaytype);
            ll15ItemMain = itemView.findViewById(R.id.ll15ItemMain);
        }
    }

}
