package com.cytato.commonutils.network;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

/**
 * Meant for retryWhen. Each upstream error is paired with the next number from range(1,
 * retryCount).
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
        // Once the range runs out, zip completes, so retryWhen completes rather than passing on
        // the last error.
        return throwableObservable.zipWith(Observable.range(1, retryCount), new BiFunction<Throwable, Integer, Integer>() {
            @Override
            public Integer apply(Throwable throwable, Integer integer) throws Exception {
                throwable.printStackTrace();
                return integer;
            }
        });
    }

}
