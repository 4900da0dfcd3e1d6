package com.cytania;

import android.content.Context;
import android.graphics.Typeface;

import java.lang.reflect.Field;

/**
 * Replaces one of Typeface's static default faces with a font from the assets, so every view drawn
 * with that face uses it.
 */
public class FontHelper {

    static void applyFont(Context context, String staticTypefaceFieldName, String fontAssetName) {
        // A missing asset throws here; only the reflection below is allowed to fail.
        Typeface tf = Typeface.createFromAsset(context.getAssets(), fontAssetName);
        try {
            Field f = Typeface.class.getDeclaredField(staticTypefaceFieldName);
            f.setAccessible(true);
            f.set(null, tf);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
