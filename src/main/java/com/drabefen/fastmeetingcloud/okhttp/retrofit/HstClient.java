/*
 * Process-wide holder of the OkHttp client and the Retrofit instance used to build API service
 * objects. The constructor runs on first access to Holder and calls refresh, which builds
 * okHttpClient with timeouts, retry, TokenInterceptor and BASIC logging, then applies the stored
 * proxy. setProxy only stores the proxy, so it takes effect at the next refresh. Service objects
 * built before that keep the old client. Both createApi methods replace the shared retrofit field,
 * so getHostUrl reports the base URL of the latest build.
 */
package com.drabefen.fastmeetingcloud.okhttp.retrofit;

import android.util.ArrayMap;

import com.google.gson.Gson;

import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HstClient {

    public OkHttpClient okHttpClient;

    public OkHttpClient downloadClient;

    public Proxy proxy;

    public Retrofit retrofit;

    /**
     * Cache of service objects made by the one-argument createApi, keyed by interface; the
     * two-argument overload neither reads nor fills it.
     */
    public ArrayMap<Class, Object> servicesMap;

    private HstClient() {
        servicesMap = new ArrayMap<>(5);
        refresh();
    }

    public static HstClient getInstance() {
        return Holder.INSTANCE;
    }

    private void printBody(String message) {
        // Slices messages longer than 3072 characters; for example, 7000 characters gives
        // ceil(7000/3072) = 3 slices: 0–3072, 3072–6144, and 6144 to the end.
        float separatorSize = 3072.0f;
        int length = message.length();
        float maxLength = separatorSize;
        if (length > maxLength) {
            int chunkCount = (int) Math.ceil(message.length() / maxLength);    // 切片
            for (int i = 0; i < chunkCount; i++) {
                int max = (int) (separatorSize * (i + 1));
                if (i == chunkCount - 1) {
                    String logContent = message.substring((int)(i * separatorSize));
                } else {
                    String logContent = message.substring((int)(i * separatorSize), max);
                }
            }
        }
    }

    /**
     * Builds a new Retrofit for hostUrl on every call and returns a new service object, without
     * caching. Retrofit rejects a base URL whose path does not end in '/'.
     */
    public synchronized <T> T createApi(Class<T> clazz, String hostUrl) {
        Retrofit.Builder builder;
        if (retrofit == null) {
            builder = new Retrofit.Builder();
            builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
            builder.addConverterFactory(GsonConverterFactory.create(new Gson()));
        } else {
            builder = retrofit.newBuilder();
        }
        builder.baseUrl(hostUrl);
        builder.client(okHttpClient);
        retrofit = builder.build();
        return retrofit.create(clazz);
    }

    public synchronized <T> T createApi(Class<T> clazz) {
        T result = (T) servicesMap.get(clazz);
        if (result == null) {
            String baseUrl = "http://127.0.0.1";
            Retrofit.Builder builder;
            if (retrofit == null) {
                builder = new Retrofit.Builder();
                builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
                builder.addConverterFactory(GsonConverterFactory.create(new Gson()));
            } else {
                builder = retrofit.newBuilder();
            }
            builder.baseUrl(baseUrl);
            builder.client(okHttpClient);
            retrofit = builder.build();
            result = retrofit.create(clazz);
            servicesMap.put(clazz, result);
        }
        return result;
    }

    public synchronized OkHttpClient getDownloadClient() {
        return okHttpClient;
    }

    public synchronized String getHostUrl() {
        // Requires at least one earlier createApi call, because retrofit starts out null.
        return retrofit.baseUrl().toString();
    }

    public synchronized OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public synchronized void refresh() {

        final OkHttpClient.Builder builder;
        // Only the first call configures interceptors; later calls copy the existing client
        // through newBuilder, so the interceptors are not added twice.
        if (okHttpClient == null) {
            builder = new OkHttpClient.Builder();
            builder.retryOnConnectionFailure(true);
            builder.connectTimeout(15, TimeUnit.SECONDS);
            builder.writeTimeout(20, TimeUnit.SECONDS);
            builder.readTimeout(20, TimeUnit.SECONDS);
            builder.addInterceptor(new TokenInterceptor());
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(message -> printBody(message));
            loggingInterceptor.level(HttpLoggingInterceptor.Level.BASIC);
            builder.addInterceptor(loggingInterceptor);
        } else {
            builder = okHttpClient.newBuilder();
        }

        final Proxy curProxy;
        if (proxy == null) {
            curProxy = Proxy.NO_PROXY;
        } else {
            curProxy = proxy;
        }
        // 代理发生变化
        builder.proxy(curProxy);
        okHttpClient = new OkHttpClient(builder);
    }

    public void setProxy(Proxy proxy) {
        this.proxy = proxy;
    }

    public static class Holder {
        public static final HstClient INSTANCE = new HstClient();
    }
}
