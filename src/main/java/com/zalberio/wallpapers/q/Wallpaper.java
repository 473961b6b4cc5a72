/*
 * Serializable wallpaper record whose fields, flags and counters included, are all strings;
 * WallpaperAdapter reads its storage link to load the tile image and open the detail screen.
 */
package com.zalberio.wallpapers.q;

import java.io.Serializable;
import java.util.UUID;

public class Wallpaper implements Serializable {


    /**
     * Identifier; the link constructor fills it with a random UUID string.
     */
    private String guid;
    private String imageName;
    private String imageStorageLink;
    private String thumbnail;
    /**
     * Kept as text rather than boolean; nothing here parses or checks its value.
     */
    private String isPaid;
    private String isPremium;
    /**
     * Counts are stored as strings, so any arithmetic needs parsing first.
     */
    private String numberOfLikes;
    private String numberOfDownloads;
    private String isMyLink;
    private String myRedirectLink;

    /**
     * Leaves every field null until the setters fill them.
     */
    public Wallpaper() {
    }

    /**
     * Two records built from the same link still get different guids, since each call draws a new
     * random UUID; all other fields stay null.
     */
    public Wallpaper(String imageStorageLink) {
        setGuid(UUID.randomUUID().toString());
        setImageStorageLink(imageStorageLink);
    }

    public String getGuid() {
        return guid;
    }

    public String getImageName() {
        return imageName;
    }

    /**
     * Null for a record from the no-argument constructor until set; the adapter hands this value
     * to Glide and to the detail intent.
     */
    public String getImageStorageLink() {
        return imageStorageLink;
    }

    public String getIsMyLink() {
        return isMyLink;
    }

    public String getIsPaid() {
        return isPaid;
    }

    public String getIsPremium() {
        return isPremium;
    }

    public String getMyRedirectLink() {
        return myRedirectLink;
    }

    public String getNumberOfDownloads() {
        return numberOfDownloads;
    }

    public String getNumberOfLikes() {
        return numberOfLikes;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public void setImageStorageLink(String imageStorageLink) {
        this.imageStorageLink = imageStorageLink;
    }

    public void setIsMyLink(String isMyLink) {
        this.isMyLink = isMyLink;
    }

    public void setIsPaid(String isPaid) {
        this.isPaid = isPaid;
    }

    public void setIsPremium(String isPremium) {
        this.isPremium = isPremium;
    }

    public void setMyRedirectLink(String myRedirectLink) {
        this.myRedirectLink = myRedirectLink;
    }

    public void setNumberOfDownloads(String numberOfDownloads) {
        this.numberOfDownloads = numberOfDownloads;
    }

    public void setNumberOfLikes(String numberOfLikes) {
        this.numberOfLikes = numberOfLikes;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }
}
