/*
 * Starts and stops a looping alert. playRingtone loops the default ringtone from RingtoneManager
 * through a MediaPlayer, and vibrate repeats a pattern until it is cancelled. Each stop method
 * ends its effect and also sets the matching static player or vibrator fields on MsgFragment to
 * null.
 */
package com.selriria.dranerex.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;

import com.selriria.dranerex.ui.msg.MsgFragment;

import java.io.IOException;

public class AlertUtils {

    public static void cancelVibration(Vibrator vibrator) {
        vibrator.cancel();
        MsgFragment.ringVibrator=null;
        MsgFragment.simulateVibrator=null;

    }

    public static MediaPlayer playRingtone(Context context) {
        // create returns null when the URI cannot be played, and the caller then receives null.
        final MediaPlayer player = MediaPlayer.create(context, getDefaultRingtoneUri(context));
        if (player == null) {
            return null;
        }
        player.setLooping(true);
        try {
            // Exceptions from this call are only logged; start still runs afterwards.
            player.prepare();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        player.start();
        return player;
    }

    public static Vibrator vibrate(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        long[] pattern = {100, 400, 100, 400};
        // A repeat index of 0 loops the whole pattern (wait 100, vibrate 400, wait 100, vibrate
        // 400) until cancel is called.
        vibrator.vibrate(pattern, 0);
        return vibrator;
    }

    private static Uri getDefaultRingtoneUri(Context context) {
        return RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_ALL);
    }

    public static void stopRingtone(MediaPlayer player) {
        // The player is stopped and released only if it is playing, but the MsgFragment fields are
        // cleared either way.
        if (player.isPlaying()) {
            player.pause();
            player.stop();
            player.release();
        }
        MsgFragment.ringPlayer=null;
        MsgFragment.simulateRingPlayer=null;
    }
}
