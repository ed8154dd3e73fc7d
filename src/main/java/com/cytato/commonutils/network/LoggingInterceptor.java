/*
 * Logs each request's URL, method, headers and body, and passes the request down the OkHttp chain.
 * It then logs the response URL and body and returns the response unchanged.
 */
package com.cytato.commonutils.network;

import com.cytato.commonutils.log.LogMgr;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class LoggingInterceptor implements Interceptor {

    private final String TAG = LoggingInterceptor.class.getSimpleName();
    private final Charset UTF8 = Charset.forName("UTF-8");
    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        String requestBodyStr = null;
        RequestBody requestBody = request.body();
        if(requestBody != null){
            Buffer requestBuffer = new Buffer();
            // Serializes the body into a separate buffer used only for logging; the original
            // request is what proceeds.
            requestBody.writeTo(requestBuffer);

            Charset charset = UTF8;
            MediaType contentType = requestBody.contentType();
            if(contentType != null){
                // A Content-Type without a charset falls back to UTF-8.
                charset = contentType.charset(UTF8);
            }

            requestBodyStr = requestBuffer.readString(charset);
        }
        LogMgr.i(TAG, String.format("请求requestUrl= %s\nrequestType: %s\nheaders: %s\nrequestBody: %s",request.url(),request.method(), request.headers(), requestBodyStr));


        Response response = chain.proceed(request);

        String responseBodyStr = null;

        ResponseBody responseBody = response.body();
        if(responseBody != null){
            BufferedSource bufferedSource = responseBody.source();
            // Pulls the entire body into the source's buffer, so large responses are held in
            // memory before returning.
            bufferedSource.request(Long.MAX_VALUE);
            Buffer buffer = bufferedSource.buffer();
            Charset charset = UTF8;
            MediaType contentType = responseBody.contentType();
            if(contentType != null){
                try{
                    charset = contentType.charset(UTF8);
                }catch(UnsupportedCharsetException e){
                    // On an unsupported charset, charset keeps UTF-8 and the body is still logged.
                    e.printStackTrace();
                }
            }

            // Reading a clone leaves the buffered bytes in the source, so the caller can still
            // read the full body.
            Buffer bufferClone = buffer.clone();
            responseBodyStr = bufferClone.readString(charset);
        }

        LogMgr.i(TAG, String.format("响应response= %s\nresponseBody: %s", response.request().url(), responseBodyStr));

        return response;
    }
}
