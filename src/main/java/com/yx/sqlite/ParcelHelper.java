package com.yx.sqlite;

import android.os.Parcel;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * use with implements Parcelable
 */
public class ParcelHelper {

	/**
	 * 从 Parcel 中读取数据
	 * 
	 * @param in
	 */
	public static void readFromParcel(Object o, Parcel in) {
		Class<?> theClass = o.getClass();
		ClassLoader classLoader = theClass.getClassLoader();
		// Read and write walk the same field list in the same order. Each value must be read back
		// in exactly the order it was written.
		Field[] fields = ClassParser.getAllFields(o.getClass());
		for (int i = 0; i < fields.length; i++) {
			try {
				Field field = fields[i];
				// Static fields, such as CREATOR, are skipped here as in writeToParcel.
				if (Modifier.isStatic(field.getModifiers())) {
					continue;
				}
				field.setAccessible(true);
				field.set(o, in.readValue(classLoader));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static void writeToParcel(Object o, Parcel dest, int flags) {
		Field[] fields = ClassParser.getAllFields(o.getClass());
		for (int i = 0; i < fields.length; i++) {
			try {
				Field field = fields[i];
				// Static fields are no part of the object, and a CREATOR cannot be written.
				if (Modifier.isStatic(field.getModifiers())) {
					continue;
				}
				// Needed to read private fields.
				field.setAccessible(true);
				// writeValue carries its own type tag, so readValue needs only the class loader.
				dest.writeValue(field.get(o));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
