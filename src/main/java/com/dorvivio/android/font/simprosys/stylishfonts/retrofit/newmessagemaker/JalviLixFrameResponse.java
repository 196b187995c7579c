package com.dorvivio.android.font.simprosys.stylishfonts.retrofit.newmessagemaker;

import com.google.gson.annotations.SerializedName;

/**
 * Frame reply; status is a String here, unlike the int status of other responses.
 */
public class JalviLixFrameResponse {

    @SerializedName("iconPath")
    private String iconPath;

    @SerializedName("message")
    private String message;

    /**
     * The JSON key "data" maps to a DataFrame.
     */
    @SerializedName("data")
    private DataFrame dataFrame;

    @SerializedName("status")
    private String status;

    public JalviLixFrameResponse() {
    }

    public final DataFrame getDataFrame() {
        return dataFrame;
    }

    public final String getIconPath() {
        return iconPath;
    }

    public final String getStatus() {
        return status;
    }

    @Override
    public final String toString() {
        return "JalviLixFrameResponse{" +
                "status='" + status + '\'' +
                ", message='" + message + '\'' +
                ", iconPath='" + iconPath + '\'' +
                ", dataFrame=" + dataFrame +
                '}';
    }
}
