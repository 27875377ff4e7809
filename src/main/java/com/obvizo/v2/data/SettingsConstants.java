package com.obvizo.v2.data;

/**
 * Values of the settings file's enumerated keys.
 */
public class SettingsConstants {

    /** UNKNOWN stands for any "template" value the app doesn't know. */
    public enum TemplateType { TWITTER_LIST_CLASSIC, TWITTER_LIST_BANNER, TWITTER_LIST_PROFILE, UNKNOWN }

    public enum ModuleType { TWITTER }

    public enum CategoryTemplate { CIRCLEBAND, PAGER, DROPDOWN }

    public enum NavbarEffect { HIDE, STAY }

    public enum SeparatorType { NONE, LINE }
}
