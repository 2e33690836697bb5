package com.mitetec;

public final class EmailBookInfo extends ConfigSection {

	private final String bookPath = new StringBuffer(String.valueOf(AppPaths.configDirectory)).append("email").append(PlatformInfo.fileSeparator).append("book").append(PlatformInfo.fileSeparator).toString();

	// cached class, loaded by name on first use
	public static Class ammClass;

	public final String getAddressLabel() {
		return Messages2.getString("text.email.address");
	}

	public final String getAddressPrefix() {
		return "address_";
	}

	public final Class getAmmClass() {
		Class result = ammClass;
		if (result == null) {
			try {
				result = Class.forName("com.mitetec.amm");
			} catch (ClassNotFoundException ex) {
				throw new NoClassDefFoundError(ex.getMessage());
			}
			ammClass = result;
		}
		return result;
	}

	public final String getBookPath() {
		return bookPath;
	}

	public final BaseEditor createHandler() {
		return new DocumentTitleResolver();
	}

	public final void onInit() {}

}
