package com.dorvivio.android.font.simprosys.stylishfonts.retrofit.StatusResponse;

import java.io.Serializable;

import kb.b_2;

/**
 * One status entry; identity rests on id alone.
 */
public class BioDetailResponse implements Serializable {

    @b_2("id")
    private String id;
    @b_2("statusText")
    private String status_text;
    @b_2("usedCounter")
    private long usedCounter;
    @b_2("timestamp")
    private long timestamp;

    public BioDetailResponse() {
    }

    public final String getStatusText() {
        return status_text;
    }

    /**
     * Two entries are equal only when both ids match and are non-null; an entry with a null id
     * equals only itself.
     */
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
        return id != null ? id.equals(((BioDetailResponse) obj).id) : false;
    }

    /**
     * A null id hashes to 0, which keeps hashCode consistent with equals.
     */
    @Override
    public final int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
