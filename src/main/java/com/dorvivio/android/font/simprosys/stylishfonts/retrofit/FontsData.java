/*
 * Serializable model of one font entry from the fonts endpoint, with six string fields bound to
 * JSON keys through @SerializedName. Only vfont and rFonts have getters; the other four are read
 * by toString or by code in the same package. toString prints all six in a fixed order.
 */
package com.dorvivio.android.font.simprosys.stylishfonts.retrofit;


import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public final class FontsData implements Serializable {

    @SerializedName("fileSize")
    String fileSize;

    @SerializedName("fontName")
    String fontName;

    @SerializedName("fontUrl")
    String fontUrl;

    @SerializedName("oFonts")
    String oFonts;

    @SerializedName("vfont")
    String vfont;

    /**
     * The Java field name matches its JSON key, and its getter is spelled getRFonts.
     */
    @SerializedName("rFonts")
    String rFonts;

    public final String getVfont() {
        return this.vfont;
    }

    public final String getRFonts() {
        return this.rFonts;
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("FontsData{fontName='");
        sb2.append(this.fontName);
        sb2.append("', fontUrl='");
        sb2.append(this.fontUrl);
        sb2.append("', fileSize='");
        sb2.append(this.fileSize);
        sb2.append("', vfont='");
        sb2.append(this.vfont);
        sb2.append("', rFonts='");
        sb2.append(this.rFonts);
        sb2.append("', oFonts='");
        return sb2.append(this.oFonts).append("'}").toString();
    }
}
