package tv.danmaku.ijk.media.exo2;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.io.File;
import java.util.Map;

/**
 * Stand-in for GSYVideoPlayer's exo2 hook (the library is not served): lets the app give the
 * media source of a URL, or the HTTP data source that the player reads through.
 */
public interface ExoMediaSourceInterceptListener {

    /**
     * @return the source to play, or null to let the player build its own
     */
    MediaSource getMediaSource(String dataSource, boolean preview, boolean cacheEnable, boolean isLooping, File cacheDir);

    /**
     * @return the HTTP data source factory, or null for the player's own
     */
    DataSource.Factory getHttpDataSourceFactory(String userAgent, TransferListener listener, int connectTimeoutMillis,
                                                int readTimeoutMillis, Map<String, String> mapHeadData,
                                                boolean allowCrossProtocolRedirects);
}
