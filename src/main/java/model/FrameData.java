/*
 * Gson wrapper for the "frames" key, a list of FrameCategory; getFrames returns null when the key
 * is absent from the JSON.
 */
package model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class FrameData {
    @SerializedName("frames")
    private List<FrameCategory> frames;

    public List<FrameCategory> getFrames() {
        return this.frames;
    }

    @Override
    public String toString() {
        return "DataFrame{" +
                "frames=" + frames +
                '}';
    }
}
