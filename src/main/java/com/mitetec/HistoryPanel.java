package com.mitetec;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;

/**
 * A list of visited or saved entries behind a button: the button drops down
 * a menu of the entries (newest first) and the chosen one is applied by the
 * subclass. Used for the folder history of a file panel and the saved
 * searches, pictures and e-mails.
 */
public abstract class HistoryPanel implements Lifecycle {

	private static final byte MAX_SIZE = 20;
	/** the panel the entries are applied to */
	public final FileObject2 target;
	/** the file panel whose file system reads the entries */
	public final FileManagerPanel host;
	private final NameLookup names;
	public final List history = new ArrayList();
	public final AbstractButton button;
	private final PopupMenu menu = new PopupMenu();

	public HistoryPanel(FileObject2 target, FileManagerPanel host, NameLookup names) {
		this.target = target;
		this.host = host;
		this.names = names;
		button = createNavButton();
		button.setIcon(CachedImage.loadImage("down_short.png").icon);
		button.addActionListener(new ActionListener() {
			public final void actionPerformed(ActionEvent event) {
				refreshMenu();
				if (menu.getComponentCount() > 0) {
					SwingHelper.refreshPopupMenu(menu);
					menu.show(button, 0, button.getHeight());
				}
			}
		});
		setNavigationEnabled(false);
	}

	public abstract AbstractButton createNavButton();

	/** Loads the entries before the menu is built. */
	public abstract void prepareMenu();

	/** Applies the chosen entry. */
	public abstract void applyEntry(boolean selected, FileEntry2 entry, int index) throws Exception;

	/** Whether the menu ends with an item that clears the list. */
	public boolean showClearItem() {
		return false;
	}

	/** Whether going back to the previous entry is possible. */
	public boolean supportsBack() {
		return true;
	}

	/** Called before the list is cleared from the menu; the saved lists delete their files. */
	public void beforeClear() {
	}

	public final FileAccess getModel() {
		return host.fileSystem;
	}

	public final int getMaxSize() {
		return MAX_SIZE;
	}

	public final void setNavigationEnabled(boolean enabled) {
		button.setEnabled(enabled);
	}

	/** Adds the entry as the newest one, dropping an older equal entry and the oldest beyond the maximum. */
	public final void appendEntry(FileEntry2 entry) {
		if (entry == null) {
			return;
		}
		history.remove(entry);
		history.add(entry);
		trim();
		setNavigationEnabled(true);
	}

	public final void clearEntries() {
		history.clear();
	}

	public final int size() {
		return history.size();
	}

	public final FileEntry2 get(int index) {
		return (FileEntry2) history.get(index);
	}

	/** Drops the oldest entries beyond the maximum size. */
	public final void trim() {
		while (history.size() > getMaxSize()) {
			history.remove(0);
		}
	}

	public final boolean canGoBack() {
		return supportsBack() && history.size() > 1;
	}

	/** Builds the menu of the entries, newest first. */
	public final void refreshMenu() {
		prepareMenu();
		menu.removeAll();
		for (int i = history.size() - 1; i >= 0; i--) {
			final FileEntry2 entry = get(i);
			final int index = i;
			String text;
			try {
				text = names.resolveName(this, entry);
			} catch (Exception e) {
				text = entry.getName();
			}
			menu.add(new IconMenuItem(text, null, new ActionListener() {
				public final void actionPerformed(ActionEvent event) {
					try {
						applyEntry(false, entry, index);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}));
		}
		if (showClearItem() && history.size() > 0) {
			menu.addSeparator();
			menu.add(new IconMenuItem(Messages2.getString("menu.clear"), null, new ActionListener() {
				public final void actionPerformed(ActionEvent event) {
					beforeClear();
					clearEntries();
					setNavigationEnabled(false);
				}
			}));
		}
	}

	public final void dispose() {
		history.clear();
		menu.removeAll();
	}
}
