/*
 * Receives per-column scroll changes and the final confirmed positions.
 */
package com.bigkoo.pickerview.ios;

public interface IOSPickViewCallback {
	public void didSelectedOn(int component, int selectedIndex);
	public void didConfirm(int option1, int option2, int option3);
}
