package app.net;

import android.content.Context;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The requests of the OA client. A body is a JSON string or a map of form fields; GET, request and
 * delete send a map as query parameters. Each answer reaches the callback on the main thread.
 */
public class Http {

    public static void request(Context context, String url, Map params, Map headers, ResponseCallback callback) {
        new HttpRequest2(context, "GET", url, params, headers, callback).execute();
    }

    public static void get(Context context, String url, Map params, Map headers, ResponseCallback callback) {
        new HttpRequest2(context, "GET", url, params, headers, callback).execute();
    }

    public static void post(Context context, String url, Object body, Map headers, ResponseCallback callback) {
        new HttpRequest2(context, "POST", url, body, headers, callback).execute();
    }

    public static void postJson(Context context, String url, String json, Map headers, ResponseCallback callback) {
        new HttpRequest2(context, "POST", url, json, headers, callback).execute();
    }

    public static void postForm(Context context, String url, Map params, Map headers, ResponseCallback callback) {
        new HttpRequest2(context, "POST", url, params, headers, callback).execute();
    }

    public static void put(Context context, String url, String json, ResponseCallback callback) {
        new HttpRequest2(context, "PUT", url, json, null, callback).execute();
    }

    public static void delete(Context context, String url, ResponseCallback callback) {
        new HttpRequest2(context, "DELETE", url, null, null, callback).execute();
    }

    /** Sends the file as the multipart part fileKey (named fileName) together with the params. */
    public static void uploadFile(Context context, String url, File file, String fileKey, String fileName,
                                  Map<String, String> params, Map<String, String> headers, ResponseCallback callback) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Object e : params.entrySet()) {
                Map.Entry entry = (Map.Entry) e;
                body.addFormDataPart(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
        }
        body.addFormDataPart(fileKey, fileName, RequestBody.create(file, MediaType.parse("application/octet-stream")));
        new HttpRequest2(context, "POST", url, body.build(), headers, callback).execute();
    }
}
