/*
 * Reply wrapper shared by getFonts and updatePurchase, holding a status code, a message and a list
 * of FontsData. The constructor starts data as an empty list, so getData is not null when the key
 * is absent. message is read only by toString.
 */
package com.dorvivio.android.font.simprosys.stylishfonts.retrofit;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public final class ServerResponseFonts implements Serializable {

    @SerializedName("data")
    ArrayList<FontsData> data;

    @SerializedName("message")
    String message;

    @SerializedName("status")
    int status;

    public ServerResponseFonts() {
        this.data = new ArrayList<>();
    }

    public final ArrayList<FontsData> getData() {
        return this.data;
    }

    public final int getStatus() {
        return this.status;
    }

    @Override
    public final String toString() {
        return "ServerResponseFonts{status=" + this.status + ", message='" + this.message + "', data=" + this.data + "}";
    }
}
