package com.hpplay.sdk.source.api;

import android.content.Context;
import android.view.ViewGroup;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.hpplay.sdk.source.easycast.IEasyCastListener;
import com.hpplay.sdk.source.easycast.bean.EasyCastBean;

/**
 * Plain stand-in for the Lelink cast SDK and its receiver (the SDK is not served, and no TV is at
 * hand). Binding always succeeds; easyPush marks the device picker as showing and casts at once to
 * one stand-in receiver on this machine, which keeps the address it was given.
 */
public class LelinkSourceSDK {

    private static final LelinkSourceSDK INSTANCE = new LelinkSourceSDK();

    private IBindSdkListener bindSdkListener;
    private IEasyCastListener easyCastListener;
    private boolean browseShowing;
    private final LelinkServiceInfo receiver = new LelinkServiceInfo();
    private String castUrl;

    private LelinkSourceSDK() {
        receiver.setName("本机投屏接收端");
        receiver.setIp("127.0.0.1");
    }

    public static LelinkSourceSDK getInstance() {
        return INSTANCE;
    }

    public LelinkSourceSDK setBindSdkListener(IBindSdkListener listener) {
        bindSdkListener = listener;
        return this;
    }

    public LelinkSourceSDK setSdkInitInfo(Context context, String appId, String appSecret) {
        return this;
    }

    public void bindSdk() {
        if (bindSdkListener != null) {
            bindSdkListener.onBindCallback(true);
        }
    }

    /**
     * @return 0: this cast mode is supported
     */
    public int setEasyCastListener(IEasyCastListener listener) {
        easyCastListener = listener;
        return 0;
    }

    public void easyPush(ViewGroup container) {
        browseShowing = true;
        if (easyCastListener != null) {
            EasyCastBean bean = easyCastListener.onCast(receiver);
            castUrl = bean == null ? null : bean.url;
            easyCastListener.onCastStart(receiver, bean);
        }
    }

    public boolean isBrowseShowing() {
        return browseShowing;
    }

    public void dismissBrowserUI() {
        browseShowing = false;
        if (easyCastListener != null) {
            easyCastListener.onDismiss();
        }
    }

    /**
     * The address the stand-in receiver was last given.
     */
    public String getCastUrl() {
        return castUrl;
    }

    public interface IBindSdkListener {
        void onBindCallback(boolean isSuccess);
    }
}
