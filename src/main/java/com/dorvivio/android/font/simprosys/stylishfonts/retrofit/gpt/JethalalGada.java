package com.dorvivio.android.font.simprosys.stylishfonts.retrofit.gpt;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Three integer lists read from the payload under these keys.
 */
public class JethalalGada implements Serializable {

    @SerializedName("bapuji")
    private List<Integer> bapuji;

    @SerializedName("tappu")
    private List<Integer> tappu;

    @SerializedName("babitaji")
    private List<Integer> babitaji;

    public JethalalGada() {
    }

    /**
     * Returns a raw List, so callers get Object elements and must cast to Integer.
     */
    public final List getBabitaji() {
        return babitaji;
    }

    public final List getBapuji() {
        return bapuji;
    }

    public final List getTappu() {
        return tappu;
    }

    @Override
    public final String toString() {
        return
                "JethalalGada{" +
                        "bapuji = '" + bapuji + '\'' +
                        ",tappu = '" + tappu + '\'' +
                        ",babitaji = '" + babitaji + '\'' +
                        "}";
    }
}
