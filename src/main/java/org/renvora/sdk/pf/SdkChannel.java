/*
 * Abstract sign-in channel covering login, silent login, logout and event posting, plus the
 * activity's resume, stop, destroy and result callbacks; every method is abstract, so each channel
 * implements all of them.
 */
package org.renvora.sdk.pf;

import android.content.Intent;

/**
 * Channel (store and sign-in) the SDK drives.
 */
public abstract class SdkChannel {
    public abstract void init();

    public abstract void login();

    public abstract void logout();

    public abstract void onDestory();

    public abstract void silenceLogin();

    public abstract void postEvent(String key, String value);

    public abstract void clear();

    public abstract void onResume();

    public abstract void onStop();

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public abstract void onExit();
}
