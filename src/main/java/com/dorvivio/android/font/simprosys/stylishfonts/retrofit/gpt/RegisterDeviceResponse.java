package com.dorvivio.android.font.simprosys.stylishfonts.retrofit.gpt;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to device registration, with request counts, model name and nested plan data.
 */
public class RegisterDeviceResponse implements Serializable {
    @SerializedName("data")
    private Data data;

    @SerializedName("historyTime")
    private String historyTime;
    /**
     * remainingRequest is a String while totalRequest is an int, so comparing them needs parsing
     * first.
     */
    @SerializedName("remainingRequest")
    private String remainingRequest;
    @SerializedName("aiModel")
    private String aiModel;

    @SerializedName("message")
    private String message;
    @SerializedName("status")
    private int status;
    /**
     * A missing key leaves this int at 0.
     */
    @SerializedName("enableFunction")
    private int enableFunction;
    @SerializedName("totalRequest")
    private int totalRequest;

    public RegisterDeviceResponse() {
    }

    public final int getEnableFunction() {
        return enableFunction;
    }

    public final String getAiModel() {
        return aiModel;
    }

    /**
     * Null when the key is absent.
     */
    public final String getRemainingRequest() {
        return remainingRequest;
    }

    public final int getStatus() {
        return status;
    }

    public final Data getData() {
        return data;
    }

    public final int getTotalRequest() {
        return totalRequest;
    }

    /**
     * enableFunction is left out of the printed text.
     */
    @Override
    public final String toString() {
        return
                "Response{" +
                        "data = '" + data + '\'' +
                        ",historyTime = '" + historyTime + '\'' +
                        ",remainingRequest = '" + remainingRequest + '\'' +
                        ",aiModel = '" + aiModel + '\'' +
                        ",message = '" + message + '\'' +
                        ",status = '" + status + '\'' +
                        ",totalRequest = '" + totalRequest + '\'' +
                        "}";
    }
}
