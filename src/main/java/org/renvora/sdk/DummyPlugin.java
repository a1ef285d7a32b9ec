package org.renvora.sdk;

import org.renvora.sdk.pf.SdkPlugin;

/**
 * Ad plugin whose calls all do nothing, for builds where no ad network is wired in.
 */
public class DummyPlugin extends SdkPlugin{
    public DummyPlugin(){

    }

    /**
     * No setup needed; xfxsdk.setPlugin and adShow call this and rely on it returning without side
     * effects.
     */
    @Override
    public void init() {

    }

    @Override
    public void showBanner(String type, Boolean isOpen) {

    }

    @Override
    public void showNative(String type, Boolean isOpen) {

    }

    @Override
    public void showNativeVideo(String type, Boolean isOpen) {

    }

    @Override
    public void showNativeImageText(String type, Boolean isOpen) {

    }

    @Override
    public void closeBanner() {

    }

    @Override
    public void showInterstitial(String type) {

    }

    @Override
    public void showReward(String type) {

    }

    @Override
    public void showAllScreenVideo(String type) {

    }

    @Override
    public void closeNative() {

    }

    @Override
    public void showTopBanner(String type, Boolean isOpen) {

    }
}
