/*
 * Plays one looping sound through a single shared SoundPool. loadSound must run before playSound,
 * and the ID of the playing stream is kept so that the next play or stop can end it.
 */
package app.ui;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import com.briverex.tdweilaiapp.base.R;

public class SoundPlayer {
    public SoundPool soundPool;
    public int streamId;
    public static SoundPlayer instance;

    public static SoundPlayer getInstance() {
        if (instance == null) instance = new SoundPlayer();
        return instance;
    }

    public SoundPlayer() {
        SoundPool.Builder builder = new SoundPool.Builder();
//传入最多播放音频数量,
        builder.setMaxStreams(11);
//AudioAttributes是一个封装音频各种属性的方法
        AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
//设置音频流的合适的属性
        attrBuilder.setContentType(AudioAttributes.CONTENT_TYPE_SPEECH);

//加载一个AudioAttributes
        attrBuilder.setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION);
        AudioAttributes attributes = attrBuilder.build();
        builder.setAudioAttributes(attributes);
        soundPool = builder.build();

    }

    public void loadSound(Context context) {
        // playSound always plays sound ID 1, so this load is meant to be the first sample loaded
        // into the pool.
        soundPool.load(context, R.raw.em_outgoing, 1);
    }

    public void playSound() {
        stopSound();
        // Volume is 1 on both sides, priority 1, loop -1 for endless repeat and normal rate; a
        // failed play returns 0, which stopSound treats as nothing playing.
        int id = soundPool.play(1, 1, 1, 1, -1, 1);

        streamId = id;

    }

    public void stopSound() {
        if (streamId != 0) {
            soundPool.stop(streamId);

            streamId = 0;
        }

    }
}
