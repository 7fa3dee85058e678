/*
 * Fills fields marked with InjectView by calling findViewById reflectively on a source object,
 * which may be any object with that public method, such as an Activity or a View. Fields come from
 * ClassParser.getAllFields on the target's class. Each annotated field whose viewId is not -1
 * receives the view found, and a null result leaves the field as it is. The one-argument form uses
 * the object as both target and source.
 */
package com.rallario.initializehelper.inject;

import com.rallario.initializehelper.annotation.InjectView;
import com.yx.sqlite.ClassParser;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class ViewInjector {

	public static void injectViews(Object o) {
		injectViews(o, o);
	}
	public static void injectViews(Object obj, Object caller_obj) {
		Field fields[] = ClassParser.getAllFields(obj.getClass());
		try {
			// getMethod sees only public methods, inherited ones included.
			Method method = caller_obj.getClass().getMethod("findViewById",
					int.class);
			for (Field field : fields) {
				InjectView injectView = field
						.getAnnotation(InjectView.class);
				if (injectView == null || injectView.viewId() == -1)
					continue;
				int viewId = injectView.viewId();
				// Lets private and protected fields be written.
				field.setAccessible(true);
				try {
					Object view = method.invoke(caller_obj, viewId);
					if (view != null)
						field.set(obj, view);
				} catch (Exception exception) {
					// A failure leaves this field unchanged; the later fields are still injected.
					exception.printStackTrace();
				}
			}

		} catch (Exception exception) {
			// Without findViewById nothing is injected.
			exception.printStackTrace();
		}
	}
}
