/*
 * Sends authenticated HTTP requests through OkHttp to server addresses kept in static fields, and
 * hands each reply to an HttpResult callback on the main thread. The server URLs, OAuth client id
 * and secret, language and login token are static, so every instance shares them; they come from
 * an XML asset or from setHttpInfo. Each verb method records the callback and the request shape
 * with saveRequest, builds the Request with getBuilder, which uses getUrl and getHeader, and
 * enqueues it. handleMessage then separates token replies, 200 replies and 403 replies. A 403
 * triggers a refresh-token POST, and when that succeeds the last saved non-login request is sent
 * again.
 */
package com.drabefen.http.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.drabefen.fastmeetingcloud.okhttp.SSLSocketClient;
import com.drabefen.http.model.BaseResponse;
import com.drabefen.http.model.ResLoginInfo;
import com.drabefen.log.Logger;
import com.drabefen.manager.config.ServerConfig;
import com.drabefen.manager.server.ServerManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.connection.RealCall;

import org.apache.commons.codec.binary.Base64;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 基础的网络请求, 包括请求,返回
 */
public class BaseHttpRequest {

    public static final String TAG = "BaseHttpNet";

    //--------------token登录请求的接口-----------
    public static final String METHOD_LOGIN = "/oauth2/token";
    /**
     * Because getHeader sends Basic client credentials for any path containing "/open/", this call
     * authenticates with oauthid and oauthvalue rather than a user token.
     */
    public static final String METHOD_REGISTER_USER_A2 = "/open/users/A2";//注册请求
    //----------------------------------------------------------------


    /**
     * 获取配置中心信息
     */
    public static final String METHOD_REQUEST_CONF_FEATURES = "/conf/v1/features/net";
    /**
     * getUrl resolves this path against hstAnalysis, and getBuilder sends it with only an Accept
     * header and no Authorization or Accept-Language header.
     */
    public static final String METHOD_REQUEST_CHECK_UPDATE = "/checkUpdate"; //版本升级

    //默认的网络请求时间
    public static final int DEFAULT_TIMEOUT = 30 * 1000;

    public static final String AUTHORIZATION_HEAD = "Authorization";

    //http--restFul 请求方式
    public final static int HTTP_REQUEST_GET = 1;
    public final static int HTTP_REQUEST_POST = 2;
    public final static int HTTP_REQUEST_PUT = 3;
    public final static int HTTP_REQUEST_DELETE = 4;

    //默认网络错误和服务器异常码 ,需要根据部分返回信息提示用户网络错误
    public final static int ERROR_NET = -47;

    /**
     * Reported instead of ERROR_NET when the failure is an SSLHandshakeException.
     */
    public final static int ERROR_HAND_SHAKE_CERT = 2002;

    /**
     * When set, it receives every parsed 200 body before handlerSuccess decides between success
     * and failure.
     */
    public OnBaseResponseListener baseResponseListener;

    /**
     * Both methods run on the main thread, and the method argument is the full request URL, not
     * the relative path that was passed in.
     */
    public interface HttpResult {
        void onSuccess(String method, String resInfo);

        void onFailure(String method, int resCode, String resMsg);
    }

    public interface OnBaseResponseListener {
        void onBaseResponse(BaseResponse baseResponse);
    }

    // 请求url
    public static String serveroauth;
    /**
     * Base for every relative path that getUrl does not map to a specific server.
     */
    public static String serverinterface;

    /**
     * getAuthorization joins these two values as "id:value" and Base64-encodes the result into the
     * Basic header.
     */
    public static String oauthid;
    public static String oauthvalue;

    public static String configCenterUrl;//config 配置中心url
    public static String hstAnalysis;//分析服务url

    /**
     * A path that already starts with "http" is used unchanged. The token path maps to the
     * configured "OAUTH_GET_TOKEN" address as a whole, while other paths are appended to a base.
     * For example, "/users" with serverinterface B becomes "B/users".
     */
    public String getUrl(String relativeUrl) {
        if (relativeUrl.startsWith("http")) {
            return relativeUrl;
        }
        if (relativeUrl.equals(METHOD_LOGIN)) {
            return ServerConfig.getAddress("OAUTH_GET_TOKEN");
        } else if (relativeUrl.equals(METHOD_REQUEST_CONF_FEATURES)) {
            return configCenterUrl + relativeUrl;
        } else if (relativeUrl.equals(METHOD_REQUEST_CHECK_UPDATE)) {
            return hstAnalysis + relativeUrl;
        }
        return serverinterface + relativeUrl;
    }

    /**
     * Walks the asset's XML events and stores the text of each recognised start tag in the
     * matching static field; unknown tags are ignored. A tag that is absent leaves the field's
     * earlier value in place, and a parse or IO error is printed while fields already read keep
     * their values.
     */
    public static void setNetConfig(Context context, String fileName) {
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = factory.newPullParser();
            InputStream is = context.getAssets().open(fileName);
            parser.setInput(is, "utf-8");
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        String nodeName = parser.getName();
                        if (nodeName.equals("serverOauth")) {
                            serveroauth = parser.nextText();
                        } else if (nodeName.equals("serverInterface")) {
                            serverinterface = parser.nextText();
                        } else if (nodeName.equals("oauthId")) {
                            oauthid = parser.nextText();
                        } else if (nodeName.equals("oauthValue")) {
                            oauthvalue = parser.nextText();
                        } else if (nodeName.equals("configCenterUrl")) {
                            configCenterUrl = parser.nextText();
                        } else if (nodeName.equals("hstAnalysis")) {
                            hstAnalysis = parser.nextText();
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                    default:
                        break;
                }
                eventType = parser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置服务器地址及oauth认证信息，并清除登录信息
     */
    public void setHttpInfo(String serverOauth, String serverInterface,
                            String oauthId, String oauthValue) {
        // These fields are static, so the change applies to every instance; with loginInfo
        // cleared, the Bearer header is empty until the next login.
        serveroauth = serverOauth;
        serverinterface = serverInterface;
        oauthid = oauthId;
        oauthvalue = oauthValue;
        loginInfo = null;
    }

    /**
     * When this is null, getBuilder adds no Accept-Language header.
     */
    public static String acceptLanguage;

    public static void setLanguage(String language) {
        acceptLanguage = language;
    }

    /**
     * The test runs on the path as passed in, so the token path and any path containing "/open/"
     * get Basic client credentials. Every other path gets the user's Bearer token.
     */
    public String getHeader(String method) {
        if (method.equals(METHOD_LOGIN) || method.contains("/open/")) {
            return getAuthorization();
        } else {
            return getAccessToken();
        }
    }

    private String getAccessToken() {
        if (loginInfo != null && loginInfo.getAccessToken() != null) {
            return "Bearer " + loginInfo.getAccessToken();
        }
        // getBuilder still adds the Authorization header, with this empty value, when no one is
        // logged in.
        return "";
    }

    private String getAuthorization() {
        // For example, id "a" and value "b" give "a:b", which encodes to "YTpi", so the header
        // becomes "Basic YTpi".
        String key = oauthid + ":" + oauthvalue;
        byte[] authoValue = Base64.encodeBase64(key.getBytes());

        return "Basic " + new String(authoValue);
    }

    private Request.Builder getBuilder(String method) {
        Request.Builder builder = new Request.Builder();
        builder.url(getUrl(method));

        // The check-update path gets a JSON Accept header and no credentials. Every other path
        // always gets Authorization and also gets Accept-Language when it is set, and every
        // request carries connection: close.
        if (method.equals(METHOD_REQUEST_CHECK_UPDATE)) {
            builder.addHeader("Accept", "application/json");
        } else {
            builder.addHeader(AUTHORIZATION_HEAD, getHeader(method));
            if (acceptLanguage != null) {
                builder.addHeader("Accept-Language", acceptLanguage);
            }
        }

        builder.addHeader("connection", "close");

        return builder;
    }

    /**
     * A new client is built for each request; when the current server is not the FM server, the
     * SSL socket factory and hostname verifier from SSLSocketClient replace OkHttp's defaults.
     */
    private OkHttpClient getOkHttpClient(int TIMEOUT) {
        OkHttpClient httpClient;
        OkHttpClient.Builder hClient = new OkHttpClient().newBuilder();
        hClient.connectTimeout(TIMEOUT, TimeUnit.MILLISECONDS);
        hClient.readTimeout(TIMEOUT, TimeUnit.MILLISECONDS);
        hClient.writeTimeout(TIMEOUT, TimeUnit.MILLISECONDS);
        //非FM服务器时使用自定义的证书校验
        if (!ServerManager.getInstance().isCurFMServer()) {
            SSLSocketFactory sslSocketFactory = SSLSocketClient.getSSLSocketFactory();
            hClient.sslSocketFactory(sslSocketFactory);

            hClient.hostnameVerifier(SSLSocketClient.getHostnameVerifier());
        }

        httpClient = new OkHttpClient(hClient);
        return httpClient;
    }

    public void httpPost(HttpResult httpResult, String method, FormBody body) {
        httpPost(httpResult, method, body, DEFAULT_TIMEOUT);
    }

    public void httpGet(HttpResult httpResult, String method) {
        // saveRequest has to run before httpRequest, because httpRequest captures the httpResult
        // field that saveRequest just set as this request's callback.
        saveRequest(httpResult, method, null, HTTP_REQUEST_GET);
        Request.Builder requestBuilder = getBuilder(method);
        requestBuilder.get();
        httpRequest(requestBuilder.build());
    }

    public void httpDelete(HttpResult httpResult, String method) {
        saveRequest(httpResult, method, null, HTTP_REQUEST_DELETE);
        Request.Builder requestBuilder = getBuilder(method);
        requestBuilder.delete();
        httpRequest(requestBuilder.build());
    }

    public void httpPut(HttpResult httpResult, String method, FormBody body) {
        saveRequest(httpResult, method, body, HTTP_REQUEST_PUT);
        Request.Builder requestBuilder = getBuilder(method);
        requestBuilder.put(body);
        httpRequest(requestBuilder.build());
    }

    /**
     * This is the only entry point that honours a custom timeout; a replay after a token refresh
     * always uses DEFAULT_TIMEOUT.
     */
    public void httpPost(HttpResult httpResult, String method, FormBody body, int timeout) {
        saveRequest(httpResult, method, body, HTTP_REQUEST_POST);
        Request.Builder requestBuilder = getBuilder(method);
        requestBuilder.post(body);
        httpRequest(requestBuilder.build(), timeout);
    }

    /**
     * saveRequest is not called here, so the reply goes to whatever httpResult is set at this
     * moment, and the request cannot be replayed.
     */
    public void httpRequest(final Request request) {
        httpRequest(request, DEFAULT_TIMEOUT);
    }

    /**
     * Callback方法不在主线程，所以涉及到UI改动的时候
     * 需要发送到主线程的handler进行处理
     * <p>
     * runOnUiThread()则是在主线程里运行的
     */
    public void httpRequest(final Request request, int timeout) {
        Logger.info(TAG, "start http request");
        // enqueue returns at once, and OkHttp then calls the callback below on a background
        // thread.
        Call http = getOkHttpClient(timeout).newCall(request);
        // 结果交给发起这个请求的回调，同一实例上后发的请求不会把它换掉
        final HttpResult caller = httpResult;
        Callback callback = new Callback() {

            @Override
            public void onFailure(Call call, final IOException e) {
                // getMessage can be null; the reason is passed on unchanged as resMsg.
                String reason = e.getMessage();
                Logger.debug(TAG, "exception : " + e.toString());
                Logger.info(TAG, "错误信息 : " + reason);

                runOnUiThread(() -> {
                    // Every handler method reads the shared httpResult field, so it is set back to
                    // this request's caller first on the main thread, just before the handler
                    // runs.
                    httpResult = caller;
                    handleCallFailure(e, request, reason);
                });

                if (!call.isCanceled()) {
                    call.cancel();
                }
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final int code = response.code();
                // The body is read completely on the background thread, so only the string crosses
                // to the main thread.
                final String result = response.body().string();
                Logger.info(TAG, "code : " + code);
                // token请求的返回包含令牌，不写入日志
                if (!request.url().toString().contains(METHOD_LOGIN)) {
                    Logger.info(TAG, "result : " + result);
                }
                runOnUiThread(() -> {
                    httpResult = caller;
                    handleMessage(request, code, result);
                });

                //关闭response流
                response.body().close();

                if (!call.isCanceled()) {
                    call.cancel();
                }
            }

        };

        RealCall realCall = (RealCall) http;
        realCall.enqueue(callback);
    }

    /**
     * The Handler is tied to the main looper, so the runnable runs later on the main thread, after
     * this callback has returned.
     */
    private void runOnUiThread(Runnable runnable) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(runnable);
    }

    /**
     * These fields hold the last non-login request so it can be replayed after a token refresh.
     */
    public int oldType = 0;
    public FormBody oldBody = null;
    public String oldMethodPath = null;

    /**
     * 保存上一次的网络请求方法
     * 登录方法不需要保存
     */
    private void saveRequest(HttpResult httpResult, String method, FormBody body, int type) {
        // The callback is recorded even for the token path, but the old* fields are not. The
        // refresh POST therefore leaves the 403 request in place for the replay.
        this.httpResult = httpResult;
        if (!method.equals(METHOD_LOGIN)) {
            this.oldType = type;
            this.oldBody = body;
            this.oldMethodPath = method;
        }
    }

    /**
     * Shared mutable state, reassigned by saveRequest, setHttpResult and the main-thread
     * callbacks.
     */
    public HttpResult httpResult = null;

    public void setHttpResult(HttpResult result) {
        httpResult = result;
    }

    /**
     * 用于重新建立前一个网络请求
     */
    private void httpRequest() {
        // Each case rebuilds the request through getBuilder, so the replay carries the refreshed
        // Bearer token.
        switch (oldType) {
            case HTTP_REQUEST_GET: {
                Request.Builder requestBuilder = getBuilder(oldMethodPath);
                requestBuilder.get();
                httpRequest(requestBuilder.build());
                break;
            }
            case HTTP_REQUEST_POST: {
                Request.Builder requestBuilder = getBuilder(oldMethodPath);
                requestBuilder.post(oldBody);
                httpRequest(requestBuilder.build());
                break;
            }

            case HTTP_REQUEST_PUT: {
                Request.Builder requestBuilder = getBuilder(oldMethodPath);
                requestBuilder.put(oldBody);
                httpRequest(requestBuilder.build());
                break;
            }
            case HTTP_REQUEST_DELETE: {
                Request.Builder requestBuilder = getBuilder(oldMethodPath);
                requestBuilder.delete();
                httpRequest(requestBuilder.build());
                break;
            }
        }
    }

    /**
     * Static, so one token serves every instance; it is replaced by a successful login and by each
     * refresh reply.
     */
    public static ResLoginInfo loginInfo;
    /**
     * Non-null while a token refresh is in flight; it is cleared when the refresh reply arrives or
     * when a request to a token URL fails.
     */
    public Request refreshRequest = null;

    //处理最后一次网络请求返回的信息
    private void handleMessage(Request request, int code, String result) {
        // token请求的返回包含令牌，不写入日志
        Logger.info(TAG, "code : " + code + (request.url().toString().contains(METHOD_LOGIN) ? "" : ", " + result));
        String method = request.url().toString();

        // 刷新token请求
        if (refreshRequest != null && method.contains(METHOD_LOGIN)) {
            loginInfo = parseLogin(result);
            // optString returns "" for a missing key and parseLogin returns empty info for a
            // non-JSON body, so this check catches both cases.
            if (TextUtils.isEmpty(loginInfo.getAccessToken())) {//token刷新失败
                handlerFail(method, ERROR_NET, null);
            } else {
                httpRequest();
            }
            refreshRequest = null;
            return;
        }

        // 登录请求
        if (method.contains(METHOD_LOGIN) || result.contains("error_description")) {
            ResLoginInfo loginInfo = parseLogin(result);
            handlerLoginResult(method, code, result, loginInfo);

            return;
        }

        // 请求接口返回
        if (code == 200) {
            handlerSuccess(method, result);
        } else if (code == 403) {
            if (loginInfo != null && loginInfo.getRefreshToken() != null) {
                Logger.info(TAG, "refresh token");
                refreshRequest = request;
                refreshToken();
            } else {
                handlerFail(method, ERROR_NET, null);
            }
        } else {
            handlerFail(method, ERROR_NET, null);
        }
    }

    /**
     * 处理登录的返回
     */
    private void handlerLoginResult(String method, int code, String result, ResLoginInfo loginInfo) {
        // When no callback is set, even a valid token in the reply is not stored.
        if (httpResult != null) {
            if (!TextUtils.isEmpty(loginInfo.getAccessToken())) {
                BaseHttpRequest.loginInfo = loginInfo;
                httpResult.onSuccess(method, result); // 登录成功
            } else {
                handlerFail(method, code, result);
            }
        }
    }

    private void handlerFail(String method, int resCode, String resMsg) {
        if (httpResult != null) {
            httpResult.onFailure(method, resCode, resMsg);
        }
    }

    /**
     * With resCode 1 the caller receives only the result text, with 0 it receives the whole body,
     * and any other code goes to onFailure with that code and resMessage.
     */
    private void handlerSuccess(String method, String result) {
        if (httpResult != null) {
            BaseResponse baseResponse = parseResult(result);

            if (baseResponseListener != null) {
                baseResponseListener.onBaseResponse(baseResponse);
            }

            if (baseResponse.getResCode() == 1) {
                httpResult.onSuccess(method, baseResponse.getResult());
            } else if (baseResponse.getResCode() == 0) {
                httpResult.onSuccess(method, result);
            } else {
                handlerFail(method, baseResponse.getResCode(), baseResponse.getResMessage());
            }
        }
    }

    public void handlerError(Context context, int errorCode, String errorMsg, int stringRes) {
        // Toast must run on the main thread; stringRes replaces the message only for ERROR_NET.
        if (errorCode == ERROR_NET) {
            Toast.makeText(context, stringRes, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
        }
    }

    //解析网络返回的结果
    private BaseResponse parseResult(String result) {
        // The known keys fill their own fields, and the value of any other key is stored as text
        // in result. Invalid JSON is printed, and whatever was set up to that point is returned.
        BaseResponse baseResponse = new BaseResponse();
        try {
            JSONObject jsonObject = new JSONObject(result);
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                if (key.equals("resCode")) {
                    baseResponse.setResCode(jsonObject.getInt(key));
                } else if (key.equals("resMessage")) {
                    baseResponse.setResMessage(jsonObject.getString(key));
                } else if (key.equals("totalCount")) {
                    baseResponse.setTotalCount((jsonObject.getInt(key)));
                } else if (key.equals("errorInfo")) {
                    baseResponse.setErrorInfo(jsonObject.optString(key).toString());
                } else {
                    baseResponse.setResult(jsonObject.opt(key).toString());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return baseResponse;
    }

    //请求失败后回调
    private void handleCallFailure(IOException e, Request request, String reason) {
        // Clearing refreshRequest here keeps a later token reply from being taken for a refresh
        // that has already failed.
        if (request.url().toString().contains(METHOD_LOGIN)) {
            refreshRequest = null;
        }
        if (e instanceof SSLHandshakeException) {
            handlerFail(request.url().toString(), ERROR_HAND_SHAKE_CERT, reason);
        } else {
            handlerFail(request.url().toString(), ERROR_NET, reason);
        }
    }

    /**
     * Missing keys give "" or 0, and invalid JSON leaves every field unset, which handleMessage
     * treats as a failed token.
     */
    private ResLoginInfo parseLogin(String result) {
        ResLoginInfo serviceLoginInfo = new ResLoginInfo();
        try {
            JSONObject jsonObject = new JSONObject(result);

            serviceLoginInfo.setScope(jsonObject.optString("scope"));
            serviceLoginInfo.setAccessToken(jsonObject.optString("access_token"));
            serviceLoginInfo.setTokenType(jsonObject.optString("token_type"));
            serviceLoginInfo.setExpiresIn(jsonObject.optInt("expires_in"));
            serviceLoginInfo.setRefreshToken(jsonObject.optString("refresh_token"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return serviceLoginInfo;
    }

    private void refreshToken() {
        FormBody.Builder builder = new FormBody.Builder();
        // Going through httpPost means saveRequest skips the token path, so the saved 403 request
        // stays in place for the replay.
        builder.add("grant_type", "refresh_token");
        builder.add("refresh_token", loginInfo.getRefreshToken());
        // 保留当前的回调，重发的请求结果仍交给原调用者
        httpPost(httpResult, METHOD_LOGIN, builder.build());
    }

    public void setOnBaseResponse(OnBaseResponseListener listener) {
        baseResponseListener = listener;
    }

}
