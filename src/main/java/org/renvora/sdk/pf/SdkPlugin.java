package org.renvora.sdk.pf;

/**
 * Ad plugin the SDK drives; type is the ad position id.
 */
public abstract class SdkPlugin {
    public abstract void init();

    public abstract void showBanner(String type, Boolean isOpen);

    public abstract void showNative(String type, Boolean isOpen);

    public abstract void showNativeVideo(String type, Boolean isOpen);

    public abstract void showNativeImageText(String type, Boolean isOpen);

    public abstract void closeBanner();

    public abstract void showInterstitial(String type);

    public abstract void showReward(String type);

    public abstract void showAllScreenVideo(String type);

    public abstract void closeNative();

    public abstract void showTopBanner(String type, Boolean isOpen);

    public void onResume() {

    }

    public void onPause() {

    }
}
