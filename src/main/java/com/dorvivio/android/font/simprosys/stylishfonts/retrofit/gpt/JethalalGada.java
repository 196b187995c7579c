/*
 * Holds three lists of integers named bapuji, tappu and babitaji. Each getter returns the stored
 * list itself as a raw List, so callers must cast its elements to Integer, and any change they
 * make reaches this instance.
 */
package com.dorvivio.android.font.simprosys.stylishfonts.retrofit.gpt;

import java.io.Serializable;
import java.util.List;

import kb.b_2;

public class JethalalGada implements Serializable {

    @b_2("bapuji")
    private List<Integer> bapuji;

    @b_2("tappu")
    private List<Integer> tappu;

    @b_2("babitaji")
    private List<Integer> babitaji;

    public JethalalGada() {
    }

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
