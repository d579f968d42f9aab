/*
 * Reactive helpers for server responses wrapped in BaseDto and for thread switching. The
 * transformers unwrap a BaseDto whose resCode is 1 and turn any other code into an ApiException
 * error. composeIoScheduler moves subscription work to the io scheduler and delivery to the
 * Android main thread.
 */
package com.drabefen.fastmeetingcloud.util;

import com.drabefen.fastmeetingcloud.okhttp.ApiException;
import com.drabefen.fastmeetingcloud.okhttp.bean.BaseDto;

import analytics.agent.AppUtils2;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

public class RxUtils {

    public static FlowableTransformer<BaseDto, BaseDto> handleBaseDtoNoResult() {
        // Passes the whole BaseDto on when resCode is 1; any other code, such as 0, becomes an
        // ApiException carrying that code and the server message.
        return (upstream) -> upstream.flatMap((BaseDto baseDto) -> {
            int resCode = baseDto.getResCode();
            if (resCode != 1) {
                return Flowable.error(new ApiException(resCode, baseDto.getResMessage()));
            } else {
                return Flowable.just(baseDto);
            }
        });
    }

    public static <T> FlowableTransformer<BaseDto<T>, T> handleBaseDto() {
        return (upstream) -> upstream.flatMap((BaseDto<T> baseDto) -> {
            int resCode = baseDto.getResCode();
            if (resCode == 1) {
                T result = baseDto.getResult();
                // A successful response with a null result completes without emitting, so onNext
                // is never called for it.
                if (result == null) {
                    return Flowable.<T>empty();
                }
                return createData(result);
            } else {
                return Flowable.<T>error(new ApiException(resCode, baseDto.getResMessage()));
            }
        });
    }

    public static <T> Flowable<T> createData(T data) {
        // Each subscription runs emitOnce again, emitting the same data object once and then
        // completing.
        return Flowable.create((FlowableEmitter<T> e) -> emitOnce(data, e),
                BackpressureStrategy.BUFFER);
    }

    public static <T> FlowableTransformer<T, T> composeIoScheduler() {
        return RxUtils::applyIoMainSchedulers;
    }

    public static <T> void emitOnce(T data, FlowableEmitter<T> e) throws Exception {
        try {
            // Nothing is emitted if the subscriber cancelled before the create callback ran.
            if (e.isCancelled()) {
                return;
            }
            e.onNext(data);
            e.onComplete();
        } catch (Exception ex) {
            // If the emitter can no longer take an error, the exception goes to AppUtils2.reportError
            // instead of being lost.
            if (!e.tryOnError(ex)) {
                AppUtils2.reportError(ex);
            }
        }
    }

    /**
     * subscribeOn sets the thread for upstream work, and observeOn moves each later onNext,
     * onError and onComplete to the main thread.
     */
    public static <T> Publisher<T> applyIoMainSchedulers(Flowable<T> upstream) {
        return upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
