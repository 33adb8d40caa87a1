/*
 * Runs one blocking HTTP POST off the main thread. The URL goes through AppController.serverUrl,
 * params[0] is sent as a UTF-8 form body, and the whole response is buffered and decoded as UTF-8.
 * Any IOException yields null, including an HTTP error status, which getInputStream raises as one.
 */
package com.rentevel.Utils;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * POSTs the form string given to execute() to the URL and hands the response body (null on a
 * failure) to onPostExecute.
 */
public class RequestTask extends AsyncTask<String, Void, String> {

    private final String url;

    public RequestTask(String url) {
        this.url = url;
    }

    @Override
    protected String doInBackground(String... params) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(AppController.serverUrl(url)).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream os = connection.getOutputStream()) {
                // execute needs at least one argument and only the first is sent. It is written as
                // is, so it must already be form-encoded.
                os.write(params[0].getBytes(StandardCharsets.UTF_8));
            }

            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            try (InputStream is = connection.getInputStream()) {
                byte[] buffer = new byte[1024];
                int read;
                while ((read = is.read(buffer)) != -1) {
                    bos.write(buffer, 0, read);
                }
            }
            return new String(bos.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                // Runs on both success and failure, so the connection is released on every path.
                connection.disconnect();
            }
        }
    }
}
