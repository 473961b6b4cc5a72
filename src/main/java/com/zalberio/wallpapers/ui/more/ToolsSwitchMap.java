/*
 * Filled once in the static initializer; a caller looks up an enum's ordinal in a table and
 * switches on the number it finds, where 0 means no mapped case.
 */
package com.zalberio.wallpapers.ui.more;

import com.zalberio.wallpapers.r.ToolsItemType;
import com.zalberio.wallpapers.r.c.AuthState;

/**
 * Ordinal lookup tables for switches over {@link AuthState} and {@link ToolsItemType}.
 */

public final class ToolsSwitchMap {
    /**
     * Only AUTHENTICATED is set to 1, so UNAUTHENTICATED and INVALID_AUTHENTICATION keep the
     * default 0.
     */
    public static final int[] AUTH_STATE_MAPPING = new int[AuthState.values().length];
    public static final int[] TOOLS_ITEM_TYPE_MAPPING;

    static {
        AUTH_STATE_MAPPING[AuthState.AUTHENTICATED.ordinal()] = 1;
        // Sized from values(), so every ordinal is a valid index; an added type with no line below
        // maps to 0.
        TOOLS_ITEM_TYPE_MAPPING = new int[ToolsItemType.values().length];
        TOOLS_ITEM_TYPE_MAPPING[ToolsItemType.ITEM_FACEBOOK.ordinal()] = 1;
        TOOLS_ITEM_TYPE_MAPPING[ToolsItemType.ITEM_YOUTUBE.ordinal()] = 2;
        TOOLS_ITEM_TYPE_MAPPING[ToolsItemType.ITEM_STORE.ordinal()] = 3;
        TOOLS_ITEM_TYPE_MAPPING[ToolsItemType.ITEM_SHARE.ordinal()] = 4;
        TOOLS_ITEM_TYPE_MAPPING[ToolsItemType.ITEM_RATE.ordinal()] = 5;
    }
}
