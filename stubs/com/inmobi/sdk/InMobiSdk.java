// Stand-in for the InMobi SDK (com.inmobi.monetization:inmobi-ads) class InMobiSdk. No InMobi SDK
// is present and no ad is ever requested, so the targeting values the app sets go nowhere.
package com.inmobi.sdk;

import android.location.Location;

/**
 * Global settings of the InMobi SDK: user targeting and the log level. Each setter drops its value.
 */
public final class InMobiSdk {
    private InMobiSdk() {
    }

    public enum AgeGroup {
        BELOW_18,
        BETWEEN_18_AND_24,
        BETWEEN_25_AND_29,
        BETWEEN_30_AND_34,
        BETWEEN_35_AND_44,
        BETWEEN_45_AND_54,
        BETWEEN_55_AND_65,
        ABOVE_65
    }

    public enum Education {
        HIGH_SCHOOL_OR_LESS,
        COLLEGE_OR_GRADUATE,
        POST_GRADUATE_OR_ABOVE
    }

    public enum Gender {
        FEMALE,
        MALE
    }

    public enum LogLevel {
        NONE,
        ERROR,
        DEBUG
    }

    public static void setAge(int age) {
    }

    public static void setAgeGroup(AgeGroup ageGroup) {
    }

    public static void setAreaCode(String areaCode) {
    }

    public static void setEducation(Education education) {
    }

    public static void setGender(Gender gender) {
    }

    public static void setInterests(String interests) {
    }

    public static void setLanguage(String language) {
    }

    public static void setLocation(Location location) {
    }

    public static void setLocationWithCityStateCountry(String city, String state, String country) {
    }

    public static void setLogLevel(LogLevel logLevel) {
    }

    public static void setPostalCode(String postalCode) {
    }

    public static void setYearOfBirth(int yearOfBirth) {
    }
}
