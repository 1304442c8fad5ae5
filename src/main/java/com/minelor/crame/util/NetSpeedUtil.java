/*
 * Measures download speed in KB/s from TrafficStats receive counters and can push readings to a
 * Handler on a schedule. getNetSpeed keeps the last counter and timestamp in fields and reports
 * the change since its previous call. Timer ticks call the same method, so manual calls and ticks
 * share one baseline. Call the setters before startSpeedTimer, which copies their values.
 */
package com.minelor.crame.util;

import android.content.Context;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 网速工具类(KB/s)
 **/
public class NetSpeedUtil {

	private static final String TAG = "NetSpeedUtil";

	private static final int ERROR_CODE = -101011010;

	private Context mContext;
	private Handler mHandler;
	private long lastTotalRxBytes = 0;
	private long lastTimeStamp = 0;
	private SpeedTimerTask mSpeedTimerTask;
	private Timer mTimer;
	private long defaultDelay = 1000;
	private long defaultPeriod = 1000;
	private int mMsgWhat = ERROR_CODE;
	/** 未设置 msg.what 时使用的默认值 **/
	public static final int NET_SPEED_TIMER_DEFAULT = 101010;

	public NetSpeedUtil(Context context) {
		this.mContext = context;
	}

	public NetSpeedUtil(Context context, Handler handler) {
		this.mContext = context;
		this.mHandler = handler;
	}

	/** 以当前应用的 uid 获取网速 **/
	public String getNetSpeed() {
		int uid = mContext.getApplicationInfo().uid;

		return getNetSpeed(uid);
	}

	/**
	 * 获取网速，uid 不支持统计时按 0 计算
	 **/
	public String getNetSpeed(int uid) {
		String netSpeed = "5kb/s";
		long nowTotalRxBytes = getTotalRxBytes(uid);
		long nowTimeStamp = System.currentTimeMillis();
		if ((nowTimeStamp - lastTimeStamp) != 0) {
			// Example: 512 KB more over 2000 ms gives 512 * 1000 / 2000 = 256. Two calls in the
			// same millisecond return the placeholder and keep the baselines.
			long speed = ((nowTotalRxBytes - lastTotalRxBytes) * 1000 / (nowTimeStamp - lastTimeStamp));// 毫秒转换
			lastTimeStamp = nowTimeStamp;
			lastTotalRxBytes = nowTotalRxBytes;
			netSpeed = String.valueOf(speed) + " kb/s";
		}

		return netSpeed;
	}

	public long getTotalRxBytes(int uid) {
		// Integer division by 1024 drops partial kilobytes; an unsupported uid reads 0.
		return TrafficStats.getUidRxBytes(uid) == TrafficStats.UNSUPPORTED ? 0
				: (TrafficStats.getUidRxBytes(uid) / 1024);// 转为KB
	}

	/** 初始化时长(毫秒) **/
	public NetSpeedUtil setDelayTime(long delay) {
		this.defaultDelay = delay;
		return this;
	}

	/** 刷新时长(毫秒) **/
	public NetSpeedUtil setPeriodTime(long period) {
		this.defaultPeriod = period;
		return this;
	}

	/** 设置事件标 msg.what **/
	public NetSpeedUtil setHandlerWhat(int what) {
		this.mMsgWhat = what;
		return this;
	}

	/** 启动定时器 **/
	public void startSpeedTimer() {
		// Each call makes a new Timer; schedule throws IllegalArgumentException for a negative
		// delay or a period that is not positive.
		mTimer = new Timer();
		mSpeedTimerTask = new SpeedTimerTask(mContext, mHandler, mMsgWhat);
		mTimer.schedule(mSpeedTimerTask, this.defaultDelay, this.defaultPeriod);
	}

	/** 取消定时任务 **/
	public void stopSpeedTimer() {
		if (null != mSpeedTimerTask)
			mSpeedTimerTask.cancel();
		if (null != mTimer)
			mTimer.cancel();
	}

	private class SpeedTimerTask extends TimerTask {
		private Context mContext;
		private Handler mHandler;
		private int mMsgWhat;

		public SpeedTimerTask(Context context, Handler handler, int msgWhat) {
			this.mContext = context;
			this.mHandler = handler;
			this.mMsgWhat = msgWhat;
		}

		@Override
		public void run() {
			if (null != mHandler) {
				Message msg = mHandler.obtainMessage();
				// ERROR_CODE means setHandlerWhat was never called.
				if (mMsgWhat != ERROR_CODE)
					msg.what = mMsgWhat;
				else
					msg.what = NET_SPEED_TIMER_DEFAULT;
				// Runs on the Timer thread; the Handler delivers the string on its own looper.
				msg.obj = getNetSpeed(mContext.getApplicationInfo().uid);

				mHandler.sendMessage(msg);
			}
		}
	}
}
