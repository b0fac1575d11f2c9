package com.elnoro.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.elnoro.entity.Basic.Response;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

/**
 * Talks to the app's API server.
 * <ul>
 * <li>Address: the Java system property {@code elnoro.api}, default {@code http://127.0.0.1:8686/};
 * a request goes to address + path (a path that already starts with "http" is used as it is).</li>
 * <li>Request: POST, {@code application/x-www-form-urlencoded; charset=UTF-8}, every parameter as
 * {@code String.valueOf(value)} (JSON objects/arrays arrive as JSON text, null as ""). The signed-in
 * user's token (TokenUtils) is sent as the form parameter {@code token}; no header.</li>
 * <li>Upload ({@link #upload}): POST {@code multipart/form-data}, the field {@code token} plus one
 * part named {@code files} (with its file name) per file.</li>
 * <li>Answer: the JSON envelope {@code {"code": int, "msg": string, "data": any}}; data is handed on
 * as its JSON text (a string as it is), always with HTTP status 200. {@link #SUCCESS} (200) is
 * success, any other code goes to onError with msg; a network failure, an HTTP error status or an
 * answer that is not the envelope goes to onError with its message.</li>
 * </ul>
 * The request runs on its own thread; the callback runs on the main thread.
 */
public class HttpUtils {
    /**
     * This is the envelope's code, not the HTTP status.
     */
    public static final int SUCCESS = 200;
    public static final String DEFAULT_ADDRESS = "http://127.0.0.1:8686/";

    /**
     * Bound to the main looper, so every callback reaches the UI thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static String getAddress() {
        // The property is read on each request, so a change affects later requests. The address
        // must end with "/", because the path is appended with no separator.
        return System.getProperty("elnoro.api", DEFAULT_ADDRESS);
    }

    public void post(Context context, String path, Map<String, ?> params, Callback callback) {
        request(context, path, params, null, null, callback);
    }

    /**
     * @param loading show a loading dialog while the request runs
     */
    public void post(Context context, String path, Map<String, ?> params, boolean loading, Callback callback) {
        // An empty text asks for the dialog with its default text; null means no dialog.
        request(context, path, params, null, loading ? "" : null, callback);
    }

    /**
     * @param loadingText text of the loading dialog shown while the request runs
     */
    public void post(Context context, String path, Map<String, ?> params, String loadingText, Callback callback) {
        request(context, path, params, null, loadingText, callback);
    }

    /**
     * Sends local files up; the server answers with the JSON array of their addresses.
     */
    public void upload(Context context, String path, List<String> files, Callback callback) {
        request(context, path, null, files, null, callback);
    }

    private void request(Context context, String path, Map<String, ?> params, List<String> files, String loadingText, Callback callback) {
        MiniLoadingDialog dialog = null;
        // Only an Activity that is not finishing can host the dialog. Any other context runs the
        // request without one.
        if (loadingText != null && context instanceof Activity && !((Activity) context).isFinishing()) {
            dialog = loadingText.isEmpty() ? WidgetUtils.getMiniLoadingDialog(context) : WidgetUtils.getMiniLoadingDialog(context, loadingText);
            dialog.show();
        }
        final MiniLoadingDialog loadingDialog = dialog;
        // The token is read on the calling thread before the worker starts, so a token stored
        // later is not used by this request.
        final String token = TokenUtils.getToken();
        Thread thread = new Thread(() -> {
            Response response = null;
            String error = null;
            try {
                // An upload sends no params. An empty file list still sends the token part alone.
                String body = files == null ? send(path, formBody(params, token)) : sendFiles(path, files, token);
                // An answer that is not JSON throws here. A blank answer gives null, and the null
                // dereference below also ends in onError.
                JSONObject envelope = JSONObject.parseObject(body);
                response = new Response();
                // A missing code leaves null, which the success check treats as an error.
                response.code = envelope.getInteger("code");
                response.msg = envelope.getString("msg");
                // A nested object or array comes back as its JSON text.
                response.data = envelope.getString("data");
            } catch (Exception e) {
                // Some exceptions carry no message; toString at least names the class.
                error = e.getMessage() != null ? e.getMessage() : e.toString();
            }
            final Response result = response;
            final String errorMsg = error;
            // The dialog is dismissed before the callback, whatever the outcome.
            MAIN.post(() -> {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                if (result == null) {
                    callback.onError(errorMsg);
                } else if (result.code != null && result.code == SUCCESS) {
                    callback.onSuccess(result);
                } else {
                    callback.onError(result.msg);
                }
            });
        }, "HttpUtils " + path);
        // A daemon thread does not hold up process exit.
        thread.setDaemon(true);
        thread.start();
    }

    private static String formBody(Map<String, ?> params, String token) throws Exception {
        StringBuilder body = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                // A null value is still sent, with its key and an empty value.
                appendField(body, entry.getKey(), entry.getValue() == null ? "" : String.valueOf(entry.getValue()));
            }
        }
        // With no stored token the field is left out entirely.
        if (token != null) {
            appendField(body, "token", token);
        }
        return body.toString();
    }

    private static void appendField(StringBuilder body, String key, String value) throws Exception {
        if (body.length() > 0) body.append('&');
        // URLEncoder turns a space into '+', as form encoding expects.
        body.append(URLEncoder.encode(key, "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
    }

    private static HttpURLConnection open(String path, String contentType) throws Exception {
        // The "http" prefix also matches "https" addresses.
        String url = path.startsWith("http") ? path : getAddress() + path;
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        // 10 s to connect and 30 s for each wait on the answer.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(30000);
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", contentType);
        return connection;
    }

    private static String send(String path, String body) throws Exception {
        HttpURLConnection connection = open(path, "application/x-www-form-urlencoded; charset=UTF-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes("UTF-8"));
        }
        return read(connection);
    }

    private static String sendFiles(String path, List<String> files, String token) throws Exception {
        String boundary = "----elnoro" + System.currentTimeMillis();
        HttpURLConnection connection = open(path, "multipart/form-data; boundary=" + boundary);
        try (OutputStream out = connection.getOutputStream()) {
            if (token != null) {
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"token\"\r\n\r\n" + token + "\r\n").getBytes("UTF-8"));
            }
            for (String file : files) {
                File f = new File(file);
                // Every file goes in a part named "files", in list order.
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"files\"; filename=\"" + f.getName()
                        + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
                // A missing file throws here and the whole upload ends in onError.
                try (InputStream in = new FileInputStream(f)) {
                    copy(in, out);
                }
                // CRLF ends the part data before the next boundary line.
                out.write("\r\n".getBytes("UTF-8"));
            }
            // The trailing "--" marks the last part.
            out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        }
        return read(connection);
    }

    private static String read(HttpURLConnection connection) throws Exception {
        // For an HTTP error status getInputStream throws, so such answers go to onError.
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            copy(in, bytes);
            // The answer is always decoded as UTF-8, whatever charset the server names.
            return bytes.toString("UTF-8");
        } finally {
            // Runs on failure as well.
            connection.disconnect();
        }
    }

    private static void copy(InputStream in, OutputStream out) throws Exception {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
    }

    public interface Callback {
        void onSuccess(Response response);

        void onError(String msg);
    }
}
