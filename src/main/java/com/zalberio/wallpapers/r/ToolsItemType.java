/*
 * Kinds of tools entries; ToolsSwitchMap gives each one a case number.
 */
package com.zalberio.wallpapers.r;

public enum ToolsItemType {
    ITEM_FACEBOOK,
    ITEM_YOUTUBE,
    ITEM_STORE,
    ITEM_SHARE,
    ITEM_RATE
}
