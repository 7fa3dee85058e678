/*
 * Empty public class with no fields or methods.
 */
package com.rallario.equalizerpro;

public class PlaceholderHolder {
}
