package tv.danmaku.ijk.media.exo2;

/**
 * Stand-in for GSYVideoPlayer's exo2 cache manager (the library is not served): the app only names
 * this class as its choice; the stand-in player caches nothing while playing.
 */
public class ExoPlayerCacheManager {
}
