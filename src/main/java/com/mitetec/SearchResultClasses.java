/*
 * Registers four action classes under the names ShowResult, CopyFromSearchResult, ViewSearchResult
 * and OpenWithListSearchResult. Each class is loaded by name only while its static field is still
 * null, and the result is kept there for later instances; a missing class surfaces as
 * NoClassDefFoundError.
 */
package com.mitetec;

public final class SearchResultClasses extends ClassRegistry {

	public SearchResultClasses() {
	    Class actionClass;
		if ((actionClass = showResultClass) == null)
			try {
					actionClass = Class.forName("com.mitetec.OpenFirstItemAction");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
			// The if guards only the try block, so this assignment runs every time, rewriting the
			// field with the value it already holds or has just loaded.
			showResultClass = actionClass;

		put("ShowResult", actionClass);
		
		if ((actionClass = copyResultClass) == null)
			try {
					actionClass = Class.forName("com.mitetec.PictureResizeCommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
			copyResultClass = actionClass;

		put("CopyFromSearchResult", actionClass);
		
		if ((actionClass = viewResultClass) == null)
			try {
					actionClass = Class.forName("com.mitetec.ViewSearchResultAction");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
			viewResultClass = actionClass;

		put("ViewSearchResult", actionClass);

		if ((actionClass = openWithResultClass) == null)
			try {
					actionClass = Class.forName("com.mitetec.OpenWithSearchResultAction");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
			openWithResultClass = actionClass;

		put("OpenWithListSearchResult", actionClass);
	}
	public static Class showResultClass;
	public static Class copyResultClass;
	public static Class viewResultClass;
	public static Class openWithResultClass;
}
