/*
 * Builds one weather page per location for a swipeable pager: current conditions, today's sun and
 * moon times, a seven-day temperature range chart, a half-circle daylight chart, an hourly strip
 * with a precipitation line, and an embedded wind map. instantiateItem inflates a page, points the
 * shared view fields at it, and then calls startWebView, setData and setPieChart in that order.
 * setData and its helpers pass results through fields rather than return values. getTime,
 * formatDate, formatDate1 and ConvertCurrentTimeZoneFormat each write strings that the next step
 * reads, so the order of calls matters. Each page's hourly and daily lists are stored by position
 * and handed to the detail screens on click.
 */
package com.telnono.weather.accuweather.channel.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.hadiidbouk.charts.BarData;
import com.hadiidbouk.charts.ChartProgressBar;
import com.telnono.weather.accuweather.channel.R;
import com.telnono.weather.accuweather.channel.activity.Day15DescActivity;
import com.telnono.weather.accuweather.channel.activity.Hours72DescActivity;
import com.telnono.weather.accuweather.channel.globals.AppConstants;
import com.telnono.weather.accuweather.channel.globals.AppGlobals;
import com.telnono.weather.accuweather.channel.model.CurrentConditionModel;
import com.telnono.weather.accuweather.channel.model.Daily.RangeBarModel;
import com.telnono.weather.accuweather.channel.model.Days15DescModel;
import com.telnono.weather.accuweather.channel.model.Hour24Model;
import com.telnono.weather.accuweather.channel.model.HourDesc72Model;
import com.telnono.weather.accuweather.channel.model.LocationLatLong;
import com.telnono.weather.accuweather.channel.model.MainHourlyDailyCurrModel;
import com.telnono.weather.accuweather.channel.model.WeatherDailymodel;
import com.telnono.weather.accuweather.channel.model.WeatherHourlyModel;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.eazegraph.lib.charts.ValueLineChart;
import org.eazegraph.lib.models.ValueLinePoint;
import org.eazegraph.lib.models.ValueLineSeries;

/**
 * Pages are rebuilt on every notifyDataSetChanged. The adapter is also the click listener for the
 * three header views of each page, and it is handed to Hour24Adapter as well.
 */
public class MainPagerAdapter extends PagerAdapter implements View.OnClickListener {

    /**
     * Activity that supplies the inflater, resources, preferences and display size, and that
     * starts the detail screens.
     */
    private Activity ctx;
    /**
     * Spacer view of the most recently built page; moveOffScreen sets its top margin from the
     * chart height.
     */
    private View view1;
    private int currentAPIVersion;
    /**
     * strHour, strMinute and strSecond are written by getTime from the time part of the last
     * string it split. Many steps read them straight after a getTime call, before the next call
     * overwrites them.
     */
    private String strHour;
    private String strMinute;
    private String strSecond;
    private ArrayList<CurrentConditionModel> currConditionData;
    /**
     * Every view field is reassigned in instantiateItem, so each one points at the most recently
     * built page. Code that runs later for a given page must capture that page's views in locals,
     * as setPieChart does.
     */
    private TextView tvTemp, tvMaxTemp, tvMinTemp, tvTime, tvCityName, tvDayType, tvDayDesc, tvFeelTemp,
            tvHumidityVal, tvVisibilityVal, tvUVIndexVal, tvDewPointVal, tvPressureVal, tvWindSpeed, tvWindDirection,
            tvPollenType1, tvPollenType2, tvPollenType3, tvPollenLevel1,
            tvPollenLevel2, tvPollenLevel3, tvMoonPhaseDate, tvMoonDate, tvMoonPhase, tvMoonDate1,
            tvMoonPhase1, tvMoonPhase2, tv_currenttime, tv_sunrise, tv_sunset;
    public TextView tvPrecipitationNoData;
    TextClock digitalClock1;
    private ImageView ivLargeImage, ivSeekthumb, iv15DayDescArrow, ivNext7Arrow, ivWindGif, ivWindGif1,
            ivFullNewMoon, ivFullNewMoon1;
    private WebView myWebView;
    private LinearLayout ll15DayDesc, llTitle24Hour, llTitleNext7Days;
    /**
     * Scratch strings shared by setData and the date helpers. year1, month1 and day1 come from
     * getTime. convertedFormat comes from ConvertCurrentTimeZoneFormat. newFormatData comes from
     * formatDate, from formatDate1, or is set directly in setData.
     */
    private String convertedFormat, newday, newmonth, day1, month1, year1,
            newResultFormat, inputFormat, newResultFormat1, inputFormat1, strCurrHour,
            strCurrMinute, strCurrentDate, curDate, curTime, dayStatus,
            dailyDate, temp, realFeelTemp, newDate, cityName;
    private SimpleDateFormat input, output;
    private Date inputDate;
    private ArrayList<MainHourlyDailyCurrModel> allMainData;
    private RecyclerView rv24Hour;
    private LinearLayoutManager manager;
    private Hour24Adapter hour24Adapter;
    private HourDesc72Adapter hourDesc72Adapter;
    private WeatherDailymodel dailyData;
    /**
     * strdate and strSunHour, strSunMinute and strSunSecond come from formatDate; strDateYear,
     * strDateMonth and strDateDay come from formatDate or formatDate1; strdate1 comes from
     * getTime.
     */
    private String strSunRiseDate, strSunSetDate, strDateYear, strDateMonth, strDateDay, strNewdate,
            strdate, strdate1, strSunHour, strSunMinute, strSunSecond, strtime, newFormatData,
            futureDateAsString, todayAsString, tomorrowAsString, direction;
    /**
     * Outer lists indexed by page position. Each slot is replaced when its page is rebuilt, and
     * the whole outer list is put into the Intent for a detail screen.
     */
    private ArrayList<ArrayList<HourDesc72Model>> mainHour72Array = new ArrayList<>();
    private ArrayList<ArrayList<Days15DescModel>> mainDay15DescArray = new ArrayList<>();
    private ArrayList<Days15DescModel> day15DescArray;
    private ArrayList<WeatherHourlyModel> hourlyData;
    private ArrayList<HourDesc72Model> hour72Array;
    private ArrayList<Hour24Model> hour24Array;
    /**
     * Used only while building hour72Array, to mark the first hour of each day as a header row.
     */
    private Boolean isTodayFlag, isTomorrowFlag, isOtherFlag;
    private int count;
    private PieChart mChart;
    private RangeBarModel rangeBarModelData;
    private ChartProgressBar mChartRange;
    private ArrayList<BarData> rangeList;
    private Double pressureVal;
    private int daysCount, day, month, year, hour, minute;
    private ArrayList<LocationLatLong> arrLatlong;
    private String timeZoneName, receivedDate;
    /**
     * sunRiseMilis and sunSetMilis are today's epoch sun times. They are reset to 0 at the top of
     * setData and set only when the current time is past sunrise, or before sunset. epocTime is
     * the current instant in seconds, from getEpocTimeFromDate.
     */
    private long diffMillis, miliSeconds, currentMillis, value1, sunRiseMilis, sunSetMilis, epocTime;
    private Calendar calendar, calendar1, cal;
    public ValueLineChart mCubicValueLineChart;
    public ValueLineSeries series,series1;
    public List<ValueLinePoint> pointList,pointList1;
    /**
     * Measured pie chart height, written by the delayed task in setPieChart just before
     * moveOffScreen reads it.
     */
    private int mChartHeight = 0;

    /**
     * Keeps the given list reference itself. The page count and each page's data are read from it
     * by position.
     */
    public MainPagerAdapter(Activity ctx, ArrayList<MainHourlyDailyCurrModel> allMainData) {
        this.ctx = ctx;
        this.allMainData = allMainData;
    }

    @Override
    public int getCount() {
        // One page per entry of the location data list.
        return allMainData.size();
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        // Inflates without attaching (false), so the page is added to the pager once, by addView
        // at the end.
        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.layout_viewpager, view, false);
        // Each lookup overwrites a shared view field, so the helpers called below write into this
        // page's views.
        tvTemp = layout.findViewById(R.id.tvTemp);
        tvMaxTemp = layout.findViewById(R.id.tvMaxTemp);
        tvMinTemp = layout.findViewById(R.id.tvMinTemp);
        tvTime = layout.findViewById(R.id.tvTime);
        tvCityName = layout.findViewById(R.id.tvCityName);
        tvDayType = layout.findViewById(R.id.tvDayType);
        tvDayDesc = layout.findViewById(R.id.tvDayDesc);
        digitalClock1 = layout.findViewById(R.id.digitalClock1);
        iv15DayDescArrow = layout.findViewById(R.id.iv15DayDescArrow);
        ivNext7Arrow = layout.findViewById(R.id.ivNext7Arrow);
        ivWindGif = layout.findViewById(R.id.ivWindGif);
        ivWindGif1 = layout.findViewById(R.id.ivWindGif1);
        ivLargeImage = layout.findViewById(R.id.ivLargeImage);
        tvFeelTemp = layout.findViewById(R.id.tvFeelTemp);
        tvHumidityVal = layout.findViewById(R.id.tvHumidityVal);
        tvVisibilityVal = layout.findViewById(R.id.tvVisibilityVal);
        tvUVIndexVal = layout.findViewById(R.id.tvUVIndexVal);
        tvDewPointVal = layout.findViewById(R.id.tvDewPointVal);
        tvPressureVal = layout.findViewById(R.id.tvPressureVal);
        tvWindSpeed = layout.findViewById(R.id.tvWindSpeed);
        tvWindDirection = layout.findViewById(R.id.tvWindDirection);
        tvPollenType1 = layout.findViewById(R.id.tvPollenType1);
        tvPollenType2 = layout.findViewById(R.id.tvPollenType2);
        tvPollenType3 = layout.findViewById(R.id.tvPollenType3);
        tvPollenLevel1 = layout.findViewById(R.id.tvPollenLevel1);
        tvPollenLevel2 = layout.findViewById(R.id.tvPollenLevel2);
        tvPollenLevel3 = layout.findViewById(R.id.tvPollenLevel3);
        ll15DayDesc = layout.findViewById(R.id.ll15DayDesc);
        llTitle24Hour = layout.findViewById(R.id.llTitle24Hour);
        llTitleNext7Days = layout.findViewById(R.id.llTitleNext7Days);
        mChart = layout.findViewById(R.id.chart1);
        mChartRange = layout.findViewById(R.id.ChartProgressBar);
        view1 = layout.findViewById(R.id.view2);
        tv_currenttime = layout.findViewById(R.id.tv_currenttime);
        tv_sunrise = layout.findViewById(R.id.tv_sunrise);
        tv_sunset = layout.findViewById(R.id.tv_sunset);
        mCubicValueLineChart=layout.findViewById(R.id.cubiclinechart);
        tvPrecipitationNoData=layout.findViewById(R.id.tvPrecipitationNoData);
        tvMoonPhaseDate = layout.findViewById(R.id.tvMoonPhaseDate);
        tvMoonDate = layout.findViewById(R.id.tvMoonDate);
        tvMoonDate1 = layout.findViewById(R.id.tvMoonDate1);
        tvMoonPhase = layout.findViewById(R.id.tvMoonPhase);
        tvMoonPhase1 = layout.findViewById(R.id.tvMoonPhase1);
        tvMoonPhase2 = layout.findViewById(R.id.tvMoonPhase2);
        ivFullNewMoon = layout.findViewById(R.id.ivFullNewMoon);
        ivFullNewMoon1 = layout.findViewById(R.id.ivFullNewMoon1);
        /**
         * Start Radar Web View
         * */
        myWebView = layout.findViewById(R.id.webview);
        // Needs the stored coordinate list to hold an entry at this position.
        startWebView(position);

        rv24Hour = layout.findViewById(R.id.rv24Hour);
        // Horizontal strip for the next 24 hours. hour24Array starts empty here; setData fills it
        // and hands the list to the adapter after each addition.
        manager = new LinearLayoutManager(ctx,RecyclerView.HORIZONTAL,false);
        rv24Hour.setLayoutManager(manager);

        hour24Array = new ArrayList<>();
        hour24Adapter = new Hour24Adapter(ctx, hour24Array, this);
        rv24Hour.setAdapter(hour24Adapter);

        // setData must come first: setPieChart reads newResultFormat, inputFormat, timeZoneName,
        // sunRiseMilis and sunSetMilis as setData leaves them.
        setData(position);
        setPieChart(position);

        // The page position is stored as the tag, so onClick can pick this page's lists out of the
        // shared outer lists.
        ll15DayDesc.setTag(position);
        ll15DayDesc.setOnClickListener(this);
        llTitle24Hour.setTag(position);
        llTitle24Hour.setOnClickListener(this);
        llTitleNext7Days.setTag(position);
        llTitleNext7Days.setOnClickListener(this);

        // The same layout object is returned, so isViewFromObject's identity check matches it to
        // this page.
        view.addView(layout);
        return layout;
    }

    /**
     * Fills the current page's views for the location at position. The three sun-related values
     * are zeroed first because later steps assign them only when the current time falls on the
     * right side of sunrise or sunset. Otherwise a previous page's values would leak into this
     * page's chart.
     */
    public void setData(int position) {
        miliSeconds = 0;
        sunRiseMilis = 0;
        sunSetMilis = 0;
        tvCityName.setText(allMainData.get(position).getCityName());
        // The image is downscaled to 500 by 500, with placeholder and error drawables while
        // loading or on failure.
        Glide.with(ctx).load(allMainData.get(position).getImage())
                .apply(new RequestOptions().override(500, 500).placeholder(R.drawable.placeholder1).error(R.drawable.error1))
                .into(ivLargeImage);
        timeZoneName = allMainData.get(position).getTimeZoneName();

        // The device's current instant is formatted in the device zone and then rewritten in the
        // location's zone. The date and hour read next are therefore the location's wall clock.
        Date date = new Date();
        currentAPIVersion = Build.VERSION.SDK_INT;
        // The XXX offset pattern is used from API level N; older levels get Z, which writes the
        // offset without a colon. getTime cuts the time at '+' and splits on ':', so it reads hour
        // and minute from either form.
        if (currentAPIVersion >= Build.VERSION_CODES.N) {
            inputFormat = "yyyy-MM-dd'T'HH:mm:ssXXX";
        } else {
            inputFormat = "yyyy-MM-dd'T'HH:mm:ssZ";
        }
        SimpleDateFormat formatter = new SimpleDateFormat(inputFormat);
        newResultFormat = formatter.format(date);
        Log.e("TAG", "newResultFormat => "+newResultFormat);
        ConvertCurrentTimeZoneFormat(position,newResultFormat);
        // getTime leaves year1, month1, day1, strHour and strMinute holding the location's current
        // date and time.
        getTime(convertedFormat);
        // Copied because later getTime calls overwrite strHour and strMinute. These two stay the
        // current hour and minute for every sunrise and sunset comparison below.
        strCurrHour = strHour;
        strCurrMinute = strMinute;

        // Pads the day to two digits so curDate matches the split date text: '7' becomes '07',
        // while '07' and '17' stay as they are.
        if (Integer.parseInt(day1) < 10) {
            if (day1.length() > 1) {
                newday = "" + day1;
            } else {
                newday = "0" + day1;
            }
        } else {
            newday = "" + day1;
        }

        // Same two-digit padding for the month.
        if (Integer.parseInt(month1) < 10) {
            if (month1.length() > 1) {
                newmonth = "" + month1;
            } else {
                newmonth = "0" + month1;
            }
        } else {
            newmonth = "" + month1;
        }

        // Only an observation whose converted local date equals the location's today fills the
        // views. If several match, each one writes in turn, and the last one in the list is what
        // stays shown.
        currConditionData = allMainData.get(position).getCurrentConditionModels();
        for (int j = 0; j < currConditionData.size(); j++) {

            strCurrentDate = currConditionData.get(j).getLocalObservationDateTime();
            // The observation time is converted to the location zone. formatDate then sets strdate
            // to its date part and newFormatData to the 'EEE, MMM d' label shown in tvTime.
            ConvertCurrentTimeZoneFormat(position,strCurrentDate);
            formatDate(convertedFormat, inputFormat, "EEE, MMM d");

            curDate = year1 + "-" + newmonth + "-" + newday;
            curTime = strHour + ":";

            if (strdate.equals(curDate)) {

                // isFerenhit picks the Imperial values, otherwise Metric. Temperature, feel and
                // dew point are rounded to whole degrees with the unit appended.
                if (AppGlobals.getBooleanPreferences(ctx, "isFerenhit")) {
                    tvTemp.setText(Math.round(currConditionData.get(j).getTemperature().getImperial().getValue()) + ctx.getResources().getString(R.string.degree2) + currConditionData.get(j).getTemperature().getImperial().getUnit());
                    tvFeelTemp.setText(Math.round(currConditionData.get(j).getRealFeelTemperature().getImperial().getValue()) + ctx.getResources().getString(R.string.degree2) + currConditionData.get(j).getRealFeelTemperature().getImperial().getUnit());
                    tvDewPointVal.setText(Math.round(currConditionData.get(j).getDewPoint().getImperial().getValue()) + ctx.getResources().getString(R.string.degree2) + currConditionData.get(j).getDewPoint().getImperial().getUnit());
                } else {
                    tvTemp.setText(Math.round(currConditionData.get(j).getTemperature().getMetric().getValue()) + ctx.getResources().getString(R.string.degree2) + currConditionData.get(j).getTemperature().getMetric().getUnit());
                    tvFeelTemp.setText(Math.round(currConditionData.get(j).getRealFeelTemperature().getMetric().getValue()) + ctx.getResources().getString(R.string.degree2) + currConditionData.get(j).getRealFeelTemperature().getMetric().getUnit());
                    tvDewPointVal.setText(Math.round(currConditionData.get(j).getDewPoint().getMetric().getValue()) + ctx.getResources().getString(R.string.degree2) + currConditionData.get(j).getDewPoint().getMetric().getUnit());
                }
                Log.e("-------------------", tvTemp.getText().toString());
                tvTime.setText("" + newFormatData);
                tvDayType.setText(currConditionData.get(j).getWeatherText());
                tvHumidityVal.setText(currConditionData.get(j).getRelativeHumidity() + " " + ctx.getResources().getString(R.string.percent));
                tvUVIndexVal.setText("" + currConditionData.get(j).getUVIndex());

                // isMi picks Imperial visibility, otherwise Metric, rounded to a whole number.
                if (AppGlobals.getBooleanPreferences(ctx, "isMi")) {
                    tvVisibilityVal.setText(Math.round(currConditionData.get(j).getVisibility().getImperial().getValue()) + " " + currConditionData.get(j).getVisibility().getImperial().getUnit());
                } else {
                    tvVisibilityVal.setText(Math.round(currConditionData.get(j).getVisibility().getMetric().getValue()) + " " + currConditionData.get(j).getVisibility().getMetric().getUnit());
                }

                // For pressure, mBar and inHg are shown directly; psi, bar and mmHg are derived
                // from the millibar value. For 1013 mb this gives 15 psi, 1 bar and 760 mmHg after
                // rounding. Any other preference value leaves the text unchanged.
                if (AppGlobals.getStringPreferences(ctx, AppConstants.PRESSURE_MEASURE_KEY).equals("mBar")) {
                    tvPressureVal.setText(String.valueOf(Math.round(currConditionData.get(j).getPressure().getMetric().getValue())) + " " + currConditionData.get(j).getPressure().getMetric().getUnit());
                } else if (AppGlobals.getStringPreferences(ctx, AppConstants.PRESSURE_MEASURE_KEY).equals("inHg")) {
                    tvPressureVal.setText(String.valueOf(Math.round(currConditionData.get(j).getPressure().getImperial().getValue())) + " " + currConditionData.get(j).getPressure().getImperial().getUnit());
                } else if (AppGlobals.getStringPreferences(ctx, AppConstants.PRESSURE_MEASURE_KEY).equals("psi")) {
                    pressureVal = currConditionData.get(j).getPressure().getMetric().getValue() * .0145037738;
                    tvPressureVal.setText(String.valueOf(Math.round(pressureVal)) + " " + "psi");
                } else if (AppGlobals.getStringPreferences(ctx, AppConstants.PRESSURE_MEASURE_KEY).equals("bar")) {
                    pressureVal = currConditionData.get(j).getPressure().getMetric().getValue() * .001;
                    tvPressureVal.setText(String.valueOf(Math.round(pressureVal)) + " " + "bar");
                } else if (AppGlobals.getStringPreferences(ctx, AppConstants.PRESSURE_MEASURE_KEY).equals("mmHg")) {
                    pressureVal = currConditionData.get(j).getPressure().getMetric().getValue() * .750061576;
                    tvPressureVal.setText(String.valueOf(Math.round(pressureVal)) + " " + "mmHg");
                }

                // The eight main compass codes are spelled out; any other code is shown as it is.
                if (currConditionData.get(j).getWind().getDirection().getEnglish().equals("E")) {
                    direction = "East";
                } else if (currConditionData.get(j).getWind().getDirection().getEnglish().equals("W")) {
                    direction = "West";
                } else if (currConditionData.get(j).getWind().getDirection().getEnglish().equals("N")) {
                    direction = "North";
                } else if (currConditionData.get(j).getWind().getDirection().getEnglish().equals("S")) {
                    direction = "South";
                } else if (currConditionData.get(j).getWind().getDirection().getEnglish().equals("SE")) {
                    direction = "SouthEast";
                } else if (currConditionData.get(j).getWind().getDirection().getEnglish().equals("SW")) {
                    direction = "SouthWest";
                } else if (currConditionData.get(j).getWind().getDirection().getEnglish().equals("NE")) {
                    direction = "NorthEast";
                } else if (currConditionData.get(j).getWind().getDirection().getEnglish().equals("NW")) {
                    direction = "NorthWest";
                } else {
                    direction = currConditionData.get(j).getWind().getDirection().getEnglish();
                }

                // kph and kmph both show the metric speed under different labels. mps and beaufort
                // convert it by 0.277778, the km/h to m/s factor. Any other value leaves the text
                // unchanged.
                if (AppGlobals.getStringPreferences(ctx, AppConstants.SPEED_MEASURE_KEY
                ).equals("kph")) {
                    tvWindSpeed.setText(String.valueOf(Math.round(currConditionData.get(j).getWind().getSpeed().getMetric().getValue())) + " kph");
                } else if (AppGlobals.getStringPreferences(ctx, AppConstants.SPEED_MEASURE_KEY
                ).equals("mph")) {
                    tvWindSpeed.setText(String.valueOf(Math.round(currConditionData.get(j).getWind().getSpeed().getImperial().getValue())) + " mph");
                } else if (AppGlobals.getStringPreferences(ctx, AppConstants.SPEED_MEASURE_KEY
                ).equals("kmph")) {
                    tvWindSpeed.setText(String.valueOf(Math.round(currConditionData.get(j).getWind().getSpeed().getMetric().getValue())) + " km/h");
                } else if (AppGlobals.getStringPreferences(ctx, AppConstants.SPEED_MEASURE_KEY
                ).equals("mps")) {
                    Double mps = currConditionData.get(j).getWind().getSpeed().getMetric().getValue() * 0.277778;
                    tvWindSpeed.setText(String.valueOf(Math.round(mps)) + " m/s");
                } else if (AppGlobals.getStringPreferences(ctx, AppConstants.SPEED_MEASURE_KEY
                ).equals("beaufort")) {
                    // The first matching range wins, so a boundary value such as exactly 1.5 m/s
                    // shows the lower number. For 20 km/h, mps is 5.56, which falls in the 5.5 to
                    // 8.0 range and gives 4 Beaufort.
                    Double mps = currConditionData.get(j).getWind().getSpeed().getMetric().getValue() * 0.277778;
                    if (mps < 0.3) {
                        tvWindSpeed.setText("0 Beaufort");
                    } else if (mps >= 0.3 && mps <= 1.5) {
                        tvWindSpeed.setText("1 Beaufort");
                    } else if (mps >= 1.5 && mps <= 3.3) {
                        tvWindSpeed.setText("2 Beaufort");
                    } else if (mps >= 3.3 && mps <= 5.5) {
                        tvWindSpeed.setText("3 Beaufort");
                    } else if (mps >= 5.5 && mps <= 8.0) {
                        tvWindSpeed.setText("4 Beaufort");
                    } else if (mps >= 8.0 && mps <= 10.8) {
                        tvWindSpeed.setText("5 Beaufort");
                    } else if (mps >= 10.8 && mps <= 13.9) {
                        tvWindSpeed.setText("6 Beaufort");
                    } else if (mps >= 13.9 && mps <= 17.2) {
                        tvWindSpeed.setText("7 Beaufort");
                    } else if (mps >= 17.2 && mps <= 20.7) {
                        tvWindSpeed.setText("8 Beaufort");
                    } else if (mps >= 20.7 && mps <= 24.5) {
                        tvWindSpeed.setText("9 Beaufort");
                    } else if (mps >= 24.5 && mps <= 28.4) {
                        tvWindSpeed.setText("10 Beaufort");
                    } else if (mps >= 28.4 && mps <= 32.6) {
                        tvWindSpeed.setText("11 Beaufort");
                    } else if (mps > 32.6) {
                        tvWindSpeed.setText("12 Beaufort");
                    }
                }

                tvWindDirection.setText(direction);
                // The same wind animation drawable is loaded into both image views.
                Glide.with(ctx).load(R.drawable.wind3).into(ivWindGif);
                Glide.with(ctx).load(R.drawable.wind3).into(ivWindGif1);
            }
        }

        // Daily forecasts for this location. The range chart below reads indexes 0 to 6, so it
        // needs at least seven of them.
        dailyData = allMainData.get(position).getWeatherDailymodel();

        // daysCount counts this page's daily forecasts, the rows stored for it below, whose number
        // is passed as "count" to Day15DescActivity.
        daysCount = 0;
        day15DescArray = new ArrayList<>();
        // Every forecast adds one row to day15DescArray. Only the one matching today also fills
        // the page's pollen, sun, moon, min/max and description views.
        for (int j = 0; j < dailyData.getDailyForecasts().size(); j++) {
            strSunRiseDate = dailyData.getDailyForecasts().get(j).getSun().getRise();
            strSunSetDate = dailyData.getDailyForecasts().get(j).getSun().getSet();
            // getTime sets strdate1 to this forecast's date part. strdate holds the date part from
            // the last formatDate call: the last current-condition observation on the first pass,
            // then this loop's own sunrise and sunset strings. After today's forecast, a later
            // forecast for another day no longer matches.
            getTime(dailyData.getDailyForecasts().get(j).getDate());
            if (strdate.equals(strdate1)) {
                // Reads entries 1, 3 and 4 of the air and pollen list, so it needs at least five
                // entries.
                tvPollenType1.setText(dailyData.getDailyForecasts().get(j).getAirAndPollen().get(1).getName());
                tvPollenType2.setText(dailyData.getDailyForecasts().get(j).getAirAndPollen().get(3).getName());
                tvPollenType3.setText(dailyData.getDailyForecasts().get(j).getAirAndPollen().get(4).getName());
                tvPollenLevel1.setText(dailyData.getDailyForecasts().get(j).getAirAndPollen().get(1).getCategory());
                tvPollenLevel2.setText(dailyData.getDailyForecasts().get(j).getAirAndPollen().get(3).getCategory());
                tvPollenLevel3.setText(dailyData.getDailyForecasts().get(j).getAirAndPollen().get(4).getCategory());

                currentAPIVersion = Build.VERSION.SDK_INT;
                if (currentAPIVersion >= Build.VERSION_CODES.N) {
                    inputFormat1 = "yyyy-MM-dd'T'HH:mm:ss";
                } else {
                    inputFormat1 = "yyyy-MM-dd'T'HH:mm:ss";
                }
                // These formatDate calls also overwrite strdate and newFormatData with the sunrise
                // and then the sunset values.
                String sunriseTime = formatDate(strSunRiseDate, inputFormat1, "HH:mm aa");
                String sunsetTime = formatDate(strSunSetDate, inputFormat1, "hh:mm aa");
                tv_sunrise.setText("Sunrise\n" + sunriseTime);
                tv_sunset.setText("Sunset\n" + sunsetTime);

                // sunRiseMilis is taken only once the current hour and minute are past sunrise,
                // and sunSetMilis only while they are before sunset. At 14:30, with sunrise 06:10
                // and sunset 18:40, both are set. At 20:00 only sunRiseMilis is set, so
                // sunSetMilis stays 0.
                getTime(strSunRiseDate);
                if (Integer.parseInt(strCurrHour) > Integer.parseInt(strHour)) {
                    sunRiseMilis = dailyData.getDailyForecasts().get(j).getSun().getEpochRise();
                } else if (Integer.parseInt(strCurrHour) == Integer.parseInt(strHour) && Integer.parseInt(strCurrMinute) > Integer.parseInt(strMinute)) {
                    sunRiseMilis = dailyData.getDailyForecasts().get(j).getSun().getEpochRise();
                }

                getTime(strSunSetDate);
                if (Integer.parseInt(strCurrHour) < Integer.parseInt(strHour)) {
                    sunSetMilis = dailyData.getDailyForecasts().get(j).getSun().getEpochSet();
                } else if (Integer.parseInt(strCurrHour) == Integer.parseInt(strHour) && Integer.parseInt(strCurrMinute) < Integer.parseInt(strMinute)) {
                    sunSetMilis = dailyData.getDailyForecasts().get(j).getSun().getEpochSet();
                }

                // newFormatData gets the current device time in inputFormat. Converting it again
                // refreshes year1, month1, day1, strHour and strMinute to the location's date and
                // time; strCurrHour keeps its earlier value.
                Calendar c = Calendar.getInstance();

                try {
                    output = new SimpleDateFormat(inputFormat);
                    Log.e("DATE => ", c.getTime().toString());
                    newFormatData = output.format(c.getTime());
                    Log.e("TAG - newFormatData => ", newFormatData);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("TAG - Moon phase => ", e.getMessage());
                }
                ConvertCurrentTimeZoneFormat(position,newFormatData);
                getTime(convertedFormat);

                c.setTime(new Date(Integer.parseInt(year1), Integer.parseInt(month1) - 1, Integer.parseInt(day1), Integer.parseInt(strHour), Integer.parseInt(strMinute)));
                Log.e("TAG", "TODAY => " + c.getTime().toString());
                c.add(Calendar.DAY_OF_YEAR, 1);
                // The first moon slot is always labelled Today with this forecast's phase. Full
                // and New use string resources, and any other phase shows its text as given.
                tvMoonPhaseDate.setText("Today");

                if (dailyData.getDailyForecasts().get(j).getMoon().getPhase().equals("Full")) {
                    tvMoonPhase.setText(ctx.getResources().getString(R.string.full_moon));
                } else if (dailyData.getDailyForecasts().get(j).getMoon().getPhase().equals("New")) {
                    tvMoonPhase.setText(ctx.getResources().getString(R.string.new_moon));
                } else {
                    tvMoonPhase.setText(dailyData.getDailyForecasts().get(j).getMoon().getPhase());
                }

                // When today is Full or New, the next two slots alternate phases. A date is built
                // from strDateYear, strDateMonth and strDateDay and 15 days are added for the
                // second slot, then 15 more for the third. Both are shown as MM/dd, with images
                // matching the phase named.
                if (dailyData.getDailyForecasts().get(j).getMoon().getPhase().equals("Full")) {
                    // formatDate1 splits the converted moonrise into strDateYear, strDateMonth and
                    // strDateDay for the date built below. Errors from building the dates are
                    // caught and only printed.
                    ConvertCurrentTimeZoneFormat(position,dailyData.getDailyForecasts().get(j).getMoon().getRise());
                    formatDate1(convertedFormat,inputFormat,"MM/dd");
                    try {
                        Date phaseDate = new Date(Integer.parseInt(strDateYear), Integer.parseInt(strDateMonth) - 1, Integer.parseInt(strDateDay));
                        c.setTime(phaseDate);
                        c.add(Calendar.DAY_OF_YEAR, 15);
                        Date nextPhaseDate = c.getTime();
                        SimpleDateFormat dt = new SimpleDateFormat("MM/dd");
                        futureDateAsString = dt.format(nextPhaseDate);
                        tvMoonDate.setText(futureDateAsString);
                        tvMoonPhase1.setText(ctx.getResources().getString(R.string.new_moon));
                        ivFullNewMoon.setImageResource(R.drawable.new_moon);
                        c.setTime(new Date(nextPhaseDate.getYear(), nextPhaseDate.getMonth(), nextPhaseDate.getDate()));
                        c.add(Calendar.DAY_OF_YEAR, 15);
                        futureDateAsString = dt.format(c.getTime());
                        tvMoonDate1.setText(futureDateAsString);
                        tvMoonPhase2.setText(ctx.getResources().getString(R.string.full_moon));
                        ivFullNewMoon1.setImageResource(R.drawable.full_moon);

                    }catch(Exception e){
                        e.printStackTrace();
                    }
                } else if (dailyData.getDailyForecasts().get(j).getMoon().getPhase().equals("New")) {
                    ConvertCurrentTimeZoneFormat(position,dailyData.getDailyForecasts().get(j).getMoon().getRise());
                    formatDate1(dailyData.getDailyForecasts().get(j).getMoon().getRise(),inputFormat,"MM/dd");

                    try {
                        Date phaseDate = new Date(Integer.parseInt(strDateYear), Integer.parseInt(strDateMonth) - 1, Integer.parseInt(strDateDay));
                        c.setTime(phaseDate);
                        c.add(Calendar.DAY_OF_YEAR, 15);
                        Date nextPhaseDate = c.getTime();
                        SimpleDateFormat dt = new SimpleDateFormat("MM/dd");
                        futureDateAsString = dt.format(nextPhaseDate);
                        tvMoonDate.setText(futureDateAsString);
                        tvMoonPhase1.setText(ctx.getResources().getString(R.string.full_moon));
                        ivFullNewMoon.setImageResource(R.drawable.full_moon);
                        c.setTime(new Date(nextPhaseDate.getYear(), nextPhaseDate.getMonth(), nextPhaseDate.getDate()));
                        c.add(Calendar.DAY_OF_YEAR, 15);
                        futureDateAsString = dt.format(c.getTime());
                        tvMoonDate1.setText(futureDateAsString);
                        tvMoonPhase2.setText(ctx.getResources().getString(R.string.new_moon));
                        ivFullNewMoon1.setImageResource(R.drawable.new_moon);
                    }catch(Exception e){
                        e.printStackTrace();
                    }

                } else {

                    // When today has no Full or New phase, every forecast is scanned. Each Full or
                    // New one overwrites the second and third slots, so the last such forecast in
                    // the list is what stays shown. If there is none, the slots keep what the
                    // layout was inflated with.
                    for (int i1 = 0; i1 < dailyData.getDailyForecasts().size(); i1++) {

                        if (dailyData.getDailyForecasts().get(i1).getMoon().getPhase().equals("Full")) {
                            ConvertCurrentTimeZoneFormat(position,dailyData.getDailyForecasts().get(i1).getMoon().getRise());
                            formatDate1(convertedFormat,inputFormat,"MM/dd");

                            // newFormatData here is that forecast's converted moonrise as MM/dd,
                            // written by formatDate1 just above.
                            tvMoonDate.setText(newFormatData);
                            tvMoonPhase1.setText(ctx.getResources().getString(R.string.full_moon));
                            ivFullNewMoon.setImageResource(R.drawable.full_moon);

                            try {
                                // The third slot shows the opposite phase, dated 15 days after the
                                // one found.
                                Date phaseDate = new Date(Integer.parseInt(strDateYear), Integer.parseInt(strDateMonth) - 1, Integer.parseInt(strDateDay));
                                Calendar c1 = Calendar.getInstance();
                                c1.setTime(phaseDate);
                                c1.add(Calendar.DAY_OF_YEAR, 15);
                                Date nextPhaseDate = c1.getTime();
                                SimpleDateFormat dt = new SimpleDateFormat("MM/dd");
                                futureDateAsString = dt.format(nextPhaseDate);
                                tvMoonDate1.setText(futureDateAsString);
                                tvMoonPhase2.setText(ctx.getResources().getString(R.string.new_moon));
                                ivFullNewMoon1.setImageResource(R.drawable.new_moon);
                            }catch(Exception e){
                                e.printStackTrace();
                            }
                        }
// New Moon
                        else if (dailyData.getDailyForecasts().get(i1).getMoon().getPhase().equals("New")) {
                            ConvertCurrentTimeZoneFormat(position,dailyData.getDailyForecasts().get(i1).getMoon().getRise());
                            formatDate1(convertedFormat,inputFormat,"MM/dd");

                            tvMoonDate.setText(newFormatData);
                            tvMoonPhase1.setText(ctx.getResources().getString(R.string.new_moon));
                            ivFullNewMoon.setImageResource(R.drawable.new_moon);

                            try {
                                Date phaseDate = new Date(Integer.parseInt(strDateYear), Integer.parseInt(strDateMonth) - 1, Integer.parseInt(strDateDay));
                                Calendar c1 = Calendar.getInstance();
                                c1.setTime(phaseDate);
                                c1.add(Calendar.DAY_OF_YEAR, 15);
                                Date nextPhaseDate = c1.getTime();
                                SimpleDateFormat dt = new SimpleDateFormat("MM/dd");
                                futureDateAsString = dt.format(nextPhaseDate);
                                tvMoonDate1.setText(futureDateAsString);
                                tvMoonPhase2.setText(ctx.getResources().getString(R.string.full_moon));
                                ivFullNewMoon1.setImageResource(R.drawable.full_moon);
                            }catch(Exception e){
                                e.printStackTrace();
                            }
                        }
                    }
                }

                // Daily temperatures are treated as Fahrenheit and converted when Celsius is
                // chosen: a minimum of 77 is shown as 25 followed by the degree sign.
                if (AppGlobals.getBooleanPreferences(ctx, "isFerenhit")) {

                    tvMinTemp.setText(dailyData.getDailyForecasts().get(j).getTemperature().getMinimum().getValue() + ctx.getResources().getString(R.string.degree2));
                    tvMaxTemp.setText(dailyData.getDailyForecasts().get(j).getTemperature().getMaximum().getValue() + ctx.getResources().getString(R.string.degree2));
                } else {
                    tvMinTemp.setText(convertFtoC(dailyData.getDailyForecasts().get(j).getTemperature().getMinimum().getValue()) + ctx.getResources().getString(R.string.degree2));
                    tvMaxTemp.setText(convertFtoC(dailyData.getDailyForecasts().get(j).getTemperature().getMaximum().getValue()) + ctx.getResources().getString(R.string.degree2));
                }

                // The phrase is chosen by hour alone. With sunrise at 06 and sunset at 18: hour 14
                // shows the day phrase. Hour 20 first sets the day phrase and then replaces it
                // with the night one. Hour 04 shows only the night phrase.
                getTime(strSunRiseDate);
                String sunRiseHour = strHour;
                if (Integer.parseInt(strCurrHour) >= Integer.parseInt(sunRiseHour)) {
                    tvDayDesc.setText("Today - " + dailyData.getDailyForecasts().get(j).getDay().getLongPhrase());
                }

                getTime(strSunSetDate);
                // After sunset or before sunrise show the night phrase
                if (Integer.parseInt(strCurrHour) >= Integer.parseInt(strHour) || Integer.parseInt(strCurrHour) < Integer.parseInt(sunRiseHour)) {
                    tvDayDesc.setText("Tonight - " + dailyData.getDailyForecasts().get(j).getNight().getLongPhrase());
                }
            }

            // Row for the detail screen. Its icon follows the current hour against this forecast's
            // sunrise and sunset hours: past sunrise it gets the day icon, and past sunset the
            // night icon replaces it. Before sunrise neither is set, so isDay and the icon keep
            // the model's defaults.
            Days15DescModel days15DescModel = new Days15DescModel();

            getTime(strSunRiseDate);
            if (Integer.parseInt(strCurrHour) >= Integer.parseInt(strHour)) {
                days15DescModel.setIsDay(true);
                days15DescModel.setWeatherIcon(dailyData.getDailyForecasts().get(j).getDay().getIcon());
            }

            getTime(strSunSetDate);
            if (Integer.parseInt(strCurrHour) >= Integer.parseInt(strHour)) {
                days15DescModel.setIsDay(false);
                days15DescModel.setWeatherIcon(dailyData.getDailyForecasts().get(j).getNight().getIcon());
            }

            days15DescModel.setDate(dailyData.getDailyForecasts().get(j).getDate());
            days15DescModel.setDayDesc(dailyData.getDailyForecasts().get(j).getDay().getLongPhrase());
            days15DescModel.setNightDesc(dailyData.getDailyForecasts().get(j).getNight().getLongPhrase());

            // Stored as text. Fahrenheit values are the Integer as written; Celsius values come as
            // whole numbers from convertFtoC.
            if (AppGlobals.getBooleanPreferences(ctx, "isFerenhit")) {
                days15DescModel.setMinDegree(dailyData.getDailyForecasts().get(j).getTemperature().getMinimum().getValue().toString());
                days15DescModel.setMaxDegree(dailyData.getDailyForecasts().get(j).getTemperature().getMaximum().getValue().toString());
            } else {
                days15DescModel.setMinDegree(convertFtoC(dailyData.getDailyForecasts().get(j).getTemperature().getMinimum().getValue()));
                days15DescModel.setMaxDegree(convertFtoC(dailyData.getDailyForecasts().get(j).getTemperature().getMaximum().getValue()));
            }
            day15DescArray.add(days15DescModel);
            daysCount++;
        }
        // Each setData call stores one page's list at its position, as pages are built in any
        // order and again on every rebuild. The detail screens receive the whole list together
        // with the page position.
        while (mainDay15DescArray.size() <= position) mainDay15DescArray.add(null);
        mainDay15DescArray.set(position, day15DescArray);

        rangeList = new ArrayList<>();
        // Builds exactly seven bars from the first seven forecasts. The bar value is the
        // max-minus-min spread, so 77/59 °F gives 18 in Fahrenheit mode and 25 − 15 = 10 in
        // Celsius mode.
        for (int k = 0; k < 7; k++) {
            // This formatDate call parses the forecast date with inputFormat and also overwrites
            // newFormatData, strdate and the other split fields.
            String weekday = formatDate(dailyData.getDailyForecasts().get(k).getDate(), inputFormat, "EEE");
            BarData rangebar = new BarData();
            Float range;

            if (AppGlobals.getBooleanPreferences(ctx, "isFerenhit")) {
                rangebar.setBarTitle(String.valueOf(dailyData.getDailyForecasts().get(k).getTemperature().getMaximum().getValue()) + ctx.getResources().getString(R.string.degree2) + "/" + String.valueOf(dailyData.getDailyForecasts().get(k).getTemperature().getMinimum().getValue()) + ctx.getResources().getString(R.string.degree2) + "\n" + weekday);
                rangebar.setPinText(String.valueOf(dailyData.getDailyForecasts().get(k).getTemperature().getMaximum().getValue()) + ctx.getResources().getString(R.string.degree2));

                range = Float.parseFloat(String.valueOf(dailyData.getDailyForecasts().get(k).getTemperature().getMaximum().getValue())) - Float.parseFloat(String.valueOf(dailyData.getDailyForecasts().get(k).getTemperature().getMinimum().getValue()));
            } else {
                rangebar.setBarTitle(convertFtoC(dailyData.getDailyForecasts().get(k).getTemperature().getMaximum().getValue()) + ctx.getResources().getString(R.string.degree2) + "/" + convertFtoC(dailyData.getDailyForecasts().get(k).getTemperature().getMinimum().getValue()) + ctx.getResources().getString(R.string.degree2) + "\n" + weekday);
                rangebar.setPinText(convertFtoC(dailyData.getDailyForecasts().get(k).getTemperature().getMaximum().getValue()) + ctx.getResources().getString(R.string.degree2));

                range = Float.parseFloat(convertFtoC(dailyData.getDailyForecasts().get(k).getTemperature().getMaximum().getValue())) - Float.parseFloat(convertFtoC(dailyData.getDailyForecasts().get(k).getTemperature().getMinimum().getValue()));
            }
            rangebar.setBarValue(range);
            rangeList.add(rangebar);
        }

        mChartRange.setDataList(rangeList);
        mChartRange.setMaxValue(20f); // maximum range value
        mChartRange.build();

        /**
         * Hourly Data
         * */
        hour72Array = new ArrayList<>();
        pointList = new ArrayList<>();
        pointList1 = new ArrayList<>();
        series = new ValueLineSeries();
        isTodayFlag = false;
        isTomorrowFlag = false;
        isOtherFlag = false;
        count=0;
        hourlyData = allMainData.get(position).getWeatherHourlyModels();
        for (int k = 0; k < hourlyData.size(); k++) {
            getTime(hourlyData.get(k).getDateTime());

            // dayStatus comes from the 24-hour value: 12 to 23 are pm, and 00 to 11 are am.
            if (Integer.parseInt(strHour) > 12 && Integer.parseInt(strHour) < 24) {
                dayStatus = "pm";
            } else if (Integer.parseInt(strHour) == 12) {
                dayStatus = "pm";
            } else {
                dayStatus = "am";
            }

            // Converts to a 12-hour label: '09' becomes '9', '15' becomes '3' and '12' stays '12'.
            // '00' is kept out of the first step so the last step can turn it into '12', and
            // midnight reads '12 am'.
            if (Integer.parseInt(strHour) < 10 && !strHour.equals("00")) {
                strHour = strHour.substring(1);
            }

            if (Integer.parseInt(strHour) >= 13) {
                strHour = String.valueOf(Integer.parseInt(strHour) - 12);
            }

            if (strHour.equals("00")) {
                strHour = "12";
            }

            HourDesc72Model hourDesc72Model = new HourDesc72Model();

            Calendar c = Calendar.getInstance(TimeZone.getTimeZone(timeZoneName));
            Date date1 = null ;
            try {
                // Today's and tomorrow's dates at the location are rebuilt for every hour. The
                // converted string carries its offset, so parsing it back gives the same instant,
                // and dateFormat then writes it in the location's zone. formatEpochToDate uses that zone
                // too, so both sides of the comparison are the location's calendar days.
                newResultFormat1 = new SimpleDateFormat(inputFormat).format(date);
                Log.e("TAG", "newResultFormat => " + newResultFormat1);
                ConvertCurrentTimeZoneFormat(position, newResultFormat1);
                date1 = new SimpleDateFormat(inputFormat).parse(convertedFormat);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // today is the converted current instant, and tomorrow is one calendar day later,
            // counted in the location's zone because c was created with it.
            c.setTime(date1);
            Date today = c.getTime();
            c.add(Calendar.DAY_OF_YEAR, 1);
            Date tomorrow = c.getTime();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
            dateFormat.setTimeZone(TimeZone.getTimeZone(timeZoneName));
            todayAsString = dateFormat.format(today);
            tomorrowAsString = dateFormat.format(tomorrow);

            Log.e("TAG-----TODAY",todayAsString);
            Log.e("TAG-----TOMORROW",tomorrowAsString);

            String hourDate = formatEpochToDate(hourlyData.get(k).getEpochDateTime(), "yyyy/MM/dd");
            // Type 1 marks the first row of a day. For today it is the first hour seen, since
            // dayStatus is always am or pm. For tomorrow it is the first am hour.
            if(hourDate.equals(todayAsString)){
                if(isTodayFlag == false && (dayStatus.equalsIgnoreCase("am") || dayStatus.equalsIgnoreCase("pm"))){
                    isTodayFlag = true;
                    hourDesc72Model.setType(1);
                }else{
                    hourDesc72Model.setType(0);
                }
            }else if(hourDate.equals(tomorrowAsString)){
                if(isTomorrowFlag == false && dayStatus.equalsIgnoreCase("am")){
                    isTomorrowFlag = true;
                    hourDesc72Model.setType(1);
                }else{
                    hourDesc72Model.setType(0);
                }
            }else{
                // Later days share one flag. The first am hour is a header and starts count at 1,
                // and each following hour adds 1. The hour that finds count already at 23 resets
                // both, so the next am hour, 24 rows after the last header, starts the next day. A
                // parse failure leaves that row's type unset.
                try {
                    input = new SimpleDateFormat("yyyy/MM/dd");
                    output = new SimpleDateFormat("EEEE, MMM dd");
                    inputDate = input.parse(hourDate);
                    newDate = output.format(inputDate);
                    if(isOtherFlag == false && dayStatus.equalsIgnoreCase("am")){
                        isOtherFlag = true;
                        hourDesc72Model.setType(1);
                        count++;
                    }else{
                        if(count == 23){
                            isOtherFlag = false;
                            count = 0;
                        }else{
                            count++;
                        }
                        Log.e("Count", "" +count);
                        hourDesc72Model.setType(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("Error DayAfterTomorrow", e.getMessage());
                }
            }
            hourDesc72Model.setDayHeaderEpochTime(hourlyData.get(k).getEpochDateTime());
            hourDesc72Model.setHour(strHour + " " + dayStatus);

            // Hourly temperatures are treated as Fahrenheit and converted when Celsius is chosen.
            if (AppGlobals.getBooleanPreferences(ctx, "isFerenhit")) {

                temp = hourlyData.get(k).getTemperature().getValue() + ctx.getResources().getString(R.string.degree2);
                realFeelTemp = hourlyData.get(k).getRealFeelTemperature().getValue() + ctx.getResources().getString(R.string.degree2);

            } else {
                temp = convertFtoC(hourlyData.get(k).getTemperature().getValue()) + ctx.getResources().getString(R.string.degree2);
                realFeelTemp = convertFtoC(hourlyData.get(k).getRealFeelTemperature().getValue()) + ctx.getResources().getString(R.string.degree2);

            }

            hourDesc72Model.setTemp(temp);
            hourDesc72Model.setRealTemp(realFeelTemp);
            hourDesc72Model.setHourDesc(hourlyData.get(k).getIconPhrase());

            // The speed is multiplied by 0.44704, the mph to m/s factor, and rounded: 10 gives
            // '4'.
            Double windMps = hourlyData.get(k).getWind().getSpeed().getValue() * 0.44704;
            hourDesc72Model.setWindSpeedValue(String.valueOf(Math.round(windMps)));

            // Uses the same mapping as the current conditions: the eight main codes spelled out,
            // any other code as it is.
            if (hourlyData.get(k).getWind().getDirection().getEnglish().equals("E")) {
                direction = "East";
            } else if (hourlyData.get(k).getWind().getDirection().getEnglish().equals("W")) {
                direction = "West";
            } else if (hourlyData.get(k).getWind().getDirection().getEnglish().equals("N")) {
                direction = "North";
            } else if (hourlyData.get(k).getWind().getDirection().getEnglish().equals("S")) {
                direction = "South";
            } else if (hourlyData.get(k).getWind().getDirection().getEnglish().equals("SE")) {
                direction = "SouthEast";
            } else if (hourlyData.get(k).getWind().getDirection().getEnglish().equals("SW")) {
                direction = "SouthWest";
            } else if (hourlyData.get(k).getWind().getDirection().getEnglish().equals("NE")) {
                direction = "NorthEast";
            } else if (hourlyData.get(k).getWind().getDirection().getEnglish().equals("NW")) {
                direction = "NorthWest";
            } else {
                direction = hourlyData.get(k).getWind().getDirection().getEnglish();
            }

            hourDesc72Model.setWindDirection(direction);
            hourDesc72Model.setWeatherIcon(hourlyData.get(k).getWeatherIcon());
            hourDesc72Model.setPrecipitationProbability(hourlyData.get(k).getPrecipitationProbability());
            hour72Array.add(hourDesc72Model);

            // Only the first 24 hours go into the strip; the adapter is given the list and page
            // position after each addition.
            if(k < 24){
                Hour24Model hour24Model = new Hour24Model();
                if (AppGlobals.getBooleanPreferences(ctx, "isFerenhit")) {
                    hour24Model.setHourDegree(hourlyData.get(k).getTemperature().getValue());
                } else {
                    // convertFtoC returns a whole-number string, so parseInt accepts it.
                    hour24Model.setHourDegree(Integer.parseInt(convertFtoC(hourlyData.get(k).getTemperature().getValue())));
                }
                hour24Model.setTime(strHour + " " + dayStatus);
                hour24Model.setWeatherIcon(hourlyData.get(k).getWeatherIcon());
                hour24Model.setPrecipitation(hourlyData.get(k).getPrecipitationProbability());

                hour24Array.add(hour24Model);
                hour24Adapter.setAllHourDegreeData(hour24Array,position);
            }

            /**
             * Calculate Precipitation
             * */
            if(k < 24) {
                try {
                    Float precipitation = Float.parseFloat(String.valueOf(hourlyData.get(k).getPrecipitationProbability()));
                    Log.e("TAG", "" + precipitation);
                    series.addPoint(new ValueLinePoint(strHour + " " + dayStatus, precipitation));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }

        while (mainHour72Array.size() <= position) mainHour72Array.add(null);
        mainHour72Array.set(position, hour72Array);

        series.setColor(0xFF56B7F1);
        mCubicValueLineChart.addSeries(series);//Adding the values we got above.
        mCubicValueLineChart.startAnimation();
        // series is created fresh in each setData, so its size counts only this page's points.
        // With none, the chart is hidden and the no-data text is shown.
        if(series.getSeries().size() > 0){
            mCubicValueLineChart.setVisibility(View.VISIBLE);
            tvPrecipitationNoData.setVisibility(View.GONE);
        }
        else{
            mCubicValueLineChart.setVisibility(View.GONE);
            tvPrecipitationNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rewrites a timestamp in inputFormat as the same instant in the page's zone and stores the
     * result in convertedFormat. The offset in the input decides the instant, so
     * '…T10:00:00+00:00' with a +05:30 zone becomes '…T15:30:00+05:30'. On a parse failure it
     * logs, and convertedFormat keeps its old value.
     */
    public void ConvertCurrentTimeZoneFormat(int position,String comingDate) {
        try {
            Date date;
            Log.e("TAG - comingDate => ",comingDate);
            DateFormat format = new SimpleDateFormat(inputFormat);
            date = format.parse(comingDate);

            // The zone is set only after parsing, so it changes only how the instant is written
            // out.
            format.setTimeZone(TimeZone.getTimeZone(timeZoneName));
            convertedFormat = format.format(date);
            System.out.println(format.format(date));
        } catch (ParseException e) {
            Log.e("TAG", "Time Zone Conversion problem => " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Stores the instant in seconds since the epoch in epocTime. getTime runs first, which also
     * refreshes the split date and time fields. If parsing fails, date stays null, the outer catch
     * logs the error, and epocTime keeps its previous value.
     */
    public void getEpocTimeFromDate(int position,String time){
        try{
            getTime(time);
            SimpleDateFormat f = new SimpleDateFormat(inputFormat);
            Date date = null;
            try {
                Date d = f.parse(time);
                f = new SimpleDateFormat(inputFormat);
                f.setTimeZone(TimeZone.getTimeZone(allMainData.get(position).getTimeZoneName()));
                // Writing the parsed instant in the page's zone and parsing it back with that same
                // zone yields the same instant.
                date = f.parse(f.format(d));
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.e("TAG", "11111111 => " + date.toString());
            epocTime=date.getTime();
            // Milliseconds become seconds, the unit setPieChart compares against the sunrise and
            // sunset values.
            epocTime = epocTime / 1000;
            Log.e("TAG", "3333 => " + epocTime);
        } catch (Exception e) {
            Log.e("TAG", "get Epoc Time Error => " + e.getMessage());
        }
    }

    /**
     * epoc is in seconds, hence the × 1000. The UTC zone set first is replaced before formatting,
     * so the result is in the page's zone (timeZoneName).
     */
    private String formatEpochToDate(long epoc, String format) {
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        Calendar calValue = Calendar.getInstance();
        calValue.setTimeInMillis(epoc * 1000);
        // Only this zone decides the written date; the calendar's own zone does not change the
        // instant.
        formatter.setTimeZone(TimeZone.getTimeZone(timeZoneName));
        receivedDate = formatter.format(calValue.getTime());
        return receivedDate;
    }

    /**
     * Works like formatDate but splits only the date part. newFormatData gets the reformatted
     * text, and strDateYear, strDateMonth and strDateDay get the parts before 'T'. A parse failure
     * stops before the split, so all four keep their old values.
     */
    private void formatDate1(String dates, String inputDateFormat,String outputDateFormat) {
        try {
            input = new SimpleDateFormat(inputDateFormat);
            output = new SimpleDateFormat(outputDateFormat);
            inputDate = input.parse(dates);
            newFormatData = output.format(inputDate);

            // The split reads the raw string, not the parsed date, so the string must hold
            // year-month-day before 'T'.
            String[] splitData = dates.split("T");
            strNewdate = splitData[0];

            String[] splitDate = strNewdate.split("-");
            strDateYear = splitDate[0];
            strDateMonth = splitDate[1];
            strDateDay = splitDate[2];
        }catch(Exception e){
            e.printStackTrace();
            Log.e("TAG","ERROR on formateDate()"+e.getMessage());
        }
    }

    /**
     * Parses dates with inputDateFormat and returns it written in outputDateFormat, also saved in
     * newFormatData. It then splits the raw string into strdate, the year, month and day fields,
     * and strSunHour, strSunMinute and strSunSecond. On any failure it logs and returns
     * newFormatData unchanged, so a caller can get an earlier call's result.
     */
    private String formatDate(String dates, String inputDateFormat,String outputDateFormat){
        try{
            input = new SimpleDateFormat(inputDateFormat);
            output = new SimpleDateFormat(outputDateFormat);
            inputDate = input.parse(dates);
            newFormatData = output.format(inputDate);

            String[] strings = dates.split("T");
            strdate = strings[0];

            String[] splitdate = strdate.split("-");
            strDateYear = splitdate[0];
            strDateMonth = splitdate[1];
            strDateDay = splitdate[2];

            strtime = strings[1];

            // Only a '+' offset is cut off here. With a '-' offset the seconds keep part of it:
            // '07:45:00-04:00' gives strSunSecond '00-04'.
            String[] splittime = strtime.split("\\+");
            strtime = splittime[0];

            String[] splitTimee = strtime.split(":");
            strSunHour = splitTimee[0];
            strSunMinute = splitTimee[1];
            strSunSecond = splitTimee[2];
        }catch(Exception e) {
            e.printStackTrace();
            Log.e("TAG", "ERROR on formateDate()" + e.getMessage());
        }
        return newFormatData;
    }

    /**
     * Replaces the list and rebuilds every page, because getItemPosition always returns
     * POSITION_NONE.
     */
    public void setAllData(ArrayList<MainHourlyDailyCurrModel> allMainData) {
        this.allMainData = allMainData;
        notifyDataSetChanged();
    }

    /**
     * Converts whole Fahrenheit to a whole Celsius string: 77 gives 25.0 and '25', 33 gives 0.56
     * and '1', and 0 gives -17.78 and '-18'. The '#.##' step uses US symbols so the decimal point
     * parses under any default locale. Math.round rounds halves upward.
     */
    private String convertFtoC(Integer fahrenheit) {
        Float celsius = (Float.parseFloat(String.valueOf(fahrenheit)) - 32f) * 5f / 9f;
        DecimalFormat decimalFormat = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
        return String.valueOf(Math.round(Double.parseDouble(decimalFormat.format(celsius))));
    }

    /**
     * Returns the date that many days from now on the device clock, as Date.toString text in the
     * device's default zone.
     */
    private String getFutureDate(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, days);
        return String.valueOf(c.getTime());
    }

    /**
     * Also leaves the current instant in the calendar field.
     */
    private Date getTodayDate() {
        calendar = Calendar.getInstance();
        return calendar.getTime();
    }

    /**
     * Splits an ISO-style 'date T time' string without parsing it. The date part fills strdate1,
     * year1, month1 and day1; the time fills strHour, strMinute and strSecond. '…T07:45:00+05:30'
     * gives '07', '45' and '00'. A string without 'T', or with fewer parts, throws an index
     * exception.
     */
    private void getTime(String time) {
        String[] strings = time.split("T");
        strdate1 = strings[0];

        String[] splitdate = strdate1.split("-");
        year1 = splitdate[0];
        month1 = splitdate[1];
        day1 = splitdate[2];

        // The time is cut only at '+'. A '-' or 'Z' offset stays attached to the seconds, while
        // hour and minute are still read correctly.
        String[] splittime = strings[1].split("\\+");

        String[] splitTimee = splittime[0].split(":");
        strHour = splitTimee[0];
        strMinute = splitTimee[1];
        strSecond = splitTimee[2];
    }

    /**
     * Draws a half-circle chart split between the daylight already elapsed and the share left
     * until sunset, then schedules the spacer adjustment. It reads the sun values and
     * newResultFormat that setData left for the same page, so it must run after setData.
     */
    private void setPieChart(int position) {

        mChart.setUsePercentValues(true);
        mChart.getDescription().setEnabled(false);
        mChart.setDrawHoleEnabled(false);
        mChart.setHoleColor(Color.WHITE);
        mChart.setTransparentCircleColor(Color.WHITE);
        mChart.setHoleRadius(0f);
        mChart.setDrawCenterText(false);

        mChart.setRotationEnabled(false);
        mChart.setHighlightPerTapEnabled(false);

        // A maximum angle of 180 with a rotation of 180 limits the slices to a half circle.
        mChart.setMaxAngle(180f);
        mChart.setRotationAngle(180f);
        mChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
        mChart.getLegend().setEnabled(false);

        mChart.setEntryLabelTextSize(12f);

        // Converts the same current time used by setData again; getEpocTimeFromDate turns it into
        // epocTime in seconds.
        ConvertCurrentTimeZoneFormat(position,newResultFormat);
        getEpocTimeFromDate(position,convertedFormat);

        // The clock shows the location's time rather than the device's.
        digitalClock1.setTimeZone(allMainData.get(position).getTimeZoneName());

        Log.e("TAG", "Current Ms => " + epocTime + "\nSun Rise => " + sunRiseMilis + "\nSun Set => " + sunSetMilis);

        // daylightSeconds is the length of daylight and secondsToSunset the time left until
        // sunset, both in epoch seconds. The multiply and divide run on longs, so prog is a whole
        // percentage before it becomes a double. Sunrise 06:00, sunset 18:00 and now 15:20 give
        // daylightSeconds 43200 and secondsToSunset 9600, so prog is 960000 / 43200 = 22, not 22.2.
        long daylightSeconds = this.sunSetMilis - this.sunRiseMilis;
        long secondsToSunset = this.sunSetMilis - epocTime;
        // With neither sunrise nor sunset taken, daylightSeconds is 0 and no daylight share is
        // drawn.
        double prog = daylightSeconds == 0 ? 0 : Math.abs(secondsToSunset) * 100 / daylightSeconds;

        double remainingShare = Math.abs(prog);
        // elapsedShare is the share of daylight already gone, so the two slices add up to 100.
        // With prog 22 the half circle splits into 78 elapsed and 22 remaining.
        double elapsedShare = 100 - remainingShare;
        Log.e("TAG", "setData: " + daylightSeconds + " >> " + secondsToSunset + " >> " + prog + " >>" + elapsedShare + " >> " + epocTime);
        ArrayList<PieEntry> entries = new ArrayList<>();

        int colors[] = new int[2];
        // Slices are added only when both shares are positive; otherwise the data set has no
        // entries and nothing is drawn. colors[0] is set only together with the slices.
        if(elapsedShare > 0 && prog > 0){
            entries.add(new PieEntry((float) elapsedShare));
            entries.add(new PieEntry((float) prog));
            colors[0] = ctx.getResources().getColor(R.color.map1);
        }
        colors[1] = ctx.getResources().getColor(R.color.map2);

        PieDataSet dataSet = new PieDataSet(entries);
        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);

        data.setValueFormatter(new PercentFormatter());
        // A text size of 0 hides the value labels.
        data.setValueTextSize(0f);

        mChart.setData(data);
        mChart.invalidate();

        // Reads this page's chart height 3000 ms later, after layout has had time to measure it.
        final PieChart pageChart = mChart;
        final View pageView = view1;
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // mChartHeight is shared across pages, so it is written right before moveOffScreen
                // reads it.
                mChartHeight = pageChart.getMeasuredHeight();
                moveOffScreen(pageChart, pageView);
            }
        }, 3000);
    }

    /**
     * Sets the page's view1 top margin to half its chart's measured height; mChartHeight holds that
     * height. If the chart measured 0, 341 px is used instead.
     */
    private void moveOffScreen(PieChart mChart, View view1) {

        int totalHeight = ctx.getWindowManager().getDefaultDisplay().getHeight();
        int devideheight = (int)(totalHeight*0.65);
        Log.e("TAG", "moveOffScreen: " + devideheight);

        // Both casts require the chart and the spacer to sit in a RelativeLayout. The chart's own
        // margins are cleared on every call.
        RelativeLayout.LayoutParams chartParams = (RelativeLayout.LayoutParams) mChart.getLayoutParams();
        chartParams.setMargins(0, 0, 0, 0);
        mChart.setLayoutParams(chartParams);
        int halfChartHeight = mChartHeight/2;
        RelativeLayout.LayoutParams viewParams = (RelativeLayout.LayoutParams) view1.getLayoutParams();
        Log.e("TAG","devideheight: "+mChartHeight+" >> "+halfChartHeight);
        if (halfChartHeight != 0) {
            viewParams.setMargins(0, halfChartHeight, 0, 0);
        } else {
            viewParams.setMargins(0, 341, 0, 0);
        }
        view1.setLayoutParams(viewParams);
    }


    /**
     * Loads an embedded wind map centred on this page's stored coordinates, which also set the
     * map's detail point. JavaScript is enabled for the page's scripts.
     */
    private void startWebView(int position) {

        // Reads the coordinate list from preferences for each page. It must have an entry at this
        // position.
        arrLatlong = AppGlobals.getObjectPreferences(ctx, "locationlatlong");
        String mWebUrl = "https://embed.windy.com/embed2.html?lat=" + arrLatlong.get(position).getLatitude() + "&lon=" + arrLatlong.get(position).getLongitude() + "&zoom=5&level=surface&overlay=wind&menu=&message=&marker=&calendar=&pressure=&type=map&location=coordinates&detail=&detailLat=" + arrLatlong.get(position).getLatitude() + "&detailLon=" + arrLatlong.get(position).getLongitude() + "&metricWind=default&metricTemp=default";
        myWebView.getSettings().setJavaScriptEnabled(true);
        myWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        myWebView.setNestedScrollingEnabled(true);

        // One dialog per page, reused for every load error reported by that page's web view.
        AlertDialog alertDialog = new AlertDialog.Builder(ctx).create();

        // make sure links and redirects open inside the WebView
        myWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i("TAG", "Processing webview url click...");
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.i("TAG", "Finished loading URL: " + url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Each error shows a toast and then the dialog with the error description; its OK
                // button only closes the dialog.
                Log.e("TAG", "Error on Radar: " + description);
                Toast.makeText(ctx, "Oh no! " + description, Toast.LENGTH_SHORT).show();
                alertDialog.setTitle("Error");
                alertDialog.setMessage(description);
                alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        return;
                    }
                });
                alertDialog.show();
            }
        });
        myWebView.loadUrl(mWebUrl);
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page view. Fields that still point at its views are overwritten by the next
        // instantiateItem.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // A page is matched by the layout view that instantiateItem returned for it.
        return view == o;
    }

    /**
     * Every page is destroyed and rebuilt on notifyDataSetChanged, which runs setData again and
     * stores the page's lists in the main arrays again.
     */
    @Override
    public int getItemPosition(Object object) {
        //When notifyDataChanged then it will remove old data
        return POSITION_NONE;
    }

    /**
     * Each tag set in instantiateItem is the page position, which is passed to the detail screen
     * with that page's count of days.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll15DayDesc:
                int tag = (int) view.getTag();
                Intent intent = new Intent(ctx, Day15DescActivity.class);
                // The count is the size of that page's day list, the same number daysCount reached
                // while it was built.
                intent.putExtra("count", mainDay15DescArray.get(tag).size());
                intent.putExtra("position", tag);
                // The whole outer list goes into the Intent, and the receiving screen selects the
                // page with position.
                intent.putExtra("mainDay15DescArray", mainDay15DescArray);
                ctx.startActivity(intent);
                break;
            case R.id.llTitle24Hour:
                int tag1 = (int) view.getTag();
                intent = new Intent(ctx, Hours72DescActivity.class);
                intent.putExtra("position", tag1);
                // The hourly screen also receives this page's zone name alongside the outer hourly
                // list.
                intent.putExtra("timeZoneName",allMainData.get(tag1).getTimeZoneName());
                intent.putExtra("mainHour72Array", mainHour72Array);
                ctx.startActivity(intent);
                break;
            // Takes the page position from the clicked view's tag, the same way as the title row
            // above.
            case R.id.llMain24Hour:
                int tag2 = (int) view.getTag();
                intent = new Intent(ctx, Hours72DescActivity.class);
                intent.putExtra("position", tag2);
                intent.putExtra("timeZoneName",allMainData.get(tag2).getTimeZoneName());
                intent.putExtra("mainHour72Array", mainHour72Array);
                ctx.startActivity(intent);
                break;
            // Sends the same extras as the 15-day case.
            case R.id.llTitleNext7Days:
                int tag3 = (int) view.getTag();
                intent = new Intent(ctx, Day15DescActivity.class);
                intent.putExtra("count", mainDay15DescArray.get(tag3).size());
                intent.putExtra("position", tag3);
                intent.putExtra("mainDay15DescArray", mainDay15DescArray);
                ctx.startActivity(intent);
                break;
        }
    }

}
