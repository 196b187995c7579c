package com.dorvivio.android.font.simprosys.stylishfonts.retrofit.StatusResponse;

import java.io.Serializable;
import java.util.ArrayList;

import kb.b_2;

/**
 * Wraps a list of BioDetailResponse entries with a status code and message.
 */
public class BioResponse implements Serializable {

    @b_2("status")
    private int status;
    @b_2("message")
    private String message;
    /**
     * Defaults to an empty list when this object is built without a "data" key.
     */
    @b_2("data")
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
