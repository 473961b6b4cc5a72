package com.zalberio.wallpapers.ui.more;

import com.zalberio.wallpapers.r.ToolsItem;
import com.zalberio.wallpapers.r.ToolsItemType;

import kotlin.jvm.internal.Intrinsics;

/**
 * ToolsScreenItem - описывающий вид инструмента на ScreenTools
 *
 * @property nameRes - название инструмента (` string resource`)
 * @property thumbnailRes - иконка инструмента (` drawable resource`)
 * @property type - тип инструмента (` ToolsItemType`)
 */
public final class ToolsScreenItem implements ToolsItem {
    private final int nameRes;
    private final
    int thumbnailRes;
    private final ToolsItemType type;

    public int getNameRes(){

        return this.nameRes;
    }

    public int getThumbnailRes(){

        return this.thumbnailRes;
    }

    public ToolsItemType getType(){
        return this.type;
    }

    public ToolsScreenItem(int nameRes, int thumbnailRes, ToolsItemType type){
        // Only type is checked. nameRes and thumbnailRes accept any int, including 0.
        Intrinsics.checkParameterIsNotNull(type,"type");

        this.nameRes = nameRes;
        this.thumbnailRes = thumbnailRes;
        this.type = type;
    }
/*
        compares obj to this
    */

/**
 * @return whether obj is equal to this
 */
    public boolean equals(Object obj) {
        if(this == obj) {
            return true;
        } else if(!(obj instanceof ToolsScreenItem)) {
            return false;
        } else {
            ToolsScreenItem other = (ToolsScreenItem)obj;
            // All three fields take part in equality, matching hashCode below.
            return this.getNameRes() == other.getNameRes() && this.getThumbnailRes() == other.getThumbnailRes() && Intrinsics.areEqual(this.getType(), other.getType());
        }
    }

    /*
        returns string representation of this
    */

/**
 * @return string representation of this
 */
    public String toString() {
        // Prints the resource ids as numbers, not as resource names.
        return "ToolsScreenItem(name=" + this.getNameRes() + ", thumbnail=" + this.getThumbnailRes() + ", type=" + this.getType() + ")";
    }

    /*
        returns hash code
    */

/**
 * @return hash code
 */
    public int hashCode() {
        // For example, nameRes 1 and thumbnailRes 2 give 1*31+2 = 33 before the type is mixed in.
        // Large ids overflow and wrap, which is harmless for hashing.
        int result = this.getNameRes() * 31 + this.getThumbnailRes();
        ToolsItemType itemType = this.getType();
        // A null type contributes 0.
        result = result * 31 + (itemType != null ? itemType.hashCode() : 0);
        return result;
    }
}
