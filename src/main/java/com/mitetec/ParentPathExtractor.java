package com.mitetec;

public final class ParentPathExtractor implements Translator{

	/**
	 * Returns the source up to and including the first file separator.
	 * 
	 * @param source The source path
	 * 
	 * @return The start of the source ending with a <b>fileSeparator</b>.
	 * @see Settings
	 */
	public final String translate(String source){
		// If there is no separator, indexOf gives -1 and the result is the empty string. A null
		// source throws NullPointerException.
		return source.substring(0,source.indexOf(PlatformInfo.fileSeparator)+1); 
	}
}
