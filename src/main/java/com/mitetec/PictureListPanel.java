/*
 * Side panel listing the pictures chosen for viewing, with a count below the list. apply adds
 * thumbnails through ItemListManager, and deleteSelected removes rows by index. After either one,
 * the count is updated, the ComponentHost grid model is refreshed and the main picture page's
 * title is updated, all found through getValue. Enter or a double click runs OpenFirstItemAction
 * with mode 100. Delete, or the popup's delete item, removes the selected rows. selectByName jumps
 * to a picture by its display name.
 */
package com.mitetec;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

public final class PictureListPanel extends ContentPanel
	implements ItemSource, SelectionAction2 {
	private final TooltipList list = new TooltipList(new DefaultListModel());
	private final ScrollPane listScrollPane = new ScrollPane(list);
	private final FieldLabel countLabel = new FieldLabel("");
	/**
	 * Carries out additions and removals on the list model; it is disposed on release.
	 */
	private ItemListManager listActions = new ItemListManager((byte) 1);

	// Removes every item of the list.
	public final void selectAll() {
		// Builds the indexes 0 to n-1, for example [0, 1, 2] for three items, and goes through
		// deleteSelected so the count and views refresh in the same way.
		int[] s = new int[getItemCount()];

		for (int i = 0; i < s.length; i++) {
			s[i] = i;
		}

		deleteSelected(s);
	}

	/**
	 * Runs OpenFirstItemAction through the app with mode 100 and an Enter keystroke that carries
	 * the caller's modifiers.
	 */
	private void bindKeyAction(int modifiers) {
		getApp().runActionWithStroke(new OpenFirstItemAction(), 100, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, modifiers), true);
	}

	/**
	 * The ComponentHost and the "main" PicturePanel must both be registered.
	 */
	private void refreshViews() {
		((ComponentHost) getValue(ComponentHost.class.getName())).gridModel.refresh();
		((PicturePanel) getValue("main")).updateTitle();
	}

	/**
	 * Synchronized with apply, so a removal and the count that follows it can't interleave with an
	 * addition.
	 */
	public final synchronized void deleteSelected(int[] indexes) {
		listActions.removeItems(getApp(), list, (DefaultListModel) (list.getModel()), indexes);
		setCountText(String.valueOf(list.getModel().getSize()));
		refreshViews();
	}

	public final synchronized void apply(FileManagerPanel fm, FileEntry2[] e) {
		Service se = (Service) getValue("se");

		listActions.addThumbnails(getApp(), se, list, (DefaultListModel) (list.getModel()), fm, e);
		setCountText(String.valueOf(list.getModel().getSize()));
		refreshViews();
	}

	public final String getName() {
		return Messages2.getString("internal.panel.picture.|.2.list.files");
	}

	public final CachedImage getIcon() {
		return CachedImage.loadImage("/panels/search/result.directory.png");
	}

	public final void onActivate() {
	}

	public final void onRelease() {
		Disposer.disposeAll(listActions);
	}

	public final Class[] getClasses() {
		return null;
	}

	public final void build() {
		((PageHost) getValue("main")).setTitle("picture_list");
	}

	public final int getItemCount() {
		return list.getModel().getSize();
	}

	/**
	 * Scans in order and compares display names case-sensitively. The first match wins: for names
	 * [a, b, a], "a" gives 0. Returns -1 when there is no match.
	 */
	public final int indexOfName(String name) {
		int index = -1;
		FileEntry[] items = getItemRange(0, getItemCount());

		for (int i = 0; i < items.length; i++) {
			if (items[i].document.fileSystem.getDisplayName(items[i].path).equals(name)) {
				index = i;
				break;
			}
		}

		return index;
	}

	/**
	 * Brings this page forward in the main host, then on the event thread selects the row, scrolls
	 * to it and gives the list focus. An unknown name does nothing.
	 */
	public final void selectByName(String name) {
		final int index;

		if ((index = indexOfName(name)) > -1) {
			((PageHost) getValue("main")).selectPage(getClass());
			SwingUtilities.invokeLater(new Runnable() {
				public final void run() {
					showMain();
					getList(PictureListPanel.this).setSelectedValue(getList(PictureListPanel.this).getModel().getElementAt(index), true);
					getList(PictureListPanel.this).requestFocus();
				}
			});
		}
	}

	public final void clearSelection() {
		list.clearSelection();
	}

	/**
	 * An empty selection gives an empty array. If any value is not a FileEntry, the trace is
	 * printed and null is returned.
	 */
	public final ItemSelection[] getSelectedItems() {
		try {
			Object[] files = list.getSelectedValues();
			ItemSelection[] sel = new ItemSelection[files.length];

			for (int i = 0; i < sel.length; i++) {
				sel[i] = new ItemSelection(((FileEntry) files[i]).document, ((FileEntry) files[i]).path);
			}

			return sel;
		} catch (Exception e) {
			e.printStackTrace();

			return null;
		}
	}

	public final FileEntry getItemAt(int itemIndex) {
		return (FileEntry) ((DefaultListModel) list.getModel()).get(itemIndex);
	}

	public final FileEntry[] getItemRange(int start, int end) {
		DefaultListModel list = (DefaultListModel) this.list.getModel();
		// end is capped at the model size: with 10 items, start 8 and end 20 give items 8 and 9. A
		// start past the capped end gives a negative array length and throws.
		FileEntry[] items = new FileEntry[Math.min(end, list.getSize()) - start];

		int i = start;

		while ((i < list.getSize()) && (i < end)) {
			items[i - start] = (FileEntry) list.get(i);
			i++;
		}

		return items;
	}

	public final WorkspaceController getApp() {
		return super.getApp();
	}

	public final void setCountText(final String text) {
		countLabel.setText(text);

		try {
			super.getValue(ComponentHost.class.getName());
		} catch (Exception e) {
		}
	}

	public final Component createComponent() {
		return list;
	}

	public final void onHide() {
	}

	public final void onUnload() {
	}

	public final void onShow() {
	}

	public PictureListPanel() {
		PopupMenu menu = new PopupMenu();
		IconMenuItem delete = new IconMenuItem(Messages2.getString("menuitem.delete"), CachedImage.loadImage("textfield/delete.png").icon);

		delete.addActionListener(new ActionListener() {
			public final void actionPerformed(ActionEvent e) {
				int[] items = getList(PictureListPanel.this).getSelectedIndices();
				deleteSelected(items);
			}
		});

		menu.add(delete);

		list.addKeyListener(new KeyAdapter() {
			public final void keyPressed(KeyEvent e) {
				try {
					// Enter opens the item unless Shift is the only modifier, so Ctrl+Shift+Enter
					// still opens. Exceptions from either action are dropped.
					if ((e.getKeyCode() == KeyEvent.VK_ENTER) && (e.getModifiers() != KeyEvent.SHIFT_MASK)) {
						bindKeyAction(e.getModifiers());
					} else if (e.getKeyCode() == KeyEvent.VK_DELETE) {
						int[] items = getList(PictureListPanel.this).getSelectedIndices();
						deleteSelected(items);
					}
				}
				catch (Exception exc) {
				}
			}

		});
		list.addMouseListener(new MouseAdapter() {
			private int lastClickedId = -1;
			private long lastClickTime = 0;

			public final void mouseClicked(MouseEvent e) {
				if (SwingUtilities.isRightMouseButton(e)) {
					SwingHelper.refreshPopupMenu(menu);
					menu.show(getList(PictureListPanel.this), e.getX(), e.getY());
				} else if (SwingUtilities.isLeftMouseButton(e)) {
					long clickTime = e.getWhen();
					int clickId = getList(PictureListPanel.this).getSelectedIndex();

					// A double click means two left clicks without Ctrl, within 450 ms, on the
					// same selected index other than -1. Resetting lastClickTime to 0 makes the
					// next click start a new pair.
					if (!((e.getModifiers() & MouseEvent.CTRL_MASK) == MouseEvent.CTRL_MASK) && ((clickTime - lastClickTime) < 450) && (lastClickedId == clickId) && (clickId != -1)) {
						bindKeyAction(e.getModifiers());
						lastClickTime = 0;
					} else {
						lastClickTime = clickTime;
						lastClickedId = clickId;
					}
				}
			}

		});
		listScrollPane.setBorder(null);

		JPanel listInnerScrollPane = new JPanel();

		listInnerScrollPane.setLayout(new BorderLayout());
		listInnerScrollPane.setBorder(BorderFactory.createLoweredBevelBorder());
		listInnerScrollPane.add(listScrollPane, BorderLayout.CENTER);

		JPanel listOuterPanel = new JPanel();

		listOuterPanel.setLayout(new BorderLayout());
		listOuterPanel.setBorder(SwingHelper.sideMatteBorder);
		listOuterPanel.add(listInnerScrollPane, BorderLayout.CENTER);
		listOuterPanel.add(new FieldLabel(Messages2.getString("picture.list.pictures") + ':', SwingConstants.CENTER), BorderLayout.NORTH);

		JPanel listBottomRow = new JPanel();

		listBottomRow.setLayout(new FlowLayout(FlowLayout.LEFT));
		listBottomRow.add(new FieldLabel(Messages2.getString("picture.found.pictures"), SwingConstants.CENTER));
		listBottomRow.add(countLabel);
		listOuterPanel.add(listBottomRow, BorderLayout.SOUTH);
		setCountText(String.valueOf(list.getModel().getSize()));
		setLayout(new BorderLayout());
		add(listOuterPanel, BorderLayout.CENTER);
	}

	public static final TooltipList getList(PictureListPanel panel) {
		return panel.list;
	}

	public static final void bindKeyActionFor(PictureListPanel panel, int s) {
		panel.bindKeyAction(s);
	}
}
