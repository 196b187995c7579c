package model;

import serialization.JsonField;

/**
 * Top-level frames reply. The data key maps to dataFrame, so the field name differs from its JSON
 * key.
 */
public final class FramesResponse {
    @JsonField("status")
    private String status;
    @JsonField("message")
    private String message;
    @JsonField("iconPath")
    private String iconPath;
    @JsonField("data")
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
