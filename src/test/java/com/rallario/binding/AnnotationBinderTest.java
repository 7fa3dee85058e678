/*
 * Checks that AnnotationBinder.formatRange finds the two neighbouring bounds around a value and
 * writes them as "low~high".
 */
package com.rallario.binding;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AnnotationBinderTest {
	@Test
	public void formatRangeFindsTheBoundsAroundTheValue() {
		int[] bounds = { 0, 10, 20, 30, 40, 50, 60, 70 };
		assertEquals("50~60", AnnotationBinder.formatRange(bounds, 55));
		assertEquals("10~20", AnnotationBinder.formatRange(bounds, 15));
		assertEquals("60~70", AnnotationBinder.formatRange(bounds, 65));
		// 75 lies past the last bound, 70, so there is no upper bound and the result is
		// open-ended, "70+".
		assertEquals("70+", AnnotationBinder.formatRange(bounds, 75));
	}
}
