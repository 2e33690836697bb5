package com.mitetec;

public interface Disposable extends Editable 
{
	public int execute(final WorkspaceController controller, final FileSystemHandle scanner) throws Exception;

	// ///////////////////////////////////////////////////////////////////////////////////////////
	
	public ErrorInfo getTask(); 
}
