// Stand-in for the channel's billing service, which is not rebuilt here: every payment answers
// unpaid at once, and nothing makes it answer paid.
package org.renvora.sdk;

import org.renvora.sdk.Helper.SdkHelper;
import org.renvora.sdk.pf.SdkPayment;

public class DummyPayment extends SdkPayment {

    @Override
    public void init() {

    }

    @Override
    public void pay(String data) {
        SdkHelper.nativePayCallback("fail");
    }

    @Override
    public void load(String data) {

    }

    @Override
    public void notice(String order, String result) {

    }
}
