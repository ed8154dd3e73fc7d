package com.cytato.logger.service;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * The token server for log uploads, at the URL the upload services are given.
 */
public interface APIService {

    /** Posts the signed form (appid, appsign) with the request id (appuniqid) as query. */
    @FormUrlEncoded
    @POST(".")
    Observable<OssSts> getOssToken(@FieldMap Map<String, String> fields, @QueryMap Map<String, String> query);
}
