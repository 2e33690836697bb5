/*
 * A Lifecycle task that execute runs against a controller and a file-system handle, returning an
 * int; getResult returns an ErrorInfo.
 */
package com.mitetec;

public interface Disposable extends Lifecycle 
{
	public int execute(final WorkspaceController controller, final FileSystemHandle scanner) throws Exception;

	// ///////////////////////////////////////////////////////////////////////////////////////////
	
	public ErrorInfo getResult(); 
}
