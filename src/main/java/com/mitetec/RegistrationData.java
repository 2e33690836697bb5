package com.mitetec;

/**
 * What the user typed into the registration dialog: name, code and key.
 */
public final class RegistrationData {
	public final String name;
	public final String code;
	public final String key;

	public RegistrationData(String name, String code, String key) {
		this.name = name;
		this.code = code;
		this.key = key;
	}
}
