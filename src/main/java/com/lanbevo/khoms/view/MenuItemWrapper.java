/*
 * Builds a dynamic proxy that implements android.view.MenuItem and routes every call to invoke.
 */
package com.lanbevo.khoms.view;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Hands a Sherlock menu item on as an android.view.MenuItem carrying the same id, for
 * ActionBarDrawerToggle.onOptionsItemSelected.
 */
public class MenuItemWrapper implements InvocationHandler {
	private final com.actionbarsherlock.view.MenuItem item;

	public MenuItemWrapper(com.actionbarsherlock.view.MenuItem item) {
		this.item = item;
	}

	public android.view.MenuItem getMenuItem() {
		// Each call creates a new proxy over this same handler.
		return (android.view.MenuItem) Proxy.newProxyInstance(android.view.MenuItem.class.getClassLoader(), new Class<?>[] { android.view.MenuItem.class }, this);
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) {
		if (method.getName().equals("getItemId")) {
			return item.getItemId();
		}
		// Callers may use only getItemId and methods that return boolean or an object. Any other
		// primitive return type would receive null, which the proxy cannot unbox.
		return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
	}
}
