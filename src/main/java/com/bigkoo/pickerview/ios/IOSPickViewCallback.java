package com.bigkoo.pickerview.ios;

public interface IOSPickViewCallback {
	public void didSelectedOn(int component, int selectedIndex);
	public void didConfirm(int b1, int b2, int b3);
}
