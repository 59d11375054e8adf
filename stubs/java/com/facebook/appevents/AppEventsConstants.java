// Stand-in for Facebook's app events constants: the served SDK lacks two of them and sends every
// event to Facebook's servers, which are not here.
package com.facebook.appevents;

public class AppEventsConstants {
    public static final String EVENT_NAME_TUTORIAL_COMPLETION = "fb_mobile_tutorial_completion";
    public static final String EVENT_NAME_LEVEL_ACHIEVED = "fb_mobile_level_achieved";
    public static final String EVENT_PARAM_LEVEL = "fb_level";
    public static final String EVENT_PARAM_CURRENCY = "fb_currency";
}
