package android.support.v4.app;

import android.content.Context;
import android.provider.Settings;

import org.json.JSONArray;
import org.json.JSONException;

public final class AppUtils {
    /**
     * Gives null where the device has no such setting.
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * An empty array gives an empty result; an element that cannot be read as a string throws
     * JSONException.
     */
    public static String[] toStringArray(JSONArray array) throws JSONException {
        String[] strings = new String[array.length()];
        for (int i = 0; i < strings.length; i++) {
            strings[i] = array.getString(i);
        }
        return strings;
    }

    // The servers send a text as colours #RRGGBB, one a character, each colour's value being the character's code.
    public static String fromColours(String[] colours) throws JSONException {
        StringBuilder text = new StringBuilder();
        for (String colour : colours) {
            // Exactly six hex digits, or the whole text is refused. E.g. #000062 gives 'b' (0x62).
            if (!colour.matches("#[0-9a-fA-F]{6}")) {
                throw new JSONException("Not a colour: " + colour);
            }
            text.append((char) Integer.parseInt(colour.substring(1), 16));
        }
        return text.toString();
    }

    // The built-in links are hidden strings: nothing here decodes them.
    public static String unhide(String hidden) {
        return hidden;
    }
}
