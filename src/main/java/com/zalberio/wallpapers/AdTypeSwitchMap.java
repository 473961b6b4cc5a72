package com.zalberio.wallpapers;

import com.zalberio.wallpapers.q.AdProvider;

public final class AdTypeSwitchMap {
    /**
     * Indexed by AdProvider ordinal. Any constant not set below keeps the value 0.
     */
    public static final int[] $SwitchMap$com$zalberio$wallpapers$model$AdProvider = new int[AdProvider.values().length];

    static {
        $SwitchMap$com$zalberio$wallpapers$model$AdProvider[AdProvider.ADMOB.ordinal()] = 1;
        $SwitchMap$com$zalberio$wallpapers$model$AdProvider[AdProvider.XBET.ordinal()] = 2;
        $SwitchMap$com$zalberio$wallpapers$model$AdProvider[AdProvider.PROMO.ordinal()] = 3;
    }
}
