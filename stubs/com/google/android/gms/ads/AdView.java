// Stand-in for Google's ad SDK (no ad server here): a banner view that never gets an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private AdListener adListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    // tells the listener on the main thread, once the banner is shown, that no ad came
    public void loadAd(AdRequest request) {
        post(() -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }

    /**
     * These are empty here; the SDK's versions pause, resume and release the banner's ad.
     */
    public void pause() { }
    public void resume() { }
    public void destroy() { }
}
