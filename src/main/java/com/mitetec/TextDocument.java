/*
 * In-memory text resource tied to a file path. save loads the file through ConfigReader into text.
 * writeTo and openStream give that text as bytes in the platform default charset. getName returns
 * the text itself, and openBackupStream streams the fixed description string.
 */
package com.mitetec;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

public final class TextDocument 
	implements RemoteResource {
	private String 
		path					= null;
	public String 
		text					= "";
	
	public TextDocument (String fileName)
		{ this.path = fileName; }
	
	public final String getName () 
		{ return text; }
	
	public final byte[] getBytes2 () 
		{ return text.getBytes(); }
	
	public final void writeTo(OutputStream outputStream) throws AppException3 {
		try {
			outputStream.write(text.getBytes());
		} catch (Throwable e) {
			// Any Throwable, errors included, is wrapped so callers see only AppException3.
			throw new AppException3(
					"Error Raised while writing the text into OutputStream Object " +
					"\nError Cause: " + e,e);
		}
	}
	
	/** Reads the file into the text, normalising all line breaks to "\r\n" **/
	public final void save() throws AppException3, Exception{
		text = new ConfigReader(new FileInputStream(path)).getConfigText();
		// Two passes keep existing pairs intact: "a\rb\r\nc\n" becomes "a\nb\nc\n" here, then
		// "a\r\nb\r\nc\r\n", with no "\r\r\n".
		text = text.replaceAll("\r\n?","\n");
		text = text.replaceAll("\n","\r\n");
		
	}
	public final String getDescription ()
		{ return "summary error";}
	public final String getKey () 
		{ return "summary error";}
	
	/** Return an InputStream of the document text **/
	public final InputStream openStream()
		throws AppException3 {
		InputStream in = null;
		try {
			in = IoUtils.toInputStream(getBytes2());
		} catch(Throwable T) {
			throw new AppException3(
			"Unable to return the document text as an InputStream" +
			"\n\tException Root :" + T);
		}
		return in;
	}
	public final InputStream openBackupStream()
		throws AppException3{
		InputStream str = null;
		try {
			str = IoUtils.toInputStream(getDescription().getBytes());
		} catch(Throwable T) {
			throw new AppException3(
			"Unable to get Document Summary Information as Stream" +
			"\n\tException Root:  " + T
			);
		}
		return str;
	}
}
