/*
 * Once a MediaPlayer is prepared, turns on looping so playback starts again from the beginning
 * each time it ends.
 */
package com.dorvivio.android.font.simprosys.stylishfonts;

import android.media.MediaPlayer;

public final class LoopMusicListener implements MediaPlayer.OnPreparedListener {

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {

        // Media play is ready
        mediaPlayer.setLooping(true); //Set looping
    }
}
