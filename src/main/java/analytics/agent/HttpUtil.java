package analytics.agent;

import android.text.TextUtils;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.analytics.model.SendResult;
import k.d0;
import k.f0;
import k.f_2;
import k.j0;
import k.k0;
import k.q0.f.e_2;
import k.v;
import k.z;

import org.json.JSONObject;

public class HttpUtil {

    /**
     * Built lazily with no locking, so two threads racing on first use may each build a client;
     * the last one assigned wins.
     */
    public static volatile d0 client;

    public static String lastResponse; // 上一次请求的响应内容


    public static d0 getClient() {
        if (client == null) {
            // The connect, read and write style timeouts are each 30000 ms, i.e. 30 seconds.
            d0.a builder = new d0().c();
            builder.b(30000L, TimeUnit.MILLISECONDS);
            builder.e(30000L, TimeUnit.MILLISECONDS);
            builder.g(30000L, TimeUnit.MILLISECONDS);
            client = new d0(builder);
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
        ArrayList<String> names = new ArrayList<>();
        ArrayList<String> values = new ArrayList<>();
        // Both the name and the value are form-encoded before going into the body, so the payload
        // is sent as a single "content" field.
        names.add(z.b.a(z.l, "content", 0, 0, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, false, null, 91));
        values.add(z.b.a(z.l, value, 0, 0, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, false, null, 91));
        v body = new v(names, values);
        f0 request = new f0.a()
                .l(requestUrl).h(body).a("connection", "close") // 拼接请求头信息
                .b();
        j0 response = null;
        k0 responseBody = null;
        f_2 call = null;
        try {
            call = getClient().b(request);
            response = ((e_2) call).execute();
            // Only HTTP 200 counts as success; the body is still read and decoded for any other
            // status.
            if (response.d == 200) {
                result.success = true;
            } else {
                result.success = false;
            }
            responseBody = response.g;
            // The body is URL-decoded, so a literal '+' or '%' in the server text will be
            // transformed.
            String message = URLDecoder.decode(responseBody.M());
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
        ArrayList<String> names = new ArrayList<>();
        ArrayList<String> values = new ArrayList<>();
        names.add(z.b.a(z.l, "content", 0, 0, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, false, null, 91));
        values.add(z.b.a(z.l, value, 0, 0, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, false, null, 91));
        v body = new v(names, values);
        f0 request = new f0.a()
                .l(requestUrl).h(body).a("connection", "close") // 拼接请求头信息
                .b();
        j0 response = null;
        k0 responseBody = null;
        f_2 call = null;
        try {
            call = getClient().b(request);
            response = ((e_2) call).execute();
            // Non-200 responses leave lastResponse null, so the body is never read for them.
            if (response.d == 200) {
                responseBody = response.g;
                lastResponse = responseBody.M();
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
