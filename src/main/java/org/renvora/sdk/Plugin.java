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
