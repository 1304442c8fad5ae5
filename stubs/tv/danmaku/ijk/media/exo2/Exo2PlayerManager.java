package tv.danmaku.ijk.media.exo2;

import android.content.Context;
import android.view.TextureView;

import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

/**
 * Stand-in for GSYVideoPlayer's exo2 engine (the library is not served): one ExoPlayer playing
 * one URL, reporting its events to the player view.
 */
public class Exo2PlayerManager {

    private SimpleExoPlayer mediaPlayer;

    /**
     * Unlike GSYVideoPlayer's manager, which reads the URL, request headers and looping flag from
     * a message, this takes the URL directly, sends no extra headers and never loops.
     */
    public void initVideoPlayer(Context context, String url, boolean cache, Player.Listener listener) {
        mediaPlayer = new SimpleExoPlayer.Builder(context).build();
        mediaPlayer.addListener(listener);
        mediaPlayer.setMediaSource(ExoSourceManager.getMediaSource(context, url, cache));
        mediaPlayer.setPlayWhenReady(true);
        mediaPlayer.prepare();
    }

    public void setVideoTextureView(TextureView view) {
        mediaPlayer.setVideoTextureView(view);
    }

    public void start() {
        mediaPlayer.setPlayWhenReady(true);
    }

    public void pause() {
        mediaPlayer.setPlayWhenReady(false);
    }

    public void seekTo(long positionMs) {
        mediaPlayer.seekTo(positionMs);
    }

    public long getCurrentPosition() {
        return mediaPlayer.getCurrentPosition();
    }

    public long getDuration() {
        return mediaPlayer.getDuration();
    }

    public int getBufferedPercentage() {
        return mediaPlayer.getBufferedPercentage();
    }

    public void setSpeed(float speed) {
        mediaPlayer.setPlaybackParameters(new PlaybackParameters(speed));
    }

    public float getSpeed() {
        return mediaPlayer.getPlaybackParameters().speed;
    }

    public void release() {
        mediaPlayer.release();
    }
}
