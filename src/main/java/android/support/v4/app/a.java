package android.support.v4.app;

import android.content.Context;
import android.provider.Settings;

import org.json.JSONArray;
import org.json.JSONException;

public final class a {
    // The device id.
    public static String a(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String[] a(JSONArray jSONArray) throws JSONException {
        String[] strArr = new String[jSONArray.length()];
        for (int i = 0; i < strArr.length; i++) {
            strArr[i] = jSONArray.getString(i);
        }
        return strArr;
    }

    // The servers send a text as colours #RRGGBB, one a character, each colour's value being the character's code.
    public static String a(String[] strArr) throws JSONException {
        StringBuilder stringBuilder = new StringBuilder();
        for (String colour : strArr) {
            if (!colour.matches("#[0-9a-fA-F]{6}")) {
                throw new JSONException("Not a colour: " + colour);
            }
            stringBuilder.append((char) Integer.parseInt(colour.substring(1), 16));
        }
        return stringBuilder.toString();
    }

    // The built-in links are hidden strings: nothing here decodes them.
    public static String a(String str) {
        return str;
    }
}
