/*
 * Gives a view a software rendering layer by calling View.setLayerType with LAYER_TYPE_SOFTWARE
 * and a null paint through reflection. The method is looked up once when the class loads; if it is
 * absent or the call throws, the exception is swallowed and the view is left unchanged.
 */
package com.yx.circleseekbar;

import android.graphics.Paint;
import android.view.View;

import java.lang.reflect.Method;

/**
 * 通过反射调用 View.setLayerType，将控件设为软件绘制层
 */

public final class SoftwareLayerHelper {

	private static Method setLayerTypeMethod = findMethod(View.class, "setLayerType", int.class, Paint.class);

	private static Method findMethod(final Class operationClass, final String methodName, Class... parameterTypes) {
		Method foundMethod = null;
		try {
			foundMethod = operationClass.getMethod(methodName, parameterTypes);
		} catch (NoSuchMethodException e) {

		}
		return foundMethod;
	}

	public static void setSoftwareLayer(View view) {
		try {
			if (setLayerTypeMethod != null) {
				setLayerTypeMethod.invoke(view, View.LAYER_TYPE_SOFTWARE, null);
			}
		} catch (Exception e) {
		}
	}

}
