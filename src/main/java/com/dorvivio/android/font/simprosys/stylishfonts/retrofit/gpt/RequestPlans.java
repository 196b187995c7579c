/*
 * Wraps a single Free object. getFree returns it directly and gives null when it was never
 * assigned, so callers should check it before reading its settings.
 */
package com.dorvivio.android.font.simprosys.stylishfonts.retrofit.gpt;

import java.io.Serializable;

import kb.b_2;

public class RequestPlans implements Serializable {

    @b_2("free")
    private Free free;

    public RequestPlans() {
    }

    public final Free getFree() {
        return free;
    }

    @Override
    public final String toString() {
        return
                "RequestPlans{" +
                        "free = '" + free + '\'' +
                        "}";
    }
}
