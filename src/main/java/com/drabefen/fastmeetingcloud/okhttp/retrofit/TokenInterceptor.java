/*
 * Retries a request once with a fresh bearer token when the server answers 401 or 403. It gets the
 * token by reusing a newer stored access token or by posting a refresh_token grant to the
 * OAUTH_GET_TOKEN address. A successful refresh is saved in GlobalData for later requests.
 * invalidToken is shared across calls and only touched while holding this object's lock, so
 * concurrent failures lead to at most one refresh per failed token.
 */
package com.drabefen.fastmeetingcloud.okhttp.retrofit;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.drabefen.fastmeetingcloud.domain.HttpLoginInfo;
import com.drabefen.manager.config.ServerConfig;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Token过期拦截器
 *
 */
public class TokenInterceptor implements Interceptor {

    public static final String TAG = "TokenInterceptor";

    /**
     * 刷新token无效后，不再执行后续刷新token操作
     */
    public String invalidToken;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The first attempt always runs; its status alone decides whether a token refresh and
        // retry happen.
        Response response = chain.proceed(request);

        //症状1： 响应出现403错误
        //症状2： 响应返回401错误
        if (isTokenExpired(response)) {
            //同步请求方式，获取最新的Token
            String authorization = request.header("Authorization");
            String newToken;
            synchronized (this) {
                // Records the token that just failed, so getNewToken can tell whether another
                // thread has already replaced it in GlobalData.
                if (authorization != null && authorization.startsWith("Bearer ")) {
                    invalidToken = authorization.substring("Bearer ".length());
                }
                newToken = getNewToken();
            }

            // Without a usable token the original 401/403 response goes back to the caller
            // unchanged.
            if ((newToken == null || "".equals(newToken))) {
                return response;

            }

            // 使用新的Token，创建新的请求
            Request newRequest = chain.request()
                    .newBuilder()
                    .headers(request.headers())
                    .header("Authorization", "Bearer " + newToken)
                    .build();
            // 重新请求
            response.close();
            // The failed response was closed just above, releasing its connection before the
            // retry's response is returned in its place.
            return chain.proceed(newRequest);

        }

        return response;
    }


    //同步请求方式，获取最新的Token
    private String getNewToken() {
        // Re-entering the same monitor the caller already holds is allowed in Java, so this lock
        // adds no deadlock risk.
        synchronized (this) {
            try {
                HttpLoginInfo httpLoginInfo = GlobalData.getHttpLoginInfo();
                if (httpLoginInfo == null) {
                    return null;
                }
                // Example: the request carried "Bearer abc" and the stored token is now "xyz".
                // Another thread has refreshed, so "xyz" is returned with no network call. If the
                // stored token is still "abc", a refresh follows.
                if (invalidToken != null && !httpLoginInfo.getAccessToken().equals(invalidToken)) {
                    return httpLoginInfo.getAccessToken();
                }
                //刷新失败的Token
                invalidToken = httpLoginInfo.getAccessToken();

                String refreshToken = httpLoginInfo.getRefreshToken();
                if (TextUtils.isEmpty(refreshToken)) {
                    return null;
                }
                // Standard OAuth form body for the refresh_token grant, posted synchronously on
                // the calling thread.
                FormBody.Builder formBuilder = new FormBody.Builder()
                        .add("grant_type", "refresh_token")
                        .add("refresh_token", refreshToken);
                FormBody formBody = formBuilder.build();
                Request.Builder builder = new Request.Builder();
                builder.post(formBody);
                builder.url(ServerConfig.getAddress("OAUTH_GET_TOKEN"));
                Call call = HstClient.getInstance().getOkHttpClient().newCall(builder.build());
                Response response = call.execute();
                //刷新Token成功，更新本地保存的Token
                if (response.code() == 200) {
                    ResponseBody responseBody = response.body();
                    if (responseBody != null) {
                        // The parsed login info replaces the stored one, so both tokens come from
                        // the response; any non-200 status falls through and returns null.
                        HttpLoginInfo loginInfo = new Gson().fromJson(responseBody.string(), HttpLoginInfo.class);
                        GlobalData.setHttpLoginInfo(loginInfo);
                        return loginInfo.getAccessToken();

                    }
                }
            } catch (Exception e) {
                // Any network or parse failure is printed and reported as null, so intercept
                // returns the original error response.
                e.printStackTrace();
            }
            return null;
        }
    }

    private boolean isTokenExpired(Response response) {
        // Both 401 and 403 are treated as an expired token.
        return response.code() == 401 || response.code() == 403;
    }

}
