/*
 * Abstract ad plugin whose show methods each take an ad position id and, for banner and native
 * kinds, an open flag. Only onResume and onPause have bodies, both empty, so a plugin that ignores
 * the lifecycle need not override them.
 */
package org.renvora.sdk.pf;

/**
 * Ad plugin the SDK drives; posId is the ad position id.
 */
public abstract class SdkPlugin {
    public abstract void init();

    public abstract void showBanner(String posId, Boolean isOpen);

    public abstract void showNative(String posId, Boolean isOpen);

    public abstract void showNativeVideo(String posId, Boolean isOpen);

    public abstract void showNativeImageText(String posId, Boolean isOpen);

    public abstract void closeBanner();

    public abstract void showInterstitial(String posId);

    public abstract void showReward(String posId);

    public abstract void showAllScreenVideo(String posId);

    public abstract void closeNative();

    public abstract void showTopBanner(String posId, Boolean isOpen);

    public void onResume() {

    }

    public void onPause() {

    }
}
