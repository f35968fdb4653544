/*
 * Two public fields, an image URL and a slogan, read directly without accessors.
 */
package com.talvevik.damingbai.model;

public class SplashFeed extends BaseFeed {
    public String imgURL;
    public String slogan;
}
