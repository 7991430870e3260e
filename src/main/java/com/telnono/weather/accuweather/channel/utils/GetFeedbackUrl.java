/*
 * Handles the response of an asynchronous feedback submission. A progress dialog with the text
 * "submiting" is shown when the request starts and dismissed when it ends. Both a success body and
 * a failure body are read as UTF-8 text, decrypted with CryptLib using the app's encryption_key
 * string resource, and logged. On failure the owning activity is also finished. The activity given
 * to the constructor is shared by every callback: it supplies the dialog, the key and the screen
 * to finish.
 */
package com.telnono.weather.accuweather.channel.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;

import com.loopj.android.http.DataAsyncHttpResponseHandler;
import com.telnono.weather.accuweather.channel.R;

import cz.msebera.android.httpclient.Header;

import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

public class GetFeedbackUrl extends DataAsyncHttpResponseHandler {

    Activity activity;
    ProgressDialog progressDialog;
    /**
     * The dialog is built here on the given activity, so it already exists when onStart shows it.
     */
    public GetFeedbackUrl(Activity activity) {
        progressDialog = new ProgressDialog(activity);
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        progressDialog.setMessage("submiting");
        progressDialog.show();
    }

    @Override
    public void onFinish() {
        // These checks matter because dismissing can throw once the activity is destroyed and its
        // window is gone; a finishing activity, as onFailure leaves it, still has its window.
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                if (!activity.isDestroyed()) {
                    progressDialog.dismiss();
                }
            }
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseData) {

        String strDataResponse = null;
        // A decoding or decryption error is printed and leaves strDataResponse at its last value,
        // so the handler still goes on to dismiss the dialog.
        try {
            CryptLib cryptLib = new CryptLib();
            strDataResponse = new String(responseData, StandardCharsets.UTF_8);
            strDataResponse = cryptLib.decryptCipherTextWithRandomIV(strDataResponse, activity.getResources().getString(R.string.encryption_key));
            Log.e("TAG", "c: rating====> " + strDataResponse);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.e("TAG", "onSuccess: responsedata" + responseData.toString() + "code" + statusCode);

        // A guarded dismissal like the one in onFinish. The isShowing check turns whichever call
        // comes second into a no-op.
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                if (!activity.isFinishing()) {
                    progressDialog.dismiss();
                }
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseData, Throwable error) {
        String strDataResponse = null;
        // A null body makes the String constructor throw; the last catch takes that exception, so
        // finishing the activity below still runs.
        try {
            CryptLib cryptLib = new CryptLib();
            strDataResponse = new String(responseData, StandardCharsets.UTF_8);
            strDataResponse = cryptLib.decryptCipherTextWithRandomIV(strDataResponse, activity.getResources().getString(R.string.encryption_key));
            Log.e("TAG", "feedbacksubmit: rating====> " + strDataResponse);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Logging and finish share one try whose catch ignores any exception, so nothing thrown
        // here leaves the handler.
        try {
            Log.e("TAG", "onFailure: responsedata" + error.getMessage());
            activity.finish();
        } catch (Exception ee) {
        }
    }
}
