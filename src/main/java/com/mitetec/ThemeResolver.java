package com.mitetec;

import java.util.Locale;

/**
 * Names the part of an options bar resource that stands for a panel type:
 * the options bar of a panel beside another one is the resource
 * &lt;part of the active type&gt;a&lt;part of the other type&gt;.
 */
public final class ThemeResolver implements Resolver {

	/**
	 * Returns the resource name part of a panel type key.
	 *
	 * @param typeKey the panel type key
	 * @return the name part: the key in lower case, without characters other than letters and digits
	 */
	public final String resolve(final String typeKey) {
		StringBuffer part = new StringBuffer();
		String key = typeKey.toLowerCase(Locale.ENGLISH);
		for (int i = 0; i < key.length(); i++) {
			if (Character.isLetterOrDigit(key.charAt(i))) {
				part.append(key.charAt(i));
			}
		}
		return part.toString();
	}
}
