/*
 * Holds one motivation record as nine values fixed in the constructor and exposed through getters.
 * The primary and secondary text also satisfy MotivationContent. The two title strings are class
 * constants, and Companion is an empty holder with one static instance.
 */
package com.zalberio.wallpapers.data.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MotivationItem implements MotivationContent {

    public static final String titleMotivationQuote = "Daily Motivation Quote";

    public static final String titleMotivationWallpaper = "Motivation Wallpaper";

    private final int day;
    private final int week;
    /**
     * Stored as a plain int rather than a MotivationType, so no range is checked here.
     */
    private final int type;
    private final String guid;
    private final String imageLink;
    private final String primaryText;
    private final String secondaryText;
    private final String link;
    private final String callToAction;

    /**
     * The argument order differs from the field order: guid, then type, then day and week.
     * Swapping the int arguments still compiles and gives no error.
     */
    public MotivationItem(String guid 
            , int type
            , int day
            , int week
            , String imageLink
            , String primaryText
            , String secondaryText
            , String link
            , String callToAction)
    {
        this.guid = guid;
        this.type = type;
        this.day = day;
        this.week = week;
        this.imageLink = imageLink;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.link = link;
        this.callToAction = callToAction;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public int getDay() {
        return day;
    }

    public String getGuid() {
        return guid;
    }

    public String getImageLink() {
        return imageLink;
    }

    public String getLink() {
        return link;
    }

    @Override
    public String getPrimaryText() {
        return primaryText;
    }

    @Override
    public String getSecondaryText() {
        return secondaryText;
    }

    public int getType() {
        return type;
    }

    public int getWeek() {
        return week;
    }

    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        private Companion() {
        }

        /**
         * Ignores its marker argument and delegates to the private constructor. The static field
         * below is built through this constructor with null.
         */
        public Companion(DefaultConstructorMarker $constructor_marker) { this();  }
    }
}
