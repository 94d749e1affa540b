package com.selriria.dranerex.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AssetReader {

    // Reads an asset as text, joining its lines without line breaks
    public static String readAssetText(Context context, String file) {
        // Returns null for a null context or an empty name, but "" when opening fails, so callers
        // must handle both.
        if (context == null || TextUtils.isEmpty(file)) {
            return null;
        }
        String result = "";
        //Return an AssetManager instance for your application's package
        // Decodes using the platform default charset.
        try (InputStream is = context.getAssets().open(file);
             BufferedReader reader = new BufferedReader(new InputStreamReader(is))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Text read before an exception is kept, so a failed read can return partial
                // content.
                result = result + line;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
