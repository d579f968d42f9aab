package app.client.core.net;

import android.content.Context;

import java.io.File;
import java.util.List;
import java.util.Map;

import app.net.HttpRequest2;
import app.net.ResponseCallback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * A multipart upload: the form params, one file under fileKey (named fileName, else its own name)
 * and a list of files each under filesKey; query is added to the address. start() sends it through
 * HttpRequest2.
 */
public class FileUploadRequest {
    public static final MediaType STREAM = MediaType.parse("application/octet-stream");

    public final Context context;
    public final String method;
    public final String url;
    public final Map<String, String> query;
    public final File file;
    public final List<File> files;
    public final String filesKey;
    public final String fileName;
    public final String fileKey;
    public final Map<String, String> params;
    public final Map<String, String> headers;
    public final ResponseCallback callback;

    public FileUploadRequest(Context context, String method, String url, Map<String, String> query, File file,
                             List<File> files, String filesKey, String fileName, String fileKey,
                             Map<String, String> params, Map<String, String> headers, ResponseCallback callback) {
        this.context = context;
        this.method = method;
        this.url = url;
        this.query = query;
        this.file = file;
        this.files = files;
        this.filesKey = filesKey;
        this.fileName = fileName;
        this.fileKey = fileKey;
        this.params = params;
        this.headers = headers;
        this.callback = callback;
    }

    public void start() {
        HttpUrl.Builder address = HttpUrl.get(url).newBuilder();
        if (query != null) {
            for (Map.Entry<String, String> entry : query.entrySet()) {
                address.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                body.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }
        if (file != null) {
            body.addFormDataPart(fileKey, fileName != null ? fileName : file.getName(), RequestBody.create(file, STREAM));
        }
        if (files != null) {
            for (File f : files) {
                body.addFormDataPart(filesKey, f.getName(), RequestBody.create(f, STREAM));
            }
        }
        new HttpRequest2(context, method, address.build().toString(), body.build(), headers, callback).execute();
    }
}
