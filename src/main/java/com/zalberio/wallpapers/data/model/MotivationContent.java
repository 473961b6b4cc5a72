/*
 * Declares content that has primary and secondary text, plus a type enum whose getValue codes run
 * from 1 to 4, one above each ordinal.
 */
package com.zalberio.wallpapers.data.model;

public interface MotivationContent {

    String getPrimaryText();

    String getSecondaryText();

    enum MotivationType {
        WALLPAPER(1), QUOTE(2), JOURNALINGQUOTE(3), SPORTQUOTE(4);

        private final int value;

        private MotivationType(int value) {
            this.value = value;
        }

        public final int getValue() {
            return value;
        }
    }

}
