/*
 * Handles a shake on a CShakeView. A shake is ignored while one is already in progress. Otherwise
 * it starts a new search, or, when a result is showing, animates the current panel out and hides
 * the result. It then hides the hint and plays the sound stored under key 1 at the music stream's
 * volume.
 */
package unnamed;

import android.media.AudioManager;
import android.view.View;

import cn.ralrotra.client2123653.view.CShakeView;

public class ShakeController {
    public final CShakeView view;

    public ShakeController(CShakeView view) {
        this.view = view;
    }

    public void shake() {
        // A shake during a running shake is dropped entirely, with no sound.
        if (CShakeView.isShaking(view)) {
            return;
        }
        // With the result panel GONE, the shake starts a search instead of clearing a result.
        if (CShakeView.getResultPanel(view).getVisibility() == View.GONE) {
            view.startSearch();
        } else {
            // The shake type picks which panel slides out. Types without a case skip the animation
            // but still hide the result.
            switch (CShakeView.getShakeType(view)) {
                case 11:
                    CShakeView.getItemPanel(view).startAnimation(
                            CShakeView.getOutAnimation(view));
                    break;
                case 12:
                    CShakeView.getActionPanel(view).startAnimation(
                            CShakeView.getOutAnimation(view));
                    break;
                case 19:
                    CShakeView.getMorePanel(view).startAnimation(
                            CShakeView.getOutAnimation(view));
                    break;
                case 18:
                    CShakeView.getProductPanel(view).startAnimation(
                            CShakeView.getOutAnimation(view));
                    break;
            }
            view.hideResult();
        }
        CShakeView.getHintView(view).setVisibility(View.INVISIBLE);
        // play the shake sound at the current music stream volume
        SoundPlayer mPlayer = CShakeView.getSoundPlayer(view);
        float volumeCurrent = mPlayer.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        float volumeMax = mPlayer.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // The volume is the current-to-maximum ratio, for example 5 of 15 gives 0.33 for both
        // channels. The remaining play arguments are priority 1, no loop and normal rate.
        float volume = volumeCurrent / volumeMax;
        mPlayer.soundPool.play(((Integer) mPlayer.soundIds.get(1))
                        .intValue(), volume, volume, 1, 0, 1.0F);
    }
}
