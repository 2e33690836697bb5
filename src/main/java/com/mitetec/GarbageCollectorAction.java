package com.mitetec;

/**
 * Frees memory: runs the garbage collector and shows how much memory was
 * freed and how much is in use.
 */
public final class GarbageCollectorAction extends DefaultFlagBase {

	public final void register(final WorkspaceController workspace, final MenuManager manager, final String menuName, final String commandName, final Object target) throws Exception {
		final Runtime runtime = Runtime.getRuntime();
		final long usedBefore = runtime.totalMemory() - runtime.freeMemory();
		System.runFinalization();
		System.gc();
		final long usedAfter = runtime.totalMemory() - runtime.freeMemory();
		workspace.showDialog(new InfoPanelComponent(), Messages2.getString("title.window.garbage.collector"),
				new Object[] { new StringBuffer(Messages2.getString("text.memory.freed")).append(": ")
						.append(Math.max(0, usedBefore - usedAfter) / 1024).append(" KB<BR>")
						.append(Messages2.getString("text.memory.used")).append(": ").append(usedAfter / 1024)
						.append(" KB / ").append(runtime.totalMemory() / 1024).append(" KB").toString() }, 0, 1);
	}

	public final void updateMenuText(final WorkspaceController workspace, final MenuManager manager, final String menuName, final Object target) throws Exception {
	}
}
