/*
 * Holds the single key string "menu.clear" for the clear-menu entry.
 */
package com.mitetec;

public final class ClearMenuKeys {

	public static final String CLEAR_MENU_KEY = "menu.clear";

}
