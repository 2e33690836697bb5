/*
 * Helpers over a file manager's entries: a bit test for folders, resolution of a name beside a
 * folder, and a chain of transfers. runChain starts one transfer per selection, in order, and
 * hooks only the last one. When that last transfer finishes, it processes a batch aimed at the
 * target folder on the Swing event thread.
 */
package com.mitetec;

import javax.swing.SwingUtilities;

/**
 * Utility methods for document chains.
 */
public final class ChainUtils
{
	/**
	 * @param entry
	 * @return boolean
	 */
	public static final boolean isFolder(FileEntry2 entry)
	{
		// True only for a non-null entry whose type has bit value 8 set. For example, type 9 (8|1)
		// gives true and type 7 gives false.
		return (entry != null && ((entry.getType() & 8) == 8));
	}
	
	/**
	 * @param tab
	 * @param folder
	 * @param name
	 * @return FileEntry2
	 * @throws Exception
	 */
	public static final FileEntry2 resolvePath(FileManagerPanel tab, FileEntry2 folder, String name)
		throws Exception
	{
		// Joins folder, "..", and name with the separator before canonicalizing, so name is looked
		// up beside folder rather than inside it.
		return tab.fileSystem.getCanonicalFile2(tab.fileSystem.fromPath(tab.fileSystem.getPathString(folder) + tab.fileSystem.getSeparator() + ".." + tab.fileSystem.getSeparator() + name));
	}
	
	/**
	 * @param workspace
	 * @param selections
	 * @param frontTab
	 * @param filter
	 * @param folder
	 */
	public static final void runChain(final WorkspaceController workspace, ItemSelection[] selections, FileManagerPanel frontTab, GlobFilter filter, FileEntry2 folder)
	{
		final TaskBatch taskBatch = new TaskBatch(
									TaskBatch.collectItems(null, workspace),
									new ItemSelection[] {
										new ItemSelection(frontTab, new FileEntry2[] {folder})
									});
		TaskDefaults execution;
		FileManagerPanel tab;
		FileEntry2[] files;
		int i;
		
		for (i = 0; i < selections.length; i++)
		{
			tab = selections[i].tab;
			files = selections[i].files;
			
			// Only the final selection's task schedules the batch. With an empty selections array,
			// no transfer starts and the batch is never processed.
			if (i == selections.length - 1)
			{
				execution = new TaskDefaults(false)
				{
					public void onFinished()
					{
						SwingUtilities.invokeLater(new Runnable()
						{
							public void run()
							{
								taskBatch.processItems(true);
							}
						});
					}
				};
			}
			else execution = new TaskDefaults(false);
			
			execution.startTransfer(workspace, tab, files, frontTab, filter, folder);
		}
	}
}
