/*
 * Binds city search results into a list, showing each city's localized name with the part that
 * matches the current search text in bold yellow, and its administrative area and country below.
 * filterNewData swaps in a new result list together with the search text and rebinds every row.
 * Row clicks go to the listener passed in, with the row's index stored as the view tag so the
 * listener can look up the item in the current list.
 */
package com.telnono.weather.accuweather.channel.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnono.weather.accuweather.channel.R;
import com.telnono.weather.accuweather.channel.model.search.SearchMainModel;

import java.util.ArrayList;
import java.util.Locale;

public class CityAdapter extends RecyclerView.Adapter<CityAdapter.ViewHolder> {
    Activity ctx;
    private ArrayList<SearchMainModel> arrSearchData;
    private String strSearch = "";
    View.OnClickListener onClick;
    ArrayList<String> cityData;


    public CityAdapter(Activity ctx, ArrayList<SearchMainModel> arrSearchData, View.OnClickListener onClick) {
        this.ctx = ctx;
        this.arrSearchData = arrSearchData;
        this.onClick = onClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View convertView = inflater.inflate(R.layout.layout_search_item, parent, false);
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The divider view is hidden on the last row only; both branches are needed because
        // recycled holders keep the visibility set for their previous position.
        if (position == arrSearchData.size() - 1) {
            holder.view.setVisibility(View.GONE);
        } else {
            holder.view.setVisibility(View.VISIBLE);
        }

        String cityName = arrSearchData.get(position).getLocalizedName();
        if (strSearch != null && !strSearch.isEmpty()) {
            // The match is case-insensitive because both strings are lower-cased in Locale.US, and
            // only the first occurrence is highlighted. For example, city "Paris" with search "ar"
            // gives startPos 1 and endPos 3, so "ar" is styled.
            int startPos = cityName.toLowerCase(Locale.US).indexOf(strSearch.toLowerCase(Locale.US));
            int endPos = startPos + strSearch.length();

            if (startPos != -1) {
                Spannable spannable = new SpannableString(cityName);
                // A single empty state set matches every view state, so the yellow applies
                // whatever state the text is in.
                ColorStateList highlightColor = new ColorStateList(new int[][]{new int[]{}}, new int[]{ctx.getResources().getColor(R.color.colorYellow)});
                // Highlight the matched part of the city name
                TextAppearanceSpan highlightSpan = new TextAppearanceSpan(null, Typeface.BOLD, -1, highlightColor, null);
                spannable.setSpan(highlightSpan, startPos, endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                holder.tvCity.setText(spannable);
            } else {
                holder.tvCity.setText(cityName);
            }

        } else {
            holder.tvCity.setText(cityName);
        }

        holder.tvStateCountry.setText(arrSearchData.get(position).getAdministrativeArea().getLocalizedName() + ", " + arrSearchData.get(position).getCountry().getLocalizedName());
        // The tag is the position in the current arrSearchData, so it indexes the filtered list
        // and not any earlier one.
        holder.llSearchItem.setTag(position);
        holder.llSearchItem.setOnClickListener(onClick);
    }

    @Override
    public int getItemCount() {
        return arrSearchData.size();
    }

    public void filterNewData(ArrayList<SearchMainModel> filteredArrSearchData, String strSearch) {
        this.arrSearchData = filteredArrSearchData;
        // A null or empty strSearch turns off highlighting in onBindViewHolder.
        this.strSearch = strSearch;
        notifyDataSetChanged();

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private View view;
        private TextView tvCity, tvStateCountry;
        private LinearLayout llSearchItem;

        public ViewHolder(View view) {
            super(view);
            tvCity = view.findViewById(R.id.tvCity);
            tvStateCountry = view.findViewById(R.id.tvStateCountry);
            this.view = view.findViewById(R.id.view);
            llSearchItem = view.findViewById(R.id.llSearchItem);
        }
    }
}
