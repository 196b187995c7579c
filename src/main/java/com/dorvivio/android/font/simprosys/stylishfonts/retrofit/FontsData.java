package com.dorvivio.android.font.simprosys.stylishfonts.retrofit;

import androidx.appcompat.widget.r2_2;

import java.io.Serializable;

import lc.b_2;

/**
 * One font entry from getFonts; only vfont and rFonts have getters.
 */
public final class FontsData implements Serializable {

    @b_2("fileSize")
    String fileSize;

    @b_2("fontName")
    String fontName;

    @b_2("fontUrl")
    String fontUrl;

    /**
     * fontName, fontUrl, fileSize and oFonts are read only by toString.
     */
    @b_2("oFonts")
    String oFonts;

    @b_2("vfont")
    String vfont;

    @b_2("rFonts")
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
        return r2_2.c(sb2, this.oFonts, "'}");
    }
}
