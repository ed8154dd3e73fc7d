package com.cytato.livecore.network;

import com.cytato.commonutils.network.HttpManager;
import com.cytato.livecore.URL;
import com.cytato.livecore.model.OssSts;

import io.reactivex.Observable;
import retrofit2.http.GET;

/**
 * The live room SDK's own API at URL.API_URL.
 */
public class ApiManger {

    private static final ApiManger instance = new ApiManger();

    interface Api {
        @GET("oss/sts")
        Observable<OssSts> getOssAuth();
    }

    public static ApiManger getInstance() {
        return instance;
    }

    /** STS credentials for uploading the live room logs. */
    public Observable<OssSts> getOssAuth() {
        return HttpManager.getInstance().getNetworkApi(URL.API_URL, Api.class).getOssAuth();
    }
}
