package com.fenvinor.admobmanager;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * One POST a task, since an AsyncTask runs only once; the answer or error reaches the callback on
 * the main thread.
 */
public final class RequestTask extends AsyncTask<String, Void, byte[]> {
    public interface Callback {
        void onResult(byte[] data, int requestCode);

        void onError(Exception exception, int requestCode);
    }

    private final String link;
    private final Callback callback;
    private final int requestCode;
    private Exception exception;

    public RequestTask(String link) {
        this(link, null);
    }

    public RequestTask(String link, Callback callback) {
        this(link, callback, 0);
    }

    public RequestTask(String link, Callback callback, int requestCode) {
        this.link = link;
        this.callback = callback;
        this.requestCode = requestCode;
    }

    // Posts the key, value pairs as a form and gives back the whole answer.
    @Override
    protected final byte[] doInBackground(String... pairs) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(this.link).openConnection();
            StringBuilder form = new StringBuilder();
            // Arguments alternate key and value, e.g. ("id", "a b") gives id=a+b. An odd count
            // throws, and the catch below turns that into an error.
            for (int i = 0; i < pairs.length; i += 2) {
                form.append(i == 0 ? "" : "&").append(URLEncoder.encode(pairs[i], "UTF-8")).append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
            }
            // Must be set before getOutputStream(); it also makes HttpURLConnection send a POST.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes("UTF-8"));
            }
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            // A status of 400 or above makes getInputStream() throw, so such answers arrive as
            // errors, not data.
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    answer.write(buffer, 0, n);
                }
            }
            // An empty body gives an empty array, not null, so it still reaches onResult.
            return answer.toByteArray();
        } catch (Exception e) {
            // Null is the error marker for onPostExecute, which then passes on this exception.
            this.exception = e;
            return null;
        }
    }

    @Override
    protected final void onPostExecute(byte[] data) {
        // Without a callback the answer is dropped, errors included.
        if (this.callback == null) {
            return;
        }
        if (data == null) {
            this.callback.onError(this.exception, this.requestCode);
        } else {
            this.callback.onResult(data, this.requestCode);
        }
    }
}
