package com.hpplay.sdk.source.easycast;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.hpplay.sdk.source.easycast.bean.EasyCastBean;

/**
 * Stand-in for the Lelink cast SDK's cast listener (the SDK is not served).
 */
public interface IEasyCastListener {

    /** The media to cast to the chosen receiver. */
    EasyCastBean onCast(LelinkServiceInfo serviceInfo);

    void onCastError(LelinkServiceInfo serviceInfo, EasyCastBean bean, int what, int extra);

    void onCastLoading(LelinkServiceInfo serviceInfo, EasyCastBean bean);

    void onCastPause(LelinkServiceInfo serviceInfo, EasyCastBean bean);

    void onCastStart(LelinkServiceInfo serviceInfo, EasyCastBean bean);

    void onCastPositionUpdate(LelinkServiceInfo serviceInfo, EasyCastBean bean, long position, long duration);

    void onCastCompletion(LelinkServiceInfo serviceInfo, EasyCastBean bean);

    void onCastStop(LelinkServiceInfo serviceInfo, EasyCastBean bean);

    /** The device picker was closed. */
    void onDismiss();
}
