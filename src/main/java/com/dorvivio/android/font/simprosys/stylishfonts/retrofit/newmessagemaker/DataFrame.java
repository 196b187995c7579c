/*
 * Wraps the list of Frames groups; getFrames returns that same list as a raw List, so its elements
 * need casting to Frames.
 */
package com.dorvivio.android.font.simprosys.stylishfonts.retrofit.newmessagemaker;

import java.util.List;

import kb.b_2;

public class DataFrame {

    @b_2("frames")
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
