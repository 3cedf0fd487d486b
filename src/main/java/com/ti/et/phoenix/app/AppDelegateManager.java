/*
 * Name-to-delegate registry filled by Application's constructor; an unknown name returns null.
 */
package com.ti.et.phoenix.app;

import java.util.HashMap;
import java.util.Map;

/**
 * The application's delegates by name.
 */
public class AppDelegateManager {

	private final Map<String, IApplication> delegates = new HashMap<>();

	/**
	 * Package-private, so only code in this package can add delegates; a repeated name replaces
	 * the earlier delegate.
	 */
	void register(String name, IApplication delegate) {
		delegates.put(name, delegate);
	}

	public IApplication getDelegate(String name) {
		return delegates.get(name);
	}
}
