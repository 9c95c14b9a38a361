/*
 * Holds the audio service and a SoundPool that allows two streams at once on the music stream.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import cn.ralrotra.client2123653.R;

import java.util.HashMap;

/**
 * Plays the shake sound; sound id 1 is the shake.
 */
public final class SoundPlayer
{
    AudioManager audioManager;
    SoundPool soundPool;
    HashMap soundIds = new HashMap();

    public SoundPlayer(Context context)
    {
        audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
        // SoundPool.load returns an id at once, but the sound can be played only after the pool
        // has finished decoding it.
        soundIds.put(1, soundPool.load(context, R.raw.shake_sound, 1));
    }
}
