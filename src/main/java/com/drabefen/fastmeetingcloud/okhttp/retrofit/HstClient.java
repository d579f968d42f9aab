package com.drabefen.fastmeetingcloud.okhttp.retrofit;

import android.util.ArrayMap;

import com.google.gson.Gson;

import i.p.b.d_2;

import java.net.Proxy;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import k.d0;

import n.i0.a.h_2;
import n.j0.a.a;

/**
 * Process-wide holder of the shared HTTP client and the service proxies built on it. Public
 * methods are synchronized so refresh and createApi see a consistent client.
 */
public class HstClient {

    public d0 okHttpClient;

    public d0 downloadClient;

    public Proxy proxy;

    public n.d0 retrofit;

    public ArrayMap<Class, Object> servicesMap;

    /**
     * refresh() must run here so okHttpClient is never null when createApi is first called.
     */
    private HstClient() {
        servicesMap = new ArrayMap<>(5);
        refresh();
    }

    public static HstClient getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Splits long log messages into 3072-character slices, e.g. a 7000-character body gives
     * ceil(7000/3072)=3 slices: 0-3072, 3072-6144, 6144-end. Messages of 3072 or fewer are not
     * split.
     */
    private void printBody(String message) {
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
     * Rebuilds the shared retrofit with the given base URL and the current client on every call,
     * and is never cached; this also changes what getHostUrl returns.
     */
    public synchronized <T> T createApi(Class<T> clazz, String hostUrl) {
        n.d0.b builder;
        // The converter and call-adapter factories are added only on first build; later builders
        // copy them from the existing instance.
        if (retrofit == null) {
            builder = new n.d0.b();
            builder.e.add(Objects.requireNonNull(h_2.b(), "factory == null"));
            builder.d.add(Objects.requireNonNull(a.a(new Gson()), "factory == null"));
        } else {
            builder = new n.d0.b(retrofit);
        }
        builder.b(hostUrl);
        builder.d(okHttpClient);
        retrofit = builder.c();
        return retrofit.b(clazz);
    }

    public synchronized <T> T createApi(Class<T> clazz) {
        T result = (T) servicesMap.get(clazz);
        if (result == null) {
            String baseUrl = "http://127.0.0.1";
            n.d0.b builder;
            if (retrofit == null) {
                builder = new n.d0.b();
                builder.e.add(Objects.requireNonNull(h_2.b(), "factory == null"));
                builder.d.add(Objects.requireNonNull(a.a(new Gson()), "factory == null"));
            } else {
                builder = new n.d0.b(retrofit);
            }
            builder.b(baseUrl);
            builder.d(okHttpClient);
            retrofit = builder.c();
            result = retrofit.b(clazz);
            servicesMap.put(clazz, result);
        }
        return result;
    }

    public synchronized d0 getDownloadClient() {
        return okHttpClient;
    }

    /**
     * Throws if called before any createApi has built retrofit.
     */
    public synchronized String getHostUrl() {
        return retrofit.c.e;
    }

    public synchronized d0 getOkHttpClient() {
        return okHttpClient;
    }

    /**
     * Rebuilds the client so a changed proxy takes effect; call after setProxy. The first call
     * sets timeouts, the token interceptor and basic logging, and later calls start from the
     * existing client's settings.
     */
    public synchronized void refresh() {

        final d0.a builder;
        if (okHttpClient == null) {
            builder = new d0.a();
            builder.f = true;
            builder.b(15, TimeUnit.SECONDS);
            builder.g(20, TimeUnit.SECONDS);
            builder.e(20, TimeUnit.SECONDS);
            builder.a(new TokenInterceptor());
            k.r0.a loggingInterceptor = new k.r0.a(message -> printBody(message));
            loggingInterceptor.c = k.r0.a.a_2.BASIC;
            builder.a(loggingInterceptor);
        } else {
            builder = okHttpClient.c();
        }

        final Proxy curProxy;
        // A null proxy means a direct connection.
        if (proxy == null) {
            curProxy = Proxy.NO_PROXY;
        } else {
            curProxy = proxy;
        }
        // 代理发生变化
        if (!d_2.a(curProxy, builder.m)) {
            builder.D = null;
        }
        builder.m = curProxy;
        okHttpClient = new d0(builder);
    }

    /**
     * Has no effect on requests until refresh() is called.
     */
    public void setProxy(Proxy proxy) {
        this.proxy = proxy;
    }

    /**
     * Lazy, thread-safe singleton through class initialization.
     */
    public static class Holder {
        public static final HstClient INSTANCE = new HstClient();
    }
}
