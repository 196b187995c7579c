/*
 * Holds two nested parts, a RequestPlans and a JethalalGada, each marked with a b_2 annotation
 * carrying its key string. The getters hand back the same objects, and toString nests each part's
 * own toString output.
 */
package com.dorvivio.android.font.simprosys.stylishfonts.retrofit.gpt;

import java.io.Serializable;

import kb.b_2;

public class Data implements Serializable {

    @b_2("requestPlans")
    private RequestPlans requestPlans;

    @b_2("jethalalGada")
    private JethalalGada jethalalGada;

    public Data() {
    }

    public final JethalalGada getJethalalGada() {
        return jethalalGada;
    }

    public final RequestPlans getRequestPlans() {
        return requestPlans;
    }

    @Override
    public final String toString() {
        // A part that was never set prints as 'null'.
        return
                "Data{" +
                        "jethalalGada = '" + jethalalGada + '\'' +
                        ",requestPlans = '" + requestPlans + '\'' +
                        "}";
    }
}
