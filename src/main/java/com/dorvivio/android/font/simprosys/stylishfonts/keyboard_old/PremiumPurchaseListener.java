package com.dorvivio.android.font.simprosys.stylishfonts.keyboard_old;

import m3.b_2;

public final class PremiumPurchaseListener implements b_2 {
    @Override
    public final void a() {
    }
}
