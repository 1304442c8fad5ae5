package tv.danmaku.ijk.media.exo2;

import android.content.Context;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.util.Util;

import java.util.HashMap;

/**
 * Stand-in for GSYVideoPlayer's exo2 source manager (the library is not served): builds the
 * ExoPlayer media source of a URL, first asking the app's intercept listener.
 */
public class ExoSourceManager {

    private static final int TIMEOUT_MS = 8000;

    private static ExoMediaSourceInterceptListener sListener;

    public static void setExoMediaSourceInterceptListener(ExoMediaSourceInterceptListener listener) {
        sListener = listener;
    }

    /**
     * The listener's source when it gives one; otherwise HLS for an .m3u8 address and a progressive
     * source for any other, read through the listener's HTTP factory or a default one.
     */
    public static MediaSource getMediaSource(Context context, String url, boolean cache) {
        if (sListener != null) {
            MediaSource source = sListener.getMediaSource(url, false, cache, false, context.getCacheDir());
            if (source != null) {
                return source;
            }
        }
        String userAgent = Util.getUserAgent(context, context.getPackageName());
        DataSource.Factory http = sListener == null ? null : sListener.getHttpDataSourceFactory(
                userAgent, null, TIMEOUT_MS, TIMEOUT_MS, new HashMap<>(), true);
        if (http == null) {
            http = new DefaultHttpDataSource.Factory().setUserAgent(userAgent).setAllowCrossProtocolRedirects(true);
        }
        DataSource.Factory factory = new DefaultDataSourceFactory(context, http);
        MediaItem item = MediaItem.fromUri(url);
        if (url.contains(".m3u8")) {
            return new HlsMediaSource.Factory(factory).createMediaSource(item);
        }
        return new ProgressiveMediaSource.Factory(factory).createMediaSource(item);
    }
}
