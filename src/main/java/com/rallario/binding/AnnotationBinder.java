/*
 * Binds data to a class's annotated fields by key, and formats where a value falls among ascending
 * bounds. On the first bind call, the declared fields of the class passed in are scanned once for
 * FieldBinding annotations, and those with a set key are cached by key. Every later call, whatever
 * class it passes, looks the key up in that cache. A match hands the annotation, key and data to
 * the bind method of the annotation's type.
 */
package com.rallario.binding;

import com.rallario.binding.annotation.FieldBinding;

import java.lang.reflect.Field;
import java.util.HashMap;

public final class AnnotationBinder {
    /**
     * Null until the first bind call, then maps each FieldBinding key to its annotation.
     */
    private static HashMap<String, FieldBinding> cache;

    static void bind(Class<?> pClass, String pPath, Object pData) {
        try {
            if(cache==null){
                cache = new HashMap<String, FieldBinding>();
                Field[] fields = pClass.getDeclaredFields();
                for(Field field: fields) {
                    field.setAccessible(true);
                    FieldBinding annotation = field.getAnnotation(FieldBinding.class);
                    if(annotation!=null) {
                        String path = annotation.key();
                        // "INVALID_KEY" is the annotation's default key, so fields that never set
                        // a key are left out of the cache.
                        if(!path.equals("INVALID_KEY")) {
                            // If two fields share a key, the one read later replaces the earlier
                            // entry.
                            cache.put(path, annotation);
                        }
                    }
                }
            }

            // Unknown keys find no entry and are ignored.
            FieldBinding fieldBinding = cache.get(pPath);
            if(fieldBinding != null){
                fieldBinding.type().bind(fieldBinding, pPath, pData);
            }
        } catch (Exception e) {}
    }

    /**
     * Finds the pair of neighbouring bounds around the value, giving "low~high",
     * or "last+" when the search ends at the last bound.
     */
    public static String formatRange(int[] pBounds, int pValue) {
        // Two or fewer bounds return null.
        if (pBounds.length > 2) {
            int index = pBounds.length / 2;
            // The bounds already probed below and above the value; each probe halves the gap.
            int low = 0, high = pBounds.length - 1;
            // Binary search of at most 10 probes; the loop also ends once index reaches the first
            // or last slot. For bounds {0,10,20,30,40} and value 45, index goes 2, then 3, then 4,
            // and the result is "40+".
            for (int i = 0; i < 10 && index > 0 && index < pBounds.length-1;) {
                // Value 25 with the bounds above stops at the first probe, where 20 <= 25 <= 30,
                // giving "20~30".
                if(pBounds[index]<=pValue && pBounds[index+1]>=pValue) {
                    break;
                }
                int old = index;
                if(pBounds[index]>=pValue){
                    high = index;
                    // A value below every bound keeps halving toward 0. Value 5 goes from index 2
                    // to 1 to 0 and reports "0~10".
                    index = (low + index) / 2;
                    if(index==old){
                        break;
                    }
                }
                else if(pBounds[index]<pValue){
                    low = index;
                    index = (index + high + 1) / 2;
                    if(index==old){
                        break;
                    }
                }

                i++;
            }

            if (index >= pBounds.length - 1) {
                return pBounds[pBounds.length - 1] + "+";
            } else if (index < 0) {
                return pBounds[0] + "-";
            } else {
                return pBounds[index] + "~" + pBounds[index + 1];
            }
        }

        return null;
    }
}
