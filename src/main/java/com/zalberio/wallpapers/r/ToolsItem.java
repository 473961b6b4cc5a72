/*
 * Describes a tools-screen entry by string and drawable resource ids and a type.
 */
package com.zalberio.wallpapers.r;

public interface ToolsItem {

    public int getNameRes();

    public int getThumbnailRes();

    public ToolsItemType getType();
}
