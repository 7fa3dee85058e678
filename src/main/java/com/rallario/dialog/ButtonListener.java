/*
 * Receives ButtonDialog's positive or negative click before the dialog dismisses.
 */
package com.rallario.dialog;

public interface ButtonListener {
	public void onPositive();

	public void onNegative();
}
