package com.zalvedor.flatstomachworkout.api;

import com.zalvedor.flatstomachworkout.crosspromotion.CrossPromotionList;
import com.zalvedor.flatstomachworkout.crosspromotion.VersionList;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * The two cross-promotion requests, relative to RetroClient's base URL.
 */
public interface ApiService {

    /**
     * The paths have no leading slash, so they resolve under the base URL's path.
     */
    @GET("version.json")
    Call<VersionList> getVersion();

    @GET("apps.json")
    Call<CrossPromotionList> getMyJSON();
}
