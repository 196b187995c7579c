package com.dorvivio.android.font.simprosys.stylishfonts.retrofit.newmessagemaker;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Wraps the frame category list.
 */
public class DataFrame {

    @SerializedName("frames")
    private List<Frames> frames;

    public DataFrame() {
    }

    public final List getFrames() {
        return frames;
    }

    @Override
    public final String toString() {
        return "DataFrame{" +
                "frames=" + frames +
                '}';
    }
}
