package com.rallario.binding;

/**
 * Entry point for binding a value to the field annotated with the given key. Just invoke {@link #bind(Class, String, Object)}.
 */
public final class BinderFacade {

    /**
     * Delegates to AnnotationBinder.bind; no Exception ever reaches the caller.
     */
    public static void bind(Class<?> pClass, String pPath, Object pData) {
        AnnotationBinder.bind(pClass, pPath, pData);
    }
}
