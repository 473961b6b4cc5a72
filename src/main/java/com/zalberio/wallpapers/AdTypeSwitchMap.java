/*
 * Maps each AdProvider constant's ordinal to a case number from 1 to 3; any provider not listed
 * keeps the array default 0.
 */
package com.zalberio.wallpapers;

import com.zalberio.wallpapers.q.AdProvider;

public final class AdTypeSwitchMap {
    public static final int[] AD_PROVIDER_MAPPING = new int[AdProvider.values().length];

    static {
        AD_PROVIDER_MAPPING[AdProvider.ADMOB.ordinal()] = 1;
        AD_PROVIDER_MAPPING[AdProvider.XBET.ordinal()] = 2;
        AD_PROVIDER_MAPPING[AdProvider.PROMO.ordinal()] = 3;
    }
}
