package com.mitetec;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Controller of the thumbnail grid of the picture panel: shows one page of the
 * pictures of the picture list in a TileGridPanel, pages through them with the
 * buttons of its west and east panels, keeps the cell size and shows the popup
 * menu of a thumbnail.
 */
public final class GridModel implements Lifecycle {
	public WorkspaceController workspace;
	public PictureListPanel pictureList;
	public TileGridPanel table;
	public final JPanel westPanel = new JPanel();
	public final JPanel eastPanel = new JPanel();
	private final FieldLabel pageLabel = new FieldLabel("", SwingConstants.CENTER);
	private final AbstractButton previousButton = new HoverBorderButton();
	private final AbstractButton nextButton = new HoverBorderButton();

	/** Set when the picture shown in the editor has been saved, so its thumbnail is stale. */
	public boolean dirty = false;
	public short cellWidth = (short) SwingHelper.panelSize.width;
	public short cellHeight = (short) (cellWidth * 254 / 200d);
	/** Number of cells in use on the current page. */
	public int maxVisible = 0;
	/** Number of pictures in the list. */
	public int count = 0;
	private int first = 0;

	public GridModel(WorkspaceController workspace, PictureListPanel pictureList, JPanel labelPanel) {
		this.workspace = workspace;
		this.pictureList = pictureList;
		this.table = new TileGridPanel(this);
		table.resize(3, 3);
		previousButton.setIcon(CachedImage.loadImage("arrow.left.png").icon);
		previousButton.addActionListener(new ActionListener() {
			public final void actionPerformed(ActionEvent e) {
				setMode(first - getPageSize());
				refresh();
			}
		});
		nextButton.setIcon(CachedImage.loadImage("arrow.right.png").icon);
		nextButton.addActionListener(new ActionListener() {
			public final void actionPerformed(ActionEvent e) {
				setMode(first + getPageSize());
				refresh();
			}
		});
		westPanel.add(previousButton);
		eastPanel.add(nextButton);
		labelPanel.add(pageLabel);
	}

	private int getPageSize() {
		return Math.max(1, table.getColumns() * table.getRows());
	}

	/** Sets the index of the first picture shown in the grid. */
	public final void setMode(int first) {
		this.first = Math.max(0, first);
	}

	/** Shows the page of the picture list that starts at the first picture. */
	public final void refresh() {
		count = pictureList.getItemCount();
		int pageSize = getPageSize();
		if (first >= count) {
			first = count == 0 ? 0 : ((count - 1) / pageSize) * pageSize;
		}
		FileEntry[] items = pictureList.getItemRange(first, first + pageSize);
		maxVisible = items.length;
		table.setItems(items, items.length);
		previousButton.setEnabled(first > 0);
		nextButton.setEnabled(first + pageSize < count);
		pageLabel.setText(count == 0 ? "0 / 0" : (first + 1) + "-" + (first + items.length) + " / " + count);
	}

	/**
	 * Selects the picture step places after the selected one (before it for a
	 * negative step), turning the page when the picture is on another page.
	 */
	public final void browse(int step) {
		MaximizablePanel cell = table.getSelectedCell();
		int index = (cell == null) ? first : pictureList.indexOfName(cell.image.getName()) + step;
		if (index < 0 || index >= count) {
			return;
		}
		// in the single picture view the next picture is shown in it
		boolean big = cell != null && MaximizablePanel.isMaximized(cell);
		if (big) {
			MaximizablePanel.setMaximized(cell, false);
		}
		int pageSize = getPageSize();
		if (index < first || index >= first + pageSize) {
			setMode(index - index % pageSize);
			refresh();
		}
		MaximizablePanel.refreshSelection(table.getCell(index - first));
		if (big) {
			MaximizablePanel.setMaximized(table.getCell(index - first), true);
		}
	}

	public final void setDirty(boolean dirty) {
		this.dirty = dirty;
	}

	/** Shows the popup menu of a thumbnail: copy the picture, remove it from the list. */
	public final void showPopupAt(final MaximizablePanel thumb, int x, int y) {
		PopupMenu menu = new PopupMenu();
		menu.add(new IconMenuItem(Messages2.getString("menu.picture.to.system.clipboard"),
				CachedImage.loadImage("textfield/copy.png").icon, new ActionListener() {
					public final void actionPerformed(ActionEvent e) {
						try {
							ImageActions.showImage(thumb);
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}
				}));
		menu.add(new IconMenuItem(Messages2.getString("menuitem.delete"),
				CachedImage.loadImage("textfield/delete.png").icon, new ActionListener() {
					public final void actionPerformed(ActionEvent e) {
						int index = pictureList.indexOfName(thumb.image.getName());
						if (index > -1) {
							pictureList.deleteSelected(new int[] { index });
						}
					}
				}));
		SwingHelper.refreshPopupMenu(menu);
		menu.show(thumb, x, y);
	}

	public final void dispose() {
		Disposer.disposeAll(table);
		table = null;
		pictureList = null;
		workspace = null;
	}
}
