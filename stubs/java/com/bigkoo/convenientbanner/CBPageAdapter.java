package com.bigkoo.convenientbanner;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the ConvenientBanner library's page adapter (not served by any registry): the
 * holder type its pages implement.
 */
public class CBPageAdapter {

    public interface Holder<T> {
        View createView(Context context);

        void UpdateUI(Context context, int position, T data);
    }
}
