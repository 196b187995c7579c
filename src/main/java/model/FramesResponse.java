/*
 * Top-level Gson response for frames: status and message strings, an iconPath, and the "data"
 * object mapped to FrameData, whose frames list holds the categories. Getters exist for status,
 * iconPath and the frame data; message is read only by toString.
 */
package model;

import com.google.gson.annotations.SerializedName;

public final class FramesResponse {
    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    @SerializedName("iconPath")
    private String iconPath;
    @SerializedName("data")
    private FrameData dataFrame;

    public FrameData getDataFrame() {
        return this.dataFrame;
    }

    public String getIconPath() {
        return this.iconPath;
    }

    public String getStatus() {
        return this.status;
    }

    @Override
    public String toString() {
        return "JalviLixFrameResponse{" +
                "status='" + status + '\'' +
                ", message='" + message + '\'' +
                ", iconPath='" + iconPath + '\'' +
                ", dataFrame=" + dataFrame +
                '}';
    }
}
