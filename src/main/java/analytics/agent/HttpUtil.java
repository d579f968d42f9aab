package analytics.agent;

import android.text.TextUtils;

import java.net.URLDecoder;
import java.util.concurrent.TimeUnit;

import app.analytics.model.SendResult;
import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class HttpUtil {

    /**
     * Built lazily with no locking, so two threads racing on first use may each build a client;
     * the last one assigned wins.
     */
    public static volatile OkHttpClient client;

    public static String lastResponse; // 上一次请求的响应内容


    public static OkHttpClient getClient() {
        if (client == null) {
            // The connect, read and write style timeouts are each 30000 ms, i.e. 30 seconds.
            OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
            builder.connectTimeout(30000L, TimeUnit.MILLISECONDS);
            builder.readTimeout(30000L, TimeUnit.MILLISECONDS);
            builder.writeTimeout(30000L, TimeUnit.MILLISECONDS);
            client = new OkHttpClient(builder);
        }
        return client;
    }

    /**
     * 发送POST请求
     *
     * @param requestUrl 请求url
     * @param value      发送的数据
     * @return 返回响应code及内容
     */
    public static SendResult postForResult(String requestUrl, String value) {
        // An empty url or payload returns null rather than a failed result, so callers must
        // null-check.
        if (TextUtils.isEmpty(requestUrl) || TextUtils.isEmpty(value)) {
            return null;
        }
        SendResult result = new SendResult();
        // 以表单形式提交content字段
        // Both the name and the value are form-encoded before going into the body, so the payload
        // is sent as a single "content" field.
        FormBody body = new FormBody.Builder().add("content", value).build();
        Request request = new Request.Builder()
                .url(requestUrl).post(body).addHeader("connection", "close") // 拼接请求头信息
                .build();
        Response response = null;
        ResponseBody responseBody = null;
        Call call = null;
        try {
            call = getClient().newCall(request);
            response = call.execute();
            // Only HTTP 200 counts as success; the body is still read and decoded for any other
            // status.
            if (response.code() == 200) {
                result.success = true;
            } else {
                result.success = false;
            }
            responseBody = response.body();
            // The body is URL-decoded, so a literal '+' or '%' in the server text will be
            // transformed.
            String message = URLDecoder.decode(responseBody.string());
            result.message = message;
        } catch (Exception err) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("err", err.toString());
                result.success = false;
                result.message = jsonObject.toString();
            } catch (Exception ignore) {
            }
        } finally {
            if (responseBody != null) {
                try {
                    responseBody.close();
                } catch (Exception ignore) {
                }
            }
            // Cancelling after completion releases the call even though the connection was asked
            // to close.
            if (call != null) {
                try {
                    call.cancel();
                } catch (Exception ignore) {
                }
            }
        }
        return result;
    }

    /**
     * 发送POST请求
     *
     * @param requestUrl 请求url
     * @param value      发送的数据
     * @return 返回响应的内容
     */
    public static String postForBody(String requestUrl, String value) {
        if (TextUtils.isEmpty(requestUrl) || TextUtils.isEmpty(value)) {
            return null;
        }
        // Cleared first so a failed or non-200 request returns null instead of an earlier
        // response.
        lastResponse = null;
        // 以表单形式提交content字段
        FormBody body = new FormBody.Builder().add("content", value).build();
        Request request = new Request.Builder()
                .url(requestUrl).post(body).addHeader("connection", "close") // 拼接请求头信息
                .build();
        Response response = null;
        ResponseBody responseBody = null;
        Call call = null;
        try {
            call = getClient().newCall(request);
            response = call.execute();
            // Non-200 responses leave lastResponse null, so the body is never read for them.
            if (response.code() == 200) {
                responseBody = response.body();
                lastResponse = responseBody.string();
            }
        } catch (Exception ignore) {
        } finally {
            if (responseBody != null) {
                try {
                    responseBody.close();
                } catch (Exception ignore) {
                }
            }
            if (call != null) {
                try {
                    call.cancel();
                } catch (Exception ignore) {
                }
            }
        }
        return lastResponse;
    }
}
