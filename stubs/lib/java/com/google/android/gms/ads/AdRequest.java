// Stand-in for Google Mobile Ads: a request carries nothing, since no ad service answers it.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    /** Reports on the main thread, as a load with no ad service does, that no ad came. */
    static void failLater(AdListenerSource source, Runnable before) {
        new Handler(Looper.getMainLooper()).post(() -> {
            before.run();
            AdListener listener = source.getAdListener();
            if (listener != null) {
                listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
            }
        });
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
