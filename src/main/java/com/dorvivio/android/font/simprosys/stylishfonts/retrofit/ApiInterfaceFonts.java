/*
 * Retrofit declaration of the backend's form-encoded POST endpoints; the paths are relative to the
 * base URL given where Retrofit is built. Each method returns a Call that the caller must execute
 * or enqueue. Every request sends a hashKey header. Calls to openai-api-v2.php also send
 * packageName as a header, while the others send it as a form field. Where one script serves
 * several methods, the action field picks the operation: three methods share openai-api-v2.php and
 * two share stickersMasterV2.php, and each maps its reply to its own response type.
 */
package com.dorvivio.android.font.simprosys.stylishfonts.retrofit;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

import app.model.Response;
import com.dorvivio.android.font.simprosys.stylishfonts.retrofit.StatusResponse.BioResponse;
import model.FramesResponse;
import model.StickersResponse;

public interface ApiInterfaceFonts {
    /**
     * Sends the same device fields as getFonts and differs only in the script and the response
     * type.
     */
    @FormUrlEncoded
    @POST("bioMaster.php")
    Call<BioResponse> getBio(@Header("hashKey") String hashKey, @Field("action") String action, @Field("deviceId") String deviceId, @Field("osVersion") String osVersion, @Field("deviceManufacturer") String deviceManufacturer, @Field("deviceModel") String deviceModel, @Field("appVersion") String appVersion, @Field("packageName") String packageName);

    @FormUrlEncoded
    @POST("api.php")
    Call<ServerResponseFonts> getFonts(@Header("hashKey") String hashKey, @Field("action") String action, @Field("deviceId") String deviceId, @Field("osVersion") String osVersion, @Field("deviceManufacturer") String deviceManufacturer, @Field("deviceModel") String deviceModel, @Field("appVersion") String appVersion, @Field("packageName") String packageName);

    /**
     * The only endpoint with no action field and no device details; it identifies the caller by
     * fakeId.
     */
    @FormUrlEncoded
    @POST("ads/adsapi.php")
    Call<BannerAdsResponse> getBannerAds(@Header("hashKey") String hashKey, @Field("fakeId") String fakeId, @Field("appVersion") String appVersion, @Field("packageName") String packageName);

    /**
     * Reports purchase plan, dates, token and order id along with device details, and reads the
     * reply as ServerResponseFonts.
     */
    @FormUrlEncoded
    @POST("openai-api-v2.php")
    Call<ServerResponseFonts> updatePurchase(@Header("hashKey") String hashKey, @Header("packageName") String packageName, @Field("action") String action, @Field("deviceId") String deviceId, @Field("osVersion") String osVersion, @Field("deviceManufacturer") String deviceManufacturer, @Field("deviceModel") String deviceModel, @Field("appVersion") String appVersion, @Field("country") String country, @Field("purchasePlan") String purchasePlan, @Field("purchasedDate") String purchasedDate, @Field("purchasedExpiryDate") String purchasedExpiryDate, @Field("purchaseToken") String purchaseToken, @Field("purchaseOrderId") String purchaseOrderId);

    /**
     * Counts and flags such as tokenUsed and isOpenAIFailed are passed as strings, because form
     * fields are sent as text.
     */
    @FormUrlEncoded
    @POST("openai-api-v2.php")
    Call<Response> sendRequest(@Header("hashKey") String hashKey, @Header("packageName") String packageName, @Field("action") String action, @Field("gptModel") String gptModel, @Field("deviceId") String deviceId, @Field("osVersion") String osVersion, @Field("deviceManufacturer") String deviceManufacturer, @Field("deviceModel") String deviceModel, @Field("appVersion") String appVersion, @Field("country") String country, @Field("tokenUsed") String tokenUsed, @Field("requestedAs") String requestedAs, @Field("isOpenAIFailed") String isOpenAIFailed);

    @FormUrlEncoded
    @POST("openai-api-v2.php")
    Call<Response> registerDevice(@Header("hashKey") String hashKey, @Header("packageName") String packageName, @Field("action") String action, @Field("deviceId") String deviceId, @Field("osVersion") String osVersion, @Field("deviceManufacturer") String deviceManufacturer, @Field("deviceModel") String deviceModel, @Field("appVersion") String appVersion, @Field("country") String country, @Field("requestedAs") String requestedAs);

    /**
     * The only endpoint that takes a language field; getFrames uses the same script without it.
     */
    @FormUrlEncoded
    @POST("stickersMasterV2.php")
    Call<StickersResponse> getStickers(@Header("hashKey") String hashKey, @Field("action") String action, @Field("language") String language, @Field("appVersion") String appVersion, @Field("packageName") String packageName);

    @FormUrlEncoded
    @POST("stickersMasterV2.php")
    Call<FramesResponse> getFrames(@Header("hashKey") String hashKey, @Field("action") String action, @Field("appVersion") String appVersion, @Field("packageName") String packageName);
}
