// Stand-in for the ad service's banner view, which cannot be reached here: a plain empty view.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** There is no ad server, so the banner stays empty. */
    public void loadAd(AdRequest request) {
    }
}
