/*
 * Shows one directory of a local or remote file system as a sortable table, with a toolbar, a
 * location field, two status labels and a colour bar of row marks. Every directory load goes
 * through loadDirectory. It holds refreshLock, reuses a cached listing snapshot or asks the
 * FileAccess for a fresh listing, fills the reusable cell grid and pushes it into the table model.
 * It then restores focus, labels and title. Marked rows live in the selectedRows flag array, which
 * is kept apart from the JTable's single focused row and must be resized whenever the row count
 * changes. Remote panels connect on a worker thread while the calling thread shows a progress
 * dialog, and createContext and saveState restore and persist columns, sort order, history and
 * bookmarks.
 */
package com.mitetec;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

public class FileManagerPanel extends FileObject2 implements PanelContent, SelectionSource,
		IndexStateListener, ButtonActionListener, ItemSource, StringCallback {
	private static final byte ZERO = 0;
	private static final String WORKING_TEXT = Messages2.getString("text.working");
	public final static boolean ENABLED = true;
	/**
	 * Refresh type used by the refresh button. In loadDirectory, type 3 skips the listing cache
	 * and is throttled by the 800 ms listing interval. It also makes refresh record the keys of
	 * the current entries so that new rows can be marked.
	 */
	private final static byte REFRESH_MODE = 3;
	/**
	 * Model column keys in model order. Other code uses indexes 0 to 3 directly, such as
	 * toViewColumn(1) for the extension column, toViewColumn(3) for the date column and column 2
	 * for the size text. The first dimension of cellGrid follows this array's length.
	 */
	public static final String[] columnNames = { "name", "extension", "size",
			"date" };
	public static final Border matteBorder = BorderFactory.createMatteBorder(0,
			0, -1, 0, (Icon) null);
	private static final boolean SHOW_ALL = true;
	private static final byte SMALL_LIMIT = 35;
	private static final byte LARGE_LIMIT = 50;
	/**
	 * Holds one cell class per model column. allocateCells instantiates column i from entry i by
	 * reflection, and getColumnIndex maps a class back to its column, so the order must match
	 * columnNames. Settings.readOnly picks which of the two DataTable class sets is used.
	 */
	public final static Class[] cellRendererClasses = Settings.readOnly ? DataTable.cellClasses
			: DataTable.rowClasses;
	private static final byte MAX_LIMIT = 80;
	private static final short DEFAULT_ITEM_STATE = 75;
	/**
	 * Static comparator passed to every listDirectory call, so all panels list with the same
	 * ordering options.
	 */
	public static final FileNameComparator listingOptions = new FileNameComparator();
	private static final String SMALLEST_FILE_TEXT = Messages2.getString("text.smallest.file");
	private static final String BIGGEST_FILE_TEXT = Messages2.getString("text.biggest.file");
	/**
	 * Static dispatcher shared by all panels and created by the first panel constructed. Copy, cut
	 * and paste all go through it, which is why the copy button also refreshes the other panel's
	 * paste button.
	 */
	public static TaskDispatcher clipboard = null;
	public String[] columnKeys = columnNames;
	public boolean restoring;
	private boolean suppressDeactivate = false;
	public String startDir = null;
	private FolderBreadcrumb breadcrumb = null;
	/**
	 * Serialises loadDirectory so that only one listing replaces the cell grid at a time. The
	 * nested refresh calls made from its archive error handlers re-enter on the same thread, which
	 * Java monitors allow.
	 */
	private Object refreshLock = new Object();
	/**
	 * Entry of the focused row as last read by updateSelection; getSelectedEntry returns a clone
	 * of it rather than the object itself.
	 */
	private FileEntry2 selectedEntry = null;
	private DriveMenuButton driveMenu = null;
	private Interpolator interpolator = new LongToDoubleConverter();
	private final FieldLabel pathLabel = (FieldLabel) SwingHelper.makeTransparent(new FieldLabel());
	private final FieldLabel statsLabel = (FieldLabel) SwingHelper.makeTransparent(new FieldLabel());
	private String freeSpaceText = "";
	private final ContextMenuTextField locationField = TextFieldDecorator.decorate(new ContextMenuTextField());
	private final HistoryPanel listener;
	private final BackupMenu backupMenu;
	/**
	 * Backing model. Its rowCount, not the size of the grid, is the number of listed entries,
	 * because cellGrid can be allocated with more rows than the listing has.
	 */
	private final Table tableModel = new Table(this, new CachedTextItem[0][0], columnKeys);
	public final DataTable fileTable = new DataTable(this,
			new ColoredCellRenderer(this, Settings.panelColor), tableModel);
	private final JPanel tablePanel = SwingHelper.createTransparentPanel();
	private final AbstractButton upButton = createToolButton();
	private final TableScrollPane tableScrollPane = new TableScrollPane(fileTable);
	public boolean refreshing = false;
	private final ColorBarPanel colorBar = new ColorBarPanel(this);
	/**
	 * Counts and sizes for the current listing, replaced on every load either by the cached
	 * snapshot's stats or by stats built from the listing's data buffer. A totalSize of -2 means
	 * the sum of file sizes is still pending.
	 */
	public FileStatistics fileStats = new FileStatistics();
	private HeaderHandler headerHandler = null;
	private final JTableHeader tableHeader;
	public String currentDir = null;
	private final AbstractButton rootButton = createToolButton();
	private final AbstractButton parentDropButton = createToolButton();
	private final AbstractButton copyButton = createToolButton();
	private final AbstractButton pasteButton = createToolButton();
	public AbstractButton addButton = null;
	private final AbstractButton cutButton = createToolButton();
	private final AbstractButton deleteButton = createToolButton();
	private JPanel bookmarkPanel = null;
	public ProjectFileListPanel bookmarks = null;
	private final BookmarkMenu bookmarkMenu;
	private static URL[] resourceUrls;
	private ActionListener bookmarkListener = null;
	/**
	 * Cache reference in use while a snapshot is copied into the table; it is released once the
	 * panel has taken a fresh empty grid.
	 */
	private ExpiringReference pendingLoad = null;
	/**
	 * Cell objects indexed as [column][row], with the column dimension equal to columnKeys.length.
	 * Rows are reused across listings: fillCells invalidates and reapplies existing cells instead
	 * of creating new ones.
	 */
	public CachedTextItem[][] cellGrid = new CachedTextItem[0][0];
	/**
	 * Marked rows, kept separate from the JTable's single selected row. The length must equal
	 * tableModel.rowCount, which resizeSelectionArray restores, because restoreSelection and
	 * isRowSelected index the array by row without a length check.
	 */
	public boolean[] selectedRows = new boolean[0];
	/**
	 * Row that had the focus before the latest click or selection change; shift-click uses it as
	 * the anchor of the marked range.
	 */
	public int lastSelectedRow = -1;
	/**
	 * Row remembered while the panel is inactive. setActive(false) saves the focused row here and
	 * clears the table selection, and setActive(true) reselects it. updateSelection and
	 * scrollToSelection read this row instead of the table while the panel is inactive.
	 */
	private int lastRow = -1;
	public boolean sortAscending = false;
	/**
	 * Incremented by each loadDirectory call that gets past the early checks. It is passed to
	 * SaveTask, and setActive and initialize compare it with 2 and 1 to tell the first load from
	 * later ones.
	 */
	public int refreshCount = 0;
	public int savedRow = -1;
	/**
	 * Start times of the last successful load and of the last successful type-3 load. The listing
	 * time enforces the 800 ms gap between forced listings, and the refresh time drives the 5000
	 * ms free-space interval. reconnect zeroes both so that its reload is never skipped.
	 */
	public long lastRefreshTime = 0L;
	public long lastListingTime = 0L;
	public FileAccess fileSystem = null;
	private String panelMode = null;
	private String panelType = null;
	public final JPanel mainPanel = SwingHelper.createTransparentPanel();
	private final JPanel rightToolbar = new JPanel();
	private final JPanel statusPanel = new JPanel();
	/** free space text per root path */
	private static final Map freeSpaceCache;
	private static final long FREE_SPACE_REFRESH_MS = 5000L;
	private static Map globalValueCache;
	private static final long SHORT_DELAY_MS = 250L;
	private static final long MIN_REFRESH_INTERVAL_MS = 800L;
	private static final Border idleBorder;
	/**
	 * Time of the previous left click on the table, used to detect double and slow second clicks.
	 * It is zeroed on loads, on deactivation and after a handled double click, so a new click
	 * cannot pair with an old one.
	 */
	private long lastClickTime = 0L;

	static {
		resourceUrls = new URL[] { FileManagerPanel.class.getResource("f2") };
		// Free-space texts and translated strings are cached in synchronized Hashtables that all
		// panels share.
		freeSpaceCache = new Hashtable();
		globalValueCache = new Hashtable();
		idleBorder = new FlatBorder(SwingHelper.altGrayColor);
	}

	/**
	 * Builds the panel in a fixed order: the file system from the type, the start directory, the
	 * drive menu and cell grid, the bookmarks and history, then the toolbar from mainPanelOf, then
	 * the status labels, table listeners and header, and finally the layout. mainPanelOf reads
	 * listener, driveMenu and bookmarks, so those must be set before it is called.
	 */
	public FileManagerPanel(final WorkspaceController controller, Object type, String title) throws Exception {
		super(controller, type, title);
		// Only a panel whose exact class is VirtualFolderBrowser gets an add button; for every
		// other panel the field stays null and mainPanelOf skips it.
		if (getClass().equals(VirtualFolderBrowser.class)) {
			addButton = createToolButton();
		}
		if (Settings.showThumbnails) {
			backupMenu = new BackupMenu(controller, this);
		} else {
			backupMenu = null;
		}
		// The first panel constructed creates the shared clipboard dispatcher.
		if (clipboard == null) {
			clipboard = new TaskDispatcher(controller);
		}
		// Types "1" and "3" get a local file system, "0" gets none and any other value gets a
		// VfsBrowser. With "0" the fileSystem field stays null, so allocateCells does nothing and
		// isLocal reports the panel as local.
		panelType = type.toString();
		if (panelType.equals("1")) {
			fileSystem = new LocalFileSystem();
		} else if (panelType.equals("3")) {
			fileSystem = new LocalFileSystem();
		} else if (!panelType.equals("0")) {
			fileSystem = new VfsBrowser();
		}
		panelMode = String.valueOf(type);
		// Mode "1" starts in the user's home folder, or in the working directory when home does
		// not exist; every other mode uses the start path MAIN.
		if (panelMode.equals("1")) {
			startDir = fileSystem.getPathString(new LocalFileEntry(new File(PlatformInfo.userHome).exists()
					? new File(PlatformInfo.userHome) : new File(".")));
		} else {
			startDir = "MAIN";
		}
		driveMenu = new DriveMenuButton(controller, this);
		// Pre-allocates 75 rows of cells and asks the file system to ensure the same capacity.
		allocateCells(75, true);
		if (isLocal()) {
			bookmarkMenu = new BookmarkMenu();
			bookmarks = new ProjectFileListPanel(controller, this);
		} else {
			bookmarks = null;
			bookmarkMenu = null;
		}
		listener = new ItemRowAction(this);
		JPanel toolbarPanel;
		(toolbarPanel = mainPanelOf()).addMouseListener(new MouseAdapter() {
			public final void mousePressed(MouseEvent event) {
				if (!active) {
					activate();
				}
			}
		});
		JPanel statusArea;
		(statusArea = SwingHelper.createTransparentPanel())
				.setBorder(BorderFactory.createMatteBorder(0, 0, 0, colorBar.getPreferredSize().width, (Icon) null));
		statusArea.setLayout(new BorderLayout());
		JPanel labelPanel;
		(labelPanel = new JPanel() {
			public final void paint(Graphics graphics) {
				graphics.setColor(fileTable.getBackground());
				graphics.fillRect(0, 0, getWidth() - 1, getHeight() - 1);
				super.paint(graphics);
			}
		}).setBackground(SwingHelper.getPanelBackground());
		labelPanel.setBorder(Borders.createStatusBorder());
		labelPanel.setLayout(new GridLayout(2, 1));
		labelPanel.add(pathLabel);
		labelPanel.add(statsLabel);
		statusArea.add(labelPanel, "Center");
		// The resize listener below replaces these widths, because the panel's size can still be
		// zero while it is being constructed.
		Dimension labelSize = new Dimension(getSize().width, 15);
		pathLabel.setPreferredSize(labelSize);
		statsLabel.setPreferredSize(labelSize);
		Font font = SwingHelper.defaultFont;
		locationField.setFont(font);
		locationField.addMouseListener(new MouseAdapter() {
			private long lastPressTime = 0L;

			public final void mousePressed(MouseEvent event) {
				if (SwingUtilities.isLeftMouseButton(event)) {
					if (!active) {
						activate();
					}
					long when;
					// a double click opens the location editor
					if ((when = event.getWhen()) - lastPressTime < 450L) {
						controller.getTabComponentAt(controller.findTabPosition(FileManagerPanel.this))
								.clearInput(controller);
						// Reset so that a third quick press does not count as a second double
						// click.
						lastPressTime = 0L;
						return;
					}
					lastPressTime = when;
				}
			}
		});
		statsLabel.setBorder(BorderFactory.createMatteBorder(0, 5, 0, 5, (Icon) null));
		statsLabel.setFont(new Font(font.getFontName(), Font.BOLD, 11));
		statsLabel.setOpaque(false);
		pathLabel.setBorder(statsLabel.getBorder());
		pathLabel.setFont(new Font(font.getFontName(), Font.PLAIN, 10));
		pathLabel.setOpaque(false);
		setOpaque(false);
		setFocusTraversalKeysEnabled(false);
		// Dragging can move the focus, so the path label is rebuilt on every drag event.
		fileTable.addMouseMotionListener(new MouseMotionAdapter() {
			public final void mouseDragged(MouseEvent event) {
				updatePathLabel();
			}
		});
		// Click handling on the table. A left click within 450 ms of the previous one on the same
		// row is a double click. Ctrl-click and shift-click edit or mark rows, a slower second
		// click on the same row starts renaming, and a right click on a row opens the context
		// menu. The press handler records the row and the release handler applies it.
		fileTable.addMouseListener(new MouseAdapter() {
			private Point pressPoint = null;
			private int pressedRow = -1;
			private int lastClickedRow = -1;

			public final void mouseClicked(MouseEvent event) {
				int row = fileTable.rowAtPoint(event.getPoint());
				int column = fileTable.columnAtPoint(event.getPoint());
				if (SwingUtilities.isLeftMouseButton(event)) {
					long when;
					if ((when = event.getWhen()) - lastClickTime < 450L && lastClickedRow == row) {
						// Double click. On the extension column of a file it changes the
						// extension, and on the date column it changes the date. When the current
						// directory's state has bit value 8 set, a warning about packed files is
						// shown instead. In every other case the entry is opened.
						if (selectedEntry != null) {
							boolean handled = false;
							if (!isParentSelected()) {
								if (toViewColumn(1) == column && !selectedEntry.isDirectory()) {
									handled = true;
									if ((fileSystem.getCurrentDirectory().getDirectoryState() & 8) != 8) {
										workspace.runActionWithMode(new ChangeExtensionAction(), 100, null, null, false,
												event);
									} else {
										workspace.showDialog(new WarningPanel(),
												Messages2.getString("application.name"),
												new Object[] { Messages2.getString(
														"interaction.change.file.extension.cannot.be.used.with.packed.files") },
												0, 1);
									}
								} else if (toViewColumn(3) == column) {
									handled = true;
									if ((fileSystem.getCurrentDirectory().getDirectoryState() & 8) != 8) {
										workspace.runActionWithMode(new ChangeFileDateAction(), 100, null, null, false, event);
									} else {
										workspace.showDialog(new WarningPanel(),
												Messages2.getString("application.name"),
												new Object[] { Messages2.getString(
														"interaction.change.date.cannot.be.used.with.packed.files") },
												0, 1);
									}
								}
							}
							if (!handled) {
								openSelected(event);
							}
							// Zeroed so that a third click cannot pair with this double click.
							lastClickTime = 0L;
						}
					} else {
						// a slower second click on the same row starts inline editing
						boolean slowSecondClick = when - lastClickTime < 900L && lastClickedRow == row;
						lastClickTime = when;
						lastClickedRow = row;
						// Modifier value 2 is InputEvent.CTRL_MASK. A ctrl-click renames the
						// entry, or edits the extension when the click is on a file's extension
						// column.
						if ((event.getModifiers() & 2) == 2) {
							lastClickTime = 0L;
							if (toViewColumn(1) == column && !selectedEntry.isDirectory()) {
								workspace.runActionWithMode(new ChangeExtensionAction(), 100, null, null, false, event);
							} else {
								workspace.runActionWithMode(new RenameFileAction(), 100, null, null, false, event);
							}
						} else if ((event.getModifiers() & 1) == 1) {
							// Shift-click (SHIFT_MASK is 1) marks every row between the focused
							// row and lastSelectedRow, both ends included, after putting them in
							// ascending order. For example, focus 7 with anchor 3 marks rows 3 to
							// 7. With an anchor of -1 the loop ends at once and nothing is marked.
							lastClickTime = 0L;
							int from = getSelectedRow();
							int to;
							if ((to = lastSelectedRow) < from) {
								int swap = from;
								from = to;
								to = swap;
							}
							to++;
							for (int i = from; i > -1 && i < to && i < getEntryCount(); i++) {
								setItemState(i, true);
							}
							repaintTable();
							updateStatusAndSelection();
						} else if (slowSecondClick) {
							workspace.runActionWithMode(new RenameFileAction(), 100, null, null, false, event);
						}
					}
				} else if (SwingUtilities.isRightMouseButton(event) && row > -1) {
					showContextMenu(row, event.getComponent(), event.getX(), event.getY(), true);
				}
				// Recorded after handling so that the next shift-click uses this row as its
				// anchor.
				lastSelectedRow = row;
				event.consume();
			}

			// Other buttons move the focus to the row under the press point, forced even when the
			// panel is inactive, so a right-click menu acts on that row. A ctrl release over a
			// different row puts the focus back on the row that was focused at press time.
			public final void mouseReleased(MouseEvent event) {
				if (!SwingUtilities.isLeftMouseButton(event)) {
					int row = fileTable.rowAtPoint(pressPoint == null ? event.getPoint() : pressPoint);
					setSelectedRow(row, false, true);
				} else {
					updateEntryButtons();
				}
				if (!active) {
					activate();
				}
				if ((event.getModifiers() & 2) == 2 && fileTable.rowAtPoint(event.getPoint()) != getSelectedRow()
						&& pressedRow != -1) {
					fileTable.setRowSelectionInterval(pressedRow, pressedRow);
				}
				updateSelection();
				event.consume();
			}

			// When the panel is inactive, the tab title is made non-editable first. The press
			// point and the focused row are stored for mouseReleased.
			public final void mousePressed(MouseEvent event) {
				if (!active) {
					workspace.getTabComponentAt(workspace.findTabPosition(FileManagerPanel.this)).setEditable(false);
				}
				pressPoint = event.getPoint();
				if (getSelectedRow() != -1) {
					pressedRow = getSelectedRow();
				}
				event.consume();
			}
		});
		fileTable.setFont(Settings.tableFont.deriveFont((float) Settings.defaultFontSize));
		fileTable.setRowHeight(Settings.iconSize);
		controller.getToolbarManager().attach(fileTable);
		ColumnHeaderRenderer headerRenderer = new ColumnHeaderRenderer();
		// The header is taken from the table, detached from it and placed in its own panel above
		// the scroll pane, so it stays fixed while the rows scroll. HeaderHandler receives its
		// clicks for sorting.
		tableHeader = (JTableHeader) SwingHelper.makeTransparent(fileTable.getTableHeader());
		headerHandler = new HeaderHandler(this, tableHeader, headerRenderer, fileTable);
		// The header is one pixel shorter than its preferred height, plus 3 pixels when tallHeader
		// is set.
		tableHeader.setPreferredSize(new Dimension(0,
				tableHeader.getPreferredSize().height - 1 + (Settings.tallHeader ? 3 : 0)));
		tableHeader.addMouseListener(headerHandler);
		tableHeader.setTable(null);
		fileTable.setTableHeader(null);
		// The initial sort is by model column 0, ascending.
		headerHandler.sortBy(0, true);
		TableColumnModel columnModel = fileTable.getColumnModel();
		for (int i = 0; i < columnModel.getColumnCount(); i++) {
			columnModel.getColumn(i).setHeaderRenderer(headerRenderer);
		}
		fileTable.resetColumnWidths();
		tableScrollPane.setBorder(matteBorder);
		tableScrollPane.setFillColor(fileTable.getBackground());
		tableScrollPane.setViewportView(fileTable);
		// Mode 0 is JViewport.SIMPLE_SCROLL_MODE, which repaints the whole view on every scroll.
		tableScrollPane.getViewport().setScrollMode(0);
		// Handles clicks on the viewport area outside the table rows. A press activates the panel,
		// and a right click asks showContextMenu for the menu built with onRow false.
		tableScrollPane.getViewport().addMouseListener(new MouseAdapter() {
			public final void mousePressed(MouseEvent event) {
				if (!active) {
					activate();
				}
			}

			public final void mouseClicked(MouseEvent event) {
				int row;
				if (SwingUtilities.isRightMouseButton(event)
						&& ((row = fileTable.rowAtPoint(event.getPoint())) == -1
								|| (getEntry(row).getDirectoryState() & 1) != 1)) {
					showContextMenu(row, event.getComponent(), event.getX(), event.getY(), false);
					try {
						PopupMenu menu;
						SwingHelper.removeRedundantSeparators(menu = ContextMenuBuilder.buildContextMenu(workspace, false));
						if (menu != null && menu.getComponentCount() > 0) {
							SwingHelper.refreshPopupMenu(menu);
							menu.show(event.getComponent(), event.getX(), event.getY());
							return;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
		tablePanel.setLayout(new BorderLayout());
		// Opens the backup menu. The button is only added when showThumbnails is set, which is
		// also the only case in which backupMenu is created.
		final HoverBorderButton markerButton;
		(markerButton = new HoverBorderButton()).setIcon(CachedImage.loadImage("down_short.png").icon);
		markerButton.setToolTipText(Messages2.getString("text.marker"));
		markerButton.setPreferredSize(new Dimension(0, 14));
		markerButton.addActionListener(new ActionListener() {
			public final void actionPerformed(ActionEvent event) {
				backupMenu.showMenu(markerButton);
			}
		});
		JPanel markerPanel;
		(markerPanel = SwingHelper.createTransparentPanel()).setLayout(new BorderLayout());
		// Matches the colour bar's width, which onEvent places at the east side of the table
		// panel, so the header lines up with the table underneath.
		markerPanel.setPreferredSize(colorBar.getPreferredSize());
		if (Settings.showThumbnails) {
			markerPanel.add(markerButton, "North");
		}
		colorBar.addMouseListener(new MouseAdapter() {
			public final void mousePressed(MouseEvent event) {
				if (!active) {
					activate();
				}
			}
		});
		JPanel headerPanel;
		(headerPanel = SwingHelper.createTransparentPanel()).setLayout(new BorderLayout());
		headerPanel.add(tableHeader, "Center");
		headerPanel.add(markerPanel, "East");
		tablePanel.setBorder(null);
		tablePanel.add(headerPanel, "North");
		tablePanel.add(tableScrollPane, "Center");
		setLayout(new BorderLayout());
		add(toolbarPanel, "North");
		add(tablePanel, "Center");
		add(statusArea, "South");
		// On resize the status labels take the new width, the colour bar is refreshed and column 0
		// is stretched to fill the remaining width.
		addComponentListener(new ComponentAdapter() {
			public final void componentResized(ComponentEvent event) {
				pathLabel.setPreferredSize(new Dimension(getSize().width, 15));
				statsLabel.setPreferredSize(new Dimension(getSize().width, 15));
				colorBar.refresh();
				resizeColumns();
			}

			public final void componentShown(ComponentEvent event) {
				resizeColumns();
			}
		});
		// Column visibility is applied on the event queue, after construction has finished.
		if (Settings.readOnly) {
			System.out.println("CommanderHumanConstants.IS_VIEW_WITHOUT_EXT: " + Settings.readOnly);
			SwingUtilities.invokeLater(new Runnable() {
				public final void run() {
					applyColumnVisibility();
				}
			});
		}
		lastRow = fileTable.getSelectedRow();
	}

	/**
	 * Shows the menu from ContextMenuBuilder at the given point unless the row's entry has
	 * directory-state bit value 1 set; for row -1 the menu is still shown. Nothing appears when
	 * the builder returns null or an empty menu, and build errors are printed and swallowed.
	 */
	public final void showContextMenu(int row, Component component, int x, int y, boolean onRow) {
		if (row == -1 || (getEntry(row).getDirectoryState() & 1) != 1) {
			try {
				PopupMenu menu;
				SwingHelper.removeRedundantSeparators(menu = ContextMenuBuilder.buildContextMenu(workspace, onRow));
				if (menu != null && menu.getComponentCount() > 0) {
					SwingHelper.refreshPopupMenu(menu);
					menu.show(component, x, y);
					return;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public final FolderBreadcrumb getBreadcrumb() {
		if (breadcrumb == null) {
			breadcrumb = new FolderBreadcrumb(this);
		}
		return breadcrumb;
	}

	/**
	 * Returns preferred widths in the order of the column model, which is view order, so hidden
	 * columns are not included.
	 */
	public final int[] getColumnWidths() {
		int[] arr = new int[fileTable.getColumnCount()];
		for (int i = 0; i < fileTable.getColumnCount(); i++) {
			arr[i] = fileTable.getColumnModel().getColumn(i).getPreferredWidth();
		}
		return arr;
	}

	/**
	 * Runs the open command as if Enter had been pressed with the event's modifiers. The last
	 * argument is true for any protocol other than local.
	 */
	public final void openSelected(InputEvent event) {
		workspace.runActionWithStroke(new FileOpenCommand(), 100,
				KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, event.getModifiers()), !getProtocol().equals("local"));
	}

	public final void openSelectedKey() {
		workspace.runActionWithStroke(new FileOpenCommand(), 100,
				KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), !getProtocol().equals("local"));
	}

	/**
	 * Sorts by the column whose cell class is given. Choosing the current sort column again flips
	 * the direction, while any other column starts ascending; unknown classes are ignored.
	 */
	public final void selectColumnClass(Class columnClass) {
		int colIdx;
		if ((colIdx = getColumnIndex(columnClass)) > -1) {
			headerHandler.sortBy(colIdx, tableModel.sortColumn == colIdx ? !tableModel.ascending : true);
		}
	}

	/**
	 * The workspace gets a wait cursor only for local panels, but the panel itself always gets
	 * one.
	 */
	public final void prepareAction() {
		if (isLocal()) {
			workspace.showWaitCursor();
		}
		showWaitCursor();
	}

	private void showWaitCursor() {
		setCursor(SwingHelper.waitCursor);
	}

	public final void finishAction() {
		workspace.showDefaultCursor();
		showDefaultCursor();
	}

	private void showDefaultCursor() {
		setCursor(SwingHelper.defaultCursor);
	}

	/**
	 * Styles the location field and the file buttons for the given state. On activation it updates
	 * the title, deferred for early loads (refreshCount below 2) and immediate afterwards, and
	 * reselects the row saved on deactivation, or row 0 if none was saved. On deactivation it
	 * saves the focused row into lastRow and clears the table selection, so an inactive panel
	 * shows no focus bar.
	 */
	public final void setActive(boolean flag) {
		locationField.setBackground(flag ? SwingHelper.activeWindowColor : SwingHelper.getPanelBackground());
		locationField.setForeground(flag ? SwingHelper.contrastColor : SwingHelper.altGrayColor);
		locationField.setBorder(flag ? SwingHelper.blackLineBorder : idleBorder);
		copyButton.setEnabled(flag);
		pasteButton.setEnabled(flag);
		cutButton.setEnabled(flag);
		deleteButton.setEnabled(flag);
		updatePasteButton();
		if (flag) {
			if (currentDir != null) {
				if (refreshCount < 2) {
					updateTitle();
				} else {
					updateTitle(true);
				}
			}
			if (lastRow == -1) {
				lastRow = 0;
			}
			if (fileTable.getSelectedRow() == -1) {
				selectRow(lastRow);
			}
		} else {
			lastClickTime = 0L;
			if (fileTable != null && fileTable.getSelectedRow() != -1) {
				lastRow = fileTable.getSelectedRow();
				fileTable.clearSelection();
			}
		}
	}

	/**
	 * Reads the entry from the row's column-0 cell, which must be a Labeled cell.
	 */
	public final FileEntry2 getEntry(int row) {
		return ((Labeled) tableModel.getValueAt(row, 0)).entry;
	}

	/**
	 * Opens the root of the current path on Windows and "/" elsewhere. Type 8 also makes
	 * loadDirectory clear the marks. Row 0 is focused only when the load succeeds.
	 */
	public final void goToRoot() {
		try {
			if (openDirectory(fileSystem.fromPath(PlatformInfo.isWindows ? getCurrentPath() : "/"), (byte) 8)) {
				selectRow(0);
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	public final String getCurrentPath() {
		return fileSystem.getRootPath(currentDir);
	}

	public final String pathOf(FileEntry2 entry) {
		return fileSystem.getRootPath(fileSystem.getPathString(entry));
	}

	/**
	 * Rereads the focused row first and then returns a clone of the entry, or null when no entry
	 * has been read.
	 */
	public final FileEntry2 getSelectedEntry() {
		updateSelection();
		if (selectedEntry != null) {
			return (FileEntry2) selectedEntry.clone();
		}
		return null;
	}

	/**
	 * Collects the indexes of marked rows. When none are marked, it falls back to the focused row,
	 * the same way getSelectedEntries does.
	 */
	public final int[] getSelectedRows() {
		int[] rows = new int[getSelectedEntries().length];
		int count = 0;
		for (int i = 0; i < selectedRows.length; i++) {
			if (selectedRows[i]) {
				rows[count++] = i;
			}
		}
		if (count == 0 && getSelectedEntry() != null) {
			rows = new int[1];
			rows[0] = getSelectedRow();
		}
		return rows;
	}

	/**
	 * Clones the entries of marked rows from the column that holds the first cell class. With no
	 * marks, the focused entry is returned alone, and with neither an empty array is returned. A
	 * row whose entry cannot be read is printed and skipped.
	 */
	public final FileEntry2[] getSelectedEntries() {
		List selectedEntries = new ArrayList(7);
		int column = getColumnIndex(cellRendererClasses[0]);
		for (int rowIndex = 0; rowIndex < selectedRows.length; rowIndex++) {
			if (selectedRows[rowIndex]) {
				try {
					selectedEntries.add(((Labeled) tableModel.getValueAt(rowIndex, column)).entry.clone());
				} catch (Exception exception) {
					exception.printStackTrace();
				}
			}
		}
		FileEntry2 entry;
		if (selectedEntries.size() == 0 && (entry = getSelectedEntry()) != null) {
			selectedEntries.add(entry);
		}
		return (FileEntry2[]) selectedEntries.toArray(new FileEntry2[selectedEntries.size()]);
	}

	/**
	 * Refreshes selectedEntry as a side effect before returning the table's focused row.
	 */
	public final int getSelectedRow() {
		updateSelection();
		return fileTable.getSelectedRow();
	}

	public final DataTable getTable() {
		return fileTable;
	}

	/**
	 * Rows beyond the mark array count as unmarked.
	 */
	public final boolean isSelected(int row) {
		if (row < selectedRows.length) {
			return selectedRows[row];
		}
		return false;
	}

	/**
	 * Tears down the panel: it disconnects the file system, detaches the model, stops the refresh
	 * watchdog and disposes the helpers before dropping references. The disconnect, model detach
	 * and removeAll calls swallow their own exceptions. Afterwards fileStats, cellGrid, driveMenu
	 * and headerHandler are null, so the panel cannot be used again.
	 */
	public void onRelease() {
		try {
			fileSystem.disconnect();
		} catch (Exception e) {
		}
		try {
			fileTable.setModel(null);
		} catch (Exception e) {
		}
		stopRefreshListener();
		Disposer.disposeAll(backupMenu);
		Disposer.disposeAll(fileTable.getTableHeader());
		Disposer.disposeAll(driveMenu);
		Disposer.disposeAll(fileStats);
		Disposer.disposeAll(fileTable);
		Disposer.disposeAll(tableModel);
		Disposer.disposeAll(fileSystem);
		Disposer.disposeAll(headerHandler);
		Disposer.disposeAll(listener);
		Disposer.disposeAll(bookmarks);
		Disposer.disposeAll(breadcrumb);
		selectedEntry = null;
		headerHandler = null;
		try {
			tableScrollPane.removeAll();
		} catch (Exception e) {
		}
		driveMenu = null;
		currentDir = null;
		pendingLoad = null;
		cellGrid = null;
		fileStats = null;
		breadcrumb = null;
		try {
			fileTable.removeAll();
		} catch (Exception e) {
		}
	}

	/**
	 * Lists the drive's root with a forced type-3 load and focuses row 0; any error is ignored.
	 */
	public final void openDrive(FileSystemDrive root) {
		try {
			openDirectory(root.file, (byte) 3);
			selectRow(0);
		} catch (Exception exception) {
		}
	}

	/**
	 * Reads the entry of the focused row, or of lastRow while the panel is inactive, into
	 * selectedEntry and fileStats.selected. The path label is rebuilt only when the entry object
	 * changes. When nothing is focused, or reading fails, the previous entry stays in place.
	 */
	public final void updateSelection() {
		try {
			int row;
			if ((row = !active && lastRow != -1 ? lastRow : fileTable.getSelectedRow()) > -1) {
				FileEntry2 previousEntry = selectedEntry;
				selectedEntry = ((Labeled) fileTable.getValueAt(row, 0)).entry;
				fileStats.selected = selectedEntry;
				if (previousEntry != selectedEntry) {
					updatePathLabel();
					return;
				}
			}
		} catch (Exception e) {
		}
	}

	public final void resetSelection() {
		resizeSelectionArray();
		repaintTable();
	}

	/**
	 * Makes selectedRows match the model's row count and clears every mark. If reading the count
	 * fails, the array becomes empty.
	 */
	public final void resizeSelectionArray() {
		try {
			if (selectedRows.length != tableModel.rowCount) {
				selectedRows = new boolean[tableModel.rowCount];
			}
		} catch (Exception e) {
			selectedRows = new boolean[0];
		}
		Arrays.fill(selectedRows, false);
	}

	/**
	 * Does nothing while refreshing is set; loadDirectory calls it again after clearing the flag.
	 * Otherwise it resets the viewport's UI, which repaints the table.
	 */
	public final void repaintTable() {
		if (refreshing) {
			return;
		}
		tableScrollPane.getViewport().updateUI();
	}

	/**
	 * Exceptions thrown while painting are swallowed so that a single bad frame does not
	 * propagate.
	 */
	public final void paint(Graphics graphics) {
		try {
			super.paint(graphics);
		} catch (Exception exception) {
		}
	}

	/**
	 * Column 0 gets the table width minus the fixed widths of all other columns. For example, a
	 * 600 px table whose other widths are 60, 80 and 120 leaves 340 px for the name column.
	 */
	public final void resizeColumns() {
		int width = 0;
		for (int i = 0; i < fileTable.getColumnCount(); i++) {
			if (i != 0) {
				width += DataTable.columnWidths[i];
			}
		}
		fileTable.getColumnModel().getColumn(0).setPreferredWidth(fileTable.getSize().width - width);
	}

	/**
	 * Identity of an entry for new-row detection: path, modification time and length joined by a
	 * separator. A file that changes in place therefore gets a new key and is marked as new.
	 */
	private String entryKey(FileEntry2 entry) {
		return fileSystem.getPathString(entry) + "_|!@#$" + entry.getLastModified() + "_|!@#$" + entry.getLength();
	}

	public final boolean refresh(byte type) {
		return refresh(type, true);
	}

	/**
	 * Reloads the current directory while keeping marks. It saves the marked names, plus the keys
	 * of all current entries for type 3, then reloads with the focused name and row. Afterwards it
	 * re-marks rows whose names are still present and recomputes the colour bar, flagging entries
	 * with new keys.
	 */
	private boolean refresh(byte type, boolean updateMarksAfter) {
		Object selection = mainPanelState();
		List previousKeys;
		if (type == 3) {
			previousKeys = new ArrayList();
			for (int i = 0; i < getEntryCount(); i++) {
				previousKeys.add(entryKey(getEntry(i)));
			}
		} else {
			previousKeys = null;
		}
		boolean result = false;
		try {
			int selectedRow = fileTable.getSelectedRow();
			String name = null;
			if (getSelectedEntry() != null) {
				name = getSelectedEntry().getName();
			}
			// Passes false as loadDirectory's marks flag, because restoreSelection recomputes the
			// marks below, and passes this method's second argument as the progress flag.
			result = loadDirectory(-1, fileSystem.getCurrentDirectory(), name, selectedRow, type, false,
					updateMarksAfter);
			// When a forced reload leaves no focus, the old row is focused again, clamped to the
			// last row.
			if (type == 3 && fileTable.getSelectedRow() == -1) {
				if (selectedRow >= fileTable.getRowCount()) {
					selectedRow = fileTable.getRowCount() - 1;
					selectRow(selectedRow);
				}
				if (fileTable.getSelectedRow() == -1) {
					selectRow(selectedRow);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		restoreSelection(selection, previousKeys);
		return result;
	}

	/**
	 * Reloads the current directory, focusing selectName if it is present; errors are printed and
	 * give false.
	 */
	public final boolean refreshSelecting(String selectName, byte type) {
		boolean result = false;
		try {
			result = loadDirectory(-1, fileSystem.getCurrentDirectory(), selectName, fileTable.getSelectedRow(), type);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public final boolean openDirectory(FileEntry2 dir, String selectName, byte type) throws Exception {
		return openDirectory(dir, selectName, type, true);
	}

	/**
	 * Without a name to focus, the name of the current entry is used, so the same item keeps the
	 * focus if the new listing contains it.
	 */
	private boolean openDirectory(FileEntry2 dir, String selectName, byte type, boolean showProgress)
			throws Exception {
		if (selectName == null && selectedEntry != null) {
			selectName = selectedEntry.getName();
		}
		return loadDirectory(-1, dir, selectName, fileTable.getSelectedRow(), type, true, showProgress);
	}

	public final boolean openDirectory(FileEntry2 dir, String selectName, int row, byte type) throws Exception {
		return loadDirectory(-1, dir, selectName, row, type);
	}

	private boolean openDirectory(FileEntry2 dir, String selectName, int row, byte type, boolean showProgress)
			throws Exception {
		return loadDirectory(-1, dir, selectName, row, type, true, showProgress);
	}

	/** Opens the folder with the given path. */
	public final boolean refreshPath(String path, byte type) throws Exception {
		return openDirectory(fileSystem.fromPath(path), type);
	}

	/**
	 * Keeps the focused entry's name and the current row as targets for the focus after the load.
	 */
	public final boolean openDirectory(FileEntry2 dir, byte type) throws Exception {
		String name = null;
		if (getSelectedEntry() != null) {
			name = getSelectedEntry().getName();
		}
		return loadDirectory(-1, dir, name, fileTable.getSelectedRow(), type);
	}

	/**
	 * Convenience form with the marks and progress flags both set.
	 */
	public final boolean loadDirectory(int index, FileEntry2 dir, String selectName, int row, byte type)
			throws Exception {
		return loadDirectory(index, dir, selectName, row, type, true, true);
	}

	/**
	 * Loads dir into the table while holding refreshLock and returns true on success. It returns
	 * false without loading for a null dir, or for a type-3 call within 800 ms of the last one.
	 * Any type other than 3 uses a cached snapshot when there is one. Otherwise the file system
	 * lists the directory, the grid is filled and the result may be cached in the background. On
	 * failure the previous directory is restored and the exception rethrown, and the finally block
	 * always clears refreshing and moves the focus.
	 */
	public final boolean loadDirectory(int index, FileEntry2 dir, String selectName, int row, byte type,
			boolean updateMarksAfter, boolean showProgress) throws Exception {
		lastClickTime = 0L;
		synchronized (refreshLock) {
			if (!active) {
				new StringBuffer("panel not active: ").append(getTitle()).toString();
			}
			if (dir == null) {
				return false;
			}
			long startTime = System.currentTimeMillis();
			// Forced listings closer than 800 ms to the previous one are dropped. For example, a
			// type-3 call at 10500 after one that started at 10000 returns false. lastListingTime
			// advances only after a successful type-3 load.
			if (type == 3 && startTime - lastListingTime < 800L) {
				new StringBuffer("refresh filelist time not elapsed: ").append(lastListingTime).toString();
				return false;
			}
			// While loading, the panel's title shows the working text; updateTitle replaces it in
			// the finally block.
			if (showProgress) {
				((WorkspaceController) workspace).setPanelTitle(this, WORKING_TEXT);
			}
			if (dir instanceof Cloneable) {
				dir = (FileEntry2) dir.clone();
			}
			// Negative target rows are clamped to 0.
			if (row < 0) {
				row = 0;
			}
			System.out.println("...REFRESH INIT: " + fileSystem.getPathString(dir) + ", dir: " + dir.isDirectory());
			DataTable.resetHover();
			fileTable.setToolTipText(null);
			// Relative entries go through resolveDirectory, which subclasses can override.
			if (!fileSystem.isAbsolutePath(dir)) {
				dir = resolveDirectory(dir);
			}
			if (dir.exists()) {
				updateFreeSpace(type, startTime, dir, fileSystem.getPathString(dir));
			}
			// Focused row before the load, or 0 when none. The finally block compares it with the
			// row after the load, and the damaged-archive handler reselects it.
			int previousRow;
			if ((previousRow = getSelectedRow()) == -1) {
				previousRow = 0;
			}
			try {
				// Remote loads that show progress set busy and refresh all panels; the finally
				// block undoes both.
				if (showProgress && !isLocal()) {
					busy = true;
					((WorkspaceController) workspace).refreshPanels();
				}
				refreshing = true;
				System.out.println("==========================");
				String path = fileSystem.getPathString(dir);
				String cacheKey = fileSystem.getPathString(dir);
				fileSystem.clearRoot();
				refreshCount++;
				System.out.println(".......======......REFRESH: " + path + ", type: " + type);
				// The cache lookup is keyed by the cache policy's label and the directory path.
				ExpiringReference cached = CacheManager.getInstance().get(fileSystem.getCachePolicy().getLabel(),
						cacheKey);
				FileEntry2 previousDir = fileSystem.getCurrentDirectory();
				String previousPath = currentDir;
				try {
					// A cached snapshot is used for every type except 3, which always lists the
					// directory anew.
					boolean notCached = cached == null;
					if (!notCached && 3 != type) {
						pendingLoad = cached;
						// The snapshot's grid and stats replace the panel's own, so the table
						// shows the cached cells directly.
						ListingSnapshot snapshot = (ListingSnapshot) pendingLoad.value;
						cellGrid = snapshot.cells;
						fileStats = snapshot.stats;
						// Clears the size text (column 2) of directory rows that do not have
						// directory-state bit value 1. A failure here ends the load with false,
						// and the finally block still resets the refreshing flag.
						for (int i = 0; i < cellGrid[0].length; i++) {
							try {
								FileEntry2 entry;
								// directories show no size
								if ((entry = ((Labeled) cellGrid[0][i]).entry).isDirectory()
										&& (entry.getDirectoryState() & 1) != 1) {
									cellGrid[2][i].cachedText = null;
								}
							} catch (Exception e) {
								e.printStackTrace();
								return false;
							}
						}
						int length;
						if (cellGrid.length > -1) {
							length = cellGrid[0].length;
						} else {
							length = fileStats.directoryCount + fileStats.fileCount;
						}
						System.out.println("***FROM BUFFER: " + path + ", filesize: " + length);
						// Data, row count and the change event are set while holding the panel's
						// own monitor.
						synchronized (this) {
							tableModel.setData(cellGrid, null);
							tableModel.setRowCount(length);
							tableModel.fireDataChanged();
						}
						setCurrentDirectory(dir, path);
						// The cached grid now belongs to the model, so the panel takes a new empty
						// grid and passes a capacity of 0 to the file system before the snapshot
						// reference is released.
						allocateCells(0, true);
						pendingLoad.release();
					} else {
						SampleBuffer listing;
						try {
							// Archive errors show a dialog and are rethrown as a plain Exception
							// carrying the message. For an unsupported version or type, the
							// directory is first re-listed with a type-3 refresh that re-enters
							// this method. That nested call returns false when the last forced
							// listing is under 800 ms old, and the row is then not reselected.
							listing = listDirectory(fileSystem, type, dir, path);
							new StringBuffer("refresh GET LIST OK: ").append(listing).append(", path: ").append(dir)
									.toString();
						} catch (DamagedArchiveException e) {
							workspace.showDialog(new DefaultDialogOptions(), Messages2.getString("error"),
									new Object[] { Messages2.getString("error.archive.damaged") }, 0, 1, 1);
							// For a damaged archive, the row focused before the load is reselected
							// before the error is thrown.
							selectRow(previousRow);
							throw new Exception(Messages2.getString("error.archive.damaged"));
						} catch (UnsupportedArchiveVersionException e) {
							workspace.showDialog(new DefaultDialogOptions(), Messages2.getString("error"),
									new Object[] { Messages2.getString("error.not.support.archive.version") }, 0, 1,
									1);
							if (refresh((byte) 3)) {
								selectRow(previousRow);
							}
							throw new Exception(Messages2.getString("error.not.support.archive.version"));
						} catch (UnsupportedArchiveTypeException e) {
							workspace.showDialog(new DefaultDialogOptions(), Messages2.getString("error"),
									new Object[] { Messages2.getString("error.not.support.archive.type") }, 0, 1, 1);
							if (refresh((byte) 3)) {
								selectRow(previousRow);
							}
							throw new Exception(Messages2.getString("error.not.support.archive.type"));
						} catch (Exception e) {
							e.printStackTrace();
							workspace.showDialog(new DefaultDialogOptions(), Messages2.getString("error"),
									new Object[] { Messages2.getString("error.read.from.file.or.directory") }, 0, 1,
									1);
							throw new Exception(Messages2.getString("error.read.from.file.or.directory"));
						}
						// A null listing ends the load with false; the finally block still runs.
						if (listing == null) {
							return false;
						}
						// Stats come from the listing's data buffer. listing.count rows are read
						// from listing.items, starting at index listing.size.
						fileStats = new FileStatistics(listing.dataBuffer);
						int offset = listing.size;
						int count = listing.count;
						// A listing that reports lastIndex gets a fresh grid of that many rows
						// without notifying the file system; fillCells grows the grid further if
						// needed.
						if (listing.lastIndex != -1) {
							allocateCells(listing.lastIndex, false);
						}
						fillCells(listing, count, offset);
						tableModel.setData(cellGrid, null);
						tableModel.setRowCount(count);
						tableModel.fireDataChanged();
						setCurrentDirectory(dir, path);
						// A cached snapshot can only exist here for type 3, and in that case a
						// SaveTask is queued straight away. Otherwise the listing is saved only
						// when caching is enabled and there are more entries than the policy's
						// index. A CellSyncThread is then also queued for about one screen of
						// rows, for example 400 px / 20 px = 20 rows.
						if (!notCached) {
							workspace.runLater(new SaveTask(0, fileSystem.getCachePolicy().getLabel(), cacheKey,
									tableModel, this, refreshCount));
						} else if (fileSystem.getCachePolicy().isEnabled()
								&& getEntryCount() > fileSystem.getCachePolicy().getIndex()) {
							workspace.runLater(new SaveTask(fileSystem.getCachePolicy().getHeight(),
									fileSystem.getCachePolicy().getLabel(), cacheKey, tableModel, this, refreshCount));
							workspace.runLater(new CellSyncThread(
									tableScrollPane.getHeight() / fileTable.getRowHeight(), this, tableModel));
						}
						System.out.println("***FROM REAL DATA: " + path);
					}
				} catch (Exception e) {
					// go back to the previous directory
					setCurrentDirectory(previousDir, previousPath);
					// The grid is emptied so that no cells from the failed listing remain.
					allocateCells(0, true);
					throw e;
				}
				// Marks are reset when the array length no longer matches the row count, or when
				// the type is 8.
				if (selectedRows == null || selectedRows.length != tableModel.rowCount || type == 8) {
					resizeSelectionArray();
				}
				// An inactive panel shows no focused row after a load.
				if ((!active || tableModel.rowCount <= -1) && fileTable.getSelectedRow() > -1) {
					fileTable.clearSelection();
				}
				long now;
				// keep each refresh at least 50 ms long
				if ((now = System.currentTimeMillis()) - startTime < 50L) {
					try {
						// For example, a load that took 20 ms sleeps for another 30 ms.
						System.out.println("sleep: " + (50L - (now - startTime)) + ", time: " + (now - startTime));
						ThreadUtils.sleep(50L - (now - startTime));
					} catch (Exception e) {
					}
				}
				// Subclasses can keep a directory out of the history through acceptsEntry.
				if (acceptsEntry(dir)) {
					listener.appendEntry(dir);
				}
				updateLocationField();
				updatePathLabel();
				// onRefresh recomputes the colour bar marks without detecting new entries.
				if (updateMarksAfter) {
					onRefresh();
				}
				System.out.println("END, FILE: " + tableModel.rowCount + ", DIR: " + currentDir + ", stats: "
						+ fileStats.toString());
			} finally {
				if (showProgress && !isLocal()) {
					busy = false;
					((WorkspaceController) workspace).refreshPanels();
				}
				refreshing = false;
				// Focus after the load: the entry named selectName if present, or else the given
				// row clamped to the listing. Without a name, the current row is set again if the
				// focus moved during the load, and otherwise the given row is focused. The row
				// cache is cleared before a name or moved-row selection.
				if (selectName != null) {
					tableModel.clearRowCache();
					selectByName(selectName, row);
				} else if (previousRow != getSelectedRow()) {
					int currentRow = getSelectedRow();
					tableModel.clearRowCache();
					if (currentRow > -1) {
						selectRow(currentRow);
					}
				} else if (row > -1) {
					selectRow(row);
				}
				repaintTable();
				// The title is updated unless currentDir is null or the text "null".
				if (currentDir != null && !currentDir.equalsIgnoreCase("null")) {
					updateTitle();
				}
			}
			// Both timestamps are set only on the success path, so a failed or skipped load does
			// not delay the next forced listing.
			if (type == 3) {
				lastListingTime = startTime;
			}
			lastRefreshTime = startTime;
			afterRefresh();
			return true;
		}
	}

	/**
	 * Hook called after every successful load while refreshLock is still held.
	 */
	public void afterRefresh() {
	}

	/**
	 * Hook that decides whether a loaded directory is added to the history; here every directory
	 * is accepted.
	 */
	public boolean acceptsEntry(FileEntry2 entry) {
		return true;
	}

	/**
	 * Copies count listing items, starting at offset, into rows 0 upward, replacing the grid with
	 * a bigger one when it has fewer rows. Each cell is invalidated before apply, so no text from
	 * the previous listing remains. For example, offset 2 and count 3 fill rows 0 to 2 from items
	 * 2 to 4.
	 */
	private void fillCells(SampleBuffer listing, int count, int offset) {
		if (cellGrid != null && cellGrid[0].length < count) {
			allocateCells(count, false);
		}
		int row = 0;
		while (row < count) {
			for (int column = 0; column < columnKeys.length; column++) {
				cellGrid[column][row].invalidate();
				cellGrid[column][row].apply(listing.items[offset]);
			}
			row++;
			offset++;
		}
	}

	public final void onFileOpened() {
	}

	/**
	 * Hook that turns a relative entry into an absolute one; here the file system resolves it.
	 */
	public FileEntry2 resolveDirectory(FileEntry2 entry) {
		return fileSystem.resolve(entry);
	}

	/**
	 * True when there is no file system yet or when its protocol is local.
	 */
	private boolean isLocal() {
		if (fileSystem != null && !fileSystem.getProtocol().equals("local")) {
			return false;
		}
		return true;
	}

	/**
	 * Locks the file system object during the listing so that concurrent listings on it do not
	 * interleave; it also passes whether the path is a root.
	 */
	public SampleBuffer listDirectory(FileAccess fs, byte type, FileEntry2 dir, String path) throws Exception {
		SampleBuffer listing;
		synchronized (fs) {
			listing = fs.listEntries(workspace, type, dir, listingOptions, path, isRootPath(path));
		}
		return listing;
	}

	/**
	 * Local panels only. Free space is read from disk for a forced refresh, when the last load is
	 * more than 5000 ms old, or when the directory's root differs from the current directory's
	 * root. Otherwise the text cached for that root is reused, which is null for a root never
	 * read. For example, a plain reload 2 s after the last one on the same root reuses the cache.
	 * A read error leaves the previous text.
	 */
	private void updateFreeSpace(int type, long time, FileEntry2 dir, String path) {
		if (isLocal()) {
			String root = pathOf(dir);
			if (type == 3 || time - lastRefreshTime > 5000L || fileSystem.getCurrentDirectory() != null
					&& !root.equals(pathOf(fileSystem.getCurrentDirectory()))) {
				try {
					freeSpaceText = (PlatformInfo.isWindows
							? FileEntry3.formatSize(new DiskSpaceReader().getSpace(root))
							: FileEntry3.formatSize(new DiskSpaceReader().getSpace(root))) + " "
							+ Messages2.getString("text.free");
					freeSpaceCache.put(root, freeSpaceText);
					return;
				} catch (Exception e) {
					return;
				}
			}
			freeSpaceText = (String) freeSpaceCache.get(root);
		}
	}

	/**
	 * Sums file lengths only while totalSize holds the -2 placeholder, holding the model's monitor
	 * while reading rows, then shows the result; directories are left out.
	 */
	public final void computeTotalSize() {
		boolean sizeUnknown = fileStats.totalSize == -2L;
		long total = 0L;
		if (sizeUnknown) {
			synchronized (tableModel) {
				for (int i = 0; i < getEntryCount(); i++) {
					FileEntry2 entry;
					if ((entry = getEntry(i)).isFile()) {
						total += entry.getLength();
					}
				}
			}
			fileStats.totalSize = total;
			updateStatsLabel();
		}
	}

	public final void onRefresh() {
		updateMarks((List) null);
	}

	/**
	 * Rebuilds the colour bar and the renderer's row overrides from scratch. Every file length is
	 * summed to fill a pending total size. With showThumbnails it also collects rows known to the
	 * backup menu, rows listed in the open-action list, and the smallest and biggest files with
	 * all ties kept. When previousKeys is given, it also collects rows whose entryKey is new,
	 * except the ".." entry.
	 */
	public final void updateMarks(List previousKeys) {
		colorBar.clear();
		fileTable.renderer.clearRowOverrides();
		// The starting values are never compared, because the first file seen always replaces them
		// while both lists are still empty.
		long smallest = -5L;
		long biggest = -5L;
		List smallestRows = new ArrayList(5);
		List biggestRows = new ArrayList(5);
		List markedRows = new ArrayList(5);
		List newRows = previousKeys == null ? null : new ArrayList(3);
		List newRowIndexes = new ArrayList();
		List openRowIndexes = new ArrayList();
		boolean sizeUnknown = fileStats.totalSize == -2L;
		long total = 0L;
		int count = getEntryCount();
		for (int i = 0; i < count; i++) {
			FileEntry2 entry = getEntry(i);
			if (Settings.showThumbnails) {
				if (backupMenu.containsFile(entry)) {
					markedRows.add(new RowMark(i, entry.getName()));
				}
				if (WorkspaceController.actionList.contains(fileSystem.getPathString(entry))) {
					openRowIndexes.add(String.valueOf(i));
				}
				// entries that were not listed before
				if (newRows != null && !previousKeys.contains(entryKey(entry)) && !isParentEntry(entry)) {
					newRowIndexes.add(String.valueOf(i));
					if (entry.isDirectory()) {
						newRows.add(new RowMark(i, entry.getName() + " / " + getCell(i, 3)));
					} else {
						newRows.add(new RowMark(i,
								entry.getName() + " / " + entry.getLength() + " B / " + getCell(i, 3)));
					}
				}
			}
			if (entry.isFile()) {
				long length = entry.getLength();
				total += length;
				if (Settings.showThumbnails) {
					// Lengths equal to the current minimum are added to the list, while a smaller
					// length clears the list and starts over. For example, lengths 10, 4 and 4
					// leave the second and third files marked at 4 B.
					if (smallestRows.size() != 0 && smallest <= length) {
						if (smallest == length) {
							smallestRows.add(new RowMark(i, entry.getName()));
						}
					} else {
						smallestRows.clear();
						smallestRows.add(new RowMark(i, entry.getName()));
						smallest = length;
					}
					// Same rule for the maximum: ties are added and a larger length restarts the
					// list.
					if (biggestRows.size() != 0 && biggest >= length) {
						if (biggest == length) {
							biggestRows.add(new RowMark(i, entry.getName()));
						}
					} else {
						biggestRows.clear();
						biggestRows.add(new RowMark(i, entry.getName()));
						biggest = length;
					}
				}
			}
		}
		if (sizeUnknown) {
			fileStats.totalSize = total;
			updateStatsLabel();
		}
		if (Settings.showThumbnails) {
			// Each group is added with its own kind byte, and the smallest and biggest labels get
			// the length in bytes appended.
			addMarks(colorBar, "", "", markedRows, (byte) 3);
			addMarks(colorBar, SMALLEST_FILE_TEXT + " ", " " + smallest + " B", smallestRows, (byte) 1);
			addMarks(colorBar, BIGGEST_FILE_TEXT + " ", " " + biggest + " B", biggestRows, (byte) 2);
			if (newRows != null) {
				addMarks(colorBar, "", "", newRows, (byte) 6);
				// New rows are drawn with selectedLabels and open rows with focusedLabels; the row
				// indexes are passed as strings.
				if (newRowIndexes.size() > 0) {
					fileTable.renderer.setRowOverrides(
							(String[]) newRowIndexes.toArray(new String[newRowIndexes.size()]),
							ColoredCellRenderer.selectedLabels);
				}
			}
			if (openRowIndexes.size() > 0) {
				fileTable.renderer.setRowOverrides(
						(String[]) openRowIndexes.toArray(new String[openRowIndexes.size()]),
						ColoredCellRenderer.focusedLabels);
			}
			// The bar lays out its items relative to the total entry count.
			colorBar.layoutItems(getEntryCount());
			colorBar.updateUI();
		}
	}

	/**
	 * Adds every mark to the bar with its text wrapped in prefix and suffix, then empties the list
	 * so it can be reused.
	 */
	private void addMarks(ColorBarPanel bar, String prefix, String suffix, List marks, byte kind) {
		for (int i = 0; i < marks.size(); i++) {
			RowMark mark = (RowMark) marks.get(i);
			bar.addItem(mark.row, prefix + mark.text + suffix, kind);
		}
		marks.clear();
	}

	/**
	 * Focuses the first row whose name matches ignoring case and returns true. Otherwise it
	 * focuses the fallback row clamped to the listing and returns false. For example, fallback 12
	 * in a 10-row listing focuses row 9, and an empty listing passes -1, which moves no focus.
	 */
	public final boolean selectByName(String name, int fallbackRow) {
		for (int row = 0; row < tableModel.rowCount; row++) {
			if (((Labeled) tableModel.getValueAt(row, 0)).entry.getName().equalsIgnoreCase(name)) {
				selectRow(row);
				return true;
			}
		}
		if (fallbackRow < 0) {
			fallbackRow = 0;
		}
		if (fallbackRow >= getEntryCount()) {
			selectRow(getEntryCount() - 1);
		} else {
			selectRow(fallbackRow);
		}
		return false;
	}

	public final void selectRow(int row, boolean scroll) {
		setSelectedRow(row, scroll, false);
	}

	/**
	 * Moves the table focus when the panel is active, or when force is set, and the row differs,
	 * saving the old row in lastSelectedRow; a failed first attempt is retried once. An inactive
	 * panel without force only stores the row in lastRow. Negative rows skip all of this, but the
	 * selection status is still refreshed.
	 */
	public final void setSelectedRow(int row, boolean scroll, boolean force) {
		if (row > -1) {
			if ((force || active) && fileTable.getSelectedRow() != row) {
				lastSelectedRow = fileTable.getSelectedRow();
				try {
					fileTable.setRowSelectionInterval(row, row);
				} catch (Exception e) {
					try {
						fileTable.setRowSelectionInterval(row, row);
					} catch (Exception e1) {
					}
				}
			} else if (!active) {
				lastRow = row;
			}
			updateEntryButtons();
		}
		onSelectionChanged(scroll);
	}

	public final void selectRow(int row) {
		selectRow(row, true);
	}

	/**
	 * Re-renders every cell of the focused row from a fresh copy of its entry and notifies the
	 * model for each cell.
	 */
	public final void refreshSelectedCells() {
		int selectedRow;
		if ((selectedRow = fileTable.getSelectedRow()) > -1) {
			FileEntry2 entry = getSelectedEntry();
			for (int column = 0; column < tableModel.getColumnCount(); column++) {
				CachedTextItem cell;
				(cell = (CachedTextItem) tableModel.getValueAt(selectedRow, column)).invalidate();
				cell.apply(entry);
				tableModel.fireTableCellUpdated(selectedRow, column);
			}
		}
	}

	/**
	 * Does the same for every marked row, but only when the number of rows and the number of
	 * entries agree.
	 */
	public final void refreshSelectionCells() {
		int[] rows = getSelectedRows();
		FileEntry2[] entries = getSelectedEntries();
		if (rows.length > 0 && rows.length == entries.length) {
			for (int i = 0; i < rows.length; i++) {
				int row = rows[i];
				FileEntry2 entry = getEntry(row);
				for (int column = 0; column < tableModel.getColumnCount(); column++) {
					CachedTextItem cell;
					(cell = (CachedTextItem) tableModel.getValueAt(row, column)).invalidate();
					cell.apply(entry);
					tableModel.fireTableCellUpdated(row, column);
				}
			}
		}
	}

	public final void refreshUi() {
		updateUI();
	}

	/**
	 * Hook that maps the loaded path to the text stored as currentDir and passed to the file
	 * system; unchanged here.
	 */
	public String displayPath(String path) {
		return path;
	}

	private final void setCurrentDirectory(FileEntry2 dir, String path) throws Exception {
		String shownPath = displayPath(path);
		fileSystem.setCurrentFile(dir, shownPath);
		currentDir = shownPath;
	}

	/**
	 * The tooltip mirrors the field text, and it is cleared if updating the drive menu fails.
	 */
	private final void updateLocationField() {
		locationField.setText(fileSystem.getDisplayPath());
		locationField.setToolTipText(locationField.getText());
		try {
			driveMenu.setPath(String.valueOf(getCurrentPath()));
			driveMenu.button.repaint();
		} catch (Exception e) {
			locationField.setToolTipText("");
		}
	}

	/**
	 * Replaces the grid with a new one of amount rows, filled by instantiating each column's cell
	 * class by reflection; nothing happens before a file system exists. With notifyFileSystem set,
	 * the amount is passed to ensureCapacity first. A failed instantiation is printed and leaves
	 * the remaining cells null.
	 */
	public final void allocateCells(int amount, boolean notifyFileSystem) {
		if (fileSystem == null) {
			return;
		}
		if (notifyFileSystem) {
			fileSystem.ensureCapacity(amount);
		}
		int row;
		synchronized (cellGrid) {
			cellGrid = null;
			cellGrid = new CachedTextItem[columnKeys.length][amount];
			row = 0;
		}
		try {
			for (; row < amount; row++) {
				for (int column = 0; column < columnKeys.length; column++) {
					cellGrid[column][row] = (CachedTextItem) cellRendererClasses[column].newInstance();
				}
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	/**
	 * Counts the marked rows and adds up getLength of their entries, returning {count, bytes}.
	 */
	private long[] selectedSizes() {
		int selectedItems = 0;
		long selectedFilesTotalLength = 0L;
		for (int i = 0; i < selectedRows.length; i++) {
			if (selectedRows[i]) {
				selectedItems++;
				selectedFilesTotalLength += ((Labeled) tableModel.getValueAt(i, 0)).entry.getLength();
			}
		}
		return new long[] { selectedItems, selectedFilesTotalLength };
	}

	/**
	 * Copy and delete are disabled while the ".." entry has the focus.
	 */
	private void updateEntryButtons() {
		copyButton.setEnabled(!isParentSelected());
		deleteButton.setEnabled(copyButton.isEnabled());
	}

	private void updatePasteButton() {
		pasteButton.setEnabled(clipboard.isAvailable());
	}

	/**
	 * Builds the toolbar and location area: the button listeners, the left button row, the right
	 * row with the root, parent-folder and drive buttons, and the location field with its bookmark
	 * arrow. Returns the panel placed at the top of this file panel.
	 */
	private JPanel mainPanelOf() {
		copyButton.setIcon(CachedImage.loadImage("textfield/copy.png").icon);
		// After starting a copy, the paste buttons of this panel and, when this panel is active,
		// of the other file panel are refreshed, because both read the shared dispatcher.
		copyButton.addActionListener(new ActionListener() {
			public final void actionPerformed(ActionEvent event) {
				clipboard.start(FileManagerPanel.this);
				updatePasteButton();
				if (workspace.getActivePanel().equals(FileManagerPanel.this)
						&& workspace.getOtherPanel() instanceof FileManagerPanel) {
					((FileManagerPanel) workspace.getOtherPanel()).updatePasteButton();
				}
			}
		});
		pasteButton.setIcon(CachedImage.loadImage("textfield/paste.png").icon);
		pasteButton.addActionListener(new ActionListener() {
			public final void actionPerformed(ActionEvent event) {
				clipboard.startDefault(FileManagerPanel.this);
			}
		});
		updatePasteButton();
		// Cut starts hidden; setFileControlsVisible can show it.
		cutButton.setVisible(false);
		cutButton.setIcon(CachedImage.loadImage("textfield/cut.png").icon);
		cutButton.addActionListener(new ActionListener() {
			public final void actionPerformed(ActionEvent event) {
				clipboard.startAlternate(FileManagerPanel.this);
			}
		});
		deleteButton.setIcon(CachedImage.loadImage("textfield/delete.png").icon);
		deleteButton.addActionListener(new ActionListener() {
			public final void actionPerformed(ActionEvent event) {
				workspace.runAction(new DeleteFilesAction(), true);
			}
		});
		rootButton.setIcon(CachedImage.loadImage("panels/fm/slash.png").icon);
		rootButton.setToolTipText(Messages2.getString("menu.root.directory"));
		// Goes to the root; when the panel is already there, it focuses row 0 and highlights the
		// button instead.
		rootButton.addActionListener(new ActionListener() {
			public final void actionPerformed(ActionEvent event) {
				try {
					if (!active) {
						activate();
					}
					if (!isAtRoot()) {
						goToRoot();
						return;
					}
					selectRow(0);
					new ButtonHighlighter().decorate(rootButton);
				} catch (Exception e) {
				}
			}
		});
		upButton.setIcon(CachedImage.loadImage("panels/fm/fileicons/directoryup2.png").icon);
		upButton.addActionListener(new ActionListener() {
			public final void actionPerformed(ActionEvent event) {
				goUp();
			}
		});
		parentDropButton.setIcon(CachedImage.loadImage("panels/fm/v.png").icon);
		parentDropButton.addActionListener(new ActionListener() {
			public final void actionPerformed(ActionEvent event) {
				PopupMenu breadcrumbMenu;
				// The breadcrumb menu opens below the button, shifted left by its own width.
				if ((breadcrumbMenu = getBreadcrumb().refresh()) != null
						&& breadcrumbMenu.getComponentCount() > 0) {
					SwingHelper.refreshPopupMenu(breadcrumbMenu);
					breadcrumbMenu.show(parentDropButton, -breadcrumbMenu.getPreferredSize().width,
							parentDropButton.getHeight());
				}
			}
		});
		AbstractButton refreshButton;
		(refreshButton = createToolButton()).setIcon(CachedImage.loadImage("panels/fm/refresh.png").icon);
		// Marks are cleared before the reload, so refresh finds no marked names to restore.
		refreshButton.addActionListener(new ActionListener() {
			public final void actionPerformed(ActionEvent event) {
				resetSelection();
				refresh(REFRESH_MODE);
			}
		});
		if (addButton != null) {
			addButton.setIcon(CachedImage.loadImage("add.png").icon);
			addButton.setToolTipText(Messages2.getString("menuitem.add"));
			addButton.setVisible(false);
		}
		copyButton.setToolTipText(Messages2.getString("menuitem.copy"));
		pasteButton.setToolTipText(Messages2.getString("menuitem.paste"));
		cutButton.setToolTipText(Messages2.getString("menuitem.cut"));
		deleteButton.setToolTipText(Messages2.getString("menuitem.delete"));
		refreshButton.setToolTipText(Messages2.getString("menu.refresh"));
		upButton.setToolTipText(Messages2.getString("text.up"));
		JPanel panel;
		(panel = new JPanel()).setLayout(new FlowLayout(FlowLayout.LEFT, 3, 0));
		panel.setBorder(BorderFactory.createMatteBorder(0, 0, 0, 8, (Icon) null));
		panel.add(listener.button);
		panel.add(upButton);
		panel.add(SwingHelper.createToolBarSeparator());
		panel.add(refreshButton);
		panel.add(SwingHelper.createToolBarSeparator());
		panel.add(cutButton);
		panel.add(copyButton);
		panel.add(pasteButton);
		if (addButton != null) {
			panel.add(addButton);
		}
		panel.add(SwingHelper.createToolBarSeparator());
		panel.add(deleteButton);
		if (bookmarks != null) {
			// Loads the bookmark files of the workspace's current project named by the menu item's
			// action command.
			bookmarkListener = new ActionListener() {
				public final void actionPerformed(ActionEvent event) {
					try {
						bookmarks.loadFiles(workspace.currentProject, event.getActionCommand());
					} catch (Exception exc) {
						exc.printStackTrace();
					}
				}
			};
		}
		rightToolbar.setLayout(new FlowLayout(FlowLayout.RIGHT, 3, 0));
		// The right toolbar's inset depends on whether the panel is local and on debug mode;
		// setFileControlsVisible applies the same rule.
		if (!isLocal()) {
			rightToolbar.setBorder(BorderFactory.createMatteBorder(0, 0, 0, Settings.debugMode ? 10 : 12,
					(Icon) null));
		} else {
			rightToolbar.setBorder(BorderFactory.createMatteBorder(0, 0, 0, Settings.debugMode ? -3 : -2,
					(Icon) null));
		}
		rightToolbar.add(SwingHelper.createToolBarSeparator());
		rightToolbar.add(rootButton);
		rightToolbar.add(parentDropButton);
		rightToolbar.add(SwingHelper.createToolBarSeparator());
		rightToolbar.add(driveMenu.button);
		driveMenu.button.setVisible(isLocal());
		FieldLabel spacer;
		(spacer = new FieldLabel(" ")).setPreferredSize(new Dimension(12, 0));
		rightToolbar.add(spacer);
		JPanel toolbarRow;
		(toolbarRow = SwingHelper.createTransparentPanel()).setLayout(new BorderLayout());
		toolbarRow.setBorder(null);
		toolbarRow.add(panel, "West");
		toolbarRow.add(rightToolbar, "East");
		JPanel locationPanel;
		(locationPanel = SwingHelper.createTransparentPanel()).setLayout(new BorderLayout());
		locationPanel.setPreferredSize(new Dimension(0, 20));
		locationPanel.add(locationField, "Center");
		mainPanel.setLayout(new BorderLayout());
		mainPanel.setBorder(BorderFactory.createMatteBorder(3, -3, 0, 0, (Icon) null));
		mainPanel.add(toolbarRow, "North");
		JPanel leftToolbar;
		(leftToolbar = SwingHelper.createTransparentPanel()).setBorder(null);
		leftToolbar.setLayout(new BorderLayout());
		if (bookmarks != null) {
			final HoverBorderButton arrowButton;
			(arrowButton = new HoverBorderButton()).setIcon(CachedImage.loadImage("down_short.png").icon);
			arrowButton.setToolTipText(Messages2.getString("text.bookmarks"));
			arrowButton.setPreferredSize(new Dimension(8, 14));
			arrowButton.addActionListener(new ActionListener() {
				public final void actionPerformed(ActionEvent event) {
					PopupMenu bookmarkPopup;
					SwingHelper.refreshPopupMenu(bookmarkPopup = bookmarkMenu.popup);
					bookmarkMenu.populate(workspace, bookmarkListener);
					bookmarkPopup.show(arrowButton, -bookmarkPopup.getPreferredSize().width,
							arrowButton.getHeight());
				}
			});
			bookmarkPanel = SwingHelper.createTransparentPanel();
			bookmarkPanel.setLayout(new BorderLayout());
			bookmarkPanel.setBorder(BorderFactory.createMatteBorder(0, 0, 0, Settings.debugMode ? 0 : -2,
					(Icon) null));
			bookmarkPanel.setPreferredSize(new Dimension(colorBar.getPreferredSize().width,
					ToolBarButton.BUTTON_SIZE.height));
			bookmarkPanel.add(arrowButton, "South");
			leftToolbar.add(bookmarkPanel, "East");
		}
		leftToolbar.add(locationPanel, "Center");
		statusPanel.setLayout(new BorderLayout());
		statusPanel.setOpaque(true);
		statusPanel.setBorder(BorderFactory.createMatteBorder(5, 0, 3, 1, (Icon) null));
		statusPanel.add(leftToolbar, "Center");
		JComponent out;
		if (mainPanel == mainPanel) {
			out = SwingHelper.matchButtonHeights(statusPanel);
		} else {
			out = SwingHelper.matchButtonHeights(mainPanel);
		}
		JPanel tagPanel;
		(tagPanel = SwingHelper.createTransparentPanel()).setLayout(new BorderLayout());
		tagPanel.setPreferredSize(new Dimension(0, 26));
		tagPanel.setBorder(SwingHelper.emptyMatteBorder);
		tagPanel.add(out, "Center");
		if (bookmarks != null) {
			tagPanel.add(bookmarks, "North");
		}
		tagPanel.updateUI();
		return tagPanel;
	}

	/**
	 * When visible is true, shows the file buttons, plus the drive menu and bookmark arrow on
	 * local panels, and hides the add button. When visible is false, it shows the add button and
	 * hides the rest. It reads addButton, which only a VirtualFolderBrowser panel has.
	 */
	public final void setFileControlsVisible(boolean visible) {
		if (!isLocal() && visible) {
			rightToolbar.setBorder(BorderFactory.createMatteBorder(0, 0, 0, Settings.debugMode ? 10 : 12,
					(Icon) null));
		} else {
			rightToolbar.setBorder(BorderFactory.createMatteBorder(0, 0, 0, Settings.debugMode ? -3 : -2,
					(Icon) null));
		}
		if (bookmarkPanel != null) {
			bookmarkPanel.setVisible(isLocal() && visible);
		}
		driveMenu.button.setVisible(isLocal() && visible);
		addButton.setVisible(!visible);
		copyButton.setVisible(visible);
		pasteButton.setVisible(copyButton.isVisible());
		cutButton.setVisible(copyButton.isVisible());
		deleteButton.setVisible(copyButton.isVisible());
		parentDropButton.setVisible(copyButton.isVisible());
		rootButton.setVisible(copyButton.isVisible());
		setIcon(getIcon());
		updateUI();
	}

	/**
	 * Text and tooltip are set only when they differ from the current values, and an empty text
	 * clears the tooltip. The stats label is refreshed afterwards.
	 */
	private void updatePathLabel() {
		String text = Formats.describeItem(fileSystem, fileStats, interpolator);
		if (!TextUtils.equalsSafe(pathLabel.getText(), text)) {
			pathLabel.setText(text);
		}
		if (text != null && !text.equals("")) {
			if (!TextUtils.equalsSafe(pathLabel.getToolTipText(), text)) {
				pathLabel.setToolTipText(text);
			}
		} else {
			pathLabel.setToolTipText(null);
		}
		updateStatsLabel();
	}

	private void updateStatsLabel() {
		// -2 marks a total size that is not computed yet
		if (fileStats.totalSize == -2L) {
			statsLabel.setText(null);
			statsLabel.setToolTipText(null);
			return;
		}
		// Combines the free-space text, file system and stats through Formats; the label is set
		// only when the text changed.
		String info = Formats.describeResult(freeSpaceText, fileSystem, fileStats, interpolator);
		if (!TextUtils.equalsSafe(statsLabel.getText(), info)) {
			statsLabel.setText(info);
		}
		if (info != null && !info.equals("")) {
			if (!TextUtils.equalsSafe(statsLabel.getToolTipText(), info)) {
				statsLabel.setToolTipText(info);
			}
			return;
		}
		statsLabel.setToolTipText(null);
	}

	/**
	 * Active panels always scroll to the focused row. Inactive ones use lastRow and scroll only
	 * when its cell is not fully visible.
	 */
	private void scrollToSelection() {
		int rowIndex = active ? fileTable.getSelectedRow() : lastRow;
		if (active || !isCellVisible(tableScrollPane.getViewport(), fileTable, rowIndex,
				fileTable.getSelectedColumn())) {
			scrollToCell(tableScrollPane.getViewport(), fileTable, rowIndex, fileTable.getSelectedColumn());
		}
	}

	/**
	 * The marked count and size in fileStats are updated only when the workspace reports no
	 * pending operations for this panel; the focused entry is then read again.
	 */
	private void onSelectionChanged(boolean scroll) {
		if (scroll) {
			scrollToSelection();
		}
		long[] sizes;
		if (workspace.getPendingOperations(this) == 0 && (sizes = selectedSizes()) != null && fileStats != null) {
			fileStats.setSelection((int) sizes[0], sizes[1]);
			updateStatsLabel();
		}
		updateSelection();
	}

	public final void updateStatusAndSelection() {
		onSelectionChanged(true);
	}

	/**
	 * Converts the cell rectangle into viewport coordinates and checks that the visible extent
	 * contains it completely.
	 */
	private boolean isCellVisible(JViewport viewport, JTable table, int row, int column) {
		if (viewport == null) {
			return false;
		}
		Rectangle cellRect = table.getCellRect(row, column, true);
		Point viewPosition = viewport.getViewPosition();
		cellRect.setLocation(cellRect.x - viewPosition.x, cellRect.y - viewPosition.y);
		return new Rectangle(viewport.getExtentSize()).contains(cellRect);
	}

	private void scrollToCell(JViewport viewport, JTable table, int row, int column) {
		if (viewport != null && !refreshing) {
			// keep a margin of three rows around the target
			if (table.getModel().getRowCount() > row + 3) {
				// For example, in a 100-row table row 10 becomes 13 and row 2 stays 2, while row
				// 98 is replaced by the last row, 99.
				if (row > 3) {
					row += 3;
				}
			} else {
				row = table.getModel().getRowCount() - 1;
			}
			Point viewPosition = viewport.getViewPosition();
			Rectangle cellRect;
			int y = (cellRect = table.getCellRect(row, column, true)).y - viewPosition.y;
			cellRect.setLocation(cellRect.x - viewPosition.x, y);
			Rectangle visibleRect = viewport.getVisibleRect();
			int offset = 3 * cellRect.height;
			// Scrolls only when the target lies within three row heights of the view's top, or
			// reaches the view's height once that margin is added. When it is near the top, the
			// rectangle is first lifted by one view height.
			if (y - offset < 0 || cellRect.y + offset >= visibleRect.height) {
				if (cellRect.y - offset < 0) {
					cellRect.y -= viewport.getVisibleRect().height;
				}
				viewport.scrollRectToVisible(cellRect);
			}
		}
	}

	public final int getEntryCount() {
		return tableModel.rowCount;
	}

	public final int getRefreshCount() {
		return refreshCount;
	}

	/**
	 * A path is a root only when the canBeRoot hook and the file system both agree.
	 */
	public final boolean isRootPath(String dirPath) {
		if (canBeRoot(dirPath) && fileSystem.isRootPath(dirPath)) {
			return true;
		}
		return false;
	}

	public final boolean isAtRoot() {
		if (canBeRoot(fileSystem.getCurrentDirectory().getName()) && fileSystem.isRootPath(currentDir)) {
			return true;
		}
		return false;
	}

	/**
	 * Hook that lets subclasses rule out names as roots; here every name may be a root.
	 */
	public boolean canBeRoot(String entryName) {
		return true;
	}

	public final FileStatistics getStats() {
		return fileStats;
	}

	public final boolean isParentSelected() {
		return isParentEntry(getSelectedEntry());
	}

	/**
	 * The parent entry is recognised only by the name "..".
	 */
	public final boolean isParentEntry(FileEntry2 entry) {
		if (entry != null && entry.getName().equals("..")) {
			return true;
		}
		return false;
	}

	public final void updateDriveMenu(boolean flag) {
		driveMenu.update(this, flag);
	}

	/**
	 * Drops down the list of drives of a local panel.
	 */
	public final void showDriveMenu() {
		if (driveMenu.button.isShowing()) {
			driveMenu.button.doClick();
		}
	}

	public final CachedTextItem getCell(int row, int column) {
		return (CachedTextItem) tableModel.getValueAt(row, column);
	}

	public final boolean isColumnVisible(int column) {
		return tableModel.isColumnVisible(column);
	}

	public final void setColumnVisible(int column, boolean visible) {
		tableModel.setColumnVisible(column, visible);
	}

	/**
	 * Removes every column from the column model and re-adds only the visible ones, in the order
	 * of fileTable.columns.
	 */
	public final void applyColumnVisibility() {
		for (int i = 0; i < fileTable.columns.length; i++) {
			fileTable.getColumnModel().removeColumn(fileTable.columns[i]);
		}
		for (int i = 0; i < fileTable.columns.length; i++) {
			if (isColumnVisible(i)) {
				fileTable.getColumnModel().addColumn(fileTable.columns[i]);
			}
		}
	}

	public final void fireRowUpdated(int rowIndex) {
		tableModel.fireTableRowsUpdated(rowIndex, rowIndex);
	}

	/**
	 * Returns -1 when no column uses the given cell class.
	 */
	public final int getColumnIndex(Class columnClass) {
		for (int i = 0; i < cellRendererClasses.length; i++) {
			if (cellRendererClasses[i].equals(columnClass)) {
				return i;
			}
		}
		return -1;
	}

	public final void setColumnWidths(int[] widths) {
		fileTable.applyColumnWidths(widths);
	}

	/**
	 * Returns the live mark array, so changes made through it affect the panel.
	 */
	public final boolean[] getSelectedFlags() {
		return selectedRows;
	}

	public final Component getContentComponent() {
		return fileTable;
	}

	public final boolean isRowSelected(int row) {
		return selectedRows[row];
	}

	/**
	 * Rows beyond the mark array are ignored.
	 */
	public final void setItemState(int row, boolean selected) {
		if (row < selectedRows.length) {
			selectedRows[row] = selected;
		}
	}

	public final boolean supportsSelection() {
		return true;
	}

	public final String getCurrentDir() {
		return currentDir;
	}

	/**
	 * Disposes the current statistics and starts a fresh empty set.
	 */
	public final void resetStats(FileStatistics stats) {
		Disposer.disposeAll(fileStats);
		fileStats = new FileStatistics();
	}

	/**
	 * Rereads the drive list from the file system before returning its roots.
	 */
	public final FileSystemDrive[] getDrives() {
		fileSystem.getDriveList().refresh(fileSystem);
		return fileSystem.getDriveList().getRoots();
	}

	public URL[] getUrls() {
		return resourceUrls;
	}

	/**
	 * Restores a panel from saved state. With no holder, a default config for startDir is built,
	 * and connect then opens the saved folder. On success it copies state.lockHeader into
	 * sortAscending and reapplies column widths (later on the event queue, and only when their
	 * count matches), hidden columns, the sort column, bookmarks and history. ftp and sftp panels
	 * with history also start the refresh watchdog. Without startDir it returns a false flag at
	 * once.
	 */
	public final FlagHolder createContext(LazyElementHolder holder) throws Exception {
		if (startDir == null) {
			return new FlagHolder(false);
		}
		if (holder == null) {
			try {
				holder = new LazyElementHolder(new PanelConfig(null, startDir));
			} catch (Exception e) {
				e.printStackTrace();
				return new FlagHolder(false);
			}
		}
		LazyElementHolder savedHolder = holder;
		final PanelConfig state = new PanelConfig(savedHolder.getElement());
		FlagHolder result;
		if ((result = connect(state, savedHolder)).flag) {
			sortAscending = state.lockHeader;
			if (state.columnWidths != null
					&& state.columnWidths.length == fileTable.getColumnModel().getColumnCount()) {
				SwingUtilities.invokeLater(new Runnable() {
					public final void run() {
						try {
							setColumnWidths(state.columnWidths);
						} catch (Exception e) {
						}
					}
				});
			}
			if (state.columnHidden != null) {
				for (int i = 0; i < state.columnHidden.length; i++) {
					setColumnVisible(i, state.columnHidden[i]);
				}
				if (state.columnHidden.length > 0) {
					applyColumnVisibility();
				}
			}
			if (state.sortColumn >= 0 && state.sortColumn < fileTable.getColumnCount()) {
				headerHandler.sortBy(state.sortColumn, state.sortAscending);
			}
			if (bookmarks != null) {
				bookmarks.loadFiles(this, state.getShortcuts());
			}
			if (state.history != null) {
				listener.clearEntries();
				for (int i = 0; i < state.history.size(); i++) {
					try {
						listener.appendEntry(fileSystem.fromPath((String) state.history.get(i)));
					} catch (Exception e) {
					}
				}
				if (listener.size() > 0) {
					listener.refreshMenu();
				}
				if (fileSystem.getProtocol().startsWith("ftp") || fileSystem.getProtocol().startsWith("sftp")) {
					startRefreshListener(state.refreshTimeout);
				}
			}
		}
		updateUI();
		repaintTable();
		return result;
	}

	/**
	 * The watchdog thread is stored as the value "refresh.listener"; errors while stopping it are
	 * ignored.
	 */
	private void stopRefreshListener() {
		try {
			ThreadHandle worker;
			if ((worker = (ThreadHandle) getValue("refresh.listener")) != null) {
				Disposer.disposeAll(worker);
				worker.stopThread();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Replaces any running watchdog with a new thread that uses the given interval.
	 */
	public final void startRefreshListener(int interval) {
		stopRefreshListener();
		setValue("refresh.listener", new ThreadHandle().init(null, new RefreshWatchdog(interval, this)));
		((ThreadHandle) getValue("refresh.listener")).thread.start();
	}

	/**
	 * Builds the connection work used by local and remote panels. It configures the file system
	 * and then opens the start folder. Remote panels open startDir, while local ones try the saved
	 * url, then startDir, then the user's home folder, moving on whenever the previous one is null
	 * or missing. A failed open clears result.flag, and an exception in mode "1" falls back to the
	 * working directory. The finally block waits for the progress dialog on remote panels and
	 * closes it.
	 */
	private Runnable createConnectRunnable(final StringCallback callback, final PanelConfig state,
			final LazyElementHolder holder, final ValueHolder2 dialogHolder, final FlagHolder pending,
			final FlagHolder result) {
		return new Runnable() {
			public final void run() {
				try {
					fileSystem.configure(holder);
					if (callback != null && fileSystem instanceof VfsBrowser) {
						callback.showMessage(Messages2.getString("text.connect.to") + " "
								+ ((VfsBrowser) fileSystem).host);
					}
					if (result.flag) {
						try {
							FileEntry2 entry;
							if (fileSystem.isRemote()) {
								entry = fileSystem.fromPath(startDir);
							} else {
								try {
									entry = fileSystem.fromPath(state.url);
								} catch (Exception e) {
									// The lookup is retried once; a second failure goes to the
									// handler below, which may fall back to the working directory.
									e.printStackTrace();
									entry = fileSystem.fromPath(state.url);
								}
								// fall back to the start directory, then to the home directory
								if ((entry == null || !entry.exists())
										&& ((entry = fileSystem.fromPath(startDir)) == null || !entry.exists())) {
									entry = fileSystem.fromPath(PlatformInfo.userHome);
								}
							}
							// Opens the folder with a forced listing at row 0. A false result
							// marks the connection as failed, with a plain Object as the
							// attachment.
							if (!openDirectory(fileSystem.getCanonicalFile2(entry), null, 0, (byte) 3)) {
								result.flag = false;
								result.attachment = new Object();
							}
							resizeColumns();
						} catch (Exception e) {
							e.printStackTrace();
							if (panelMode.equals("1")) {
								try {
									FileEntry2 entry = fileSystem.fromObject(new File("."));
									openDirectory(fileSystem.getCanonicalFile2(entry), null, 0, (byte) 3);
									resizeColumns();
								} catch (Exception e2) {
									e2.printStackTrace();
								}
							} else {
								panelMode.equals("2");
							}
						}
					}
					if (!result.flag) {
						return;
					}
					if (pending.flag) {
						return;
					}
				} catch (Exception e) {
					e.printStackTrace();
					synchronized (result) {
						result.attachment = e;
						result.flag = false;
					}
				} finally {
					// Clearing pending tells the dialog thread that the connection finished, so
					// closing the dialog is not treated as a cancel.
					if (result.flag) {
						pending.flag = false;
					}
					if (fileSystem.isRemote()) {
						// wait for the progress dialog, shown for at least 600 ms
						long startTime = System.currentTimeMillis();
						// Polls every 50 ms until the dialog has been stored in dialogHolder, then
						// keeps it up until 600 ms after polling began. For example, a dialog
						// found after 150 ms stays up for 450 ms more.
						while (true) {
							boolean dialogMissing;
							synchronized (dialogHolder) {
								dialogMissing = dialogHolder.value == null;
							}
							if (!dialogMissing) {
								long now;
								if ((now = System.currentTimeMillis()) - startTime < 600L) {
									try {
										Thread.sleep(600L - (now - startTime));
									} catch (Exception exc) {
									}
								}
								break;
							}
							try {
								Thread.sleep(50L);
							} catch (Exception exc) {
							}
						}
					}
					synchronized (dialogHolder) {
						if (dialogHolder.value != null) {
							dialogHolder.value.close();
						}
					}
				}
			}
		};
	}

	/**
	 * Only VfsBrowser file systems can be disconnected; the result is true when the disconnect did
	 * not throw.
	 */
	public final boolean closeConnection() {
		if (!(fileSystem instanceof VfsBrowser)) {
			return false;
		}
		try {
			((VfsBrowser) fileSystem).disconnect();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Reconnects with the given state. On success it reopens pathToExpand with a forced listing
	 * after zeroing both timestamps, so neither the 800 ms throttle nor the free-space interval
	 * blocks it; without a path, row 0 is focused. Errors while reopening still count as
	 * reconnected.
	 */
	public final boolean reconnect(PanelConfig state, LazyElementHolder holder, String pathToExpand) {
		FlagHolder result;
		if ((result = connect(state, holder)).flag) {
			try {
				System.out.println("try reconnect refresh: " + pathToExpand);
				if (pathToExpand != null) {
					lastListingTime = 0L;
					lastRefreshTime = 0L;
					openDirectory(fileSystem.fromPath(pathToExpand), null, 0, (byte) 3);
				} else {
					selectRow(0);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return true;
		}
		return false;
	}

	/**
	 * Runs the connection work directly for local file systems. For remote ones it starts the work
	 * on a daemon thread and calls ConnectionThread.run on the calling thread, which shows the
	 * progress dialog. If the dialog ends while the connection is still pending, the result is set
	 * to failed and the worker is interrupted. The workspace property "connection" points to the
	 * ConnectionThread during a remote connect and to this panel afterwards.
	 */
	public final FlagHolder connect(PanelConfig state, LazyElementHolder holder) {
		final FlagHolder result = new FlagHolder(true);
		try {
			final ValueHolder2 dialogHolder = new ValueHolder2();
			final FlagHolder pending = new FlagHolder(true);
			if (fileSystem.isRemote()) {
				// shows the progress dialog while another thread connects
				final class ConnectionThread extends Thread implements StringCallback {
					public Thread worker = null;
					private ConnectingDialog progressDialog = new ConnectingDialog();

					public ConnectionThread() {
						super.setDaemon(true);
					}

					public final void showMessage(String text) {
						progressDialog.setMessage(text);
					}

					/**
					 * Serves as the worker's message callback through showMessage and runs the
					 * dialog; called directly, not started as a thread.
					 */
					public final void run() {
						try {
							workspace.showDialogWithData(progressDialog, Messages2.getString("text.connecting"), null,
									0, 4, dialogHolder);
							if (pending.flag) {
								result.flag = false;
								worker.interrupt();
							}
						} finally {
							worker = null;
						}
					}

					public final void setWorker(Thread worker) {
						this.worker = worker;
					}
				}
				ConnectionThread connectionThread = new ConnectionThread();
				if (!isLocal()) {
					workspace.setProperty("connection", connectionThread);
				}
				Thread thread = new Thread(createConnectRunnable(connectionThread, state, holder, dialogHolder,
						pending, result));
				connectionThread.worker = thread;
				thread.setDaemon(true);
				thread.start();
				connectionThread.run();
			} else {
				createConnectRunnable(null, state, holder, dialogHolder, pending, result).run();
			}
		} finally {
			if (!isLocal()) {
				workspace.setProperty("connection", (Object) null);
			}
		}
		workspace.setProperty("connection", (Object) this);
		return result;
	}

	/**
	 * Collects column widths, history paths, the sort column as a view index, the sort direction,
	 * bookmarks and column visibility into a new config. History paths on a: or b:, and entries
	 * for which ChainUtils.isFolder is true, are left out. When the current directory is such an
	 * entry, currentDir is replaced by the parent that ParentDirFinder finds. Any error gives
	 * null.
	 */
	public final LazyElementHolder saveState() {
		int[] columnWidths = getColumnWidths();
		try {
			List pathList = new ArrayList();
			for (int k = 0; k < listener.size(); k++) {
				FileEntry2 entry = listener.get(k);
				String path;
				String lowerPath;
				if (!(lowerPath = (path = fileSystem.getPathString(entry)).toLowerCase()).startsWith("a:")
						&& !lowerPath.startsWith("b:") && !ChainUtils.isFolder(entry)) {
					pathList.add(path);
				}
			}
			if (ChainUtils.isFolder(fileSystem.getCurrentDirectory())) {
				currentDir = fileSystem.getPathString(new ParentDirFinder().find(this, fileSystem.getCurrentDirectory()));
			}
			return new LazyElementHolder(new PanelConfig(null, currentDir, columnWidths,
					toViewColumn(tableModel.sortColumn), tableModel.ascending, pathList, bookmarks.joinFileNames(),
					sortAscending, tableModel.getColumnVisibility()));
		} catch (Exception exception) {
			exception.printStackTrace();
			return null;
		}
	}

	/**
	 * On window activation the paste button is refreshed. When the opposite window is null, the
	 * file system is local and there are fewer than 35 entries, an ActivationRefreshTask is
	 * queued. A preceding flush makes the next activation skip that check once.
	 */
	public final void handleWindowEvent(WindowEvent event) {
		switch (event.getID()) {
		case WindowEvent.WINDOW_ACTIVATED:
			updatePasteButton();
			if (!suppressDeactivate) {
				if (event.getOppositeWindow() == null && fileSystem.isLocalFileSystem() && getEntryCount() < 35) {
					Object lock = new Object();
					ActivationRefreshTask task = new ActivationRefreshTask(this, lock);
					workspace.runLater(task);
					return;
				}
				break;
			}
			suppressDeactivate = false;
			break;
		default:
			break;
		}
	}

	/**
	 * Makes the next window activation skip the automatic refresh.
	 */
	public final void flush() {
		suppressDeactivate = true;
	}

	public final FileAccess getFileSystem() {
		return fileSystem;
	}

	public final void setFileSystem(FileAccess filesystem) {
		this.fileSystem = filesystem;
	}

	/**
	 * Outside the root it focuses row 0 and opens it as if Enter had been pressed. At the root it
	 * only focuses row 0 and highlights the up button.
	 */
	public final void goUp() {
		try {
			if (!active) {
				activate();
			}
			if (!isAtRoot()) {
				if (fileTable.getSelectedRow() != 0) {
					fileTable.setRowSelectionInterval(0, 0);
					updateSelection();
				}
				openSelectedKey();
				return;
			}
			selectRow(0);
			new ButtonHighlighter().decorate(upButton);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the names of marked rows as a list. When the mark array's length is stale, it is
	 * resized first, which also clears the marks and so gives an empty list.
	 */
	public final Object mainPanelState() {
		List selectedFilenames = new ArrayList(15);
		if (selectedRows != null) {
			if (selectedRows.length != tableModel.rowCount) {
				resizeSelectionArray();
			}
			for (int i = 0; i < getEntryCount(); i++) {
				if (selectedRows[i]) {
					selectedFilenames.add(getEntry(i).getName());
				}
			}
			return selectedFilenames;
		}
		return selectedFilenames;
	}

	/**
	 * Re-marks rows whose names appear in the saved list and unmarks the rest; with an empty list
	 * the marks are left untouched. The colour bar marks are recomputed in every case using
	 * previousKeys, so passing keys flags new entries.
	 */
	public final void restoreSelection(Object data, List previousKeys) {
		List selectedFilenames = (List) data;
		int matchCount = 0;
		if (selectedFilenames.size() > 0) {
			for (int i = 0; i < getEntryCount(); i++) {
				if (selectedFilenames.indexOf(getEntry(i).getName()) > -1) {
					matchCount++;
					selectedRows[i] = true;
				} else {
					selectedRows[i] = false;
				}
			}
		}
		if (matchCount > 0) {
			repaintTable();
		}
		updateMarks(previousKeys);
	}

	/**
	 * Activates the panel, toggles the row's mark when shift is held (index errors are ignored)
	 * and focuses the row.
	 */
	public final void onAction(int row, ActionEvent event) {
		if (!active) {
			activate();
		}
		if (event != null && (event.getModifiers() & ActionEvent.SHIFT_MASK) == ActionEvent.SHIFT_MASK) {
			try {
				selectedRows[row] = !selectedRows[row];
			} catch (Exception exception) {
			}
			repaintTable();
		}
		selectRow(row);
	}

	/**
	 * Removes the colour bar and, with showThumbnails set, re-adds it at the east side for
	 * positions 0 and 1; other positions leave it off.
	 */
	public final void onEvent(byte position) {
		tablePanel.remove(colorBar);
		if (Settings.showThumbnails) {
			switch (position) {
			case 0:
				tablePanel.add(colorBar, "East");
				break;
			case 1:
				tablePanel.add(colorBar, "East");
				break;
			default:
				break;
			}
			tablePanel.updateUI();
		}
	}

	/**
	 * Does nothing when the second value returned by findTabPosition is 0. Otherwise a local
	 * panel's current folder is added to the workspace's recent folders, except for a
	 * VirtualFolderBrowser in virtual mode.
	 */
	public final void close() {
		int[] position;
		if (workspace != null && (position = workspace.findTabPosition(this)) != null && position[1] == 0) {
			return;
		}
		if (fileSystem.getCurrentDirectory() != null && fileSystem.getProtocol().equals("local")
				&& (!(this instanceof VirtualFolderBrowser) || !((VirtualFolderBrowser) this).virtualMode)) {
			workspace.addRecentFolder(fileSystem.getPathString(fileSystem.getCurrentDirectory()));
		}
	}

	public final JComponent createComponent() {
		return mainPanel;
	}

	public final AbstractButton createToolButton() {
		return new HoverBorderButton();
	}

	/**
	 * Right after the first load (refreshCount 1) it only bumps the count. Otherwise local panels
	 * reload with type 8, which also clears the marks.
	 */
	public final void initialize() {
		if (refreshCount == 1) {
			refreshCount++;
		} else if (isLocal()) {
			refresh((byte) 8);
		}
		updatePasteButton();
	}

	/**
	 * Falls back to 128 when the file system reports no positive buffer size.
	 */
	public final int getMaxNameLength() {
		int itemCount;
		if ((itemCount = fileSystem.getBufferSize()) <= 0) {
			itemCount = 128;
		}
		return itemCount;
	}

	public final String getProtocol() {
		return fileSystem.getProtocol();
	}

	/**
	 * Any protocol other than local gets the network icon.
	 */
	public final Icon getIcon() {
		if (fileSystem != null && !fileSystem.getProtocol().equals("local")) {
			return CachedImage.loadImage("/panels/net.png").icon;
		}
		return CachedImage.loadImage("/panels/fm.png").icon;
	}

	public final void trimHistory() {
		listener.trim();
	}

	public final void updateTitle() {
		updateTitle(false);
	}

	/**
	 * The title is the full display path, or only its file-name part when singleInstance is set. A
	 * deferred title is set from the workspace's later queue after a 50 ms pause; an immediate one
	 * goes straight to the controller.
	 */
	public final void updateTitle(boolean immediate) {
		final String filePath = Settings.singleInstance ? IoUtils.getFileName(fileSystem.getDisplayPath())
				: fileSystem.getDisplayPath();
		if (!immediate) {
			workspace.runLater(new Runnable() {
				public final void run() {
					ThreadUtils.sleep(50L);
					FileManagerPanel.super.setTextAsync(filePath);
				}
			});
			return;
		}
		((WorkspaceController) workspace).setPanelTitle(this, filePath);
	}

	public final ProjectFileListPanel getBookmarks() {
		return bookmarks;
	}

	/** Reads the file lists shown in the bookmark bar again. */
	public final void refreshBookmarks() {
		if (bookmarks != null) {
			List names = bookmarks.getFileNames();
			for (int i = 0; i < names.size(); i++) {
				bookmarks.refreshFileRow((String) names.get(i));
			}
		}
	}

	public final ItemSelection[] getSelectedItems() {
		return new ItemSelection[] { new ItemSelection(this, getSelectedEntries()) };
	}

	public final void clearSelection() {
		resetSelection();
		updateStatusAndSelection();
	}

	public final int getLastSelectedRow() {
		return lastSelectedRow;
	}

	public final void setSortAscending(boolean value) {
		this.sortAscending = value;
	}

	public final boolean isSortAscending() {
		return sortAscending;
	}

	/** maps a model column to its index among the visible columns, or -1 if hidden */
	public final int toViewColumn(int column) {
		// For example, with column 1 hidden, column 3 maps to 2, and a hidden column with no
		// hidden columns before it gives -1.
		int viewColumn = column;
		for (int i = 0; i < column; i++) {
			if (!isColumnVisible(i)) {
				viewColumn--;
			}
		}
		if (viewColumn == column) {
			if (isColumnVisible(viewColumn)) {
				return viewColumn;
			}
			return -1;
		}
		return viewColumn;
	}

	/**
	 * Looks each key up in Messages2 only once and keeps the text in the shared table for later
	 * calls.
	 */
	private static final String translateKey(String key) {
		String value;
		if ((value = (String) globalValueCache.get(key)) == null) {
			value = Messages2.getString(key);
			globalValueCache.put(key, value);
		}
		return value;
	}

	public static final String columnText(String key) {
		return translateKey("column.text." + key);
	}

	public static final String columnTooltip(String key) {
		return translateKey("column.tooltip." + key);
	}

	public final boolean canGoBack() {
		return listener.canGoBack();
	}

	/**
	 * Goes back to the previous folder of the history.
	 */
	public final void goBack() throws Exception {
		// Drops the newest history entry and applies the one that is now last. For example, with
		// history A, B, C, C is removed and B is opened at index 1.
		if (canGoBack()) {
			listener.history.remove(listener.size() - 1);
			listener.applyEntry(false, listener.get(listener.size() - 1), listener.size() - 1);
		}
	}

	public final void setSavedRow(int rowIndex) {
		this.savedRow = rowIndex;
	}

	public final int getSavedRow() {
		return savedRow;
	}

	public final long getLastRefreshTime() {
		return lastRefreshTime;
	}

	public final long getLastListingTime() {
		return lastListingTime;
	}

	public final boolean isRefreshing() {
		return refreshing;
	}

	public final void setSortLocked(boolean locked) {
		headerHandler.locked = locked;
	}

	public final boolean isSortLocked() {
		return headerHandler.locked;
	}

	public final void showMessage(String text) {
		((WorkspaceController) workspace).setPanelTitle(this, text);
	}

	public final String[] getColumnKeys() {
		return columnKeys;
	}

	public final int getSortColumn() {
		return tableModel.sortColumn;
	}

	/**
	 * Directory count, plus one unless the stats mark the listing as a root.
	 */
	public int getItemCount() {
		return fileStats.directoryCount + (fileStats.root ? 0 : 1);
	}

	/**
	 * Static access to the two-argument refresh, letting callers choose the progress flag.
	 */
	public static final boolean refreshPanel(FileManagerPanel panel, byte type, boolean updateMarksAfter) {
		return panel.refresh(type, updateMarksAfter);
	}
}
