/*
 * Builds two lookup tables indexed by each MotivationType constant's ordinal that turn a constant
 * into a small case number: WALLPAPER 1, QUOTE 2, JOURNALINGQUOTE 3, SPORTQUOTE 4.
 */
package app.data.repository;

import com.zalberio.wallpapers.data.model.MotivationContent;

/**
 * Ordinal lookup tables used to switch over {@link MotivationContent.MotivationType}.
 */
public final class ContentTypeMap {
    /**
     * Sized from values() so every constant has a slot, and any constant not assigned below keeps
     * Java's default of 0.
     */
    public static final int[] FIRST_TYPE_MAPPING = new int[MotivationContent.MotivationType.values().length];
    public static final int[] SECOND_TYPE_MAPPING;

    static {
        FIRST_TYPE_MAPPING[MotivationContent.MotivationType.WALLPAPER.ordinal()] = 1;
        FIRST_TYPE_MAPPING[MotivationContent.MotivationType.QUOTE.ordinal()] = 2;
        FIRST_TYPE_MAPPING[MotivationContent.MotivationType.JOURNALINGQUOTE.ordinal()] = 3;
        FIRST_TYPE_MAPPING[MotivationContent.MotivationType.SPORTQUOTE.ordinal()] = 4;
        // Created inside the static block rather than at its declaration, but it is filled with
        // the same four numbers as the first table.
        SECOND_TYPE_MAPPING = new int[MotivationContent.MotivationType.values().length];
        SECOND_TYPE_MAPPING[MotivationContent.MotivationType.WALLPAPER.ordinal()] = 1;
        SECOND_TYPE_MAPPING[MotivationContent.MotivationType.QUOTE.ordinal()] = 2;
        SECOND_TYPE_MAPPING[MotivationContent.MotivationType.JOURNALINGQUOTE.ordinal()] = 3;
        SECOND_TYPE_MAPPING[MotivationContent.MotivationType.SPORTQUOTE.ordinal()] = 4;
    }
}
