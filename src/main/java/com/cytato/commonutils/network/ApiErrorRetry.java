package com.cytato.commonutils.network;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

/**
 * Meant for retryWhen. Each upstream error is paired with the next number from range(1,
 * retryCount + 1).
 */
public class ApiErrorRetry implements Function<Observable<? extends Throwable>, ObservableSource<?>> {

    private  int retryCount = 3;

    public ApiErrorRetry(){

    }

    public ApiErrorRetry(int retryCount) {
        this.retryCount = retryCount;
    }

    @Override
    public ObservableSource<?> apply(Observable<? extends Throwable> throwableObservable) throws Exception {
        // Once retryCount retries are used up, the last error is passed on so retryWhen fails
        // with it.
        return throwableObservable.zipWith(Observable.range(1, retryCount + 1), new BiFunction<Throwable, Integer, Integer>() {
            @Override
            public Integer apply(Throwable throwable, Integer integer) throws Exception {
                throwable.printStackTrace();
                if (integer > retryCount) {
                    if (throwable instanceof Exception) throw (Exception) throwable;
                    throw new Exception(throwable);
                }
                return integer;
            }
        });
    }

}
