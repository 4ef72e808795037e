/*
 * Keeps effect settings as strings in the "effects" shared preferences through static save and get
 * helpers, and a missing key reads as "0". The constructor must run before any static method,
 * because it is what assigns the static preferences object; each later construction replaces that
 * object for every caller.
 */
package net.gartanex.imusicios10.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Saved settings of the audio effects. Every value is a string; numbers default to "0".
 */
public class EffectsPrefs {
    private static SharedPreferences preferences;

    public EffectsPrefs(Context context) {
        preferences = context.getSharedPreferences("effects", Context.MODE_PRIVATE);
    }

    private static void save(String key, String value) {
        // apply writes to disk in the background but updates the in-memory values at once, so a
        // get right after a save already sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    private static String get(String key) {
        // The callers shown parse these with Integer.parseInt or compare them with "1", so the
        // default "0" parses as zero and reads as off.
        return preferences.getString(key, "0");
    }

    public static void saveEffectsEnabled(String value) {
        save("enabled", value);
    }

    public static String getEffectsSetting() {
        return get("enabled");
    }

    public static void saveBassBoostStrength(String value) {
        save("bass_boost", value);
    }

    public static String getBassBoostProgress() {
        return get("bass_boost");
    }

    public static void saveVirtualizerStrength(String value) {
        save("virtualizer", value);
    }

    public static String getVirtualizerProgress() {
        return get("virtualizer");
    }

    public static void savePresetFlag(String value) {
        save("preset_flag", value);
    }

    public static String getPresetFlag() {
        return get("preset_flag");
    }

    public static void savePresetPosition(String value) {
        save("preset", value);
    }

    public static String getPresetPosition() {
        return get("preset");
    }

    // a band's level is kept as its bar's progress, the offset from the lowest level
    public static void saveBandLevel(short band, String progress) {
        // Each band has its own key; band 3, for example, is stored under "band_3".
        save("band_" + band, progress);
    }

    public static String getBandLevel(short band) {
        return get("band_" + band);
    }
}
