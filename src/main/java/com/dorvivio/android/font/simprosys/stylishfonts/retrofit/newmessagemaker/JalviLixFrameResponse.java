/*
 * Top-level result for frames holding a status, a message, an icon path and a DataFrame whose b_2
 * annotation string is "data". Callers reach the frame groups through getDataFrame and then
 * getFrames. Status here is a string, unlike the int status in BioResponse, and message has no
 * getter.
 */
package com.dorvivio.android.font.simprosys.stylishfonts.retrofit.newmessagemaker;

import kb.b_2;

public class JalviLixFrameResponse {

    @b_2("iconPath")
    private String iconPath;

    @b_2("message")
    private String message;

    @b_2("data")
    private DataFrame dataFrame;

    @b_2("status")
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
