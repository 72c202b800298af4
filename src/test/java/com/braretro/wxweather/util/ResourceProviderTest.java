/*
 * Checks, under Robolectric, which supplies the Android runtime, that ResourceProvider.getIconId
 * turns a condition code string into a mipmap icon id. Sample codes must pick their group's icon,
 * and null, empty or unlisted codes must fall back to icon_weather_duoyun.
 */
package com.braretro.wxweather.util;

import static org.junit.Assert.assertEquals;

import com.braretro.wxweather.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResourceProviderTest {

    @Test
    public void conditionCodesMapToTheirGroupsIcon() {
        assertEquals(R.mipmap.icon_weather_qin, ResourceProvider.getIconId("100"));
        assertEquals(R.mipmap.icon_weather_duoyun, ResourceProvider.getIconId("103"));
        assertEquals(R.mipmap.icon_weather_yin, ResourceProvider.getIconId("104"));
        assertEquals(R.mipmap.icon_weather_yu, ResourceProvider.getIconId("399"));
        assertEquals(R.mipmap.icon_weather_xue, ResourceProvider.getIconId("407"));
        // 515 and 507 share the same hundreds yet expect different icons, so a mapping by hundreds
        // alone would fail here.
        assertEquals(R.mipmap.icon_weather_wu, ResourceProvider.getIconId("515"));
        assertEquals(R.mipmap.icon_weather_sha, ResourceProvider.getIconId("507"));
    }

    @Test
    public void missingOrUnlistedCodesGetTheDefault() {
        assertEquals(R.mipmap.icon_weather_duoyun, ResourceProvider.getIconId(null));
        assertEquals(R.mipmap.icon_weather_duoyun, ResourceProvider.getIconId(""));
        assertEquals(R.mipmap.icon_weather_duoyun, ResourceProvider.getIconId("999"));
    }
}
