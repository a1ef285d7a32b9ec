/*
 * Provides an ad plugin whose every overridden method is empty, so ad calls routed through
 * _xfxsdk.plugin do nothing when it is registered.
 */
package org.renvora.sdk;

import org.renvora.sdk.pf.SdkPlugin;

public class DummyPlugin extends SdkPlugin{
    public DummyPlugin(){

    }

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
