/*
 * Reads FTP connection settings from a map keyed by ftp/... paths and assembles them into a
 * connection URL in getUser.
 */
package com.mitetec;

import java.util.Map;

public final class FtpProfile extends AbstractConnectionAction {
	
	public final String getPrefix(){
		return "ftp";
	}
	
	/**
	 * Returns the ftp/username value, which getUser places before the colon of the credentials.
	 */
	public final String getHost(final Map cp){
		return (String)cp.get("ftp/username");
	}
	
	public final String getPassword(final Map cp){
		return (String)cp.get("ftp/password");
	}
	
	private String getPort2(final Map cp){
		return (String)cp.get("ftp/port");
	}
	
	/**
	 * Returns the ftp/host value, which getUser puts after the @; the port number itself comes
	 * from getPort2.
	 */
	public final String getPort(final Map cp){
		return (String)cp.get("ftp/host");
	}
	
	private String getInitialDirectory(final Map cp){
		return (String)cp.get("ftp/initial_directory");
	}
	
	
	/**
	 * The key must be present, because equalsIgnoreCase is called on the stored value.
	 */
	public final boolean isPassiveMode(final Map cp){
		return ((String)cp.get("ftp/mode")).equalsIgnoreCase("true");
	}
	
	public final boolean allowsMultipleConnections(final Map cp){
		return ((String)cp.get("ftp/multiple_connections")).equalsIgnoreCase("true");
	}
	
	
	/**
	 * Falls back to 300 when the timeout is missing or not a whole number.
	 */
	public final int getTimeout(final Map cp){
		try {
			return Integer.parseInt((String)cp.get("ftp/timeout"));
		} catch (Exception eee){
			return 300;
		}
	}
	
	
	public final String[] getArgumentNames() {
		return FtpSettings.VISIBLE_KEYS;
	}
	
	
	public final ConfigurableComponent [] createParameters(){
		return toParameters(FtpConnectionPlugin.parameterTypes);
	}
	
	
	public final static int getDefaultHeight(){
		return 380;
	}
	

	
	public final int getPreferredWidth(){
		return getDefaultHeight();
	}
	
	
	public final String getUser(final Map _cp){
		final String initialDirectory = getInitialDirectory(_cp);
		
		String initDir = "/";
	
		// A blank initial directory gives /, and a directory without a leading slash gets one, so
		// pub becomes /pub.
		if (!TextUtils.isBlank(initialDirectory)) {
			initDir = initialDirectory;
			
			if (!initDir.startsWith("/")) {
				initDir = "/"+initDir;
			}
		 }
		
		
		String fullAddress = getPrefix()+"://"+
		   encodeCredential(getHost(_cp))+":"+encodeCredential(getPassword(_cp))+"@"+getPort(_cp)+":"+getPort2(_cp)+initDir;
		
		return TextUtils.replaceLast(fullAddress,"!","%21");
	}
	
	public final String getCommand(){
		return "vfsm";
	}

	
	public final String getName(){
		return "ftp/url";
	}
	
	
	public final String getKey(){
		return "ftp/password";
	}
}
