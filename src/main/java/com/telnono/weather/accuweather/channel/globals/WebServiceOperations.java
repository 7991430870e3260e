package com.telnono.weather.accuweather.channel.globals;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Plain HTTP requests to the weather API.
 */
public class WebServiceOperations {

    public WebServiceOperations(Context context) {
    }

    /**
     * Returns the body of a GET request, or an empty string when the request fails or answers
     * with an error status.
     */
    public String getGETResponse(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("GET");
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream response = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                response.write(buffer, 0, read);
            }
            in.close();
            return new String(response.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            Log.e("TAG", "getGETResponse error => " + e.getMessage());
            return "";
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
