package com.bigkoo.convenientbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Stand-in for the ConvenientBanner library (not served by any registry): a plain banner view.
 */
public class ConvenientBanner extends LinearLayout {

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
