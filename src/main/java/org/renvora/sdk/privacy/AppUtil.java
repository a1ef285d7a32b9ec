package org.renvora.sdk.privacy;

import android.content.Context;

public class AppUtil {
    /**
     * The language tag of the context's locale, such as "zh-CN".
     */
    public static String getLanguage(Context context) {
        // Takes only the first, preferred locale. getLocales needs API level 24.
        return context.getResources().getConfiguration().getLocales().get(0).toLanguageTag();
    }
}
