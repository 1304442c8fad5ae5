package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

/**
 * Stand-in for GSYVideoPlayer's lock listener (the library is not served): the fullscreen lock
 * button was toggled.
 */
public interface LockClickListener {
    void onClick(View view, boolean lock);
}
