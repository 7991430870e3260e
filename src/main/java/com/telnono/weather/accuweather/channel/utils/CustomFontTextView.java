/*
 * Text view whose typeface is loaded from an asset path. The XML constructors read that path from
 * the first attribute of the CustomFontTextView styleable. The one-argument constructor keeps the
 * default font until setCustomFont is called with a path.
 */
package com.telnono.weather.accuweather.channel.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatTextView;

import com.telnono.weather.accuweather.channel.R;

public class CustomFontTextView extends AppCompatTextView {

    private static final String TAG = "TextView";

    public CustomFontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setCustomFont(context, attrs);
    }

    public CustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomFont(context, attrs);
    }

    public CustomFontTextView(Context context) {
        super(context);
    }

    private void setCustomFont(Context ctx, AttributeSet attrs) {
        TypedArray typedArray = ctx.obtainStyledAttributes(attrs, R.styleable.CustomFontTextView);
        // Index 0 is the styleable's first attribute, and getString gives null when the layout
        // leaves it unset.
        String customFont = typedArray.getString(0);
        setCustomFont(ctx, customFont);
        // The array is recycled only after the value has been read, since it must not be used
        // after recycling.
        typedArray.recycle();
    }

    public boolean setCustomFont(Context ctx, String asset) {
        Typeface typeface = null;

        // Any failure to load the font is logged and returns false, and the current typeface is
        // kept; true means the font was applied.
        try {
            typeface = Typeface.createFromAsset(ctx.getAssets(), asset);
        } catch (Exception e) {
            Log.e(TAG, "Could not get typeface: " + e.getMessage());
            return false;
        }

        setTypeface(typeface);
        return true;
    }
}
