/*
 * Binds a list of hourly forecast rows to a RecyclerView. Each row gets its icon, temperature
 * line, description, Beaufort wind label, hour text and precipitation chance. Rows whose model
 * type is 1 also show a day header. The header is chosen by formatting the row's epoch-second day
 * stamp as yyyy/MM/dd in the city's zone and comparing it with today and tomorrow computed in that
 * same zone. onBindViewHolder does the work and uses instance fields as scratch space: it sets
 * inputFormat before ConvertCurrentTimeZoneFormat reads it, that helper leaves its result in
 * convertedFormat, and formatDate writes receivedDate.
 */
package com.telnono.weather.accuweather.channel.adapter;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telnono.weather.accuweather.channel.R;
import com.telnono.weather.accuweather.channel.globals.AppGlobals;
import com.telnono.weather.accuweather.channel.model.HourDesc72Model;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class HourDesc72Adapter extends RecyclerView.Adapter<HourDesc72Adapter.ViewHolder> {
    AppCompatActivity ctx;
    private Calendar cal;
    private String todayAsString, tomorrowAsString, receivedDate, curDate, newDate, strdate, strCurrentDate;
    private double speedVal;
    private int year, month, day, weatherIcon;
    private int currentAPIVersion;
    private SimpleDateFormat input, output;
    private Date inputDate;
    ArrayList<HourDesc72Model> hour72DescData;
    private String newmonth, newday;
    /**
     * Zone ID passed to TimeZone.getTimeZone for every day comparison and day-stamp text; an ID
     * Java does not recognise falls back to GMT.
     */
    private String timeZoneName;
    private Boolean isTodayFlag = false, isTomorrowFlag = false, isOtherFlag = false;

    /**
     * inputFormat and convertedFormat carry state from onBindViewHolder into
     * ConvertCurrentTimeZoneFormat and back.
     */
    private String beaufortVal = null, inputFormat, convertedFormat;

    public HourDesc72Adapter(AppCompatActivity ctx, ArrayList<HourDesc72Model> hour72DescData, String timeZoneName) {
        this.ctx = ctx;
        this.hour72DescData = hour72DescData;
        this.timeZoneName = timeZoneName;
    }

    @NonNull
    @Override
    public HourDesc72Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.layout_next_72_hour_desc, parent, false);
        return new HourDesc72Adapter.ViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(@NonNull HourDesc72Adapter.ViewHolder holder, int position) {
        // Tells RecyclerView not to hand this holder to another position.
        holder.setIsRecyclable(false);
        if (hour72DescData.size() > 0) {
            Log.e("TAG", "-----------------------------------Hour72Adapter position : " + position + " -------------------------------");
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            // Every row but the last gets a 10-pixel bottom margin. With 5 rows, positions 0 to 3
            // get 10 and position 4 gets 0, so no gap follows the final row.
            if (position != hour72DescData.size() - 1) {
                params.setMargins(0, 0, 0, 10);
            } else {
                params.setMargins(0, 0, 0, 0);
            }
            holder.ll72ItemMain.setLayoutParams(params);
            weatherIcon = hour72DescData.get(position).getWeatherIcon();
            // AppGlobals.setWeatherIconByNo turns the model's icon number into something Glide can
            // load into the row image.
            Glide.with(ctx).load(AppGlobals.setWeatherIconByNo(ctx, weatherIcon)).into(holder.ivHourType);
            holder.tvRealFeelTemp.setText(hour72DescData.get(position).getTemp() + " - RealFeel" + ctx.getResources().getString(R.string.register1) + ": " + hour72DescData.get(position).getRealTemp());
            holder.tvHourDesc.setText(hour72DescData.get(position).getHourDesc());

            // The wind speed comes as a string and must parse as a double, or Double.parseDouble
            // throws NumberFormatException.
            speedVal = Double.parseDouble(hour72DescData.get(position).getWindSpeedValue());

            // Neighbouring ranges share their boundary values and the first true test wins, so a
            // boundary lands in the lower step: 1.5 gives 1 Beaufort, 1.6 gives 2 Beaufort, 32.6
            // gives 11, and only values above 32.6 give 12.
            if (speedVal < 0.3)
                beaufortVal = "0 Beaufort";
            else if (speedVal >= 0.3 && speedVal <= 1.5)
                beaufortVal = "1 Beaufort";
            else if (speedVal >= 1.5 && speedVal <= 3.3)
                beaufortVal = "2 Beaufort";
            else if (speedVal >= 3.3 && speedVal <= 5.5)
                beaufortVal = "3 Beaufort";
            else if (speedVal >= 5.5 && speedVal <= 8.0)
                beaufortVal = "4 Beaufort";
            else if (speedVal >= 8.0 && speedVal <= 10.8)
                beaufortVal = "5 Beaufort";
            else if (speedVal >= 10.8 && speedVal <= 13.9)
                beaufortVal = "6 Beaufort";
            else if (speedVal >= 13.9 && speedVal <= 17.2)
                beaufortVal = "7 Beaufort";
            else if (speedVal >= 17.2 && speedVal <= 20.7)
                beaufortVal = "8 Beaufort";
            else if (speedVal >= 20.7 && speedVal <= 24.5)
                beaufortVal = "9 Beaufort";
            else if (speedVal >= 24.5 && speedVal <= 28.4)
                beaufortVal = "10 Beaufort";
            else if (speedVal >= 28.4 && speedVal <= 32.6)
                beaufortVal = "11 Beaufort";
            else if (speedVal >= 32.6)
                beaufortVal = "12 Beaufort";

            holder.tvWindDesc.setText("Wind : " + beaufortVal + " - " + hour72DescData.get(position).getWindDirection());
            holder.tvHour72.setText(hour72DescData.get(position).getHour());

            // From API 24 the pattern uses XXX, which writes an offset such as +05:30; older
            // versions use Z, which writes +0530.
            currentAPIVersion = Build.VERSION.SDK_INT;
            if (currentAPIVersion >= Build.VERSION_CODES.N) {
                inputFormat = "yyyy-MM-dd'T'HH:mm:ssXXX";
            } else {
                inputFormat = "yyyy-MM-dd'T'HH:mm:ssZ";
            }

            Calendar c = Calendar.getInstance(TimeZone.getTimeZone(timeZoneName));

            Date d = null;
            try {
                // Formats the current instant in the device's default zone, then the helper
                // reformats it in the city's zone into convertedFormat. Parsing that text back
                // gives d, the same instant to the second, because the offset is part of the
                // string.
                Date date = new Date();
                SimpleDateFormat newResultFormat = new SimpleDateFormat(inputFormat);
                String newResultFormatDate = newResultFormat.format(date);
                Log.e("TAG", "newResultFormat => " + newResultFormatDate);

                // Must run after inputFormat is set above, since the helper builds its formatter
                // from that field.
                ConvertCurrentTimeZoneFormat(newResultFormatDate);

                SimpleDateFormat inputFormatDate = new SimpleDateFormat(inputFormat);
                d = inputFormatDate.parse(convertedFormat);
            } catch (Exception e) {
                e.printStackTrace();
            }


            // today and tomorrow become yyyy/MM/dd strings in the city's zone, the same pattern
            // and zone receivedDate uses, so string equality means the same calendar day there.
            c.setTime(d); // Now use today date.
            Date today = c.getTime();
            // Adding to DATE moves to the next calendar day in the city's zone, rolling over month
            // and year ends.
            c.add(Calendar.DATE, 1); // Adding 1 days
            Date tomorrow = c.getTime();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
            dateFormat.setTimeZone(TimeZone.getTimeZone(timeZoneName));
            todayAsString = dateFormat.format(today);
            tomorrowAsString = dateFormat.format(tomorrow);

            // formatDate also assigns receivedDate itself, so this assignment stores the same
            // text.
            receivedDate = formatDate(hour72DescData.get(position).getDayHeaderEpochTime(), "yyyy/MM/dd");

            // Only rows with type 1 show a header; every other row hides it, whichever day it
            // falls on.
            if (receivedDate.equals(todayAsString)) {
                if (hour72DescData.get(position).getType() == 1) {
                    holder.tvHeaderDay.setVisibility(View.VISIBLE);
                    holder.tvHeaderDay.setText("Today");
                } else {
                    holder.tvHeaderDay.setVisibility(View.GONE);
                }
            } else if (receivedDate.equals(tomorrowAsString)) {
                if (hour72DescData.get(position).getType() == 1) {
                    holder.tvHeaderDay.setVisibility(View.VISIBLE);
                    holder.tvHeaderDay.setText("Tomorrow");
                } else {
                    holder.tvHeaderDay.setVisibility(View.GONE);
                }
            } else {
                // Days after tomorrow get the full weekday name, the abbreviated month and the
                // two-digit day. input and output both use the default zone, so parsing the
                // yyyy/MM/dd text and formatting it again keeps the same calendar day.
                try {
                    input = new SimpleDateFormat("yyyy/MM/dd"); //set format of the received date
                    output = new SimpleDateFormat("EEEE, MMM dd"); //set format in which you want to convert
                    inputDate = input.parse(receivedDate); //parsing input
                    newDate = output.format(inputDate);
                    if (hour72DescData.get(position).getType() == 1) {
                        holder.tvHeaderDay.setVisibility(View.VISIBLE);
                        holder.tvHeaderDay.setText(newDate);
                    } else {
                        holder.tvHeaderDay.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("Error DayAfterTomorrow", e.getMessage());
                }
            }
            Log.e("TAG", receivedDate);

            // The chance shows only from 50 up: 49 hides the view, and 50 shows "50" followed by
            // the percent string resource.
            if (hour72DescData.get(position).getPrecipitationProbability() >= 50) {
                holder.tvPrecipitation.setVisibility(View.VISIBLE);
                holder.tvPrecipitation.setText(hour72DescData.get(position).getPrecipitationProbability() + ctx.getResources().getString(R.string.percent));
            } else {
                holder.tvPrecipitation.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Parses comingDate with the current inputFormat, then formats the same instant in the city's
     * zone and stores it in convertedFormat. A parse failure is only logged and leaves
     * convertedFormat as it was.
     */
    public void ConvertCurrentTimeZoneFormat(String comingDate) {
        try {
            Log.e("TAG - comingDate => ", comingDate);
            DateFormat CurrentFormat = new SimpleDateFormat(inputFormat);
            Date date = CurrentFormat.parse(comingDate);

            CurrentFormat.setTimeZone(TimeZone.getTimeZone(timeZoneName));
            convertedFormat = CurrentFormat.format(date);
            System.out.println(CurrentFormat.format(date));
        } catch (ParseException e) {
            Log.e("TAG", "Time Zone Conversion problem => " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * timestamp is in epoch seconds, so 1,000 becomes 1,000,000 ms. The last setTimeZone call
     * wins, so the text uses the city's zone. The result is also written into receivedDate.
     */
    private String formatDate(long timestamp, String format) {
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        Calendar calValue = Calendar.getInstance();
        calValue.setTimeInMillis(timestamp * 1000);
        formatter.setTimeZone(TimeZone.getTimeZone(timeZoneName));
        return receivedDate = formatter.format(calValue.getTime());
    }

    /**
     * Looks up each row view once when the holder is created, so binding sets them directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvHour72, tvRealFeelTemp, tvHourDesc, tvHeaderDay, tvWindDesc, tvPrecipitation;
        ImageView ivHourType;
        LinearLayout ll72ItemMain;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvHour72 = itemView.findViewById(R.id.tvHour72);
            tvRealFeelTemp = itemView.findViewById(R.id.tvRealFeelTemp);
            tvHourDesc = itemView.findViewById(R.id.tvHourDesc);
            tvHeaderDay = itemView.findViewById(R.id.tvHeaderDay);
            tvWindDesc = itemView.findViewById(R.id.tvWindDesc);
            tvPrecipitation = itemView.findViewById(R.id.tvPrecipitation);
            ivHourType = itemView.findViewById(R.id.ivHourType);
            ll72ItemMain = itemView.findViewById(R.id.ll72ItemMain);
        }
    }

    /**
     * Keeps the given list object itself rather than a copy, and redraws every row because no
     * finer change event is sent.
     */
    public void addAllData(ArrayList<HourDesc72Model> hour72DescData) {
        this.hour72DescData = hour72DescData;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return hour72DescData.size();
    }
}
