/*
 * Pairs a file entry with the file manager panel it came from; ClipboardMenu attaches one to each
 * menu item so that a click can recover both.
 */
package com.mitetec;

public final class ClipboardEntry
{
	public final FileManagerPanel owner;
	public final FileEntry2 action;
	public ClipboardMenu menu;
	public ClipboardEntry(final ClipboardMenu menu, final FileManagerPanel owner, final FileEntry2 action)
	{
		this.owner = owner;
		this.action = action;
	}
	public final FileManagerPanel getOwner()
	{
		return owner;
	}
	public final FileEntry2 getAction()
	{
		return action;
	}

}
