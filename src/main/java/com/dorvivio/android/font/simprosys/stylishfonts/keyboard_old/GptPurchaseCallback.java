package com.dorvivio.android.font.simprosys.stylishfonts.keyboard_old;

import com.dorvivio.android.font.simprosys.stylishfonts.retrofit.ServerResponseFonts;

import oh.a0_2;
import oh.b_2;
import oh.d_2;

public final class GptPurchaseCallback implements d_2<ServerResponseFonts> {

    @Override
    public final void b(b_2<ServerResponseFonts> call, a0_2<ServerResponseFonts> response) {
        response.a();
    }

    @Override
    public final void c(b_2<ServerResponseFonts> call, Throwable t) {
    }
}
