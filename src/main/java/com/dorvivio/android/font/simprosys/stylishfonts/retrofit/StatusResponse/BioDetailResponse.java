/*
 * Gson-mapped single status entry holding an id, the status text, a used count and a timestamp.
 * Equality and hashing both depend only on id, so two entries with the same id match in sets and
 * list lookups whatever their text or counts.
 */
package com.dorvivio.android.font.simprosys.stylishfonts.retrofit.StatusResponse;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class BioDetailResponse implements Serializable {

    @SerializedName("id")
    private String id;
    @SerializedName("statusText")
    private String status_text;
    @SerializedName("usedCounter")
    private long usedCounter;
    @SerializedName("timestamp")
    private long timestamp;

    public BioDetailResponse() {
    }

    public final String getStatusText() {
        return status_text;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof BioDetailResponse)) {
            return false;
        }
        // A null id never equals anything except the same instance, even another entry whose id is
        // also null.
        return id != null ? id.equals(((BioDetailResponse) obj).id) : false;
    }

    @Override
    public final int hashCode() {
        // A null id hashes to 0, which stays consistent with equals because such entries only
        // equal themselves.
        return id == null ? 0 : id.hashCode();
    }
}
