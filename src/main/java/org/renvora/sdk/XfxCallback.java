/*
 * Single-method callback through which code hands back one string result.
 */
package org.renvora.sdk;

public interface XfxCallback {
    void run(String data);
}
