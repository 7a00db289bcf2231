package es.dmoral.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the Prefs library (not served by the registry here): string values kept in the
 * app's SharedPreferences. read of a missing key gives "".
 */
public class Prefs {

    private final SharedPreferences preferences;

    private Prefs(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("prefs", Context.MODE_PRIVATE);
    }

    public static Prefs with(Context context) {
        return new Prefs(context);
    }

    public void write(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String read(String key) {
        return preferences.getString(key, "");
    }
}
