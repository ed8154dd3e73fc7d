package com.cytato.msgchannel.report;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * The report server: each report is a GET of a beacon path (e.g. "critical.gif") carrying its
 * fields as query parameters.
 */
public interface ApiService {

    @GET("{path}")
    Observable<Void> reportDataToKibana(@Path(value = "path", encoded = true) String path, @QueryMap Map<String, String> params);
}
