package app.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.wizhe.jytusm.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * One HTTP request: method, address, body (a JSON string, a map of form fields, which GET and
 * DELETE send as query parameters instead, or a ready request body) and headers. execute() sends it
 * and reports to the callback on the main thread.
 */
public class HttpRequest2 {
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    public static OkHttpClient client;

    public final Context context;
    public final String method;
    public final String url;
    public final Object body;
    public final Map headers;
    public final ResponseCallback callback;

    public HttpRequest2(Context context, String method, String url, Object body, Map headers, ResponseCallback callback) {
        this.context = context;
        this.method = method;
        this.url = url;
        this.body = body;
        this.headers = headers;
        this.callback = callback;
    }

    public static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .cookieJar(new SessionCookieJar())
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    /**
     * The address the request goes to: the server setting (string server_url) takes the place of
     * the scheme, host and port the code names; an empty setting leaves the address as written.
     */
    public static HttpUrl resolve(Context context, String url) {
        HttpUrl given = HttpUrl.get(url);
        String server = context == null ? "" : context.getString(R.string.server_url);
        if (server.isEmpty()) {
            return given;
        }
        HttpUrl base = HttpUrl.get(server);
        return given.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
    }

    public Call execute() {
        HttpUrl target = resolve(context, url);
        boolean inQuery = "GET".equals(method) || "DELETE".equals(method);
        if (inQuery && body instanceof Map) {
            HttpUrl.Builder withQuery = target.newBuilder();
            for (Object e : ((Map) body).entrySet()) {
                Map.Entry entry = (Map.Entry) e;
                withQuery.addQueryParameter(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
            target = withQuery.build();
        }
        Request.Builder builder = new Request.Builder().url(target);
        if (headers != null) {
            for (Object e : headers.entrySet()) {
                Map.Entry entry = (Map.Entry) e;
                if (entry.getValue() != null) {
                    builder.header(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                }
            }
        }
        builder.method(method, inQuery ? null : requestBody());
        Call call = client().newCall(builder.build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverFailure(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        deliverFailure(call, new IOException("HTTP " + response.code() + " " + response.message()));
                        return;
                    }
                    final Object result = callback.parse(response);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(result);
                        }
                    });
                } catch (IOException e) {
                    deliverFailure(call, e);
                } finally {
                    response.close();
                }
            }
        });
        return call;
    }

    public RequestBody requestBody() {
        if (body instanceof RequestBody) {
            return (RequestBody) body;
        }
        if (body instanceof String) {
            return RequestBody.create((String) body, JSON);
        }
        FormBody.Builder form = new FormBody.Builder();
        if (body instanceof Map) {
            for (Object e : ((Map) body).entrySet()) {
                Map.Entry entry = (Map.Entry) e;
                form.add(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
        }
        return form.build();
    }

    public void deliverFailure(final Call call, final Exception e) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(call, e);
            }
        });
    }

    /** Keeps the cookies servers set (the IM session) for later requests to the same host. */
    public static class SessionCookieJar implements CookieJar {
        public final Map<String, List<Cookie>> cookies = new HashMap<>();

        @Override
        public synchronized void saveFromResponse(HttpUrl url, List<Cookie> received) {
            List<Cookie> kept = new ArrayList<>();
            for (Cookie cookie : loadForRequest(url)) {
                boolean replaced = false;
                for (Cookie c : received) {
                    replaced |= c.name().equals(cookie.name());
                }
                if (!replaced) {
                    kept.add(cookie);
                }
            }
            kept.addAll(received);
            cookies.put(url.host(), kept);
        }

        @Override
        public synchronized List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> list = cookies.get(url.host());
            return list == null ? new ArrayList<Cookie>() : list;
        }
    }
}
