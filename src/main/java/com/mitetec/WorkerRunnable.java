package com.mitetec;

/**
 * Removes a panel from its tab; run later by the workspace.
 */
public final class WorkerRunnable implements Runnable {
	private final WorkspaceController workspace;
	private final FileObject2 panel;

	public WorkerRunnable(WorkspaceController workspace, FileObject2 panel) {
		this.workspace = workspace;
		this.panel = panel;
	}

	public final void run() {
		try {
			workspace.removePanel(panel);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
