/*
 * Top-level result holding a nested Data, four strings (historyTime, remainingRequest, aiModel,
 * message) and three ints (status, enableFunction, totalRequest). Getters cover everything except
 * historyTime and message, which show up only through toString. remainingRequest is a string while
 * totalRequest is an int, so comparing the two means parsing the string first.
 */
package com.dorvivio.android.font.simprosys.stylishfonts.retrofit.gpt;

import java.io.Serializable;

import kb.b_2;

public class RegisterDeviceResponse implements Serializable {
    @b_2("data")
    private Data data;

    @b_2("historyTime")
    private String historyTime;
    @b_2("remainingRequest")
    private String remainingRequest;
    @b_2("aiModel")
    private String aiModel;

    @b_2("message")
    private String message;
    /**
     * The int fields read 0 until they are assigned.
     */
    @b_2("status")
    private int status;
    @b_2("enableFunction")
    private int enableFunction;
    @b_2("totalRequest")
    private int totalRequest;

    public RegisterDeviceResponse() {
    }

    public final int getEnableFunction() {
        return enableFunction;
    }

    public final String getAiModel() {
        return aiModel;
    }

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

    @Override
    public final String toString() {
        // Leaves out enableFunction, and prints status and totalRequest in quotes just like the
        // string fields.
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
