package com.dorvivio.android.font.simprosys.stylishfonts.retrofit;

import sh.c_2;
import sh.e_2;
import sh.i_2;
import sh.o_2;

import ai.AiResponse;
import bio.BioData;
import stickerapi.FramesResponse;
import stickerapi.StickersResponse;
import oh.b_2;

/**
 * Retrofit-style service interface; every call sends hashKey as a header and the remaining values
 * as form fields.
 */
public interface ApiInterfaceFonts {
    @e_2
    @o_2("bioMaster.php")
    b_2<BioData> getBio(@i_2("hashKey") String hashKey, @c_2("action") String action, @c_2("deviceId") String deviceId, @c_2("osVersion") String osVersion, @c_2("deviceManufacturer") String deviceManufacturer, @c_2("deviceModel") String deviceModel, @c_2("appVersion") String appVersion, @c_2("packageName") String packageName);

    @e_2
    @o_2("api.php")
    b_2<ServerResponseFonts> getFonts(@i_2("hashKey") String hashKey, @c_2("action") String action, @c_2("deviceId") String deviceId, @c_2("osVersion") String osVersion, @c_2("deviceManufacturer") String deviceManufacturer, @c_2("deviceModel") String deviceModel, @c_2("appVersion") String appVersion, @c_2("packageName") String packageName);

    @e_2
    @o_2("ads/adsapi.php")
    b_2<BannerAdsResponse> getBannerAds(@i_2("hashKey") String hashKey, @c_2("fakeId") String fakeId, @c_2("appVersion") String appVersion, @c_2("packageName") String packageName);

    /**
     * updatePurchase, sendRequest and registerDevice share one endpoint, so the action field
     * decides which operation the server runs.
     */
    @e_2
    @o_2("openai-api-v2.php")
    b_2<ServerResponseFonts> updatePurchase(@i_2("hashKey") String hashKey, @i_2("packageName") String packageName, @c_2("action") String action, @c_2("deviceId") String deviceId, @c_2("osVersion") String osVersion, @c_2("deviceManufacturer") String deviceManufacturer, @c_2("deviceModel") String deviceModel, @c_2("appVersion") String appVersion, @c_2("country") String country, @c_2("purchasePlan") String purchasePlan, @c_2("purchasedDate") String purchasedDate, @c_2("purchasedExpiryDate") String purchasedExpiryDate, @c_2("purchaseToken") String purchaseToken, @c_2("purchaseOrderId") String purchaseOrderId);

    /**
     * The model name, token count and OpenAI failure flag are all sent as strings, so callers must
     * format them.
     */
    @e_2
    @o_2("openai-api-v2.php")
    b_2<AiResponse> sendRequest(@i_2("hashKey") String hashKey, @i_2("packageName") String packageName, @c_2("action") String action, @c_2("gptModel") String gptModel, @c_2("deviceId") String deviceId, @c_2("osVersion") String osVersion, @c_2("deviceManufacturer") String deviceManufacturer, @c_2("deviceModel") String deviceModel, @c_2("appVersion") String appVersion, @c_2("country") String country, @c_2("tokenUsed") String tokenUsed, @c_2("requestedAs") String requestedAs, @c_2("isOpenAIFailed") String isOpenAIFailed);

    @e_2
    @o_2("openai-api-v2.php")
    b_2<AiResponse> registerDevice(@i_2("hashKey") String hashKey, @i_2("packageName") String packageName, @c_2("action") String action, @c_2("deviceId") String deviceId, @c_2("osVersion") String osVersion, @c_2("deviceManufacturer") String deviceManufacturer, @c_2("deviceModel") String deviceModel, @c_2("appVersion") String appVersion, @c_2("country") String country, @c_2("requestedAs") String requestedAs);

    /**
     * getStickers and getFrames share one endpoint; they differ by action, and only getStickers
     * sends a language.
     */
    @e_2
    @o_2("stickersMasterV2.php")
    b_2<StickersResponse> getStickers(@i_2("hashKey") String hashKey, @c_2("action") String action, @c_2("language") String language, @c_2("appVersion") String appVersion, @c_2("packageName") String packageName);

    @e_2
    @o_2("stickersMasterV2.php")
    b_2<FramesResponse> getFrames(@i_2("hashKey") String hashKey, @c_2("action") String action, @c_2("appVersion") String appVersion, @c_2("packageName") String packageName);
}
