/*
 * Gson-mapped envelope with an int status code, a message and the list of BioDetailResponse
 * entries found under the "data" key.
 */
package com.dorvivio.android.font.simprosys.stylishfonts.retrofit.StatusResponse;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class BioResponse implements Serializable {

    @SerializedName("status")
    private int status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private ArrayList<BioDetailResponse> data = new ArrayList<>();

    public final ArrayList<BioDetailResponse> getData() {
        return data;
    }

    public final String getMessage() {
        return message;
    }

    public final int getStatus() {
        return status;
    }
}
