/*
 * Shares Typeface objects loaded from assets, keyed by file name, so each font is created once per
 * process.
 */
package com.rallario.equalizerpro.custom;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import java.util.Hashtable;

public final class TypefaceCache {
    private static final Hashtable typefaceCache = new Hashtable();

    public static Typeface getTypeface(AssetManager assetManager, String fontname) {
    	Typeface typeface = null;
    	// Locking the table lets concurrent callers build a given font only once.
    	synchronized (typefaceCache) {
    		try {
    			if (typefaceCache != null){
    				if (!typefaceCache.containsKey(fontname)) {
    					// If the asset cannot be loaded, the exception is caught, nothing is
    					// cached and the method returns null.
    					Typeface t = Typeface.createFromAsset(assetManager, fontname);
    					typefaceCache.put(fontname, t);
    				}
    				typeface = (Typeface) typefaceCache.get(fontname);
    			}
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
    		return typeface;
        }
    }
}
