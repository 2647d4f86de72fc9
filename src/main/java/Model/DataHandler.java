package Model;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value store in the app's SharedPreferences, e.g. the "PartDesc" of the last picked part.
 */
public class DataHandler {
    private static final String PREFS = "MaterialInspection";
    private final SharedPreferences preferences;

    public DataHandler(Context context) {
        preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void addData(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String getData(String key) {
        return preferences.getString(key, "");
    }
}
