/*
 * A foreground download service that takes its manager from VideoDownloadUtil, so it works on the
 * same cache and database that playback reads. It shows one ongoing notification counting the
 * downloads it is handed.
 */
package com.minelor.crame.util.download;

import android.app.Notification;

import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.scheduler.Scheduler;
import com.minelor.crame.R;

import androidx.core.app.NotificationCompat;

import java.util.List;

/**
 * Runs the episode downloads of VideoDownloadUtil's manager, with a progress notification.
 */
public class VideoDownloadService extends DownloadService {

    private static final int FOREGROUND_NOTIFICATION_ID = 1;
    private static final String CHANNEL_ID = "download_channel";

    public VideoDownloadService() {
        // The library creates the notification channel from these ids. 0 as the description
        // resource means the channel gets no description.
        super(FOREGROUND_NOTIFICATION_ID, DEFAULT_FOREGROUND_NOTIFICATION_UPDATE_INTERVAL, CHANNEL_ID,
                R.string.download_channel_name, 0);
    }

    @Override
    protected DownloadManager getDownloadManager() {
        return VideoDownloadUtil.getDownloadManager(this);
    }

    @Override
    protected Scheduler getScheduler() {
        // With no scheduler, nothing restarts the service to continue downloads once the process
        // is gone.
        return null;
    }

    @Override
    protected Notification getForegroundNotification(List<Download> downloads) {
        // setOngoing keeps the user from swiping the notification away while the service runs.
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(getString(R.string.download_channel_name))
                .setContentText(downloads.size() + " 个视频")
                .setOngoing(true)
                .build();
    }
}
