package org.lanronix.cityselectpickview;

public interface CitySelectCallback {
	public void didSelectWith(String provCity, String provShort);
}
