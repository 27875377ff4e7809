/*
 * Holds the settings from assets/settings.json in a static JSON object. init must run before any
 * getter, because every getter starts from that object. Getters go from "sections" to the section
 * named by the id, then to a key or a nested object. Missing plain keys fall back to opt defaults
 * ("" for strings, 0 for ints, false for booleans). A missing nested object or section gives null,
 * and the next call on it throws. Colours are parsed with Color.parseColor, and enum keys with
 * valueOf. Only the template getter has a fallback for an unknown value.
 */
package com.obvizo.v2.data;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;

import org.json.JSONObject;

import java.io.InputStream;
import java.util.Scanner;

/**
 * The app's settings, read once from the asset settings.json.
 */
public class Settings {

    /**
     * Null until init runs. Calling init again replaces the whole object.
     */
    private static JSONObject sSettings;

    public static void init(Context c) {
        try (InputStream in = c.getAssets().open("settings.json")) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // file as one token. An empty file makes next() throw.
            sSettings = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        } catch (Exception e) {
            // Any failure here becomes IllegalStateException: a missing asset, an empty file or
            // invalid JSON. So a bad settings file stops the app at init, not at some later
            // getter.
            throw new IllegalStateException("settings.json can't be read", e);
        }
    }

    public static JSONObject getGbsettingsSections() { return sSettings.optJSONObject("sections"); }

    /**
     * Null for an id that isn't a key under "sections". Every caller dereferences the result, so
     * the id must exist.
     */
    private static JSONObject section(String sectionId) { return getGbsettingsSections().optJSONObject(sectionId); }

    /**
     * Each font is an object with "url", "size" and "color" keys. A missing font object throws
     * NullPointerException.
     */
    private static String fontUrl(String sectionId, String font) { return section(sectionId).optJSONObject(font).optString("url"); }

    private static int fontSize(String sectionId, String font) { return section(sectionId).optJSONObject(font).optInt("size"); }

    /**
     * The colour must be a string Color.parseColor accepts, such as "#RRGGBB" or "#AARRGGBB". A
     * missing key gives "", which throws IllegalArgumentException.
     */
    private static int fontColor(String sectionId, String font) { return Color.parseColor(section(sectionId).optJSONObject(font).optString("color")); }

    private static int color(String sectionId, String key) { return Color.parseColor(section(sectionId).optString(key)); }

    private static int margin(String sectionId, String side, boolean inPixels) {
        // Margins are stored in dp under "margin", and a missing side reads as 0.
        int margin = section(sectionId).optJSONObject("margin").optInt(side);
        // Converted with the system display density and rounded. For example, 12 dp at density 2.0
        // gives 24 px, and at density 1.5 gives 18 px.
        return inPixels ? Math.round(margin * Resources.getSystem().getDisplayMetrics().density) : margin;
    }

    /**
     * optJSONObject returns null for an index outside "items", so the title and url getters then
     * throw NullPointerException.
     */
    private static JSONObject subsection(String sectionId, int index) { return section(sectionId).optJSONObject("subsections").optJSONArray("items").optJSONObject(index); }

    /**
     * Top-level keys such as "navbar" and "loadmore" must exist, or these getters throw.
     */
    public static boolean getGbsettingsNavbarPulltorefresh() { return sSettings.optJSONObject("navbar").optBoolean("pulltorefresh"); }

    public static int getGbsettingsLoadmoreTextcolor() { return Color.parseColor(sSettings.optJSONObject("loadmore").optString("textcolor")); }

    public static String getGbsettingsSectionsTitle(String sectionId) { return section(sectionId).optString("title"); }

    public static SettingsConstants.TemplateType getGbsettingsSectionsTemplate(String sectionId) {
        try {
            // Any value that doesn't name a TemplateType constant, including a missing key read as
            // "", gives UNKNOWN. Screens use UNKNOWN to show the not-found page.
            return SettingsConstants.TemplateType.valueOf(section(sectionId).optString("template"));
        } catch (IllegalArgumentException e) {
            return SettingsConstants.TemplateType.UNKNOWN;
        }
    }

    /**
     * No fallback here: an unknown or missing value makes valueOf throw IllegalArgumentException.
     */
    public static SettingsConstants.CategoryTemplate getGbsettingsSectionsCategoryTemplate(String sectionId) { return SettingsConstants.CategoryTemplate.valueOf(section(sectionId).optString("categorytemplate")); }

    public static SettingsConstants.NavbarEffect getGbsettingsSectionsNavbarEffect(String sectionId) { return SettingsConstants.NavbarEffect.valueOf(section(sectionId).optString("navbareffect")); }

    public static boolean getGbsettingsSectionsNavbarTransparent(String sectionId) { return section(sectionId).optBoolean("navbartransparent"); }

    public static boolean getGbsettingsSectionsSubsectionsEnabled(String sectionId) { return section(sectionId).optJSONObject("subsections").optBoolean("enabled"); }

    /**
     * Every configured subsection is counted, whether or not "enabled" is set.
     */
    public static int getGbsettingsSectionsSubsectionsCount(String sectionId) { return section(sectionId).optJSONObject("subsections").optJSONArray("items").length(); }

    public static String getGbsettingsSectionsSubsectionTitle(String sectionId, int index) { return subsection(sectionId, index).optString("title"); }

    public static String getGbsettingsSectionsSubsectionUrl(String sectionId, int index) { return subsection(sectionId, index).optString("url"); }

    public static String getGbsettingsSectionsTitlefontUrl(String sectionId) { return fontUrl(sectionId, "titlefont"); }

    public static int getGbsettingsSectionsTitlefontSize(String sectionId) { return fontSize(sectionId, "titlefont"); }

    public static int getGbsettingsSectionsTitlefontColor(String sectionId) { return fontColor(sectionId, "titlefont"); }

    public static String getGbsettingsSectionsSubtitlefontUrl(String sectionId) { return fontUrl(sectionId, "subtitlefont"); }

    public static int getGbsettingsSectionsSubtitlefontSize(String sectionId) { return fontSize(sectionId, "subtitlefont"); }

    public static int getGbsettingsSectionsSubtitlefontColor(String sectionId) { return fontColor(sectionId, "subtitlefont"); }

    public static int getGbsettingsSectionsListbackgroundcolor(String sectionId) { return color(sectionId, "listbackgroundcolor"); }

    /**
     * Defaults to 1 when the key is missing.
     */
    public static float getGbsettingsSectionsListbackgroundopacity(String sectionId) { return (float) section(sectionId).optDouble("listbackgroundopacity", 1); }

    public static int getGbsettingsSectionsBordercolor(String sectionId) { return color(sectionId, "bordercolor"); }

    /**
     * The value must be NONE or LINE exactly. A missing key makes valueOf("") throw.
     */
    public static SettingsConstants.SeparatorType getGbsettingsSectionsSeparatortype(String sectionId) { return SettingsConstants.SeparatorType.valueOf(section(sectionId).optString("separatortype")); }

    public static int getGbsettingsSectionsSeparatorcolor(String sectionId) { return color(sectionId, "separatorcolor"); }

    public static String getGbsettingsSectionsDefaultthumbImageUrl(String sectionId) { return section(sectionId).optString("defaultthumbimageurl"); }

    public static boolean getGbsettingsSectionsIsrtl(String sectionId) { return section(sectionId).optBoolean("isrtl"); }

    /**
     * -1 when the key is missing.
     */
    public static float getGbsettingsSectionsCornerRadius(String sectionId) { return (float) section(sectionId).optDouble("cornerradius", -1); }

    public static int getGbsettingsSectionsMarginTop(String sectionId, boolean inPixels) { return margin(sectionId, "top", inPixels); }

    public static int getGbsettingsSectionsMarginBottom(String sectionId, boolean inPixels) { return margin(sectionId, "bottom", inPixels); }

    public static int getGbsettingsSectionsMarginRight(String sectionId, boolean inPixels) { return margin(sectionId, "right", inPixels); }

    public static int getGbsettingsSectionsMarginLeft(String sectionId, boolean inPixels) { return margin(sectionId, "left", inPixels); }

    public static String getGbsettingsSectionsBannertitlefontUrl(String sectionId) { return fontUrl(sectionId, "bannertitlefont"); }

    public static int getGbsettingsSectionsBannertitlefontSize(String sectionId) { return fontSize(sectionId, "bannertitlefont"); }

    public static int getGbsettingsSectionsBannertitlefontColor(String sectionId) { return fontColor(sectionId, "bannertitlefont"); }

    public static String getGbsettingsSectionsBannersubtitlefontUrl(String sectionId) { return fontUrl(sectionId, "bannersubtitlefont"); }

    public static int getGbsettingsSectionsBannersubtitlefontSize(String sectionId) { return fontSize(sectionId, "bannersubtitlefont"); }

    public static int getGbsettingsSectionsBannersubtitlefontColor(String sectionId) { return fontColor(sectionId, "bannersubtitlefont"); }

    public static String getGbsettingsSectionsBannerinfosfontUrl(String sectionId) { return fontUrl(sectionId, "bannerinfosfont"); }

    public static int getGbsettingsSectionsBannerinfosfontSize(String sectionId) { return fontSize(sectionId, "bannerinfosfont"); }

    public static int getGbsettingsSectionsBannerinfosfontColor(String sectionId) { return fontColor(sectionId, "bannerinfosfont"); }

    public static int getGbsettingsSectionsBannerbackgroundcolor(String sectionId) { return color(sectionId, "bannerbackgroundcolor"); }

    public static int getGbsettingsSectionsFollowbuttoncoloroff(String sectionId) { return color(sectionId, "followbuttoncoloroff"); }

    public static int getGbsettingsSectionsFollowbuttonfillcolor(String sectionId) { return color(sectionId, "followbuttonfillcolor"); }

    public static int getGbsettingsSectionsFollowbuttoncoloron(String sectionId) { return color(sectionId, "followbuttoncoloron"); }

    /**
     * With no default given, optDouble returns NaN when the key is missing.
     */
    public static float getGbsettingsSectionsProfilepicradius(String sectionId) { return (float) section(sectionId).optDouble("profilepicradius"); }

    public static String getGbsettingsSectionsProfiletitlefontUrl(String sectionId) { return fontUrl(sectionId, "profiletitlefont"); }

    public static int getGbsettingsSectionsProfiletitlefontSize(String sectionId) { return fontSize(sectionId, "profiletitlefont"); }

    public static int getGbsettingsSectionsProfiletitlefontColor(String sectionId) { return fontColor(sectionId, "profiletitlefont"); }

    public static String getGbsettingsSectionsProfilesubtitlefontUrl(String sectionId) { return fontUrl(sectionId, "profilesubtitlefont"); }

    public static int getGbsettingsSectionsProfilesubtitlefontSize(String sectionId) { return fontSize(sectionId, "profilesubtitlefont"); }

    public static int getGbsettingsSectionsProfilesubtitlefontColor(String sectionId) { return fontColor(sectionId, "profilesubtitlefont"); }
}
