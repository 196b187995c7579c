/*
 * Holds six tuning values: presence penalty, maxTokens, temperature, promtTokens, topP and
 * frequency penalty. All are kept as strings, so callers must parse them into numbers themselves
 * and handle null or non-numeric text. Five of them have getters; promtTokens is stored and
 * printed by toString but has no accessor.
 */
package com.dorvivio.android.font.simprosys.stylishfonts.retrofit.gpt;

import java.io.Serializable;

import kb.b_2;

public class Free implements Serializable {
    @b_2("presencePenalty")
    private String presencePenalty;

    @b_2("maxTokens")
    private String maxTokens;

    @b_2("temperature")
    private String temperature;

    @b_2("promtTokens")
    private String promtTokens;

    @b_2("topP")
    private String topP;

    @b_2("frequencyPenalty")
    private String frequencyPenalty;

    public Free() {
    }

    public final String getFrequencyPenalty() {
        return frequencyPenalty;
    }

    public final String getMaxTokens() {
        return maxTokens;
    }

    public final String getPresencePenalty() {
        return presencePenalty;
    }

    public final String getTemperature() {
        return temperature;
    }

    public final String getTopP() {
        return topP;
    }

    @Override
    public final String toString() {
        // Lists all six fields in declaration order, each value wrapped in single quotes.
        return
                "Free{" +
                        "presencePenalty = '" + presencePenalty + '\'' +
                        ",maxTokens = '" + maxTokens + '\'' +
                        ",temperature = '" + temperature + '\'' +
                        ",promtTokens = '" + promtTokens + '\'' +
                        ",topP = '" + topP + '\'' +
                        ",frequencyPenalty = '" + frequencyPenalty + '\'' +
                        "}";
    }
}
