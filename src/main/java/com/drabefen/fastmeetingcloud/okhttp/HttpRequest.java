/*
 * Builds and sends the app's HTTP calls with OkHttp. The request methods store the caller's
 * HttpCallback, build a form or JSON body and a URL, and hand a Request to startRequest. When the
 * current server is not the FM server, most URLs get the config-center address as a prefix.
 * startRequest builds a new client and enqueues the call against the shared callback field, which
 * turns HTTP status codes into HttpCallback success or numeric fail codes. A 403 starts a
 * refresh-token exchange, and the static invalidToken, isRefreshRunning and refreshRequestList,
 * guarded by locking refreshRequestList, let instances wait behind one refresh and then resend
 * their saved builder with the new bearer token.
 */
package com.drabefen.fastmeetingcloud.okhttp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.drabefen.fastmeetingcloud.GsonPool;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.activity.IssueActivity;
import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.drabefen.fastmeetingcloud.domain.GsonCommon;
import com.drabefen.fastmeetingcloud.domain.HttpLoginInfo;
import com.drabefen.fastmeetingcloud.domain.InstantMeetingParam;
import com.drabefen.fastmeetingcloud.domain.LogUploadParam;
import com.drabefen.fastmeetingcloud.domain.MeetingRoomInfo;
import com.drabefen.fastmeetingcloud.domain.RoomParameter;
import com.drabefen.fastmeetingcloud.model.login.ServerManager;
import com.drabefen.fastmeetingcloud.util.ProtocolError;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.log.Logger;
import com.drabefen.manager.application.ActivityManager;
import com.drabefen.manager.application.ApplicationInstance;
import com.drabefen.manager.config.ServerConfig;
import com.drabefen.manager.util.AppUtils;
import com.drabefen.manager.util.HandlerUtils;
import com.drabefen.manager.util.NetworkXML;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.apache.commons.codec.binary.Base64;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  此类封装的http请求，每个实例执行一个请求，每个请求独立的请求对象
 */
public class HttpRequest {

    public static final String TAG = "HttpRequest";

    /**
     * Request modes read by the switch in getRequest; any other value leaves the builder on its
     * default GET.
     */
    public static final int HTTP_REQUEST_GET = 1;

    public static final int HTTP_REQUEST_POST = 2;

    public static final int HTTP_REQUEST_DELETE = 3;

    public static final int HTTP_REQUEST_PUT = 4;
    // 连接超时时长
    public static final int HTTP_TIME_OUT = 5;

    public static final int MSG_RESPONSE = 1;

    public static final int MSG_REQUEST_FAILED = 2;

    /**
     * grant_type values a caller can pass to loginRequest; a non-zero pwdSecurity replaces the
     * chosen one with password_encrypt.
     */
    public static final String GRANT_TYPE_ACCOUNT_PWD = "password";
    public static final String GRANT_TYPE_SMS_CODE = "sms_code";
    public static final String GRANT_TYPE_WX = "third_party_wx";
    public static final String GRANT_TYPE_QQ = "third_party_qq";

    /**
     * Values for the bindtype argument of bindingAccount, sent as the bindingType form field.
     */
    public static final int BINDING_TYPE_PHONE = 1;
    public static final int BINDING_TYPE_EMAIL = 2;
    public static final int BINDING_TYPE_WX = 3;
    public static final int BINDING_TYPE_QQ = 4;

    // 请求头鉴权字段
    public static final String HTTP_REQUEST_HEAD_AUTHORIZATION = "Authorization";
    // 请求头语言
    public static final String HTTP_REQUEST_HEAD_LANGUAGE = "Accept-Language";
    /**
     * Client id and secret used by getAuthorization for the Basic header. Both are static, so
     * every constructor call overwrites them for all instances, picking the FM or the
     * private-server pair from NetworkXML.
     */
    public static String OUTH_ID = "YOUR_OAUTH_CLIENT_ID";
    public static String OUTH_VALUE = "YOUR_OAUTH_CLIENT_SECRET";
    // 当前httpRequest用于请求的call对象
    public Call currentCall;
    // 请求回调函数
    public HttpCallback httpCallback;

    /**
     * Builder of the most recent request this instance built. executeLastRequest rebuilds from it,
     * so a request resent after a token refresh keeps its URL, method and body.
     */
    public Request.Builder builder;

    /**
     * Per-instance count of 403 responses answered with a token refresh; reset to zero on a 200 or
     * once the limit is passed.
     */
    public int refreshTokenCount = 0;

    /**
     * Optional base client. When set, getRequestClient derives each new client from it through
     * newBuilder; when null, it starts from an empty OkHttpClient.Builder.
     */
    public OkHttpClient okHttpClient = null;

    /**
     * Access token that was current when the running refresh began. refreshTokenRequest compares
     * it with the stored token to tell whether another instance already replaced it.
     */
    public static String invalidToken;
    /**
     * True from the start of a refresh-token call until its callback runs or it fails to start;
     * while true, other instances that hit a 403 only add themselves to refreshRequestList.
     */
    public static boolean isRefreshRunning;
    /**
     * Instances waiting for the running refresh. It also serves as the lock for the refresh state,
     * and startReLoginPage empties it.
     */
    public static final ArrayList<HttpRequest> refreshRequestList = new ArrayList<>();

    // 令牌刷新成功后，重新执行等待中的请求
    public static void checkRefreshRequestList() {
        // invalidToken is cleared first, so a later 403 is treated as a new expiry and starts a
        // new refresh instead of resending at once.
        invalidToken = null;
        if (refreshRequestList.size() == 0) {
            return;
        }
        // Walks from the end so that remove(i) never shifts an entry not yet visited; the most
        // recently queued instance is resent first.
        for (int i = refreshRequestList.size() - 1; i >= 0; i--) {
            refreshRequestList.get(i).executeLastRequest();
            refreshRequestList.remove(i);
        }
    }

    /**
     * Resends the last request of this instance with the current bearer token and the default 100
     * s timeout. It does nothing if no request was ever built.
     */
    private void executeLastRequest() {
        if (builder == null) {
            return;
        }
        // The old header is removed first because addHeader appends, and two Authorization values
        // would otherwise go out.
        builder.removeHeader(HTTP_REQUEST_HEAD_AUTHORIZATION);
        builder.addHeader(HTTP_REQUEST_HEAD_AUTHORIZATION, getAccessToken());
        startRequest(builder.build());
    }

    // 用于管理回调函数
    public Callback callback = new Callback() {
        
        // 请求失败回调，只包含请求过程失败的情况
        @Override
        public void onFailure(Call call, IOException e) {
            // Runs on OkHttp's thread when no HTTP response arrives. Only a TLS handshake failure
            // gets its own code; every other IOException is reported as a network error.
            e.printStackTrace();
            if (httpCallback != null) {
                if (e instanceof SSLHandshakeException) {
                    httpCallback.fail(call, ProtocolError.WPROTOCOL_RESULT_CERT_ERROR);// SSL握手失败
                }else {
                    httpCallback.fail(call, ProtocolError.WPROTOCOL_RESULT_NET_ERROR);// 请求失败
                }
            }
            call.cancel();
        }
        
        // 请求成功回调，包含连接成功，请求失败，等情况
        @Override
        public void onResponse(Call call, Response response) throws IOException {
            // Turns the HTTP status into a callback result. 200 goes to success; 403 retries
            // through a token refresh; 400 is split by its body text; 502 and other codes go to
            // fail with a number, except that other codes first go to the Response-taking fail
            // overload, which may handle them.
            int status=response.code();

            switch (status){
                case 200:// 访问成功
                    if (httpCallback != null) {
                        // Exceptions thrown by the caller's success handler are caught here so
                        // they don't escape onto OkHttp's dispatcher thread.
                        try {
                            httpCallback.success(call,response);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // A good answer resets the counter, so only consecutive 403s count toward the
                    // limit.
                    refreshTokenCount = 0;
                    break;
                case 403:// 令牌过期
                    // Each 403 adds one before refreshing. Tracing from zero: the first four 403s
                    // raise the count to 1, 2, 3 and 4 and each triggers a refresh; the fifth sees
                    // 4 > 3, resets it to 0, reports 403 and shows a toast.
                    if(refreshTokenCount > 3){
                        refreshTokenCount = 0;
                        if (httpCallback != null) {
                            httpCallback.fail(call, 403);
                        }
                        // The message is the string resource followed by the code in brackets, for
                        // example the text then "(403)".
                        Context context = ApplicationInstance.getInstance().getApplicationContext();
                        String connectStr = context.getString(R.string.hst_connect_server_fail) + "(%d)";
                        toast(String.format(connectStr, 403));
                        return;
                    }else{
                        refreshTokenCount ++;
                        Logger.debug(TAG, "the token is out of day, so fresh token");
                        // The resend happens later, through executeLastRequest on this same
                        // instance once the refresh finishes. Because the count lives on the
                        // instance, it keeps counting across those resends.
                        refreshTokenRequest();
                    }

                    break;
                case 400:
                    ResponseBody responseBody = response.body();
                    // The body is read whole as UTF-8 to look for invalid_user_status, which is
                    // reported to the caller as 2001; any other 400 is reported as 400.
                    if(responseBody != null && (responseBody.source().readUtf8() + "").contains("invalid_user_status")){
                        if (httpCallback != null) {
                            httpCallback.fail(call, 2001);
                        }
                        return;
                    }else{
                        if (httpCallback != null) {
                            httpCallback.fail(call, 400);
                        }
                        break;
                    }
                case 502:// bad gateway
                    if (httpCallback != null) {
                        httpCallback.fail(call, 502);
                    }
                    break;
                default:
                    if (httpCallback != null) {
                        // The Response-taking fail returns false when the caller does not handle
                        // the status itself; the generic code 2000 is then sent.
                        if(!httpCallback.fail(call, response)){
                            httpCallback.fail(call, 2000);// 未知错误
                        }
                    }
                    break;
            }
            // Reached after the 200, 403-refresh, plain 400, 502 and default branches; the
            // branches that return early skip it.
            response.close();
            call.cancel();
        }
    };

    /** 构造方法，根据当前服务器类型读取outhId和outhValue
     */
    public HttpRequest() {
        // OUTH_ID and OUTH_VALUE are static, so constructing any instance changes the Basic
        // credentials used by every other instance afterwards.
        Context context = ApplicationInstance.getInstance()
                .getApplicationContext();
        if (ServerManager.getInstance().isCurFMServer()) {
            OUTH_ID = NetworkXML.getOuthID(context);
            OUTH_VALUE = NetworkXML.getOuthValue(context);
        } else {
            OUTH_ID = NetworkXML.getPrivateOauthID(context);
            OUTH_VALUE = NetworkXML.getPrivateOuthValue(context);
        }
    }

    /**
     * Same choice of credentials as the no-argument constructor, but read through the given
     * Activity. A null Activity leaves the static credentials as they were.
     */
    public HttpRequest(Activity activity) {
        if (activity == null) {
            return;
        }
        if (ServerManager.getInstance().isCurFMServer()) {
            OUTH_ID = NetworkXML.getOuthID(activity);
            OUTH_VALUE = NetworkXML.getOuthValue(activity);
        } else {
            OUTH_ID = NetworkXML.getPrivateOauthID(activity);
            OUTH_VALUE = NetworkXML.getPrivateOuthValue(activity);
        }
    }

    /**
     * Value for the Accept-Language header, taken from AppUtils.
     */
    private String getAcceptLanguage() {
        return AppUtils.getAcceptLanguageForHttpHeader();
    }

    /**
     * 获取各个httpRequest共用的基础请求
     */
    private Request getBasicRequest(String url, FormBody formBody) {
        // Builds a request signed with the client's Basic credentials instead of the user's bearer
        // token, for endpoints used before or outside a login. An empty URL returns null, which
        // startRequest reports as a network error. An invalid URL makes builder.url throw
        // IllegalArgumentException, which the callers catch and report as 2333.
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        // Replaces the instance builder, so executeLastRequest would resend this request.
        // refreshTokenRequest saves and restores the field around its own call for that reason.
        builder = new Request.Builder();
        builder.url(url);
        builder.addHeader(HTTP_REQUEST_HEAD_AUTHORIZATION, getAuthorization());
        builder.addHeader(HTTP_REQUEST_HEAD_LANGUAGE, getAcceptLanguage());

        // With a form the request is a POST; without one the builder stays on its default GET.
        if (null != formBody) {
            builder.post(formBody);
        }
        return builder.build();
    }

    /**
     * Short form that always sends connection: close.
     */
    private Request getRequest(String url, RequestBody formBody, int requestMode) {
        return getRequest(url, formBody, requestMode, false);
    }

    /**
     * Logs request and response lines at BASIC level through Logger under TAG; headers and bodies
     * are not logged at this level.
     */
    private HttpLoggingInterceptor loggingInterceptor(){
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor((message) -> {
            Logger.debug(TAG, message);
        });
        httpLoggingInterceptor.level(HttpLoggingInterceptor.Level.BASIC);
        return httpLoggingInterceptor;
    }

    /**
     * Builds a new client for each call, with the connect timeout in seconds. For a private
     * server, the TLS socket factory, X509 trust manager and hostname verifier all come from
     * SSLSocketClient; the FM server keeps OkHttp's defaults. Example: startRequest(request)
     * passes 5 × 20 = 100 s.
     */
    private OkHttpClient getRequestClient(int requestTimeOut){
        OkHttpClient.Builder b;
        if (okHttpClient == null) {
            b = new OkHttpClient.Builder();
        } else {
            b = okHttpClient.newBuilder();
        }
        // Each branch adds its own logging interceptor; the client is rebuilt on every call, so
        // interceptors do not pile up across calls unless okHttpClient is set.
        if (!ServerManager.getInstance().isCurFMServer()) {
            b.connectTimeout(requestTimeOut, TimeUnit.SECONDS);
            b.sslSocketFactory(SSLSocketClient.getSSLSocketFactory(), SSLSocketClient.getX509TrustManager());
            b.hostnameVerifier(SSLSocketClient.getHostnameVerifier());
            b.addInterceptor(loggingInterceptor());
            return new OkHttpClient(b);
        } else {
            b.connectTimeout(requestTimeOut, TimeUnit.SECONDS);
            b.addInterceptor(loggingInterceptor());
            return new OkHttpClient(b);
        }
    }


    private Request getRequest(String url, RequestBody formBody, int requestMode, boolean connect) {
        // Builds a request that carries the user's bearer token and the Accept-Language header. An
        // empty URL returns null.
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        try {
            // 每次请求新建Request.Builder
            builder = new Request.Builder();

            builder.url(url);

            builder.addHeader(HTTP_REQUEST_HEAD_AUTHORIZATION, getAccessToken());

            builder.addHeader(HTTP_REQUEST_HEAD_LANGUAGE, getAcceptLanguage());

            // Only this four-argument form can ask for keep-alive; every call through the
            // three-argument overload sends close.
            if (connect) {
                builder.addHeader("connection", "keep-alive");
            }else{
                builder.addHeader("connection", "close");
            }

            // A POST or PUT with a null body leaves the builder on its default GET. A DELETE
            // carries a body only if one is given, as changeUsersByGroupId does when removing
            // users.
            switch (requestMode) {
                case HTTP_REQUEST_GET:
                    builder.get();
                    break;
                case HTTP_REQUEST_POST:
                    if (null != formBody) {
                        builder.post(formBody);
                    }
                    break;
                case HTTP_REQUEST_DELETE:
                    if (formBody != null) {
                        builder.method("DELETE", formBody);
                    } else {
                        builder.delete();
                    }
                    break;
                case HTTP_REQUEST_PUT:
                    if (formBody != null) {
                        builder.put(formBody);
                    }
                    break;
            }
            return builder.build();
        } catch (Exception e) {
            // Any exception, including the IllegalArgumentException from an invalid URL, is
            // printed and ends in a null return, which startRequest then reports to the callback
            // as a network error.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 把请求放入请求队列中，然后继续传输序列完成
     * <p>
     * 当程序获得的token失效时，需要重新请求认证服务器，此时直接调用token刷新服务
     *
     */
    private void refreshTokenRequest() {
        // All checks and changes of the shared refresh state happen under this lock, which the
        // refresh callbacks also take, so only one refresh call runs at a time.
        synchronized (refreshRequestList) {
            // A refresh is already running, so this instance waits in the list and is resent when
            // the new token is stored.
            if (isRefreshRunning) {
                refreshRequestList.add(this);
                return;
            }

            HttpLoginInfo info = GlobalData.getHttpLoginInfo();
            // Without stored login info there is no refresh token; the user is sent to the login
            // screen.
            if (info == null) {
                startReLoginPage();
                return;
            }

            // token已被刷新过时，直接用新token重新执行请求
            if (invalidToken != null && !info.getAccessToken().equals(invalidToken)) {
                Logger.debug(TAG, "refreshTokenRequest : token had refreshed");
                executeLastRequest();
                return;
            }

            // Records the token now in use, to be compared with the stored token by later 403
            // handlers.
            invalidToken = info.getAccessToken();
            String refreshToken = info.getRefreshToken();
            Logger.debug(TAG, "refreshTokenRequest : start");

            if (TextUtils.isEmpty(refreshToken)) {
                startReLoginPage();
                return;
            }
            // This instance joins the queue itself, so the replay in checkRefreshRequestList
            // resends it together with any that arrive during the refresh.
            isRefreshRunning = true;
            refreshRequestList.add(this);
            FormBody.Builder formBuilder = new FormBody.Builder();
            formBuilder.add("grant_type", "refresh_token");
            formBuilder.add("refresh_token", refreshToken);
            FormBody formBody = formBuilder.build();

            try {
                // getBasicRequest replaces builder; the waiting request is kept for executeLastRequest
                Request.Builder lastBuilder = builder;
                // The token endpoint uses Basic client credentials and the refresh_token grant;
                // for a private server its path gets the config-center prefix.
                Request request = getBasicRequest(ServerManager.getInstance().isCurFMServer()?
                        ServerConfig.getAddress("OAUTH_GET_TOKEN"):
                        GlobalData.getConfigCenterAddress() + ServerConfig.getAddress("OAUTH_GET_TOKEN"), formBody);
                builder = lastBuilder;
                // A null request means the URL was empty; the flag is cleared before going to
                // login, since no callback will clear it.
                if (request == null) {
                    isRefreshRunning = false;
                    startReLoginPage();
                    return;
                }
                // The refresh call gets 6 × 5 = 30 s to connect and uses its own callback, not the
                // shared one.
                Call tmpCall = getRequestClient(HTTP_TIME_OUT * 6).newCall(request);
                tmpCall.enqueue(new Callback() {
                    
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A network failure of the refresh ends the session: startReLoginPage
                        // drops every queued instance without calling their callbacks.
                        Logger.error(TAG, "refresh token fail", e);
                        synchronized (refreshRequestList) {
                            isRefreshRunning = false;

                            startReLoginPage();
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        Logger.debug(TAG, "refresh token is response, the code = " + response.code());
                        synchronized (refreshRequestList) {
                            // The flag is cleared before any branch, so each exit below leaves it
                            // false.
                            isRefreshRunning = false;

                            if (response.code() == 200) {
                                String content = response.body().string();
                                if (TextUtils.isEmpty(content)) {
                                    startReLoginPage();
                                    return;
                                }
                                Logger.info(TAG, "refresh token success");
                                // The whole response body is parsed as a new HttpLoginInfo and
                                // replaces the stored one before the queue is replayed, so
                                // getAccessToken in executeLastRequest reads the new token.
                                GlobalData.setHttpLoginInfo(GsonPool.getGson().fromJson(content, HttpLoginInfo.class));
                                // Resends each waiting instance while this lock is still held.
                                checkRefreshRequestList();
                            } else {
                                startReLoginPage();
                            }
                        }
                    }
                });
            } catch (IllegalArgumentException e) {
                // Caught when the token URL is rejected by the builder; the state is reset as in
                // the null-request case.
                e.printStackTrace();
                isRefreshRunning = false;
                startReLoginPage();
            }
        }
    }

    /**
     * start the login page
     */
    public static void startReLoginPage() {
        // Clears the shared refresh state first, so the queued instances are dropped whether or
        // not a screen is opened.
        invalidToken = null;
        refreshRequestList.clear();

        // The re-login screen opens only when a user is signed in with a stored access token;
        // otherwise the method stops after clearing the state.
        if (GlobalData.getCurrentUserInfo() == null || TextUtils.isEmpty(GlobalData.getAccessToken())){
            return;
        }
        // 获取栈顶Activity
        Activity activity = ActivityManager.getInstance().getTopActivity();
        // Without a foreground Activity, the start goes through the application context, and
        // Android then needs FLAG_ACTIVITY_NEW_TASK.
        if (activity == null) {
            Context context = ApplicationInstance.getInstance().getApplication();
            Intent intent = new Intent(context, IssueActivity.class);
            intent.setAction("com.drabefen.action.RE_LOGIN");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(activity, IssueActivity.class);
            intent.setAction("com.drabefen.action.RE_LOGIN");
            activity.startActivity(intent);
        }
    }
    
    /**
     * 获取带Bearer前缀的token
     */
    private String getAccessToken() {
        // Value for the Authorization header of signed-in requests. Example: stored token abc
        // gives "Bearer abc"; no login info or an empty token gives just "Bearer".
        HttpLoginInfo loginInfo = GlobalData.getHttpLoginInfo();

        if (loginInfo == null) {
            return "Bearer";
        } else {
            String tokenStr = loginInfo.getAccessToken();
            if (TextUtils.isEmpty(tokenStr)) {
                return "Bearer";
            } else {
                tokenStr = "Bearer " + tokenStr;
            }

            return tokenStr;
        }
    }
    
    
    /**
     * 获取授权码，Base64编码获得
     */
    private String getAuthorization() {
        // HTTP Basic value made from the static client id and secret joined by a colon and
        // Base64-encoded in the platform default charset. Example: id a and secret b give "a:b",
        // which encodes to "Basic YTpi".
        StringBuilder sb = new StringBuilder();
        sb.append(OUTH_ID).append(":").append(OUTH_VALUE);
        byte[] authBuffer = sb.toString().getBytes();
        sb = new StringBuilder();
        sb.append("Basic ").append(new String(Base64.encodeBase64(authBuffer)));
        
        return sb.toString();
    }
    
    /**
     * session因某种原因判制失败时调用本接口，取消session
     * 
     * 本接口立即关闭当前Call请求，但不清空监听变量
     * 
     */
    public void dispose() {
        // Cancels only the latest call of this instance; the refresh call and any earlier call it
        // started are not touched.
        if (null != currentCall && !currentCall.isCanceled()) {
            currentCall.cancel();
        }
    }

    /**
     * 根据currentCall的状态判断当前session是否已经失效，若失效，则不进行本次请求
     * 
     * @return true：失效，false：正常
     */
    public boolean isDisposed() {
        // Also true before any request was started. The shared callback cancels the call at the
        // end of its handling on most paths, so a finished request usually reads as disposed too.
        if (null == currentCall || currentCall.isCanceled()) {
            return true;
        }

        return false;
    }
    
    /**
     * Default timeout of 5 × 20 = 100 s for requests that don't pass one.
     */
    public void startRequest(Request request) {
        startRequest(request, HTTP_TIME_OUT * 20);
    }

    public void startRequest(Request request, int requestTimeOut) {
        // A null request, from an empty URL or a builder exception, is reported as a network error
        // with no Call.
        if (request == null) {
            if (httpCallback != null) {
                httpCallback.fail(null, ProtocolError.WPROTOCOL_RESULT_NET_ERROR);
            }
            return;
        }

        // currentCall is replaced with each start, which is what dispose and isDisposed look at;
        // the shared callback runs on OkHttp's background thread.
        currentCall = getRequestClient(requestTimeOut).newCall(request);
        currentCall.enqueue(callback);
    }

    /**
     * 获取token（手机号、密码登录）
     * 
     */
    public void loginRequest(String username, String password, String grantType, int pwdSecurity, HttpCallback spCallback) {
        // Requests an OAuth token with username and password. The callback is stored before the
        // checks, but empty arguments make it return without calling it.
        if (null == spCallback) {
            return;
        }

        this.httpCallback = spCallback;

        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password) || TextUtils.isEmpty(grantType)) {
            return;
        }

        // A non-zero pwdSecurity sends grant_type password_encrypt whatever grantType was passed.
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("username", username);
        formBuilder.add("password", password);
            // 告诉服务器 用户名和密码是密文的
        if (pwdSecurity == 0) {
            formBuilder.add("grant_type", grantType);
            Logger.info(TAG, "grant_type:" + grantType);
        } else {
            formBuilder.add("grant_type", "password_encrypt");
            Logger.info(TAG, "grant_type:password_encrypt");
        }
        Logger.info(TAG, "isMd5:" + pwdSecurity);
        Logger.info(TAG, "username:" + username);

        // The builder is kept in the field and later built by startRequest, so it is also what
        // executeLastRequest would resend.
        builder = new Request.Builder();
        try {
            // builder.url throws IllegalArgumentException for an invalid address; that becomes
            // code 2333 to the caller.
            if(ServerManager.getInstance().isCurFMServer()){
                builder.url(ServerConfig.getAddress("OAUTH_GET_TOKEN"));
            }else{
                String configUrl = GlobalData.getConfigCenterAddress();
                String httpUrl = configUrl + ServerConfig.getAddress("OAUTH_GET_TOKEN");
                builder.url(httpUrl);
            }
        } catch (IllegalArgumentException e) {
            spCallback.fail(null, 2333);// 地址格式错误异常
            return;
        }
        // Uses Basic client credentials, since no user token exists yet, and sends no
        // Accept-Language header.
        builder.addHeader(HTTP_REQUEST_HEAD_AUTHORIZATION, getAuthorization());
        builder.addHeader("connection", "close");
        FormBody formBody = formBuilder.build();

        builder.post(formBody);
        startRequest(builder.build());
    }

    /**
     * GETs the signed-in user's info with the bearer token and the default 100 s timeout; the URL
     * gets the config-center prefix for a private server.
     */
    public void getCurrentUserInfoRequest(HttpCallback spCallback) {
        if (null == spCallback) {
            return;
        }

        this.httpCallback = spCallback;

        String curURL = ServerManager.getInstance().isCurFMServer()?
                ServerConfig.getAddress("INTERFACE_QUERY_USERINFO"):
                GlobalData.getConfigCenterAddress() + ServerConfig.getAddress("INTERFACE_QUERY_USERINFO");
        Request request = getRequest(curURL, null, HTTP_REQUEST_GET);
        startRequest(request);
    }

    /**
     * Binds a phone, email or third-party account to accountId. The callback is stored only after
     * all three strings pass the empty check, so rejected input leaves the previous callback in
     * place.
     */
    public void bindingAccount(String accountId,String value,String thirdPartyToken, int bindtype ,HttpCallback spCallback) {
        if (null == spCallback) {
            return;
        }
        if (TextUtils.isEmpty(accountId) || TextUtils.isEmpty(value) || TextUtils.isEmpty(thirdPartyToken)) {
            return;
        }

        this.httpCallback = spCallback;

        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("bindingValue", value);
        formBuilder.add("thirdPartyToken", thirdPartyToken);
        formBuilder.add("bindingType", bindtype + "");
        FormBody formBody = formBuilder.build();
        // The account id is appended straight to the address, and this path never gets the
        // config-center prefix.
        String bindingValue = ServerConfig.getAddress("INTERFACE_CREATE_BINDINFO") + accountId;
        Request request = null;
        try {
            request = getRequest(bindingValue, formBody, HTTP_REQUEST_POST);
        } catch (IllegalArgumentException e) {
            spCallback.fail(null, 2333);// 地址格式错误异常
            return;
        }
        startRequest(request);
    }

    /**
     * 获取会议室信息
     */
    public void getRoomInfo(HttpCallback spCallback, String value){
        // Looks up a room with Basic client credentials, unlike roomInfoRequest, which uses
        // another address and the bearer token.
        if (null == spCallback) {
            return;
        }

        this.httpCallback = spCallback;

        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("roomId", value);
        FormBody formBody = formBuilder.build();
        String value1 = ServerConfig.getAddress("INTERFACE_QUERY_MEETINGROOMINFO_NEW");
        Request request = null;
        try {
            request = getBasicRequest(value1, formBody);
        } catch (IllegalArgumentException e) {
            spCallback.fail(null, 2333);// 地址格式错误异常
            return;
        }
        startRequest(request, HTTP_TIME_OUT * 20);
    }

    /**
     * 会议室信息
     */
    public static void getRoomInfoFromBoss(long roomId, Activity activity) {
        // Fires the request and forgets it: a parsed room is stored in GlobalData, while empty
        // bodies, parse errors and failures are dropped.
        new HttpRequest(activity).roomInfoRequest(roomId, new HttpCallback() {
            @Override
            public void success(Call call, Response response) {
                try {
                    String s = response.body().string();
                    if (TextUtils.isEmpty(s)) {
                        return;
                    }
                    // The body is parsed as GsonCommon and its room entry taken; a missing room
                    // leaves the stored value unchanged.
                    GsonCommon gsonCommon = GsonPool.getGson().fromJson(s, GsonCommon.class);
                    MeetingRoomInfo info = gsonCommon.getRoomInfo();
                    if (info != null) {
                        GlobalData.setRoomInfo(info);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(Call call, int status) {

            }
        });
    }

    /**
     * 获取会议室信息
     */
    public void roomInfoRequest(long roomId, HttpCallback spCallback){
        // POSTs the numeric roomId, as a string, with the bearer token and the default timeout.
        if (null == spCallback) {
            return;
        }

        this.httpCallback = spCallback;
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("roomId", String.valueOf(roomId));
        FormBody formBody = formBuilder.build();

        String value1 = ServerConfig.getAddress("INTERFACE_QUERY_MEETINGROOMINFO");
        Request request = null;
        try {
            request = getRequest(value1, formBody, HTTP_REQUEST_POST);
        } catch (IllegalArgumentException e) {
            spCallback.fail(null, 2333);// 地址格式错误异常
            return;
        }

        startRequest(request);
    }

    /**
     * 新增或编辑会议室
     */
    public void createOrEditRoomRequest(int type,RoomParameter roomParameter,HttpCallback spCallback){
        // type 1 creates a room and type 2 edits one. A null callback or parameter, an empty name
        // or loginType 0 return without calling the callback.
        if (null == spCallback || roomParameter == null) {
            return;
        }
        this.httpCallback = spCallback;

        String roomName = roomParameter.getRoomName();
        if(TextUtils.isEmpty(roomName)){
            return;
        }
        String value;
        int loginType = roomParameter.getLoginType();
        // loginType is sent as verifyMode; 0 is treated as not set.
        if(loginType == 0){
            return;
        }
        // 最大参会人数
        int person = roomParameter.getMaxUserCount();

        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("roomName", roomName);
        formBuilder.add("verifyMode", loginType+"");
        formBuilder.add("maxUserCount", person+"");

        // Example: chair password enabled but empty sends neither ifChairPwd nor chairPassword;
        // disabled sends ifChairPwd=0; enabled with "x" sends ifChairPwd=1 and chairPassword=x.
        // The meeting password follows the same rule with ifRoomPwd and password.
        if (roomParameter.isEnableChairPassword()) {
            value = roomParameter.getChairPassword();
            if(!TextUtils.isEmpty(value)){
                formBuilder.add("ifChairPwd", "1");
                formBuilder.add("chairPassword", value);
            }
        } else {
            formBuilder.add("ifChairPwd", "0");
        }

        if (roomParameter.isEnableMeetingPassword()) {
            value = roomParameter.getRoomPassword();
            if(!TextUtils.isEmpty(value)){
                formBuilder.add("ifRoomPwd", "1");
                formBuilder.add("password", value);
            }
        } else {
            formBuilder.add("ifRoomPwd", "0");
        }

        String url = null;

        // Editing also needs the room id; an empty one returns without calling the callback.
        if(type == 1){
            // 新增
            url = ServerConfig.getAddress("INTERFACE_CREATE_MEETINGROOM");
        }else if(type == 2){
            // 编辑
            url = ServerConfig.getAddress("INTERFACE_EDIT_MEETINGROOM");
            String roomId = roomParameter.getRoomId();
            if(TextUtils.isEmpty(roomId)){
                return;
            }
            formBuilder.add("roomId", roomId);
        }

        FormBody formBody = formBuilder.build();

        Request request = null;
        try {
            // Any type other than 1 or 2 leaves url null, so getRequest returns null and
            // startRequest reports a network error.
            request = getRequest(url, formBody, HTTP_REQUEST_POST);
        } catch (IllegalArgumentException e) {
            spCallback.fail(null, 2333);// 地址格式错误异常
            return;
        }
        startRequest(request);
    }

    /**
     * 删除会议室
     */
    public void deleteRoom(long roomId, HttpCallback spCallback) {
        // Deletes a room by POSTing its id to the remove address with the bearer token.
        if (null == spCallback) {
            return;
        }

        this.httpCallback = spCallback;
		FormBody.Builder formBuilder = new FormBody.Builder();
		formBuilder.add("roomId", String.valueOf(roomId));
		FormBody formBody = formBuilder.build();

        String url = ServerConfig.getAddress("INTERFACE_REMOVE_MEETINGROOM");
        Request request = null;
        try {
            request = getRequest(url, formBody, HTTP_REQUEST_POST);
        } catch (IllegalArgumentException e) {
            spCallback.fail(null, 2333);// 地址格式错误异常
            return;
        }
        startRequest(request);
    }

    /**
     * 会议室列表
     *@param spCallback 回调函数
     *@param roomName 会议室名称
     *@param pageSize 页面大小
     * */
    public void getRoomListRequest(HttpCallback spCallback, String roomName, int pageSize){
        // Uses typeStatus 1 for the plain room list.
        getRoomListRequest(spCallback, 1,roomName, pageSize);
    }

    /**
     * 会议室列表
     * @param spCallback 回调函数
     * @param typeStatus 会议室类型
     * @param roomName 会议室名称
     * @param pageSize 页面大小
     * */
    public void getRoomListRequest(HttpCallback spCallback, int typeStatus, String roomName, int pageSize){
        // Always POSTs pageSize and typeStatus; the name filter is added only when non-empty.
        if (null == spCallback) {
            return;
        }

        this.httpCallback = spCallback;

        FormBody.Builder formBuilder = new FormBody.Builder();
        if (!TextUtils.isEmpty(roomName)) {
            formBuilder.add("roomName", roomName);
        }
        formBuilder.add("pageSize", pageSize + "");
        formBuilder.add("typeStatus", String.valueOf(typeStatus));

        FormBody formBody = formBuilder.build();

        String url = null;
        if(ServerManager.getInstance().isCurFMServer()){
            url = ServerConfig.getAddress("INTERFACE_QUERY_ALLMEETINGROOM");
        }else{
            url = GlobalData.getConfigCenterAddress() + ServerConfig.getAddress("INTERFACE_QUERY_ALLMEETINGROOM");
        }

        Request request = null;
        try {
            request = getRequest(url, formBody, HTTP_REQUEST_POST);
        } catch (IllegalArgumentException e) {
            spCallback.fail(null, 2333);// 地址格式错误异常
            return;
        }
        startRequest(request);
    }

    /**
     * 我管理的会议室列表
     *@param spCallback 回调函数
     *@param pageSize 页面大小
     * */
    public void myRoomListRequest(HttpCallback spCallback, int pageSize){
        // Lists the rooms the user manages; only pageSize is sent, and the address never gets the
        // config-center prefix.
        if (null == spCallback) {
            return;
        }

        this.httpCallback = spCallback;

        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("pageSize", pageSize+"");
        FormBody formBody = formBuilder.build();

        String url = ServerConfig.getAddress("INTERFACE_QUERY_ALLMANAGERMEEINGROOM");

        Request request = null;
        try {
            request = getRequest(url, formBody, HTTP_REQUEST_POST);
        } catch (IllegalArgumentException e) {
            spCallback.fail(null, 2333);// 地址格式错误异常
            return;
        }
        startRequest(request);
    }

    public boolean meetingSchedule(String roomName, int recentDays, int currentPage, int pageSize,
            HttpCallback spCallback) {
        // Sends a JSON body instead of a form, and returns true once startRequest has been
        // reached, even if that reported a failure through the callback.
        if (null == spCallback) {
            return false;
        }

        this.httpCallback = spCallback;
        String url;
        if (ServerManager.getInstance().isCurFMServer()) {
            url = ServerConfig.getAddress("INTERFACE_MEETING_SCHEDULE_PAGE");
        } else {
            url = GlobalData.getConfigCenterAddress()
                    + ServerConfig.getAddress("INTERFACE_MEETING_SCHEDULE_PAGE");
        }

        JSONObject jsonObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(roomName)) {
                jsonObject.put("roomName", roomName);
            }
            // Each field is sent only when meaningful. Example: ("", 0, 0, 20) gives
            // {"currentPage":0,"pageSize":20}; page 0 counts as valid, while days and size must be
            // above 0.
            if (recentDays > 0) {
                jsonObject.put("recentDays", recentDays);
            }
            if (currentPage >= 0) {
                jsonObject.put("currentPage", currentPage);
            }
            if (pageSize > 0) {
                jsonObject.put("pageSize", pageSize);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        MediaType JSON = MediaType.parse("application/json");
        String jsonString = jsonObject.toString();
        RequestBody requestBody = RequestBody.create(JSON, jsonString);
        Request request;
        try {
            request = getRequest(url, requestBody, HTTP_REQUEST_POST);
            // Schedule queries get 5 × 3 = 15 s to connect.
            startRequest(request, HTTP_TIME_OUT * 3);
            return true;
        } catch (IllegalArgumentException e) {
            spCallback.fail(null, 2333);// 地址格式错误异常
            return false;
        }
    }

    private void toast(final String text){
        // Callbacks run on OkHttp threads, so the toast is posted to the main thread.
        HandlerUtils.postToMain(() -> {
            ToastUtils.shortToast(text);
        });
    }

    /**
     * 获取验证码
     * 
     * @param spCallback 回调函数
     * @param mobile 手机号
     * */
    public void getVerifyCodeRequest(HttpCallback spCallback, String mobile){
        // Asks for an SMS code with contentTemplate password, using Basic client credentials and
        // the address without the config-center prefix. An empty mobile returns before the
        // callback is stored.
        if (null == spCallback) {
            return;
        }

        if (TextUtils.isEmpty(mobile)) {
            return;
        }

        this.httpCallback = spCallback;

        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("mobile", mobile);
        formBuilder.add("contentTemplate", "password");

        FormBody formBody = formBuilder.build();

        String value = ServerConfig.getAddress("INTERFACE_QUERY_MOBILECODE");
        Request request = null;
        try {
            request = getBasicRequest(value, formBody);
        } catch (IllegalArgumentException e) {
            spCallback.fail(null, 2333);// 地址格式错误异常
            return;
        }
        startRequest(request);
    }

    /**
     * 获取即时会议列表
     */
    public void getInstantMeetingList(int meetingType, HttpCallback callback) {
        // GETs instant meetings filtered by a meetingType query parameter, with a 5 s connect
        // timeout.
        if (null == callback) {
            return;
        }

        this.httpCallback = callback;

        String url = ServerConfig.getAddress("INTERFACE_INSTANT_MEETING");
        url += "?meetingType=" + meetingType;

        Request request = null;
        try {
            request = getRequest(url, null, HTTP_REQUEST_GET);
        } catch (IllegalArgumentException e) {
            callback.fail(null, 2333);// 地址格式错误异常
            return;
        }

        startRequest(request, HTTP_TIME_OUT);
    }

    // 步骤1:获取验证码
    public boolean getVerifyCode(String mobile, String contentTemplate, HttpCallback httpCallback) {
        // Registration step 1; sendType is included only when given. Returns true once
        // startRequest has been reached, with a 15 s timeout.
        if (null == httpCallback) {
            return false;
        }

        this.httpCallback = httpCallback;

        String url = ServerManager.getInstance().isCurFMServer()?
                ServerConfig.getAddress("INTERFACE_QUERY_MOBILECODE"):
                GlobalData.getConfigCenterAddress() + ServerConfig.getAddress("INTERFACE_QUERY_MOBILECODE");

        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("mobile", mobile);
        if (!TextUtils.isEmpty(contentTemplate)) {
            formBuilder.add("sendType", contentTemplate);
        }

        FormBody formBody = formBuilder.build();

        Request request = null;
        try {
            request = getBasicRequest(url, formBody);
            startRequest(request, HTTP_TIME_OUT * 3);
            return true;
        } catch (IllegalArgumentException e) {
            this.httpCallback.fail(null, 2333);// 地址格式错误异常
            return false;
        }
    }

    // 步骤2:注册
    public void registerRequest(HttpCallback httpCallback, String mobile, String verifyCode, String companyName, String nickName){
        // Registration step 2, using Basic client credentials. Only mobile and code are checked;
        // companyName and nickName go into the form as passed.
        if (null == httpCallback) {
            return;
        }

        if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(verifyCode)) {
            return;
        }

        this.httpCallback = httpCallback;

        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("mobile", mobile);
        formBuilder.add("verifyCode", verifyCode);
        formBuilder.add("clientSource", "Android自注册");
        formBuilder.add("companyName", companyName);
        formBuilder.add("nickName", nickName);

        FormBody formBody = formBuilder.build();

        String url = ServerConfig.getAddress("INTERFACE_CREATE_USER_V2");
        Request request = null;
        try {
            request = getBasicRequest(url, formBody);
        } catch (IllegalArgumentException e) {
            httpCallback.fail(null, 2333);// 地址格式错误异常
            return;
        }
        startRequest(request);
    }

    /**
     * 授权码登录后，获取PaaS信息
     */
    public void getPaasAuthInfo(HttpCallback callback) {
        // GETs the PaaS credentials of the signed-in user with the bearer token.
        if (null == callback) {
            return;
        }

        this.httpCallback = callback;

        String url = ServerManager.getInstance().isCurFMServer()?
                ServerConfig.getAddress("INTERFACE_QUERY_REGISTER_PAAS_AUTH_INFO"):
                GlobalData.getConfigCenterAddress() + ServerConfig.getAddress("INTERFACE_QUERY_REGISTER_PAAS_AUTH_INFO");

        Request request = null;
        try {
            request = getRequest(url, null, HTTP_REQUEST_GET);
        } catch (IllegalArgumentException e) {
            callback.fail(null, 2333);// 地址格式错误异常
            return;
        }
        startRequest(request);
    }

    /**
     * 获取匿名用户的PAAS信息
     */
    public void getAnonymousPaasAuthInfo(long userId, HttpCallback httpCallback) {
        // Fetches PaaS info for a user who is not signed in.
        if(null == httpCallback) {
            return;
        }

        this.httpCallback = httpCallback;

        String url = ServerManager.getInstance().isCurFMServer()?
                ServerConfig.getAddress("INTERFACE_QUERY_ANONYMOUS_PAAS_AUTH_INFO"):
                GlobalData.getConfigCenterAddress() + ServerConfig.getAddress("INTERFACE_QUERY_ANONYMOUS_PAAS_AUTH_INFO");
        url = url + "?userId=" + userId;

        Request request = null;
        try {
            // With no form, getBasicRequest produces a Basic-signed GET; the user id goes in the
            // query string.
            request = getBasicRequest(url, null);
        } catch (IllegalArgumentException e) {
            httpCallback.fail(null, 2333);
            return;
        }
        startRequest(request);
    }

    /**
     * 查询公司部门
     */
    public void queryCompanyDepartments(HttpCallback callback) {
        // GETs the company's departments with a 5 s timeout.
        if (null == callback) {
            return;
        }

        this.httpCallback = callback;

        String url = ServerManager.getInstance().isCurFMServer() ?
                ServerConfig.getAddress("INTERFACE_QUERY_COMPANY_DEPARTMENTS") :
                GlobalData.getConfigCenterAddress() + ServerConfig.getAddress("INTERFACE_QUERY_COMPANY_DEPARTMENTS");

        Request request = null;
        try {
            request = getRequest(url, null, HTTP_REQUEST_GET);
        } catch (IllegalArgumentException e) {
            callback.fail(null, 2333);// 地址格式错误异常
            return;
        }
        startRequest(request, HTTP_TIME_OUT);
    }

    public void queryDepartmentsUsers(HttpCallback callback, long deptID) {
        if(null == callback) {
            return;
        }

        this.httpCallback = callback;

        String url = ServerManager.getInstance().isCurFMServer() ?
                ServerConfig.getAddress("INTERFACE_QUERY_DEPARTMENTS_USERS") :
                GlobalData.getConfigCenterAddress() + ServerConfig.getAddress("INTERFACE_QUERY_DEPARTMENTS_USERS");

        // Example: department 7 gives the address followed by /7/users.
        url = url + "/" + deptID + "/users";

        Request request = null;
        try {
            request = getRequest(url, null, HTTP_REQUEST_GET);
        } catch (IllegalArgumentException e) {
            callback.fail(null, 2333);
            return;
        }
        startRequest(request, HTTP_TIME_OUT);
    }

    /**
     * 查询分页公司人员信息
     */
    public void queryCompanyUsers(HttpCallback callback, int currentPage, int pageSize) {
        if (null == callback) {
            return;
        }

        this.httpCallback = callback;

        String url = ServerManager.getInstance().isCurFMServer() ?
                ServerConfig.getAddress("INTERFACE_QUERY_COMPANY_USERS") :
                GlobalData.getConfigCenterAddress() + ServerConfig.getAddress("INTERFACE_QUERY_COMPANY_USERS");

        // Example: page 2 of size 20 gives ?currentPage=2&pageSize=20.
        url = url + "?currentPage=" + currentPage + "&pageSize=" + pageSize;

        Request request = null;
        try {
            request = getRequest(url, null, HTTP_REQUEST_GET);
        } catch (IllegalArgumentException e) {
            callback.fail(null, 2333);// 地址格式错误异常
            return;
        }
        startRequest(request, HTTP_TIME_OUT);
    }

    /**
     * 根据组类别查询出指定类别的组信息
     */
    public void queryGroups(HttpCallback callback, String type) {
        if (null == callback) {
            return;
        }

        this.httpCallback = callback;

        String url = ServerManager.getInstance().isCurFMServer() ?
                ServerConfig.getAddress("INTERFACE_GROUPS") :
                GlobalData.getConfigCenterAddress() + ServerConfig.getAddress("INTERFACE_GROUPS");

        Request request = null;
        try {
            // A null type fetches every group; otherwise the type is added as a query parameter.
            if (type != null) {
                url = url + "?type=" + type;
                request = getRequest(url, null, HTTP_REQUEST_GET);
            } else {
                request = getRequest(url, null, HTTP_REQUEST_GET);
            }

        } catch (IllegalArgumentException e) {
            callback.fail(null, 2333);// 地址格式错误异常
            return;
        }
        startRequest(request, HTTP_TIME_OUT);
    }

    /**
     * 校验手机号 或 邮箱 是否被占用
     */
    public boolean checkMobile(String status, String value, HttpCallback callback) {
        if (null == callback) {
            return false;
        }

        this.httpCallback = callback;

        String interFaceUrl = ServerManager.getInstance().isCurFMServer() ?
                ServerConfig.getAddress("INTERFACE_MOBLIE_AVAILABLE") :
                GlobalData.getConfigCenterAddress() + ServerConfig.getAddress("INTERFACE_MOBLIE_AVAILABLE");

        // The value fills mobile and the status fills type; example: value x and status 1 give
        // ?mobile=x&type=1. Returns true once startRequest has been reached; any exception gives
        // code 2333 and false.
        interFaceUrl = String.format(interFaceUrl + "?mobile=%s&type=%s", value, status);

        Request request;
        try {
            request = getBasicRequest(interFaceUrl, null);
            startRequest(request, HTTP_TIME_OUT * 3);
            return true;
        } catch (Exception e) {
            callback.fail(null, 2333);// 地址格式错误异常
            return false;
        }
    }

    /**
     * 创建即时会议
     */
    public void createInstantMeeting(InstantMeetingParam param, HttpCallback callback) {
        if (null == callback) {
            return;
        }

        this.httpCallback = callback;

        MediaType JSON = MediaType.parse("application/json");
        // The whole parameter object is serialized by Gson as the JSON body.
        String jsonString = GsonPool.getGson().toJson(param);
        RequestBody requestBody = RequestBody.create(JSON, jsonString);

        String url = ServerManager.getInstance().isCurFMServer() ?
                ServerConfig.getAddress("INTERFACE_INSTANT_MEETING") :
                GlobalData.getConfigCenterAddress() + ServerConfig.getAddress("INTERFACE_INSTANT_MEETING");

        Request request = null;
        try {
            request = getRequest(url, requestBody, HTTP_REQUEST_POST);
        } catch (IllegalArgumentException e) {
            callback.fail(null, 2333);// 地址格式错误异常
            return;
        }
        startRequest(request, HTTP_TIME_OUT);
    }

    // 查询用户的会议功能权限
    public boolean frontMeetingUserRight(HttpCallback callback) {
        // Unlike most methods there is no null check, and the callback is stored as given. Any
        // exception is printed and returns false.
        this.httpCallback = callback;

        String url = ServerManager.getInstance().isCurFMServer() ?
                ServerConfig.getAddress("INTERFACE_MEETING_FUNCTION") :
                GlobalData.getConfigCenterAddress() + ServerConfig.getAddress("INTERFACE_MEETING_FUNCTION");

        Request request;
        try {
            request = getRequest(url, null, HTTP_REQUEST_GET);
            startRequest(request, HTTP_TIME_OUT * 3);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     *      添加有权限参加即时会议的用户
     */
    public void addInstantMeetingUser(HttpCallback callback, String instantMeetingId, ArrayList<Long> users){
        if(null == callback) {
            return;
        }

        this.httpCallback = callback;

        // The body is a bare JSON array of user ids, for example [1,2]; the meeting id and /users
        // are appended to the path.
        JSONArray jsonArray = new JSONArray();
        for (Long user : users) {
            jsonArray.put(user);
        }
        MediaType JSON = MediaType.parse("application/json");
        RequestBody requestBody = RequestBody.create(JSON, jsonArray.toString());

        String url = ServerConfig.getAddress("INTERFACE_ADD_INSTANT_MEETING_USER");

        Request request = null;

        try {
            request = getRequest(url + "/" + instantMeetingId + "/users", requestBody, HTTP_REQUEST_POST);
        } catch (IllegalArgumentException e) {
            callback.fail(null, 2333);// 地址格式错误异常
            return;
        }

        startRequest(request, HTTP_TIME_OUT);
    }

    /**
     * 新增组，并保存组成员
     */
    public void addUsersByGroups(HttpCallback callback, ArrayList<Long> users, String m, String n) {
        if(null == callback){
            return;
        }

        this.httpCallback = callback;

        String url = ServerManager.getInstance().isCurFMServer() ?
                ServerConfig.getAddress("INTERFACE_GROUPS") :
                GlobalData.getConfigCenterAddress() + ServerConfig.getAddress("INTERFACE_GROUPS");

        // Example: name a, type b and users 1 and 2 give {"name":"a","type":"b","userIds":[1,2]}.
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray;
        try {
            jsonObject.put("name", m);
            jsonObject.put("type", n);
            jsonArray = new JSONArray();
            for (Long user : users) {
                jsonArray.put(user);
            }
            jsonObject.put("userIds", jsonArray);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        MediaType JSON = MediaType.parse("application/json");
        String jsonString = jsonObject.toString();
        RequestBody requestBody = RequestBody.create(JSON, jsonString);

        Request request = null;
        try {
            request = getRequest(url, requestBody, HTTP_REQUEST_POST);
        } catch (IllegalArgumentException e) {
            callback.fail(null, 2333);// 地址格式错误异常
            return;
        }
        startRequest(request, HTTP_TIME_OUT);
    }

    /**
     * 通过组id修改相关的组员信息
     */
    public void changeUsersByGroups(HttpCallback callback, ArrayList<Long> users, String name, Long id) {
        if(null == callback){
            return;
        }

        this.httpCallback = callback;

        String url = ServerManager.getInstance().isCurFMServer() ?
                ServerConfig.getAddress("INTERFACE_GROUPS") :
                GlobalData.getConfigCenterAddress() + ServerConfig.getAddress("INTERFACE_GROUPS");

        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray;
        try {
            jsonObject.put("name", name);
            jsonArray = new JSONArray();
            for (Long user : users) {
                jsonArray.put(user);
            }
            jsonObject.put("userIds", jsonArray);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        MediaType JSON = MediaType.parse("application/json");
        String jsonString = jsonObject.toString();
        RequestBody requestBody = RequestBody.create(JSON, jsonString);

        Request request = null;
        try {
            // Renames the group and replaces its members with a PUT to the group's own path.
            request = getRequest(url + "/" + id, requestBody, HTTP_REQUEST_PUT);
        } catch (IllegalArgumentException e) {
            callback.fail(null, 2333);// 地址格式错误异常
            return;
        }

        startRequest(request, HTTP_TIME_OUT);
    }

    /**
     * 通过组id修改相关的组员信息、添加或者删除用户
     */
    public void changeUsersByGroupId(HttpCallback callback, ArrayList<Long> users, Long id, boolean set){
        if(null == callback) {
            return;
        }

        this.httpCallback = callback;

        String url = ServerManager.getInstance().isCurFMServer() ?
                ServerConfig.getAddress("INTERFACE_GROUPS") :
                GlobalData.getConfigCenterAddress() + ServerConfig.getAddress("INTERFACE_GROUPS");

        JSONArray jsonArray;
        jsonArray = new JSONArray();
        for (Long user : users) {
            jsonArray.put(user);
        }

        MediaType JSON = MediaType.parse("application/json");

        RequestBody requestBody = RequestBody.create(JSON, jsonArray.toString());

        Request request = null;
        try {
            // The same users path and body serve both ways: POST adds the listed users and DELETE
            // with the body removes them.
            if (set) {
                //添加用户
                request = getRequest(url + "/" + id + "/users", requestBody, HTTP_REQUEST_POST);
            } else {
                //删除用户
                request = getRequest(url + "/" + id + "/users", requestBody, HTTP_REQUEST_DELETE);
            }

        } catch (IllegalArgumentException e) {
            callback.fail(null, 2333);// 地址格式错误异常
            return;
        }

        startRequest(request, HTTP_TIME_OUT);
    }

    /**
     * 根据组id获取组成员信息
     */
    public void getUsersByGroupId(HttpCallback callback, Long id) {
        if(null == callback){
            return;
        }

        this.httpCallback = callback;

        String url = ServerManager.getInstance().isCurFMServer() ?
                ServerConfig.getAddress("INTERFACE_GROUPS") :
                GlobalData.getConfigCenterAddress() + ServerConfig.getAddress("INTERFACE_GROUPS");

        Request request = null;
        try {
            // GETs the members of one group.
            request = getRequest(url + "/" + id + "/users", null, HTTP_REQUEST_GET);
        } catch (IllegalArgumentException e) {
            callback.fail(null, 2333);// 地址格式错误异常
            return;
        }

        startRequest(request, HTTP_TIME_OUT);
    }

    /**
     * 通过组id删除组
     */
    public void deleteGroupById(HttpCallback callback, Long id) {
        if(null == callback){
            return;
        }

        this.httpCallback = callback;

        String url = ServerManager.getInstance().isCurFMServer() ?
                ServerConfig.getAddress("INTERFACE_GROUPS") :
                GlobalData.getConfigCenterAddress() + ServerConfig.getAddress("INTERFACE_GROUPS");

        Request request = null;
        try {
            // Deletes the whole group; with no body, getRequest uses a plain DELETE.
            request = getRequest(url + "/" + id, null, HTTP_REQUEST_DELETE);
        } catch (IllegalArgumentException e) {
            callback.fail(null, 2333);// 地址格式错误异常
            return;
        }

        startRequest(request, HTTP_TIME_OUT);
    }

    /**
     * 提醒用户会议即将到期或者已经到期
     */
    public void requestExpiredProductRemind(HttpCallback callback) {
        if (callback == null) {
            return;
        }

        this.httpCallback = callback;

        ArrayList<String> keys = new ArrayList<>();
        ArrayList<String> values = new ArrayList<>();

        // An empty form is passed on purpose: a null body would leave getRequest on GET, while
        // this keeps the request a POST.
        FormBody formBody =new FormBody(keys,values);

        String url = ServerConfig.getAddress("INTERFACE_QUERY_REMINDMESSAGE");

        Request request = null;
        try {
            request = getRequest(url, formBody, HTTP_REQUEST_POST);
        } catch (IllegalArgumentException e) {
            callback.fail(null, 2333);// 地址格式错误异常
            return;
        }
        startRequest(request);
    }

    /**
     * 请求微信token
     */
    public void requestWXTokent(String appId, String appSecret, String code, HttpCallback callback) {
        if(null == callback) {
            return;
        }
        if(TextUtils.isEmpty(appId) || TextUtils.isEmpty(appSecret) || TextUtils.isEmpty(code)){
            return;
        }

        this.httpCallback = callback;

        // The WeChat authorization code is exchanged for a token by a GET to WeChat's endpoint
        // with the app id, secret and code in the query. getRequest still adds the bearer and
        // language headers.
        StringBuffer url = new StringBuffer("https://api.weixin.qq.com/sns/oauth2/access_token");

        url.append("?appid=" + appId);
        url.append("&secret=" + appSecret);
        url.append("&code=" + code);
        url.append("&grant_type=authorization_code");

        Request request = getRequest(url.toString(), null, HTTP_REQUEST_GET);
        startRequest(request);
    }

    /**
     * 请求日志上传
     */
    public boolean uploadLogInfo(LogUploadParam param, HttpCallback callback) {
        this.httpCallback = callback;
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("productName", param.productName);
        formBuilder.add("productVersion", param.productVersion);
        formBuilder.add("devId", param.devId);
        formBuilder.add("userId", String.valueOf(param.userId));
        // Empty names are sent as the literal text null, not left out.
        formBuilder.add("userName", TextUtils.isEmpty(param.userName) ? "null" : param.userName);
        formBuilder.add("displayName", TextUtils.isEmpty(param.displayName) ? "null" : param.displayName);
        formBuilder.add("roomId", String.valueOf(param.roomId));
        formBuilder.add("downloadUrl", param.downloadUrl);
        formBuilder.add("logName", param.logName);
        formBuilder.add("logType", String.valueOf(param.logType));
        formBuilder.add("createTime", param.createTime);

        FormBody formBody = formBuilder.build();

        String url = GlobalData.getConfigCenterAddress();
        Request request;
        try {
            // A signed-in user posts to the security path with the bearer token; otherwise the
            // open path with Basic client credentials is used. Either way the connect timeout is
            // 15 s.
            if (GlobalData.getCurrentUserInfo() != null) {
                url = url + "/meeting-resource-server/security/productlog";
                request = getRequest(url, formBody, HTTP_REQUEST_POST);
            } else {
                url = url + "/meeting-resource-server/open/productlog";
                request = getBasicRequest(url, formBody);
            }
            startRequest(request, HTTP_TIME_OUT * 3);
            return true;
        } catch (IllegalArgumentException e) {
            callback.fail(null, 2333);// 地址格式错误异常
            return false;
        }
    }
}
