package com.seltevex.pratiyogita;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a request to the app's server and parses the reply as a JSON object. Callers run it on a
 * background thread. The system property "pratiyogita.server" (for example
 * "http://127.0.0.1:8089"), when set, replaces the scheme and host of every URL.
 */
public class JSONParser {
    private static final String LOGCAT = "seltevex";

    /**
     * The params go URL-encoded into the query string, or for "POST" into the request body.
     * Returns null when the server can't be reached or the reply is not a JSON object.
     */
    public JSONObject makeHttpRequest(String url, String method, List<NameValuePair> params) {
        try {
            StringBuilder query = new StringBuilder();
            for (NameValuePair param : params) {
                if (query.length() > 0) query.append('&');
                String value = param.getValue() == null ? "" : param.getValue();
                query.append(URLEncoder.encode(param.getName(), "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
            }
            String server = System.getProperty("pratiyogita.server");
            if (server != null && !server.isEmpty()) {
                url = server + new URI(url).getRawPath();
            }
            boolean post = "POST".equals(method);
            HttpURLConnection connection = (HttpURLConnection) new URL(post ? url : url + "?" + query).openConnection();
            connection.setRequestMethod(method);
            if (post) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = connection.getOutputStream();
                try {
                    out.write(query.toString().getBytes("UTF-8"));
                } finally {
                    out.close();
                }
            }
            StringBuilder body = new StringBuilder();
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    body.append(line).append('\n');
                }
            } finally {
                reader.close();
            }
            return new JSONObject(body.toString());
        } catch (IOException | URISyntaxException | JSONException e) {
            Log.e(LOGCAT, "JSONParser " + url + ": " + e);
            return null;
        }
    }
}
