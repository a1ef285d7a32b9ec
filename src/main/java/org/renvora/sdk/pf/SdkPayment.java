package org.renvora.sdk.pf;

/**
 * Payment the SDK drives; answers the game through SdkHelper.nativePayCallback.
 */
public abstract class SdkPayment {
    public abstract void init();

    /**
     * Must answer through SdkHelper.nativePayCallback, as DummyPayment does with "fail".
     */
    public abstract void pay(String data);

    public abstract void load(String data);

    public abstract void notice(String order, String result);
}
