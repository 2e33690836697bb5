/*
 * Tests whether an expiring reference meets a caller-defined condition.
 */
package com.mitetec;

public interface ItemMatcher {

	boolean matches(ExpiringReference object);

}
