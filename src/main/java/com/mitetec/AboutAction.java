package com.mitetec;

/** Shows the about dialog. */
public final class AboutAction implements MenuActionHandler {

	/** Shows the about dialog. */
	public final void register(final WorkspaceController wc, final MenuManager manager, final String commandId, final String commandName, final Object extra) {
		// A new panel is built on every call, so no state carries over between openings of the
		// dialog.
		final AboutPanel aboutPanel = new AboutPanel();
		wc.showDialog(
			aboutPanel,
			Messages2.getString("menu.about"), null, 0,
			1);
	}

	/**
	 * Reports this action as unavailable; register still shows the dialog when it is called.
	 */
	public final boolean isAvailable() {
		return false;
	}

	/** Updates menu text if any variable in text. */
	public final void updateMenuText(final WorkspaceController wc, final MenuManager manager, final String commandId, final Object extra) {

	}

	/** Updates commands affected by view mode change. */
	public final void onFullscreenChanged(final boolean afterLoad) {
	}

}
