package com.dorvivio.android.font.simprosys.stylishfonts.keyboard

class CustomThemeActivity{
    class ThemeChangeListener : AdsHelper.AdsCloseCallback {
        /**
         * Closing the ad needs no follow-up action here.
         */
        override fun onClose() {

        }
    }
}
