// Stand-in for the iFlytek speech SDK's SpeechUtility (a closed vendor SDK with no served
// package): it keeps the parameters it was created with and offers no speech engine.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    private static SpeechUtility utility;
    private final String params;

    private SpeechUtility(String params) {
        this.params = params;
    }

    /**
     * The context is ignored here, unlike the vendor SDK, which uses it to initialize its speech
     * service.
     */
    public static synchronized SpeechUtility createUtility(Context context, String params) {
        utility = new SpeechUtility(params);
        return utility;
    }
}
