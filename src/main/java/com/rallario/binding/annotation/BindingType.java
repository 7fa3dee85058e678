package com.rallario.binding.annotation;

/**
 * How AnnotationBinder hands a value to a FieldBinding. NONE, the default, binds nothing.
 */
public enum BindingType {
    NONE;

    public void bind(FieldBinding pFieldBinding, String pPath, Object pData) {
    }
}
