/*
 * Shows a borderless loading dialog: it inflates the lout_loader layout on a transparent window
 * and starts a loading indicator that is picked by name. It can be built from an activity or from
 * a plain context, and it stores the loader text that is passed in.
 */
package com.telnono.weather.accuweather.channel.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.telnono.weather.accuweather.channel.R;
import com.wang.avi.AVLoadingIndicatorView;

public class CustomDialogClass extends Dialog {
    public AppCompatActivity activity;
    public Dialog dialog;
    public Context ctx;
    ImageView img_close;
    AVLoadingIndicatorView avi;
    TextView tvLoaderName;
    String loaderName;

    /**
     * super(activity) binds the dialog to the activity that will show it.
     */
    public CustomDialogClass(AppCompatActivity activity, String loaderName) {
        super(activity);
        this.activity = activity;
        this.dialog = this;
        this.loaderName = loaderName;
    }

    /**
     * Only one of activity and ctx is set, depending on which constructor runs. dialog always
     * points at this dialog.
     */
    public CustomDialogClass(Context context, String loaderName) {
        super(context);
        this.ctx = context;
        this.dialog = this;
        this.loaderName = loaderName;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because a window feature cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.lout_loader);
        final Window window = this.getWindow();
        // A transparent window background removes the default dialog frame, so only the layout's
        // own views show.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        avi = findViewById(R.id.avi);
        avi.setIndicator("CubeTransitionIndicator");
        avi.requestFocusFromTouch();
    }

}
