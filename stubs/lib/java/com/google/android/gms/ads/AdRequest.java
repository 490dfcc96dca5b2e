// Stand-in for Google Mobile Ads: a request carries nothing, since no ad service answers it.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    /** Whether loads bring an ad. No ad service answers here, so it is false unless a test sets it. */
    public static boolean fill;

    /** How long an answer takes, as a request over the network does. */
    static final long ANSWER_MILLIS = 1000;

    private AdRequest() {
    }

    /**
     * Reports on the main thread, after ANSWER_MILLIS, whether an ad came: none does, as with no ad
     * service, unless fill is set.
     */
    static void answerLater(AdListenerSource source, Runnable before) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            before.run();
            AdListener listener = source.getAdListener();
            if (listener != null && fill) {
                listener.onAdLoaded();
            } else if (listener != null) {
                listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
            }
        }, ANSWER_MILLIS);
    }

    interface AdListenerSource {
        AdListener getAdListener();
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
