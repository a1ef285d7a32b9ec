package org.renvora.sdk;

import org.renvora.sdk.pf.SdkPlugin;

/**
 * Ad plugin whose calls are all empty, so callers can invoke any ad method without a null check.
 */
public class Plugin extends SdkPlugin{
    public Plugin(){

    }

    /**
     * Called from setPlugin and again from each adShow, so it must tolerate repeated calls.
     */
    @Override
    public void init() {

    }

    @Override
    public void showBanner(String posId, Boolean isOpen) {

    }

    @Override
    public void showNative(String posId, Boolean isOpen) {

    }

    @Override
    public void showNativeVideo(String posId, Boolean isOpen) {

    }

    @Override
    public void showNativeImageText(String posId, Boolean isOpen) {

    }

    @Override
    public void closeBanner() {

    }

    @Override
    public void showInterstitial(String posId) {

    }

    @Override
    public void showReward(String posId) {

    }

    @Override
    public void showAllScreenVideo(String posId) {

    }

    @Override
    public void closeNative() {

    }

    @Override
    public void showTopBanner(String posId, Boolean isOpen) {

    }
}
