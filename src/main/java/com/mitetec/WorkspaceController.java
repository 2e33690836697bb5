package com.mitetec;

import foxtrot.Job;
import foxtrot.Task;
import foxtrot.Worker;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileWriter;
import java.io.StringReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.help.HelpBroker;
import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.AbstractBorder;

import org.dom4j.Document;
import org.dom4j.Element;

public final class WorkspaceController implements Workspace, Lifecycle, Constants, ActionHost {

	/** The main panel registry. */
	public static MenuManager mainPanelRegistry = null;
	
	/** The action list. */
	public static final List actionList = new ArrayList();
	
	/** The initialization flag. */
	public static boolean initialized = false;

	/** The only one instance. */
	private static WorkspaceController instance = null;

	/** The active panel mark. */
	public static final String ACTIVE_MARK = " >>>";

	/** The inactive panel mark. */
	public static final String INACTIVE_MARK = " <<<";

	/** The state of the full screen mode. */
	private FullScreenManager2 fullScreenState = null;

	/** The counter for open panels. */
	private int panelCounter = 0;

	/** The ratio of the divider location to the split pane width. */
	private double sliderRatio = 0.5;

	/** The previous width of the slider. */
	private double lastSliderWidth = 0.0;

	/** The divider ratio saved while a side is hidden. */
	private double savedDividerRatio = sliderRatio;

	/** This variable prevents a loop while we are changing the divider
	 * location in our adjustDivider method, the propertyChangeListener
	 * is filtered by this value. */
	private boolean adjustingSlider = false;

	/** The split pane. */
	private final SplitPane splitPane;

	/** The array of tabbed panes. */
	private final SideTabbedPane[] tabbedPanes = new SideTabbedPane[] { new SideTabbedPane(), new SideTabbedPane() };

	/** The font metrics. */
	private final FontMetrics fontMetrics;

	/** The licence code. */
	public String configFile = null;

	/** The indicator of the application's license. */
	public boolean licensed = false;

	/** The array of flags indicating the enabled/disabled tab state. */
	private boolean[] tabEnabled = new boolean[tabbedPanes.length];

	/** The array of flags indicating the locked/unlocked tab state. */
	private boolean[] tabLocked = new boolean[tabbedPanes.length];

	/** The frame. */
	public BaseFrame frame = null;

	/** The possibly opened project. */
	public FileManagerPanel currentProject = null;

	/** The actions of panels. */
	private final Map panelActions = new HashMap(3);

	/** The properties. */
	private final Map properties = new Hashtable(3);

	/** The document manager. */
	public final DocumentManager documentManager = new DocumentManager(this);

	/** The toolbar controller. */
	private final ShortcutKeyHandler toolbarController;

	/** The active panel. */
	public FileObject2 selectedPanel = null;

	/** The panel opposite to the active one. */
	public FileObject2 otherPanel = null;

	/** The previously active panel. */
	private FileObject2 lastActivePanel = null;

	/** The focused component. */
	private Component focusedComponent = null;

	/** The list of listeners. */
	private final List listeners;

	/** The key manager. */
	public final RegistrationChecker keyManager = new RegistrationChecker(this);

	/** The listener. */
	private final MouseListener tabMouseListener;

	/** The listener. */
	public final MouseMotionAdapter tabMotionListener;

	/** The tool panel manager. */
	private DragDropHandler toolbarManager = null;

	/** The status bar. */
	private final StatusBar statusBar = new StatusBar(this);

	/** The window manager. */
	private final TaskManagerPanel2 windowManager;

	/** The recent folders menu. */
	private final RecentFolderMenu leftPanelState = new RecentFolderMenu(this);

	/** The recent files menu. */
	private final RecentOpenMenu rightPanelState = new RecentOpenMenu(this);

	/** The options URL. */
	private URL optionsUrl = null;

	/** The options panel. */
	private KeyBindingSet optionsPanel = null;

	/** The flag holder marking tab operations in progress. */
	public final FlagHolder licenseResult = new FlagHolder(false);

	/** The base title of the application. */
	private final String baseTitle;

	/** The main panel. */
	public final JPanel mainPanel = SwingHelper.createTransparentPanel();

	/** The top panel. */
	private final JPanel topPanel = SwingHelper.createTransparentPanel();

	/** The border of bottom components. */
	private AbstractBorder contentBorder = null;

	/** The bottom panel. */
	private final JPanel bottomPanel = new JPanel();

	/** The header panel. */
	private final JPanel headerPanel = SwingHelper.createTransparentPanel();

	/** The help manager. */
	private HelpManager helpManager = null;

	/** The menu bar controller. */
	private final MenuBarController menuBarController;

	/** The last selected tab. */
	public int[] lastSelectedTab = null;

	/** The flag that indicates busy state of the application. */
	public boolean busy = false;

	/** The normal bounds of the frame. */
	private Rectangle normalBounds = null;

	/** The timestamp indicating trial start. */
	private long trialStart = 0;

	/** The loading panel. */
	private LoadingSpinner actionRegistry;

	/**
	 * Instantiates a new application context.
	 *
	 * @param frame the frame
	 * @throws Exception when something went wrong
	 */
	public WorkspaceController(final BaseFrame frame) throws Exception {
		this.instance = this;
		this.tabMotionListener = new MouseMotionAdapter() {

			public final void mouseDragged(final MouseEvent e) {
				final TitledTabbedPane pane = (TitledTabbedPane) e.getSource();
				boolean active = true;
				if (e.getSource() instanceof SideTabbedPane) {
					active = ((SideTabbedPane) e.getSource()).dragEnabled;
				}

				if (!active) {
					return;
				}

				if (!pane.dragged) {
					final int yMax = pane.getHeight() - pane.getSelectedComponent().getHeight() - 8;
					if (Settings.viewMode == SwingConstants.TOP && e.getY() < yMax ||
							Settings.viewMode == SwingConstants.BOTTOM && pane.getHeight() - e.getY() < yMax) {
						if (pane.getSelectedIndex() > 0) {
							if (SwingUtilities.isLeftMouseButton(e)) {
								showMoveCursor();
								pane.markDragged();
								pane.rememberPress(pane.getSelectedIndex(), e.getX(), e.getY());
								return;
							}
						}
					}
				}
			}
		};

		this.tabMouseListener = new MouseAdapter() {

			private long lastClickTime;

			private int lastClickedIndex;

			{
				lastClickTime = 0;
				lastClickedIndex = -1;
			}

			public final void mouseReleased(final MouseEvent e) {
				final TitledTabbedPane tabbedPane1 = (TitledTabbedPane) e.getSource();
				final TitledTabbedPane tabbedPane2 = getOppositeTabbedPane(tabbedPane1);
				try {
					final int selectedIndex = tabbedPane1.getSelectedIndex();
					final int yMax = tabbedPane1.getHeight() - tabbedPane1.getSelectedComponent().getHeight() - 8;
					if (Settings.viewMode == SwingConstants.TOP && e.getY() < yMax ||
							Settings.viewMode == SwingConstants.BOTTOM && tabbedPane1.getHeight() - e.getY() < yMax) {
						if (SwingUtilities.isRightMouseButton(e)) {
							if (tabbedPane1.getSelectedIndex() > -1 && tabbedPane1.getSelectedComponent() instanceof MaximizableWindow) {
								if (!((MaximizableWindow) tabbedPane1.getSelectedComponent()).content.active) {
									((MaximizableWindow) tabbedPane1.getSelectedComponent()).content.activate();
								}
							}

							final PopupMenu pmTab = new TabPopupMenuFactory().buildTabMenu(
									WorkspaceController.this,
									tabbedPane1,
									((MaximizableWindow) tabbedPane1.getSelectedComponent()).maximized,
									tabbedPane1.getSelectedIndex() > 0);

							SwingHelper.refreshPopupMenu(pmTab);
							pmTab.show((Component) e.getSource(), e.getX(), e.getY());
						} else if (SwingUtilities.isLeftMouseButton(e)) {
							final FileObject2 content = ((MaximizableWindow) tabbedPane1.getSelectedComponent()).content;
							if (!content.active) {
								content.activate();
							}

							final long when = e.getWhen();
							boolean active = true;
							if (e.getSource() instanceof SideTabbedPane) {
								active = ((SideTabbedPane) e.getSource()).dragEnabled;
							}
							if (when - lastClickTime < 450 && lastClickedIndex == selectedIndex && selectedIndex != -1) {
								System.out.println("NOw: " + when + ": " + e.getID());
								if (active) {
									((MaximizableWindow) tabbedPane1.getSelectedComponent()).clearInput(WorkspaceController.this);
								}
								lastClickTime = 0;
							} else {
								System.out.println("LAST: " + when + ": " + e.getID());
								lastClickTime = when;
								lastClickedIndex = selectedIndex;
							}
						}
					}
				} catch (final Exception e1) {
					e1.printStackTrace();
				}

				if (!tabbedPane1.dragged && !tabbedPane2.dragged) {
					return;
				}

				try {
					final TabDropHandler dropHandler = new TabDropHandler();
					dropHandler.dropTab(WorkspaceController.this, tabbedPane1, licenseResult, e.getX(), e.getY());
				} catch (final Exception e1) {
					e1.printStackTrace();
				}

				tabbedPane1.resetPress();
				tabbedPane2.resetPress();
				licenseResult.flag = false;
			}
		};

		this.frame = frame;
		baseTitle = frame.getTitle() + " " + "2.0";
		windowManager = new TaskManagerPanel2(this);

		HelpManager.setAppContext(this);

		this.frame.addComponentListener(new ComponentListener() {

			public final void componentHidden(final ComponentEvent e) {
				dispatchComponentEvent(e, 0);
			}

			public final void componentMoved(final ComponentEvent e) {
				dispatchComponentEvent(e, 1);
			}

			public final void componentResized(final ComponentEvent e) {
				dispatchComponentEvent(e, 2);
			}

			public final void componentShown(final ComponentEvent e) {
				dispatchComponentEvent(e, 3);
			}
		});

		splitPane = (SplitPane) SwingHelper.makeTransparent(new SplitPane(JSplitPane.HORIZONTAL_SPLIT, configureTabBorder(0), configureTabBorder(1)));
		splitPane.setContinuousLayout(false);

		splitPane.addComponentListener(new ComponentAdapter() {

			public final void componentResized(final ComponentEvent e) {
				adjustDivider();
			}
		});

		final ComponentListener splitPaneListener = new ComponentAdapter() {

			public final void componentResized(final ComponentEvent e) {
				splitPane.setContinuousLayout(true);
				splitPane.removeComponentListener(this);
			}
		};

		splitPane.addComponentListener(splitPaneListener);

		splitPane.addPropertyChangeListener(JSplitPane.DIVIDER_LOCATION_PROPERTY,
			new PropertyChangeListener() {

			public final void propertyChange(final PropertyChangeEvent evt) {
				/* Events that arrive while lastSliderWidth does not match
				 * the current width of the split pane are ignored, except
				 * for the very first event, when lastSliderWidth is 0. */
				if (lastSliderWidth == 0) {
					lastSliderWidth = splitPane.getSize().width;
				}

				if (lastSliderWidth != splitPane.getSize().width) {
					return;
				}

				// If the user moves the divider, the ratio follows.
				if (!adjustingSlider) {
					// avoid NaN
					if (splitPane.getSize().width > 0) {
						sliderRatio = ((Integer) evt.getNewValue()).intValue() / lastSliderWidth;
					}
				}
			}
		});

		// According to the ratio, define the location.
		splitPane.setDividerLocation((int)(splitPane.getSize().width * (sliderRatio / 100)));

		// configure header
		headerPanel.setLayout(new BorderLayout());
		headerPanel.setBackground(SwingHelper.getPanelBackground());
		headerPanel.setBorder(null);
		headerPanel.setPreferredSize(new Dimension(0, 50));

		// configure status bar
		final JPanel rightPanel = SwingHelper.createTransparentPanel();
		rightPanel.setLayout(new BorderLayout());
		final SinePanel sinePanel = new SinePanel();
		rightPanel.add(sinePanel, BorderLayout.WEST);
		rightPanel.add(statusBar, BorderLayout.CENTER);

		final CollapsiblePanel collapsableHeader = new CollapsiblePanel(false);
		collapsableHeader.addContent(headerPanel);
		final JPanel headerContentPanel = new JPanel();
		headerContentPanel.setLayout(new BorderLayout());
		headerContentPanel.setBorder(null);
		headerContentPanel.setBackground(headerPanel.getBackground());
		headerContentPanel.add(collapsableHeader, BorderLayout.WEST);

		topPanel.setLayout(new BorderLayout());
		topPanel.add(headerContentPanel, BorderLayout.CENTER);
		topPanel.add(rightPanel, BorderLayout.EAST);

		bottomPanel.setLayout(new BorderLayout());
		bottomPanel.setBackground(SwingHelper.getPanelBackground());

		mainPanel.setLayout(new BorderLayout());
		mainPanel.add(topPanel, BorderLayout.NORTH);
		mainPanel.add(bottomPanel, BorderLayout.SOUTH);
		mainPanel.add(splitPane, BorderLayout.CENTER);

		final TabChangeListener changeListener = new TabChangeListener(this);
		for (int i = 0; i < tabbedPanes.length; i++) {
			tabbedPanes[i].setMinimumSize(new Dimension(5, 5));
			tabbedPanes[i].setPreferredSize(new Dimension(5, 5));
			tabbedPanes[i].setBorder(null);
			tabbedPanes[i].setFocusable(false);
			tabbedPanes[i].setFocusCycleRoot(false);
			tabbedPanes[i].addChangeListener(changeListener);
			tabbedPanes[i].setTabLayoutPolicy(Settings.sortOrder);
			tabbedPanes[i].addMouseListener(tabMouseListener);
			tabbedPanes[i].addMouseMotionListener(tabMotionListener);

			tabEnabled[i] = true;
			tabLocked[i] = true;
		}

		try {
			tabbedPanes[0].setTabPlacement(Settings.viewMode);
			tabbedPanes[1].setTabPlacement(Settings.sortMode);
		} catch (final Exception e) {
			// ignore
		}

		fontMetrics = tabbedPanes[0].getFontMetrics(tabbedPanes[0].getFont());
		listeners = new ArrayList(2);

		addListener(toolbarController = new ShortcutKeyHandler(this));
		menuBarController = new MenuBarController();
		menuBarController.install(this, frame);

		// load application configuration
		StringReader sr = null;
		try {
			Document conf = null;
			try {
				conf = XmlUtils.readDocument(AppPaths.configPath);
			} catch (final Exception e) {
				// ignore
			}

			if (conf != null) {
				final List items = ((Element) conf.selectSingleNode("//application")).elements();

				final Element ce = (Element) items.get(0);
				sr = new StringReader(ce.asXML());
				final Document document = XmlUtils.readDocument(sr);
				applyWindowState(new LazyElementHolder(document.getRootElement()));
			} else {
				applyWindowState(createWindowState());
			}

			loadDocument(conf);
		} catch (final Exception e) {
			e.printStackTrace();
		} finally {
			try {
				sr.close();
			} catch (final Exception e2) {
				// do nothing
			}
		}


		// be sure that this application is licenced
		if (!AppPaths.isInstallValid() || !licensed) {
			new StringBuffer().append("error 3: ").append(licensed).toString();
			this.frame.dispose();
			System.exit(0);
		}

		final LicenseKey licenseKey = new LicenseKey(configFile);
		Settings.useTrash = licenseKey.isValid();

		if (Settings.useTrash) {
			if (!((MiteTec) this.frame).keyPresent) {
				try {
					final FileWriter fw = new FileWriter(new File(AppPaths.keyDirectory + "2.0" + ".key"));
					fw.write(configFile);
					fw.close();
				} catch (final Exception e) {
					// do nothing
				}
			}
		}

		if (!isRegisteredVersion() || !AppPaths.isRegistered() || !AppPaths.isRegistered()) {
			removeMenu(MenuManager.joinPath(
					new String[] { "VirtualDrive", "NewVirtualFolder" }));

			((MiteTec) this.frame).splash.setVisible(false);

			final Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(trialStart);
			cal.add(Calendar.DAY_OF_YEAR, 15);

			final Calendar now = Calendar.getInstance();
			now.setTimeInMillis(System.currentTimeMillis());

			if (cal.after(now)) {
				showDialog(new WelcomePanel(),
					Messages2.getString("application.name"),
					new Object[] { Messages2.getString("text.shareware.time.elapsed") }, 0, 1);
			} else {
				((MiteTec) this.frame).splash.setVisible(false);
				showDialog(new SharewarePanel(),
					Messages2.getString("application.name"),	new Object[] { Messages2.getString(
					"text.shareware.time.elapsed") }, 0, 1);
				showDialog(new WelcomePanel(), Messages2.getString("application.name"),
					new Object[] { Messages2.getString("text.shareware.time.elapsed") }, 0, 1);
				new RegisterAppsAction().register(this, null, null, null, null);

				final JFrame f = frame;
				try {
					dispose();
				} catch (final Exception e) {
					// do nothing
				}

				f.dispose();
				System.exit(0);
			}
		}

		setTopBarVisible(Settings.antialias);
		new FileUtil(this, tabbedPanes);
	}

	/**
	 * Gets the instance of this class.
	 *
	 * @return the instance
	 */
	public static final WorkspaceController getInstance() {
		return WorkspaceController.instance;
	}

	/**
	 * Handle a window event.
	 *
	 * @param e the window event
	 */
	public final void handleWindowEvent(final WindowEvent e) {
		// check panel activation
		try {
			if (e.getID() == WindowEvent.WINDOW_ACTIVATED) {
				if (!tabEnabled[locateTab(otherPanel)[0]]) {
					otherPanel.activate();
				}
			}
		} catch (final Exception exception) {
			// disregard
		}
		// pass to active panel
		if (selectedPanel != null) {
			selectedPanel.handleWindowEvent(e);
		}
		// pass to the other panel
		if (otherPanel != null) {
			otherPanel.handleWindowEvent(e);
		}
	}

	/**
	 * Configures tab border.
	 *
	 * @param index the tabbed pane index
	 * @return the tabbed pane
	 */
	private JComponent configureTabBorder(final int index) {
		if (index == 0) {
			tabbedPanes[index].setBorder(BorderFactory.createMatteBorder(0, 2, 0, 0, (Icon) null));
		} else {
			tabbedPanes[index].setBorder(BorderFactory.createMatteBorder(0, 0, 0, 3, (Icon) null));
		}

		return tabbedPanes[index];
	}

	/**
	 * Load given document.
	 *
	 * @param conf the configuration document (may be null)
	 */
	private void loadDocument(final Document conf) {
		documentManager.load(conf);
		final FileObject2 left = documentManager.leftPanel;
		final FileObject2 right = documentManager.rightPanel;
		currentProject = (FileManagerPanel) left;
		setPanels(left, right);
		documentManager.activatePanels();
		documentManager.completeLoading();
		((FileManagerPanel) left).initialize();
		((FileManagerPanel) right).initialize();
		// tell the first hidden side that it is maximized
		for (int i = 0; i < tabEnabled.length; i++) {
			if (!tabEnabled[i]) {
				try {
					getSelectedTab(i).updateInput(this, !tabEnabled[i]);
				} catch (final Exception e) {
					e.printStackTrace();
				}
				break;
			}
		}
	}

	/**
	 * Dispatch a component event.
	 *
	 * @param e the component event
	 * @param code the event code
	 */
	private void dispatchComponentEvent(final ComponentEvent e, final int code) {
		if (selectedPanel == null) {
			return;
		}

		final ComponentListener[] listeners = selectedPanel.getComponentListeners();
		if (listeners == null) {
			return;
		}

		for (int i = 0; i < listeners.length; i++) {
			switch (code) {
			case 0:
				listeners[i].componentHidden(e);
				break;
			case 1:
				listeners[i].componentMoved(e);
				break;
			case 2:
				listeners[i].componentResized(e);
				if (frame.getExtendedState() == JFrame.NORMAL) {
					normalBounds = frame.getBounds();
				}
				break;
			case 3:
				listeners[i].componentShown(e);
				break;
			}
		}
	}

	/**
	 * Return the count of tabs for given panel.
	 *
	 * @param index the tabbed pane index
	 * @return the count of tabs
	 */
	private int getTabCountSafe(final int index) {
		if (tabbedPanes[index].getTabCount() < 0) {
			return 1;
		}

		return tabbedPanes[index].getTabCount();
	}

	/**
	 * Returns the tab specified by given index and side.
	 *
	 * @param side the side
	 * @param index the index
	 * @return the tab (null when the tab count is negative)
	 */
	private MaximizableWindow getTabAt(final int side, final int index) {
		if (tabbedPanes[side].getTabCount() < 0) {
			return null;
		}
		return (MaximizableWindow) tabbedPanes[side].getComponentAt(index);
	}

	/**
	 * Refresh all tabs.
	 *
	 * @return true if any panel had focus
	 */
	private boolean refreshAllTabs() {
		boolean refreshed = false;
		for (int i = 0; i < tabbedPanes.length; i++) {
			refreshed = refreshTabs(i) || refreshed;
		}

		return refreshed;
	}

	/**
	 * Refresh tabs.
	 *
	 * @param index the index
	 * @return true if any panel had focus
	 */
	private boolean refreshTabs(final int index) {
		boolean refreshed = false;
		for (int i = 0; i < getTabCountSafe(index); i++) {
			final MaximizableWindow tab = getTabAt(index, i);
			refreshed = focusPanel(tab.content, false) || refreshed;
		}

		return refreshed;
	}

	///////////////////////////////////////////////
	/////////  focus management methods ///////////
	//////////////////////////////////////////////

	/**
	 * Focus panel.
	 *
	 * @param panel the panel
	 * @param focus true if the panel shall be focused
	 * @return true if the given panel has had focus
	 */
	public final boolean focusPanel(final FileObject2 panel,
		final boolean focus) {
		return focusPanelWithFocusOption(panel, focus, true);
	}

	/**
	 * Focus panel (optionally with focus option).
	 *
	 * @param panel the panel
	 * @param focus true if the panel shall be focused
	 * @param focusComponent true if the panel's component shall get focus
	 * @return true if the given panel had focus
	 */
	public final boolean focusPanelWithFocusOption(final FileObject2 panel,
		final boolean focus,
		final boolean focusComponent) {

		boolean wasFocused = false;
		if (panel != null) {
			wasFocused = panel.active;
			if (focus || panel.isSelectable()) {
				if (focus && !wasFocused) {
					KeyboardFocusManager.getCurrentKeyboardFocusManager().
						clearGlobalFocusOwner();
					KeyboardFocusManager.getCurrentKeyboardFocusManager().
						setGlobalCurrentFocusCycleRoot(panel);
				}

				try {
					for (int i = 0; i < tabbedPanes.length; i++) {
						for (int k = 0; k < tabbedPanes[i].getTabCount(); k++) {
							final MaximizableWindow tab =
								(MaximizableWindow) tabbedPanes[i].getComponentAt(k);
							tab.content.setEnabledState(false);
						}
					}
				} finally {
					panel.setEnabledState(focus);
				}

				try {
					if (focus) {
						final int[] tabNumber = locateTab(panel);
						if (tabNumber != null) {
							tabbedPanes[tabNumber[0]].setSelectedIndex(tabNumber[1]);
						}
					}
				} catch (final Exception e) {
					// ignore
				}

				if (focus && !wasFocused && focusComponent) {
					try {
						(panel.getContentComponent()).requestFocus();
						onPanelSwitched();
					} catch (final Exception e) {
						// ignore
					}
				}
			}
		}

		return wasFocused;
	}

	/**
	 * Gets the currently selected panel.
	 *
	 * @return the active panel (may be null)
	 */
	public final FileObject2 getActivePanel() {
		refreshSelection();
		return selectedPanel;
	}

	/**
	 * Gets the selected panel.
	 * @return the selected panel (may be null)
	 */
	public final FileObject2 getSelectedPanel() {
		return selectedPanel;
	}

	/**
	 * Gets the opposite panel.
	 *
	 * @return the other side's panel (possibly null)
	 */
	public final FileObject2 getOtherPanel() {
		return otherPanel;
	}

	/**
	 * Gets the panel's side.
	 *
	 * @param panel the panel
	 * @return the panel's side
	 */
	public final int getPanelSide(final FileObject2 panel) {
		if (getActivePanel() == null) {
			return 1;
		}
		return panel.active ? 0 : 1;
	}

	/**
	 * Sets the panels.
	 *
	 * @param selectedPanel the selected panel
	 * @param otherPanel the other panel
	 */
	private void setPanels(final FileObject2 selectedPanel,
		final FileObject2 otherPanel) {
		this.selectedPanel = selectedPanel;
		this.otherPanel = otherPanel;

		// make sure our focus management does not interfere with this focus change here.
		keyManager.enabled = false;
		try {
			tabbedPanes[0].removeAll();
			addPanel(0, " " + ++panelCounter, selectedPanel);
			tabbedPanes[1].removeAll();
			addPanel(1, " " + ++panelCounter, otherPanel);

			focusedComponent = this.selectedPanel.getContentComponent();
			lastActivePanel = this.selectedPanel;
			refreshHeaderContent();
			refreshSelection();
			otherPanel.updateTitle();
			selectedPanel.updateTitle();
		} finally {
			keyManager.enabled = true;
			if (!selectedPanel.active) {
				removePanelLater(selectedPanel);
			}
		}
	}

	/**
	 * Gets the secondary panel.
	 *
	 * @return the secondary panel (possibly null);
	 */
	public final FileObject2 getSecondaryPanel() {
		refreshSelection();
		return otherPanel;
	}

	/**
	 * Register a property.
	 *
	 * @param property the property name
	 * @param value the value (null removes the property)
	 */
	public final void setProperty(final String property, final Object value) {
		synchronized (properties) {
			if (value == null) {
				properties.remove(property);
			} else {
				properties.put(property, value);
			}
		}
	}

	/**
	 * Gets a property.
	 *
	 * @param property the property
	 * @return the property values (may be null)
	 */
	public final Object getProperty(final String property) {
		synchronized (properties) {
			return properties.get(property);
		}
	}

	/**
	 * Dispatch key event.
	 *
	 * @param e the key event
	 * @param type the event type
	 * @return true if event has been consumed
	 */
	public final boolean dispatchKeyEvent(final KeyEvent e,
		final int type) {
		return dispatchKeyStroke(e, KeyStroke.getKeyStrokeForEvent(e), type);
	}

	/**
	 * Shuts down the workspace: stops caches and actions, saves the
	 * configuration and releases listeners and panels.
	 */
	public final void shutdown() {
		if (toolbarManager == null) {
			return;
		}

		// close down frames
		try {
			ContextMenuBuilder.closeAllFrames();
		} catch (final Exception e) {
			e.printStackTrace();
		}

		IdleMonitor.uninstall();

		try {
			FileManagerPanel.clipboard.release();
		} catch (final Exception e) {
			// ignore
		}

		CacheManager2.shutdown();

		try {
			refreshWindowManager();
		} catch (final Exception e) {
			e.printStackTrace();
		}

		// close the panels
		for (int i = 0; i < tabbedPanes.length; i++) {
			for (int k = 0; k < tabbedPanes[i].getTabCount(); k++) {
				try {
					final MaximizableWindow tab = (MaximizableWindow) tabbedPanes[i].getComponentAt(k);
					try {
						tab.content.close();
					} catch (final Exception e) {
						// ignore
					}
				} catch (final Exception e) {
					e.printStackTrace();
				}
			}
		}

		// hide frame
		try {
			frame.setVisible(false);
		} catch (final Exception e) {
			e.printStackTrace();
		}

		saveConfiguration();

		Disposer.disposeAll(leftPanelState);
		Disposer.disposeAll(rightPanelState);
		Disposer.disposeAll(toolbarManager);
		Disposer.disposeAll(keyManager);
		Disposer.disposeAll(windowManager);
		Disposer.disposeAll(documentManager);
		Disposer.disposeAll(toolbarController);
		Disposer.disposeAll(menuBarController);
		Disposer.disposeAll(helpManager);

		// clear panel caches
		try {
			bottomPanel.removeAll();
		} catch (final Exception e) {
			// ignore
		}

		for (int i = 0; i < tabbedPanes.length; i++) {
			for (int k = 0; k < tabbedPanes[i].getTabCount(); k++) {
				try {
					final MaximizableWindow tab = (MaximizableWindow) tabbedPanes[i].getComponentAt(k);
					try {
						removePanel(tab.content);
					} catch (final Exception e) {
						// ignore
					}
					Disposer.disposeAll(tab.content);
					tab.dispose();
				} catch (final Exception e) {
					e.printStackTrace();
				}
			}
			try {
				tabbedPanes[i].removeAll();
			} catch (final Exception e) {
				// ignore
			}
			SideTabbedPane.release(tabbedPanes[i]);
		}

		DefaultValues.uninstall();

		optionsPanel = null;
		lastActivePanel = null;
		focusedComponent = null;
		currentProject = null;
		selectedPanel = null;
		otherPanel = null;
		frame = null;
		toolbarManager = null;
		properties.clear();
		listeners.clear();
	}

	/**
	 * Stores the configuration of both sides and the application state
	 * into the configuration file.
	 */
	public final void saveConfiguration() {
		try {
			final File dest = new File(AppPaths.configPath);
			final String[] panels = new String[] { "LEFT", "RIGHT" };

			final StringBuffer result = new StringBuffer();
			result.append("<configuration>");
			result.append("<version>1.3</version>");
			for (int i = 0; i < tabbedPanes.length; i++) {
				try {
					final FileObject2 component = ((MaximizableWindow) tabbedPanes[i].getComponentAt(0)).content;
					final LazyElementHolder pc = component.saveState();

					if (pc != null) {
						result.append("<" + panels[i] + ">");
						result.append(pc.getElement().asXML());
						result.append("</" + panels[i] + ">");
					} else {
						new StringBuffer().append("configurationfrom panel config: ").append(i).append(" is NULL").toString();
					}
				} catch (final Exception e) {
					new StringBuffer().append("configurationfrom panel: ").append(i).
						append(" is NULL").toString();
				}
			}

			result.append("<application>").append(createWindowState().getElement().asXML()).
				append("</application>");
			result.append("</configuration>");

			final Document doc = XmlUtils.readDocument(new StringReader(result.toString()));
			XmlUtils.writeDocument(doc, dest);

			leftPanelState.save();
			rightPanelState.save();
		} catch (final Exception e) {
			// ignore
		}
	}

	/**
	 * Dispose.
	 */
	public final void dispose() {
		shutdown();
	}

	/**
	 * Execute given action.
	 *
	 * @param item the item
	 * @param input the input
	 * @param e the event
	 * @param actionKey the action key
	 * @return true if action has been fired
	 */
	private boolean launchActionClass(final MenuActionInfo item,
		final int input,
		final KeyEvent e,
		final KeyStroke actionKey) {
		new StringBuffer().append("\tlaunch action: ").append(item.name).append(", class: ").
			append(item.classAction.getName()).append(", mnem: ").
			append(item.mnemonicText).toString();
		try {
			int mode = item.enabled ? 2 : 1;

			// remote action on a non-local panel runs through the worker
			if (item.classAction.equals(FileOpenCommand.class)
				&& !selectedPanel.getProtocol().equals("local")) {
				mode = 4;
			}

			final Command newAction = (Command) item.classAction.newInstance();
			return runActionWithEventAndMode(newAction, input, e, actionKey, (byte) mode);
		} catch (final Exception e1) {
			new StringBuffer().append("error launch class: ").append(item.classAction.toString()).toString();
			return false;
		}
	}

	/**
	 * Execute an instance of a IAction.
	 *
	 * @param action the action
	 * @param input the id
	 * @param e the input event
	 * @param actionKey the optional action key which has called this action
	 * @return true if action has been fired
	 */
	private boolean executeAction(final Command action,
		final int input,
		final KeyEvent e,
		final KeyStroke actionKey) {
		try {
			try {
				action.execute(this, input, e, actionKey, null);
			} catch (final Exception e1) {
				// ignore errors
				new StringBuffer().append("error execute IAction: ").append(action.getClass().getName()).toString();
				return false;
			} finally {
				// auto-dispose action
				action.dispose();
			}
		} catch (final Exception e2) {
			// exceptions thrown while disposing the action
			new StringBuffer().append("error execute action (dispose)").append(action.getClass().getName()).toString();
			return false;
		}

		return true;
	}

	/**
	 * Dispatches an action event to the selected panel.
	 *
	 * @param keyCode the event key code
	 * @param e the action event
	 * @param actionKey the actionID
	 * @return true if event has been consumed
	 */
	public final boolean dispatchAction(final int keyCode,
		final KeyEvent e,
		final KeyStroke actionKey) {
		return dispatchActionWithData(keyCode, e, actionKey, null);
	}

	/**
	 * Runs given action.
	 *
	 * @param an the action (required)
	 * @param isBlocking true runs the action in mode 2, else in mode 1
	 * @return true when the action has been executed successfully
	 */
	public final boolean runAction(final Command an,
		final boolean isBlocking) {
		return runActionWithData(an, isBlocking, null);
	}

	/**
	 * Runs given action with given data.
	 *
	 * @param an the action (required)
	 * @param isBlocking true runs the action in mode 2, else in mode 1
	 * @param data the data
	 * @return true when the action has been executed successfully
	 */
	public final boolean runActionWithData(final Command an,
		final boolean isBlocking,
		final Object data) {
		// action has no mnemonic
		return runActionWithModeAndData(an,
			100,
			null,
			KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0),
			isBlocking ? (byte) 2 : (byte) 1,
			data);
	}

	/**
	 * Runs given action with given event data.
	 *
	 * @param an the action
	 * @param mode the input id
	 * @param e the event
	 * @param k the key
	 * @param isBlocking true runs the action in mode 2, else in mode 1
	 * @param data the data
	 * @return true if action has been executed successfully
	 */
	public final boolean runActionWithMode(final Command an,
		final int mode,
		final KeyEvent e,
		final KeyStroke k,
		final boolean isBlocking,
		final Object data) {
		return runActionWithModeAndData(an, mode, e, k, isBlocking ? (byte) 2 : (byte) 1,
			data);
	}

	/**
	 * Runs given action.
	 *
	 * @param an the action (required)
	 * @param actionMode the action mode
	 * @param data the data
	 * @return true when the action has been executed successfully
	 */
	public final boolean runActionInMode(final Command an,
		final byte actionMode,
		final Object data) {
		// action has no mnemonic
		return runActionWithModeAndData(an,
			100,
			null,
			KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0),
			actionMode,
			data);
	}

	/**
	 * Runs given action with given key stroke.
	 *
	 * @param an the key action
	 * @param modifiers the input id
	 * @param key the key stroke
	 * @param isBackground the background flag
	 * @return true if action has been run
	 */
	public final boolean runActionWithStroke(final Command an,
		final int modifiers,
		final KeyStroke key,
		final boolean isBackground) {
		return runActionWithMode(an, modifiers, null, key, isBackground, null);
	}

	/**
	 * Runs given action with given event and key stroke.
	 *
	 * @param an the key action
	 * @param keyModifiers the input id
	 * @param e the event
	 * @param key the key
	 * @param isBackground the background flag
	 * @return true if action has been run
	 */
	public final boolean runActionWithEvent(final Command an,
		final int keyModifiers,
		final KeyEvent e,
		final KeyStroke key,
		final boolean isBackground) {
		return runActionWithMode(an, keyModifiers, e, key, isBackground, null);
	}

	/**
	 * Runs given action in given mode.
	 *
	 * @param an the action
	 * @param keyModifiers the input id
	 * @param e the event
	 * @param key the keystroke
	 * @param mode the action execution mode
	 * @return true if executor has been called
	 */
	public final boolean runActionWithEventAndMode(final Command an,
		final int keyModifiers,
		final KeyEvent e,
		final KeyStroke key,
		final byte mode) {
		return runActionWithModeAndData(an, keyModifiers, e, key, mode, null);
	}

	/**
	 * Runs given action in given mode.
	 *
	 * @param an the action
	 * @param keyModifiers the input id
	 * @param key the key
	 * @param mode the action execution mode
	 * @return true if executor has been called
	 */
	public final boolean runActionWithStrokeAndMode(final Command an,
		final int keyModifiers,
		final KeyStroke key,
		final byte mode) {
		return runActionWithModeAndData(an, keyModifiers, null, key, mode, null);
	}

	/**
	 * Runs given action with given mode and action event.
	 *
	 * Mode 1 runs the action directly, mode 2 hands it to the window
	 * manager as background task and mode 4 posts it to the foxtrot worker.
	 *
	 * @param action the action
	 * @param keyModifiers the input id
	 * @param event the event
	 * @param key the keystroke
	 * @param mode the action execution mode
	 * @param data the data
	 * @return true if executor has been called
	 */
	public final synchronized boolean runActionWithModeAndData(final Command action,
		final int keyModifiers,
		final KeyEvent event,
		final KeyStroke key,
		final byte mode,
		final Object data) {
		switch (mode) {

		// execute directly
		case 1:
			try {
				try {
					new StringBuffer().append("NORMAL ACTION: ").append(action).toString();
					return action.execute(this, keyModifiers, event, key, data) != -1;
				} catch (final Exception e) {
					new StringBuffer().append("error execute IAction: ").append(action.getClass().getName()).toString();
					return false;
				} finally {
					action.dispose();
				}
			} catch (final Exception e) {
				return false;
			}
		case 2:
			try {
				addToolWindow(new Task3() {

					private final Command command = action;

					private final int index = keyModifiers;

					private final KeyEvent keyEvent = event;

					private final KeyStroke keyStroke = key;

					@Override
					public final void run() {
						new StringBuffer().append("THREAD ACTION: ").append(command).toString();
						executeAction(command, index, keyEvent, keyStroke);
					}
				}, false);
			} catch (final Exception e) {
				e.printStackTrace();
				return false;
			}

			break;
		case 4:
			try {
				Worker.post(new Task() {

					private final Command command = action;

					private final int index = keyModifiers;

					private final KeyEvent keyEvent = event;

					private final KeyStroke keyStroke = key;

					@Override
					public final Object run() throws Exception {
						new StringBuffer().append("WORKER ACTION: ").append(command).toString();
						executeAction(command, index, keyEvent, keyStroke);
						return null;
					}
				});
			} catch (final Exception e) {
				e.printStackTrace();
				return false;
			}

			break;
		}
		return true;
	}

	/**
	 * Dispatch action with data.
	 *
	 * @param keyCode the key code (the action id)
	 * @param e the action event
	 * @param actionKey the action mnemonic
	 * @param data the data (not used)
	 * @return true if event has been consumed
	 */
	public final boolean dispatchActionWithData(final int keyCode,
		final KeyEvent e,
		final KeyStroke actionKey,
		final Object data) {
		return dispatchKeyStroke(e, actionKey, keyCode);
	}

	/**
	 * Shows a message dialog.
	 *
	 * @param source the source
	 * @param title the title
	 * @param args the args
	 * @param messageType the message type
	 * @param optionsType the options type
	 * @return the returned value
	 */
	public final DialogResult showDialog(final BaseEditor source,
		final String title,
		final Object args,
		final int messageType,
		final int optionsType) {

		return showDialog(source, title, args, messageType, optionsType, 0);
	}

	/**
	 * Shows a message dialog.
	 *
	 * @param source the source
	 * @param title the title
	 * @param args the args
	 * @param messageType the message type
	 * @param optionsType the options type
	 * @param data the data
	 * @return the returned value
	 */
	public final DialogResult showDialogWithData(final BaseEditor source,
		final String title,
		final Object args,
		final int messageType,
		final int optionsType,
		final ValueHolder2 data) {

		return showDialogWithOptionAndData(source, title, args, messageType, optionsType, 0, data);
	}

	/**
	 * Shows a message dialog.
	 *
	 * @param source the source
	 * @param title the title
	 * @param args the args
	 * @param messageType the message type
	 * @param optionsType the options type
	 * @param closeAction the close action
	 * @return the returned value
	 */
	public final DialogResult showDialog(final BaseEditor source,
		final String title,
		final Object args,
		final int messageType,
		final int optionsType,
		final int closeAction) {

		return showDialog(source, title, args, messageType, optionsType, closeAction, 2);
	}

	/**
	 * Shows a message dialog.
	 *
	 * @param source the source
	 * @param title the title
	 * @param args the args
	 * @param messageType the message type
	 * @param optionsType the options type
	 * @param closeAction the close action
	 * @param data the data
	 * @return the returned value
	 */
	public final DialogResult showDialogWithOptionAndData(final BaseEditor source,
		final String title,
		final Object args,
		final int messageType,
		final int optionsType,
		final int closeAction,
		final ValueHolder2 data) {

		return showDialogWithOptionsAndData(source, title, args, messageType, optionsType, closeAction, 2, data);
	}

	/**
	 * Shows a message dialog.
	 *
	 * @param source the source
	 * @param title the title
	 * @param args the args
	 * @param messageType the message type
	 * @param optionsType the options type
	 * @param closeAction the close action
	 * @param mode the dialog mode
	 * @return the returned value
	 */
	public final DialogResult showDialog(final BaseEditor source,
		final String title,
		final Object args,
		final int messageType,
		final int optionsType,
		final int closeAction,
		final int mode) {

		return showDialogWithOptionsAndData(source, title, args, messageType, optionsType, closeAction, mode, null);
	}

	/**
	 * Shows a message dialog.
	 *
	 * @param source the source
	 * @param title the title
	 * @param args the args
	 * @param messageType the message type
	 * @param optionsType the options type
	 * @param closeAction the close action
	 * @param mode the dialog mode
	 * @param data the data
	 * @return the returned value
	 */
	public final DialogResult showDialogWithOptionsAndData(final BaseEditor source,
		final String title,
		final Object args,
		final int messageType,
		final int optionsType,
		final int closeAction,
		final int mode,
		final ValueHolder2 data) {

		return new DialogLauncher(this).show(selectedPanel,
			source,
			title,
			args,
			messageType,
			optionsType,
			closeAction,
			mode,
			data);
	}

	/**
	 * Find panel actions.
	 *
	 * @return the actions or null
	 */
	private Map findPanelActions() {
		Map actionKeys = null;
		if (selectedPanel != null) {
			try {
				final String key = urlsKey(selectedPanel.getUrls());
				actionKeys = (Map) panelActions.get(key);
				if (actionKeys == null) {
					// try to register panel
					registerPanelActions(selectedPanel);
					actionKeys = (Map) panelActions.get(key);
				}
			} catch (final Exception e) {
				e.printStackTrace();
			}
		}

		return actionKeys;
	}

	/**
	 * Find action command for given class.
	 *
	 * @param clazz the class
	 * @return the action command of null
	 */
	public final MenuActionInfo findActionForClass(final Class clazz) {
		final Map actionKeys = findPanelActions();
		if (actionKeys != null) {
			final Iterator it = actionKeys.keySet().iterator();

			while (it.hasNext()) {
				final KeyStroke kk;
				final Object kk2 = it.next();

				if (!(kk2 instanceof String)) {
					kk = (KeyStroke) kk2;
				} else {
					continue;
				}

				final List actions = (List) actionKeys.get(kk);
				if (actions != null) {
					for (int i = 0; i < actions.size(); i++) {
						final MenuActionInfo item = (MenuActionInfo) actions.get(i);
						if (item != null) {
							if (item.classAction.equals(clazz)) {
								return item;
							}
						}
					}
				}
			}
		}

		return null;
	}

	/**
	 * Dispatch key stroke.
	 *
	 * @param e the key event
	 * @param key the key stroke
	 * @param type the type
	 * @return if key stroke has been consumed
	 */
	private boolean dispatchKeyStroke(final KeyEvent e,
		final KeyStroke key,
		final int type) {
		boolean handledByAction = false;
		final Map actionKeys = findPanelActions();

		if (actionKeys != null) {
			final Object actions = actionKeys.get(key);
			if (actions == null) {
				final int[] modifiers = new int[] { KeyEvent.ALT_MASK, KeyEvent.CTRL_MASK, KeyEvent.SHIFT_MASK };
				final int[] keyCodes = new int[] { KeyEvent.VK_ALT, KeyEvent.VK_CONTROL, KeyEvent.VK_SHIFT };
				for (int k = 0; k < modifiers.length; k++) {
					if ((key.getModifiers() & modifiers[k]) == modifiers[k]) {
						final Iterator it = actionKeys.keySet().iterator();
						while (it.hasNext()) {
							final Object kk2 = it.next();
							if (kk2 instanceof KeyStroke) {
								final KeyStroke kk = (KeyStroke) kk2;

								// run through all modifier key strokes
								if (kk.getKeyCode() == keyCodes[k] &&
										kk.getModifiers() == key.getModifiers()) {
									final List l = (List) actionKeys.get(kk);
									handledByAction = runActions(l, e, key, type) || handledByAction;
								}
							}
						}
					}
				}
			} else {
				handledByAction = runActions((List) actions, e, key, type);
			}
		}

		// try the options panel
		if (optionsPanel != null) {
			handledByAction = optionsPanel.accept(e, key, type) || handledByAction;
		}

		for (int i = 0; i < listeners.size(); i++) {
			final KeyEventFilter k = (KeyEventFilter) listeners.get(i);
			handledByAction = k.accept(e, key, type) || handledByAction;
		}

		return handledByAction;
	}

	/**
	 * Run actions.
	 *
	 * @param actions the actions list
	 * @param e the event
	 * @param key the key
	 * @param mode the type
	 * @return the run success
	 */
	private boolean runActions(final List actions,
		final KeyEvent e,
		final KeyStroke key,
		final int mode) {
		boolean handledByAction = false;

		for (int k = 0; k < actions.size(); k++) {
			final MenuActionInfo item = (MenuActionInfo) actions.get(k);
			handledByAction = launchActionClass(item, mode, e, key) || handledByAction;
		}

		return handledByAction;
	}

	/**
	 * Refresh the panel selection according to the active tabbed pane.
	 */
	private void refreshSelection() {
		try {
			selectedPanel = getSelectedPanelAt(1);
			if (selectedPanel.active) {
				otherPanel = getSelectedPanelAt(0);
			} else {
				otherPanel = selectedPanel;
				selectedPanel = getSelectedPanelAt(0);
			}

			notifySelectionChanged(false);
		} catch (final Exception e) {
			// ignore
		}
	}

	/**
	 * Refreshes the panel state after a selection change.
	 *
	 * @param fireEvent not used
	 */
	private void notifySelectionChanged(final boolean fireEvent) {
		refreshPanels();
	}

	/**
	 * Gets the key manager.
	 *
	 * @return the key manager (never null)
	 */
	public final RegistrationChecker getKeyManager() {
		return keyManager;
	}

	/**
	 * Gets the selected panel in given tabbed pane.
	 *
	 * @param index the index
	 * @return the panel
	 */
	public final FileObject2 getSelectedPanelAt(final int index) {
		return ((MaximizableWindow) tabbedPanes[index].getSelectedComponent()).content;
	}

	/**
	 * Returns the tab component at the specified coordinates.
	 *
	 * @param side the side
	 * @param index the index of the desired tab
	 * @return the tab
	 */
	public final MaximizableWindow getTabComponent(final int side, final int index) {
		return (MaximizableWindow) tabbedPanes[side].getComponentAt(index);
	}

	/**
	 * Returns the tab component at the specified coordinates.
	 *
	 * @param param the side (int[0]) and the index of the desired tab (int[1])
	 * @return the tab
	 */
	public final MaximizableWindow getTabComponentAt(final int[] param) {
		return getTabComponent(param[0], param[1]);
	}

	/**
	 * Gets the selected tab of given side.
	 *
	 * @param index the index
	 * @return the tab
	 */
	public final MaximizableWindow getSelectedTab(final int index) {
		return (MaximizableWindow) tabbedPanes[index].getSelectedComponent();
	}

	/**
	 * @see java.lang.Object#finalize()
	 */
	public final void finalize() throws Throwable {
		shutdown();
		super.finalize();
	}

	/**
	 * Change layout for the bottom panel and the window manager.
	 *
	 * @param visible the large layout flag
	 */
	public final void setBottomPanelLayout(final boolean visible) {
		bottomPanel.setPreferredSize(visible ? AppPaths.largeBottomSize : AppPaths.smallBottomSize);
		bottomPanel.setBorder(getContentBorder());
		windowManager.setEnabled(visible);
	}

	/**
	 * Gets the dock component.
	 *
	 * @return the dock component
	 */
	public final Component getDockComponent() {
		return windowManager.mainPanel;
	}

	/**
	 * Gets the frame.
	 *
	 * @return the frame
	 */
	public final BaseFrame getFrame() {
		return frame;
	}

	/**
	 * Gets the main component.
	 *
	 * @return the main component
	 */
	public final Component getMainComponent() {
		return mainPanel;
	}

	/**
	 * Sets the slider ratio (only values between 0 and 1 are accepted).
	 *
	 * @param sliderRatio the slider ratio
	 */
	public final void setDividerRatio(final double sliderRatio) {
		if ((sliderRatio > 0.0) && (sliderRatio < 1.0)) {
			this.sliderRatio = sliderRatio;
			this.savedDividerRatio = sliderRatio;
		}
	}

	/**
	 * Adjust the divider location according to the slider ratio.
	 */
	public final void adjustDivider() {
		adjustingSlider = true;

		if (splitPane.getSize().width > 0) {
			splitPane.setDividerLocation(
					(int) Math.round((splitPane.getSize().width * sliderRatio)));
		}

		adjustingSlider = false;
		lastSliderWidth = splitPane.getSize().width;
	}

	/**
	 * Gets the split pane component of given side.
	 *
	 * @param index the index
	 * @return the component of the given side
	 */
	private Component getSplitSide(final int index) {
		if (index == 0) {
			return splitPane.getLeftComponent();
		} else {
			return splitPane.getRightComponent();
		}
	}

	/**
	 * Gets the tabbed pane count.
	 *
	 * @return the tabbed pane count
	 */
	public final int getTabbedPaneCount() {
		return tabbedPanes.length;
	}

	/**
	 * Indicate if the toolbar is visible.
	 *
	 * @return true if toolbar is visible
	 */
	public final boolean isToolbarVisible() {
		return windowManager.isAvailable();
	}

	/**
	 * Set if the toolbar shall be visible.
	 *
	 * @param visible is visible
	 */
	public final void setToolbarVisible(final boolean visible) {
		windowManager.setExpandedWithPosition(visible, false);
	}

	/**
	 * Sets the full screen mode of given panel.
	 *
	 * The frame is hidden, reconfigured and made visible again later
	 * through the event queue.
	 *
	 * @param panel the panel
	 * @param what true to enter full screen mode
	 */
	private void setFullScreen(final FileObject2 panel, final boolean what) {
		final boolean dockState = !what;

		final Rectangle oldBounds = frame.getBounds();
		final int oldState = frame.getState();
		final int oldFrameState = frame.getExtendedState();
		final boolean oldToolbarState = getDockComponent().isVisible();

		final int sideIndex[] = locateTab(panel);

		tabLocked[sideIndex[0]] = dockState;
		tabLocked[1 - sideIndex[0]] = dockState;

		for (int i = 0; i < tabbedPanes.length; i++) {
			updateTabs(!tabLocked[sideIndex[0]], panel, i, false);
		}

		// hide frame
		frame.setVisible(false);
		final BaseFrame newFrame = frame;

		newFrame.setVisible(false);
		final Container oldContent = newFrame.getContentPane();
		newFrame.setContentPane(new JPanel());

		if (!dockState) {
			getFullScreenState().applyFullScreen(true, oldState,
					oldFrameState, oldBounds, oldToolbarState, newFrame);

			frame = newFrame;
			getDockComponent().setVisible(false);
		} else {
			frame = newFrame;
			getFullScreenState().applyFullScreen(false, oldState,
					oldFrameState, oldBounds, oldToolbarState, newFrame);

			getDockComponent().setVisible(getFullScreenState().keepsLocation);
		}

		if (windowManager.isAvailable()) {
			windowManager.collapseLater();
		}

		removeMenu(MenuManager.joinPath(
				new String[] { "View", "FullScreenMode" }));

		newFrame.setContentPane(oldContent);
		SwingUtilities.invokeLater(new Runnable() {

			private final boolean fullScreen = dockState;

			public final void run() {
				if (fullScreen) {
					if (frame.getExtendedState() != JFrame.NORMAL) {
						frame.setBounds(normalBounds.x,
								normalBounds.y,
								normalBounds.width,
								normalBounds.height);
					}
				}
				frame.setVisible(true);
			}
		});

		final MaximizableWindow component = getSelectedTab(sideIndex[0]);
		DefaultValues.activeComponent = component.content;
		component.content.requestFocus();
	}

	/**
	 * Flushes the editors of both visible panels.
	 */
	private void flushEditors() {
		if (selectedPanel instanceof FileManagerPanel) {
			((FileManagerPanel) selectedPanel).flush();
		}
		if (otherPanel instanceof FileManagerPanel) {
			((FileManagerPanel) otherPanel).flush();
		}
	}

	/**
	 * Switches the full screen mode of given panel through the foxtrot worker.
	 *
	 * @param panel the panel
	 * @param dock true to enter full screen mode
	 */
	public final void openPanelAsync(final FileObject2 panel,
		final boolean dock) {
		try {
			flushEditors();
			Worker.post(new Job() {

				@Override
				public final Object run() {
					try {
						SwingUtilities.invokeAndWait(new Runnable() {

							public final void run() {
								setFullScreen(panel, dock);
							}
						});
					} catch (final Exception e) {
						e.printStackTrace();
					}
					return null;
				}
			});
		} catch (final Exception e) {
			setFullScreen(panel, dock);
		}
	}

	/**
	 * Open given panel either maximized or restored.
	 *
	 * @param panel the panel
	 * @param dock true if panel shall be maximized
	 */
	public final void openPanel(final FileObject2 panel,
		final boolean dock) {
		togglePanelDock(panel, dock);
	}

	/**
	 * Toggles the maximized state of given panel.
	 *
	 * @param panel the component
	 * @param dock true if the panel shall be maximized
	 */
	private void togglePanelDock(final FileObject2 panel,
		final boolean dock) {
		flushEditors();

		final boolean dockState = !dock;
		final int[] sideIndex = locateTab(panel);

		tabEnabled[sideIndex[0]] = dockState;

		// mark invisible vs visible
		for (int i = 0; i < getTabbedPaneCount(); i++) {
			if (dockState || i != sideIndex[0]) {
				getSplitSide(i).setVisible(dockState);
			}
		}

		updateTabs(!tabEnabled[sideIndex[0]], panel,
			sideIndex[0], true);

		if (dockState) {
			splitPane.setDividerSize(5);
			sliderRatio = savedDividerRatio;
			adjustDivider();
		} else {
			// record divider ratio before the divider gets hidden.
			splitPane.setDividerSize(0);
			savedDividerRatio = sliderRatio;
			// activate tab
			selectTab(panel);
		}

		getSelectedTab(sideIndex[0]).content.activate();
	}

	/**
	 * Indicates if any side is hidden.
	 *
	 * @return true if at least one side is hidden
	 */
	public final boolean areAllTabsHidden() {
		boolean result = true;
		for (int i = 0; i < tabEnabled.length; i++) {
			result = tabEnabled[i] && result;
		}

		if (result == true) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Indicates if any side is in full screen mode.
	 *
	 * @return true if at least one side is in full screen mode
	 */
	public final boolean areAllTabsLocked() {
		boolean result = true;
		for (int i = 0; i < tabLocked.length; i++) {
			result = tabLocked[i] && result;
		}

		if (result == true) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Moves the given tab into a frame of its own.
	 *
	 * @param panel the panel
	 * @param dockMode true to move the tab into a frame
	 */
	public final void setDockedTab(final MaximizableWindow panel,
		final boolean dockMode) {

		if (dockMode) {
			System.out.println("dock");
			final int[] sideIndex = findTabPosition(panel.content);
			if (sideIndex[1] <= 0) {
				return;
			}

			final TitledTabbedPane tabs = getTabbedPane(sideIndex[0]);

			new TabInfo(tabs, sideIndex[1]);
			try {
				tabs.removeTabAt(sideIndex[1]);

				// create frame
				final JFrame frame = new JFrame();
				frame.getContentPane().setLayout(new BorderLayout());
				frame.getContentPane().add(panel, BorderLayout.CENTER);
				frame.pack();
				frame.setVisible(true);
			} catch (final Exception e) {
				e.printStackTrace();
			}
		} else {
			System.out.println("undock");
		}
	}

	/**
	 * Update tabs.
	 *
	 * @param dockMode the dockMode
	 * @param panel the panel to skip
	 * @param side the tab side
	 * @param isMaximized true to update the maximized state, else the docked state
	 */
	private void updateTabs(final boolean dockMode,
		final Component panel,
		final int side,
		final boolean isMaximized) {
		for (int j = 0; j < tabbedPanes[side].getTabCount(); j++) {
			// update tab
			final MaximizableWindow tab = (MaximizableWindow)tabbedPanes[side].getComponentAt(j);
			if (panel == null || !tab.equals(panel)) {
				if (isMaximized) {
					if (tab.maximized != dockMode) {
						tab.setRequired(dockMode);
					}
				} else if (!isMaximized) {
					if (tab.pinned != dockMode) {
						tab.pinned = dockMode;
					}
				}
			}
		}
	}

	/**
	 * Sets the icon of the panel.
	 *
	 * @param panel the panel (required)
	 * @param imageIcon the content icon (ignored when null)
	 */
	public final void setPanelIcon(final FileObject2 panel, final Icon imageIcon) {
		if (imageIcon == null) {
			return;
		}

		final int[] indices = findTabPosition(panel);
		if (indices != null) {
			tabbedPanes[indices[0]].setIconAt(indices[1], imageIcon);
		}
	}

	/**
	 * Add a new edit panel to specified tabbed pane.
	 *
	 * <P>This method always increments the panelCounter.</P>
	 *
	 * @param side the side index
	 * @param panel the panel
	 * @return true if panel has been added successfully
	 */
	public final boolean openPanelAtSide(final int side,
		final FileObject2 panel) {
		panelCounter++;
		return addPanel(side, "", panel);
	}

	/**
	 * Open given panel on active side.
	 *
	 * @param panel the panel
	 * @return true if panel has been added successfully
	 */
	public final boolean openPanelOnActiveSide(final FileObject2 panel) {
		return openPanelAtSide(getActiveSide(), panel);
	}

	/**
	 * Add a new edit panel to specified tabbed pane.
	 *
	 * @param side the side index
	 * @param title the title of the tab
	 * @param panel the panel (ignored when null)
	 * @return true if panel has been added successfully
	 */
	public final synchronized boolean addPanel(final int side,
		final String title,
		final FileObject2 panel) {
		if (panel == null || isRegistered(this, panel)) {
			return false;
		}

		busy = true;
		try {
			boolean maximizable = false;
			if (side > -1) {
				maximizable = tabbedPanes[side].getTabCount() == 0;
			}
			final String name = title;

			panel.label = name;
			panel.onEvent(side == 0 ? (byte) 0 : (byte) 1);

			registerPanel(this, panel);

			final int activeSide = getActiveSide();

			tabbedPanes[side].addTab(name, new MaximizableWindow(this, panel, (byte)(maximizable ? 1 : 0)));
			panel.onStart();
			final int index = tabbedPanes[side].getTabCount() - 1;
			tabbedPanes[side].setToolTipTextAt(index, title);

			// add the panel's icon
			final Icon componentIcon = panel.getIcon();
			if (componentIcon != null) {
				tabbedPanes[side].setIconAt(index, componentIcon);
			}

			// disable the focus management
			panel.setFocusable(false);
			panel.setFocusCycleRoot(false);

			// query focus component
			panel.getContentComponent().setFocusable(true);
			if (panel.getContentComponent() instanceof Container) {
				((Container) panel.getContentComponent()).setFocusCycleRoot(false);
			}

			// look for actions
			registerPanelActions(panel);

			refreshSelection();

			if (activeSide == side) {
				panel.activate();
			}

			// focus the editor
			if (activeSide == side) {
				(panel.getContentComponent()).requestFocus();
				(panel.getContentComponent()).requestFocus();

				// reselect the tab to move the focus into it
				if (!Settings.skipTabReselect) {
					try {
						final int[] position = findTabPosition(panel);
						tabbedPanes[side].setSelectedIndex(position[1] - 1);
						if (tabbedPanes[side].getSelectedIndex() != position[1]) {
							tabbedPanes[side].setSelectedIndex(position[1]);
							tabbedPanes[side].getComponent(position[1]).requestFocus();
							tabbedPanes[side].getSelectedIndex();
						}
					} catch (final Exception e) {
						// ignore
					}
				}
			}
		} finally {
			busy = false;
		}

		return true;
	}

	/**
	 * Load the actions for given panel.
	 *
	 * @param panel the panel
	 */
	private void registerPanelActions(final FileObject2 panel) {
		final URL[] filterRules = panel.getUrls();
		if (filterRules != null) {
			final String key = urlsKey(filterRules);
			final Map acts = (Map) panelActions.get(key);
			if (acts == null) {
				try {
					panelActions.put(key, KeyBindingSet.loadFromUrlsChecked(filterRules, true));
				} catch (final Exception e) {
					new StringBuffer().append("error read panel action:\n").append(key).toString();
				}
			}
		}
	}

	/**
	 * Return the key for given urls.
	 * @param urls the urls
	 * @return the key
	 */
	private String urlsKey(final URL[] urls) {
		final StringBuffer buffer = new StringBuffer();
		if (urls != null) {
			for (int i = 0; i < urls.length; i++) {
				if (urls[i] != null) {
					buffer.append(urls[i].toString() + ".");
				}
			}
		}

		return buffer.toString();
	}

	/**
	 * Remove given panel later.
	 *
	 * @param panel the editor panel to be removed
	 */
	public final void removePanelLater(final FileObject2 panel) {
		runLater(new WorkerRunnable(this, panel));
	}

	/**
	 * Finds the panel that contains the given component.
	 *
	 * @param component the component
	 * @return the panel or null
	 */
	public final FileObject2 findPanel(final Component component) {
		if (component == null) {
			return null;
		}
		if (focusedComponent == component) {
			return lastActivePanel;
		}
		Container parent = null;
		if (component instanceof Container) {
			parent = (Container) component;
		} else {
			parent = component.getParent();
		}
		int pos[];
		while (parent != null &&
				(pos = locateTab(parent)) == null) {
			parent = parent.getParent();
		}
		if (parent != null) {
			return (FileObject2) parent;
		}

		return null;
	}

	/**
	 * Gets the index of the active side or -1.
	 *
	 * @return the index of the active side or -1
	 */
	public final int getActiveSide() {
		for (int sideIndex = 0; sideIndex < tabbedPanes.length; sideIndex++) {
			for (int tabIndex = 0; tabIndex < tabbedPanes[sideIndex].getTabCount(); tabIndex++) {
				final MaximizableWindow tab = (MaximizableWindow) tabbedPanes[sideIndex].getComponentAt(tabIndex);
				if (tab.content.active) {
					return sideIndex;
				}
			}
		}

		if (selectedPanel != null) {
			for (int sideIndex = 0; sideIndex < tabbedPanes.length; sideIndex++) {
				for (int tabIndex = 0; tabIndex < tabbedPanes[sideIndex].getTabCount(); tabIndex++) {
					final MaximizableWindow tab = (MaximizableWindow) tabbedPanes[sideIndex].getComponentAt(tabIndex);
					if (tab.content.equals(selectedPanel)) {
						return sideIndex;
					}
				}
			}
		} else {
			return -1;
		}

		return -1;
	}

	/**
	 * Gets the pair of given panel.
	 *
	 * @param panel the panel
	 * @return the pair of given panel or null
	 */
	public final FileObject2 getPairedPanel(final FileObject2 panel) {
		final int indices[] = locateTab(panel);
		if (indices != null) {
			final int otherSideIndex = oppositeSide(indices[0]);
			final int selectedIndex = tabbedPanes[otherSideIndex].getSelectedIndex();
			return ((MaximizableWindow) tabbedPanes[otherSideIndex].getComponentAt(selectedIndex)).content;
		}

		return null;
	}

	/**
	 * Switch side index.
	 *
	 * @param side the side index
	 * @return the opposite side
	 */
	private int oppositeSide(final int side) {
		return 1 - side;
	}

	/**
	 * Gets the opposite tabbed pane.
	 *
	 * @param pane the pane
	 * @return the opposite tabbed pane or null
	 */
	public final TitledTabbedPane getOppositeTabbedPane(final TitledTabbedPane pane) {
		for (int i = 0; i < getTabbedPaneCount(); i++) {
			if (tabbedPanes[i].equals(pane)) {
				return tabbedPanes[oppositeSide(i)];
			}
		}

		return null;
	}

	/**
	 * Finds the panel with given protocol.
	 *
	 * @param name the protocol
	 * @param side the side index
	 * @return the panel or null
	 */
	public final FileObject2 findPanelByProtocol(final String name,
		final int side) {
		for (int tabIndex = 0; tabIndex < tabbedPanes[side].getTabCount(); tabIndex++) {
			final FileObject2 panel =
				((MaximizableWindow) tabbedPanes[side].getComponentAt(tabIndex)).content;
			if (panel.getProtocol().equals(name)) {
				return panel;
			}
		}

		return null;
	}

	/**
	 * Finds the tab that contains the given panel.
	 *
	 * @param panel the panel
	 * @return the side and tab index, or null
	 */
	public final int[] findTabPosition(final FileObject2 panel) {
		return locateTab(panel);
	}

	/**
	 * Finds the tab that contains the given component.
	 *
	 * @param component the component
	 * @return the side and tab index, or null
	 */
	private int[] locateTab(final Component component) {
		for (int sideIndex = 0; sideIndex < tabbedPanes.length; sideIndex++) {
			for (int tabIndex = 0; tabIndex < tabbedPanes[sideIndex].getTabCount(); tabIndex++) {
				final MaximizableWindow tab = (MaximizableWindow) tabbedPanes[sideIndex].getComponentAt(tabIndex);
				if (tab.content.equals(component)) {
					return new int[] { sideIndex, tabIndex };
				}
			}
		}

		return null;
	}

	/**
	 * Sets the tool tip of the tab that contains the given panel.
	 *
	 * @param panel the panel
	 * @param title the tool tip
	 */
	public final void setTabToolTip(final FileObject2 panel, final String title) {
		final int indices[] = locateTab(panel);
		if (indices != null) {
			tabbedPanes[indices[0]].setToolTipTextAt(indices[1], title);
		}
	}

	/**
	 * Adds given tool window.
	 *
	 * @param window the window
	 * @return the result of the window manager
	 */
	public final boolean addToolWindow(final ToolWindow window) {
		return windowManager.addWindow(window);
	}

	/**
	 * Adds given tool window.
	 *
	 * @param window the window
	 * @param reloadDock the reload flag
	 * @return the result of the window manager
	 */
	public final boolean addToolWindow(final ToolWindow window,
		final boolean reloadDock) {
		return windowManager.addWindowReloading(window, reloadDock);
	}

	/**
	 * Remove given tool window.
	 *
	 * @param window the window (can be null)
	 * @return true if window was removed
	 */
	public final boolean removeToolWindow(final ToolWindow window) {
		if (window == null || windowManager == null) {
			return false;
		}

		synchronized (windowManager) {
			return windowManager.removeWindow(window);
		}
	}

	/**
	 * Indicates if the window manager still holds the given task.
	 *
	 * @param task the task
	 * @return true until the task has been run and removed
	 */
	public final boolean isTaskRunning(final Task3 task) {
		return TaskManagerPanel2.getTaskList(windowManager).contains(task);
	}

	/**
	 * Frees unused memory: run when the program has been idle, after large
	 * operations and from its menu command.
	 */
	public final void resetLayout() {
		System.runFinalization();
		System.gc();
	}

	/**
	 * Adds a new tool button to the window manager.
	 *
	 * @param button the button
	 */
	public final void addToolButton(final ToolbarToggleButton button) {
		windowManager.addButton(button);
	}

	/**
	 * Update the window manager.
	 *
	 * @param force force an update
	 */
	public final void updateWindowManager(final boolean force) {
		windowManager.setVisible2(force);
	}

	/**
	 * Run a later process.
	 *
	 * @param r the runnable
	 */
	public final void runLater(final Runnable r) {
		windowManager.invokeLater(r);
	}

	/**
	 * Update frame's title.
	 *
	 * @param panel the panel
	 * @param fullClassName the title text of the panel
	 */
	public final void updateTitle(final FileObject2 panel, final String fullClassName) {
		// only the active panel is allowed to update
		// the frame's title
		if (panel.active) {
			frame.setTitle(
					baseTitle + " " + "-" + " " +
					panel.updateText(fullClassName) + (isRegisteredVersion() && AppPaths.isRegistered() ? "" : "  " + (((int)
							(Math.random() * 1547D)) % 4 != 0 ? AppPaths.getRegistrationInfo() : "SHAREWARE 15 days")) +
								(getActiveSide() == 0 ? ACTIVE_MARK
										: INACTIVE_MARK));
		}
	}

	/**
	 * Set a tab title.
	 *
	 * @param panel the panel
	 * @param tabTitle the tab title
	 */
	public final void setPanelTitle(final FileObject2 panel, final String tabTitle) {
		// set frame title
		updateTitle(panel, tabTitle);
		// set tab title and shorten if necessary
		final int indices[] = findTabPosition(panel);
		if (indices != null) {
			tabbedPanes[indices[0]].setTitleAt(indices[1], shortenTitle(tabTitle));
		}
	}

	/**
	 * Shorten tab title if its width exceeds 42 pixels.
	 *
	 * @param title the tab title
	 * @return the received tab title (when not too long) or shortened
	 */
	private String shortenTitle(final String title) {
		final StringBuffer buffer = new StringBuffer(15);
		for (int i = title.length() - 1; i >= 0; i--) {
			if (fontMetrics.stringWidth(buffer.toString()) > 42) {
				buffer.insert(0, "..");
				break;
			}
			buffer.insert(0, title.charAt(i));
		}

		return buffer.toString();
	}

	/**
	 * Select given panel.
	 *
	 * @param panel the panel
	 */
	public final void selectTab(final FileObject2 panel) {
		try {
			final int[] offset = locateTab(panel);
			selectTabAt(offset[0], offset[1]);
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Remove given panel.
	 *
	 * @param panel the panel
	 * @return true if panel was removed or is not present
	 */
	public final boolean removePanel(final FileObject2 panel) {
		panel.finished = true;
		final int[] position = locateTab(panel);

		if (position == null) {
			// panel is not present
			return true;
		}

		licenseResult.flag = true;
		try {
			final MaximizableWindow tab = (MaximizableWindow) tabbedPanes[position[0]].getComponentAt(position[1]);

			// this tab can not be removed
			if (tab.mode == 1) {
				return false;
			}

			try {
				// check if this is the active panel
				final boolean isActive = panel.active;
				tabbedPanes[position[0]].removeTabAt(position[1]);

				// tell panel that it is not active anymore
				if (isActive) {
					final FileObject2 activePanel =
						((MaximizableWindow) tabbedPanes[position[0]].getSelectedComponent()).content;
					DefaultValues.activeComponent = activePanel;
					try {
						panel.setEnabledState(false);
					} catch (final Exception e) {
						// ignore
					}
					(activePanel.getContentComponent()).requestFocus();
					updateToolsMenu(activePanel);
					onPanelSwitched();
				}
				tabbedPanes[position[0]].updateUI();
			} catch (final Exception e) {
				e.printStackTrace();
				return false;
			}
		} catch (final Exception e) {
			return false;
		} finally {
			licenseResult.flag = false;
		}

		return true;
	}

	/**
	 * Add listener.
	 *
	 * @param listener the listener
	 */
	public final void addListener(final KeyEventFilter listener) {
		listeners.add(listener);
	}

	/**
	 * Remove listener.
	 *
	 * @param listener the listener
	 */
	public final void removeListener(final KeyEventFilter listener) {
		listeners.remove(listener);
	}

	/**
	 * Called when the active panel has been changed: refreshes the selection
	 * and loads the options panel matching the visible pair of panels.
	 */
	public final void onPanelSwitched() {
		refreshSelection();
		final int[] offset = locateTab(selectedPanel);

		try {
			final MaximizableWindow window =
				(MaximizableWindow) tabbedPanes[1 - offset[0]].getSelectedComponent();
			otherPanel = window.content;
		} catch (final Exception e) {
			refreshSelection();
		}

		if (otherPanel == null || selectedPanel == null) {
			return;
		}

		try {
			URL url = null;
			// look up the options resource for the pair of panels
			final Map r = (Map) documentManager.optionFiles.get(selectedPanel.getTypeKey());
			try {
				url = KeyBindingSet.class.getResource((String) r.get(otherPanel.getTypeKey()));
			} catch (final Exception e) {
				// ignore
			}
			if (url == null) {
				// build the resource name from both panel keys
				final ThemeResolver themeResolver = new ThemeResolver();
				url = KeyBindingSet.class.getResource(
						themeResolver.resolve(selectedPanel.getTypeKey()) + "a" +
							themeResolver.resolve(otherPanel.getTypeKey()));
			}

			if (url != null) {
				if ((optionsUrl == null) || (!optionsUrl.sameFile(url))) {
					new StringBuffer().append("LOAD.OPTION.MANAGER IS CHANGE FOR: ").append(
						url).append(", FROM: ").append(optionsUrl).toString();
					clearOptionsPanel();
					optionsPanel = new KeyBindingSet(this, AppPaths.wrapStream(url.openStream()));
					final JPanel opt = optionsPanel.getPanel();
					opt.setOpaque(false);
					bottomPanel.add(opt, BorderLayout.CENTER);

					optionsUrl = url;
					notifySelectionChanged(true);
				}
			} else {
				// no options resource has been found
				clearOptionsPanel();
			}
		} catch (final Exception e) {
			e.printStackTrace();
		} finally {
			bottomPanel.updateUI();
		}
	}

	/**
	 * Passes the loading state of the active panel to the loading panel.
	 */
	public final void refreshPanels() {
		if (selectedPanel != null) {
			getActionRegistry().setRunning(selectedPanel.busy);
		}
	}

	/**
	 * Clears the options panel.
	 */
	private void clearOptionsPanel() {
		optionsUrl = null;
		Disposer.disposeAll(optionsPanel);
		optionsPanel = null;
		try {
			bottomPanel.removeAll();
		} catch (final Exception e) {
			// ignore
		}
	}

	/**
	 * Return the count of open tabs for given side.
	 *
	 * @param panel the side
	 * @return the count of open tabs
	 */
	public final int getTabCount2(final int panel) {
		return tabbedPanes[panel].getTabCount();
	}

	/**
	 * Select given tab.
	 *
	 * @param panel the side
	 * @param tab the tab
	 */
	public final void selectTabAt(final int panel,
		final int tab) {
		tabbedPanes[panel].setSelectedIndex(tab);
	}

	/**
	 * Dispatch given key stroke to the actions stored for it in given map.
	 *
	 * @param filter the filter object (not used)
	 * @param actionListeners the stored actions
	 * @param event the event
	 * @param key the key
	 * @param type the type
	 * @return true if key has been consumed
	 */
	public final boolean dispatchToFilter(final KeyEventFilter filter,
		final Map actionListeners,
		final KeyEvent event,
		final KeyStroke key,
		final int type) {
		final Object actions = actionListeners.get(key);
		boolean handledByAction = false;

		if (actions != null) {
			final List l = (List) actions;
			for (int k = 0; k < l.size(); k++) {
				final MenuActionInfo item = (MenuActionInfo) l.get(k);
				handledByAction = launchActionClass(item, type, event, key) || handledByAction;
			}
		}

		return handledByAction;
	}

	/**
	 * Gets the swing help broker.
	 *
	 * @return the swing help broker
	 */
	public final HelpBroker getHelpBroker() {
		return getHelpManager().getBroker();
	}

	/**
	 * Swap the selected panels (only when both or none of the first tabs are selected).
	 */
	public final void swapPanels() {
		final int pane1 = tabbedPanes[0].getSelectedIndex();
		final int pane2 = tabbedPanes[1].getSelectedIndex();

		if (pane1 == 0 && pane2 == 0 || (pane1 != 0 && pane2 != 0)) {
			licenseResult.flag = true;
			try {
				// store pane 1
				final boolean p1enabled = tabEnabled[0];
				final boolean p1locked = tabLocked[0];
				final String title1 = tabbedPanes[0].getTitleAt(pane1);
				final String tip1 = tabbedPanes[0].getToolTipTextAt(pane1);
				final Icon icon1 = tabbedPanes[0].getIconAt(pane1);
				final MaximizableWindow panel1 = (MaximizableWindow) tabbedPanes[0].getSelectedComponent();
				final FileObject2 p1 = panel1.content;

				// store pane 2
				final boolean p2enabled = tabEnabled[1];
				final boolean p2locked = tabLocked[1];
				final String title2 = tabbedPanes[1].getTitleAt(pane2);
				final String tip2 = tabbedPanes[1].getToolTipTextAt(pane2);
				final Icon icon2 = tabbedPanes[1].getIconAt(pane2);
				final MaximizableWindow panel2 = (MaximizableWindow) tabbedPanes[1].getSelectedComponent();
				final FileObject2 p2 = panel2.content;

				final FileObject2 pa1;
				final FileObject2 pa2;

				if (p2.active) {
					pa1 = p2;
					pa2 = p1;
				} else {
					pa1 = p1;
					pa2 = p2;
				}

				// take over the state of the other side
				panel1.setRequired(!p2enabled);
				panel2.setRequired(!p1enabled);

				panel1.pinned = !p2locked;
				panel2.pinned = !p1locked;

				tabbedPanes[0].removeTabAt(pane1);
				tabbedPanes[1].removeTabAt(pane2);

				// change panels
				tabbedPanes[0].insertTab(title2, icon2, panel2, tip2, pane1);
				tabbedPanes[1].insertTab(title1, icon1, panel1, tip1, pane2);

				tabbedPanes[0].setSelectedIndex(pane1);
				tabbedPanes[1].setSelectedIndex(pane2);

				if (selectedPanel.equals(p1)) {
					focusPanel(p1, false);
					focusPanel(p2, true);
				} else {
					focusPanel(p2, false);
					focusPanel(p1, true);
				}

				// refresh the application
				tabbedPanes[0].updateUI();
				tabbedPanes[1].updateUI();
				SwingUtilities.invokeLater(new Runnable() {

					private final FileObject2 first = pa1;

					private final FileObject2 second = pa2;

					public final void run() {
						if (!areAllTabsLocked()) {
							first.activate();
						} else {
							second.activate();
						}
					}
				});
			} finally {
				licenseResult.flag = false;
			}
		}
	}

	/**
	 * Refresh the tool window menu.
	 */
	public final void refreshHeader() {
		windowManager.refresh();
	}

	/////////////////////////////////////////////////////////////////////////////////////////
	//////////// wrapper methods for the menu bar controller /////////////////////////
	/////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * Adds the given menu.
	 */
	public final void addMenu(final String cat) {
		menuBarController.addMenu(cat);
	}

	/**
	 * Removes the given menu.
	 */
	public final void removeMenu(final String cat) {
		menuBarController.removeMenu(cat);
	}

	/**
	 * Returns the JMenuItem that is mapped to the given identifier string.
	 */
	public final JMenuItem getMenuItem(final String key) {
		return menuBarController.getMenuItem(key);
	}

	/**
	 * Get the menubar's item map.
	 */
	public final Map getMenuMap() {
		return menuBarController.getMenuMap();
	}

	/**
	 * Get the menubar's item model.
	 */
	public final MenuManager getMenuModel() {
		return menuBarController.model;
	}

	/////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * Creates a panel through the document manager.
	 *
	 * @param tag the panel name
	 * @param pe the panel configuration
	 * @return the panel
	 * @throws Exception when something went wrong
	 */
	public final FileObject2 createPanel(final String tag, final LazyElementHolder pe)
		throws Exception {

		return documentManager.openPanel(tag, pe);
	}

	/**
	 * Gets the current project.
	 *
	 * @return the current project or null
	 */
	public final FileManagerPanel getCurrentProject() {
		return currentProject;
	}

	/**
	 * Show wait cursor.
	 */
	public final void showWaitCursor() {
		SwingUtilities.getRoot(selectedPanel).setCursor(SwingHelper.waitCursor);
	}

	/**
	 * Show default cursor.
	 */
	public final void showDefaultCursor() {
		final Component root =
			SwingUtilities.getRoot(selectedPanel);
		if (root != null) {
			root.setCursor(SwingHelper.defaultCursor);
		}
	}

	/**
	 * Show hand cursor.
	 */
	public final void showHandCursor() {
		SwingUtilities.getRoot(selectedPanel).setCursor(SwingHelper.handCursor);
	}

	/**
	 * Show move cursor.
	 */
	public final void showMoveCursor() {
		SwingUtilities.getRoot(selectedPanel).setCursor(SwingHelper.moveCursor);
	}

	/**
	 * Refresh header content.
	 */
	private void refreshHeaderContent() {
		try {
			headerPanel.removeAll();
		} catch (final Exception e) {
			// nothing
		}

		final Dimension size = documentManager.headerSize;
		headerPanel.add(documentManager.header, BorderLayout.WEST);
		headerPanel.setPreferredSize(size);
	}

	/**
	 * Set the component of the tab that contains given panel.
	 *
	 * @param panel the panel
	 * @param tabComponent the component
	 */
	public final void setTabComponent(final FileObject2 panel, final JComponent tabComponent) {
		final int indices[] = locateTab(panel);
		if (indices != null) {
			((MaximizableWindow) tabbedPanes[indices[0]].getComponentAt(indices[1])).setComponent(tabComponent);
		}
	}

	/**
	 * Key for resources lock.
	 * @param hash the hash
	 * @return the lock key
	 */
	private String lockKey(final int hash) {
		return "lock." + hash;
	}

	/**
	 * Gets the flag indicating that the container is already registered in the panel lock set.
	 *
	 * @param container the container
	 * @param panel the panel
	 *
	 * @return true if the container is already registered in the panel lock set
	 */
	private boolean isRegistered(final Object container,
		final FileObject2 panel) {
		final String lock = lockKey(panel.hashCode());
		if (getProperty(lock) == null) {
			setProperty(lock, new ItemTracker(panel));
		}

		final ItemTracker lockedResources = (ItemTracker) getProperty(lock);
		return lockedResources.contains(container.hashCode());
	}

	/**
	 * Register container in the panel resource lock set.
	 *
	 * @param container the container
	 * @param panel the panel
	 */
	public final void registerPanel(final Object container,
		final FileObject2 panel) {
		synchronized (this) {
			new StringBuffer().append("register panel: ").append(container.getClass().getName()).
				append(", ").append(container.hashCode()).append(", want panel: ").append(panel).toString();
			final String lock = lockKey(panel.hashCode());
			if (getProperty(lock) == null) {
				setProperty(lock, new ItemTracker(panel));
			}

			final ItemTracker lockedResources = (ItemTracker) getProperty(lock);

			if (lockedResources.contains(container.hashCode())) {
				new StringBuffer().append("try register duplicate: ").append(container.getClass().getName()).
					append(", toString: ").append(container).toString();
				return;
			}

			synchronized (lockedResources) {
				lockedResources.add(container.hashCode());
			}
		}
	}

	/**
	 * Gets the count of operations that hold the given panel: the containers
	 * registered for it other than the workspace itself.
	 *
	 * @param panel the panel
	 * @return the count of pending operations
	 */
	public final int getPendingOperations(final FileObject2 panel) {
		final ItemTracker lockedResources = (ItemTracker) getProperty(lockKey(panel.hashCode()));
		if (lockedResources == null) {
			return 0;
		}
		return lockedResources.size() - (lockedResources.contains(hashCode()) ? 1 : 0);
	}

	/**
	 * Unregister registered container; the panel is destroyed when no
	 * container holds it anymore.
	 *
	 * @param container the container
	 * @param panel the panel (can be null)
	 * @return true, if the panel was destroyed
	 */
	public final boolean unregisterPanel(final Object container,
		final FileObject2 panel) {
		if (panel == null) {
			return false;
		}

		synchronized (this) {
			final String lock = lockKey(panel.hashCode());
			if (getProperty(lock) == null) {
				new StringBuffer().append("unregister panel when panel don't exists, panel: ").append(
					panel).toString();
				return false;
			}

			final ItemTracker lockedResources = (ItemTracker) getProperty(lock);

			synchronized (lockedResources) {
				final boolean removed = lockedResources.remove(container.hashCode());
				final boolean deleteable = removed &&
						lockedResources.size() == 0;
				if (deleteable || lockedResources.size() == 0) {
					lockedResources.clear();
					destroyPanel(panel);
					return true;
				}

				new StringBuffer().append("unregister panel wainting, panel (still a live): ").
					append(panel).append(" remove ").
					append(removed).append(" catch ").append(lockedResources.size()).toString();
				return false;
			}

		}
	}

	/**
	 * Unregister all resources with given container.
	 *
	 * @param container the container
	 * @return true if container has owned resources
	 */
	public final boolean unregisterAll(final Object container) {
		synchronized (this) {
			boolean hasItems = false;
			final Iterator it = properties.keySet().iterator();

			ItemTracker lockedResources = null;
			while (it.hasNext()) {
				String key = null;
				final Object str = it.next();
				if (str instanceof String) {
					key = (String) str;
				} else {
					continue;
				}

				if (key.startsWith("lock.")) {
					lockedResources = (ItemTracker) properties.get(key);
					final boolean ef = lockedResources.remove(container.hashCode());
					hasItems = ef || hasItems;

					if (ef) {
						unregisterPanel(container, lockedResources.item);
					}

					if (ef && lockedResources.size() == 0) {
						new StringBuffer().append("unregister resource lock entry: ").append(
							key).toString();
						destroyPanel(lockedResources.item);
						lockedResources.clear();
					}
				}
			}

			return hasItems;
		}
	}

	/**
	 * Destroy given panel.
	 *
	 * @param panel the panel
	 */
	private void destroyPanel(final FileObject2 panel) {
		if (panel == null) {
			return;
		}
		new StringBuffer().append("unregister / destroy panel successful (out), panel: ").append(
			panel).toString();

		try {
			try {
				panel.close();
			} catch (final Exception e) {
				e.printStackTrace();
			}
			removePanel(panel);
			Disposer.disposeAll(panel);
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Applies the window configuration from the given element.
	 *
	 * @param window the element
	 * @return the licence flag
	 * @throws Exception when something went wrong
	 */
	public final FlagHolder applyWindowState(final LazyElementHolder window)
		throws Exception {

		final WindowState state = new WindowState(window.getElement());
		if (state.extendedState >= 0 && state.extendedState < 10) {
			frame.setExtendedState(state.extendedState);
		}

		if (state.leftPos < 0) {
			state.leftPos = -1;
		}
		if (state.topPos < 0) {
			state.topPos = -1;
		}

		if (state.widthPos <= 0) {
			if (Toolkit.getDefaultToolkit().getScreenSize().width > 800) {
				state.widthPos = 902;
			} else {
				state.widthPos = 785;
			}
		}

		if (state.heightPos <= 0) {
			if (Toolkit.getDefaultToolkit().getScreenSize().height > 600) {
				state.heightPos = 610;
			} else {
				state.heightPos = 540;
			}
		}

		if (state.leftPos + state.widthPos > Toolkit.getDefaultToolkit().getScreenSize().width) {
			if (state.widthPos <= 0) {
				state.widthPos = Toolkit.getDefaultToolkit().getScreenSize().width -
				state.leftPos - 1;
			}
		}

		if (state.topPos + state.heightPos > Toolkit.getDefaultToolkit().getScreenSize().height) {
			if (state.heightPos <= 0) {
				state.heightPos = Toolkit.getDefaultToolkit().getScreenSize().height -
				state.topPos - 1 - 15;
			}
		}

		if (state.leftPos >= Toolkit.getDefaultToolkit().getScreenSize().width) {
			state.leftPos =
				Toolkit.getDefaultToolkit().getScreenSize().width - state.widthPos - 1;
		}

		if (state.topPos >= Toolkit.getDefaultToolkit().getScreenSize().height) {
			state.topPos = Toolkit.getDefaultToolkit().getScreenSize().height -
			state.heightPos - 1 - 15;
		}

		if (state.leftPos == -1 && state.topPos == -1) {
			state.leftPos = (Toolkit.getDefaultToolkit().getScreenSize().width -
					state.widthPos - 1) / 2;
			state.topPos = state.heightPos >=
			Toolkit.getDefaultToolkit().getScreenSize().height - 40 ? 5 : 40;
		}

		frame.setBounds(state.leftPos, state.topPos,
			state.widthPos, state.heightPos);
		normalBounds = (Rectangle) frame.getBounds().clone();

		if (state.internalState != null) {
			tabEnabled = state.internalState;
		}

		setBottomPanelLayout(state.statusVisible);
		licensed = state.licenceStartup;

		// first start: apply defaults and ask for the licence
		if (!licensed) {
			try {
				if (Arrays.asList(FontUtils.listFontFamilies()).contains("Tahoma")) {
					Settings.setFontFamily("Tahoma");

					PreferenceDetailSettings.defaultHeight = "preference.view.height.small";
					// configure the application according to the preferences
					ConfigLoader.applyRowHeight(this, null, null, PreferenceDetailSettings.defaultHeight);
				}
			} catch (final Exception e) {
				// nothing
			}
			// copy settings file
			try {
				FileUtils.copy(new File(AppPaths.keyDirectory + "settings" + Settings.fileSuffix),
					new File(AppPaths.mainConfig));
			} catch (final Exception e) {
				// nothing
			}
			((MiteTec) frame).splash.setVisible(false);
			final DialogResult result = showDialog(
				new LicensePanel(),
				Messages2.getString("text.about.licence"),
				null,
				0, 0x18000, 1);
			licensed = (result.index == 32768);
		}

		if (licensed) {
			// store defaults when the application is licensed
			try {
				final PreferencesPanel frm = new PreferencesPanel();
				frm.createView(this, " ", new Object[] { AppPaths.mainConfig, AppConfig.defaults, new Integer(0), new Dimension(0, 0) });
				XmlUtils.writeDocument((Document) frm.getValue(), AppPaths.mainConfig);
			} catch (final Exception e) {
				// ignore
			}

			trialStart = state.startTrial;
			if (trialStart == 0) {
				trialStart = new Date().getTime();
			}
		}

		configFile = state.licenceCode;

		frame.validate();
		// apply split pane configuration
		setDividerRatio(state.dividerPosition);
		adjustDivider();

		return new FlagHolder(licensed);
	}

	/**
	 * Return the current application state.
	 *
	 * @return the current application state
	 */
	public final LazyElementHolder createWindowState() {
		double ratio = sliderRatio;
		if (!(tabEnabled[0] && tabEnabled[1])) {
			ratio = savedDividerRatio;
		}

		return new LazyElementHolder(new WindowState(
				frame,
				ratio,
				tabEnabled,
				areAllTabsLocked() ? getFullScreenState().keepsLocation : getDockComponent().isVisible(),
				areAllTabsLocked() ? getFullScreenState().savedBounds : frame.getExtendedState() != JFrame.NORMAL ?
						normalBounds : frame.getBounds(), licensed, trialStart, configFile));
	}

	/**
	 * Refresh the window manager's content.
	 */
	public final void refreshWindowManager() {
		windowManager.stopAll();
	}

	/**
	 * Gets the options button.
	 *
	 * @param id the actionID
	 * @return options button
	 */
	public final AbstractButton getOptionButton(final String id) {
		return optionsPanel.findButton(id);
	}

	/**
	 * Return true if the argument component currently holds the focus.
	 * @param panel the component
	 * @return true/false
	 */
	public final boolean isPanelFocused(final Component panel) {
		if (panel == null || focusedComponent == null) {
			return false;
		}
		if ((panel.equals(focusedComponent) ||
			panel.hasFocus())) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Gets the tool panel manager.
	 *
	 * @return the tool panel manager (never null)
	 */
	public final DragDropHandler getToolbarManager() {
		if (toolbarManager == null) {
			toolbarManager = new DragDropHandler(this);
		}

		return toolbarManager;
	}

	/**
	 * This method returns the help manager.
	 * @return the HelpManager
	 */
	private final HelpManager getHelpManager() {
		if (helpManager == null) {
			helpManager = new HelpManager();
		}

		return helpManager;
	}

	/**
	 * Gets the full screen mode state.
	 *
	 * @return the full screen mode state (never null)
	 */
	private final FullScreenManager2 getFullScreenState() {
		if (fullScreenState == null) {
			fullScreenState = new FullScreenManager2();
		}

		return fullScreenState;
	}

	/**
	 * Gets the tab that has last been selected.
	 *
	 * @return the side and tab index (may be null)
	 */
	public final int[] getLastSelectedTab() {
		return lastSelectedTab;
	}

	/**
	 * Ensure that the selected tab in the active side is focused.
	 */
	public final void focusActiveTab() {
		getSelectedTab(getActiveSide()).select(this);
		statusBar.update(this);
	}

	/**
	 * 1. Ensure that the tab of the active panel is selected.
	 * 2. Bring its maximized state in line with the full screen state.
	 * 3. Focus the active panel.
	 */
	public final void refocusActivePanel() {
		final FileObject2 panel = getActivePanel();
		final int[] offset = findTabPosition(panel);
		getTabComponentAt(offset).select(this);
		statusBar.update(this);

		if ((areAllTabsLocked() && !getTabComponentAt(offset).maximized) ||
				(!areAllTabsLocked() && getTabComponentAt(offset).maximized)) {

			getTabComponentAt(offset).clearInput(this);
		}

		DefaultValues.activeComponent = panel;
		panel.getContentComponent().requestFocus();
	}

	/**
	 * @param index the side index
	 * @return the tabbed pane of the given side
	 */
	public final TitledTabbedPane getTabbedPane(final int index) {
		return tabbedPanes[index];
	}

	/**
	 * @return Returns the focusedComponent.
	 */
	public final Component getFocusedComponent() {
		return this.focusedComponent;
	}

	/**
	 * Gets the window count.
	 *
	 * @return the window count
	 */
	public final int getWindowCount() {
		return windowManager.getRunCount();
	}

	/**
	 * @return the licence flag
	 */
	public final boolean isLicensed() {
		return licensed;
	}

	/**
	 * Return the flag that indicates if a panel is being added.
	 * @return true if busy, else false
	 */
	public final boolean isRegistering() {
		return busy;
	}

	/**
	 * Gets the content border.
	 *
	 * @return the content border (never null)
	 */
	private AbstractBorder getContentBorder() {
		if (contentBorder == null) {
			contentBorder = BorderFactory.createCompoundBorder(
					new EdgeBorder(bottomPanel.getBackground().brighter(), true, false, false) {
					},
					new EdgeBorder(bottomPanel.getBackground().darker(), true, false, false) {
					});
		}

		return contentBorder;
	}

	/**
	 * Indicates if this is a registered version.
	 * @return true if registered, else false
	 */
	public final static boolean isRegisteredVersion() {
		return AppPaths.isRegistered();
	}

	/**
	 * @param configFile The licence code to set.
	 */
	public final void setConfigFile(final String configFile) {
		this.configFile = configFile;
	}

	/**
	 * @return Returns the licence code.
	 */
	public final String getConfigFile() {
		return this.configFile;
	}

	/**
	 * @return Returns the documentManager.
	 */
	public final DocumentManager getDocumentManager() {
		return documentManager;
	}

	/**
	 * @return Returns the tabMouseListener.
	 */
	public final MouseListener getTabMouseListener() {
		return tabMouseListener;
	}

	/**
	 * @return Returns the tabMotionListener.
	 */
	public final MouseMotionAdapter getTabMotionListener() {
		return tabMotionListener;
	}

	/**
	 * Gets the shared flag holder.
	 *
	 * @return the flag holder (never null)
	 */
	public final FlagHolder getLicenseResult() {
		return licenseResult;
	}

	/**
	 * Adds a folder to the recent folders menu.
	 *
	 * @param folder the folder
	 */
	public final void addRecentFolder(final String folder) {
		leftPanelState.addPath(folder);
	}

	/**
	 * Shows the recent folders menu.
	 */
	public final void showRecentFolders() {
		addToolWindow(leftPanelState);
	}

	/**
	 * Adds a file to the recent files menu.
	 *
	 * @param file the file
	 */
	public final void addRecentFile(final String file) {
		rightPanelState.addPath(file);
	}

	/**
	 * Shows the recent files menu.
	 */
	public final void showRecentFiles() {
		addToolWindow(rightPanelState);
	}

	/**
	 * Gets the tool bar of the menu bar controller.
	 *
	 * @return the tool bar
	 */
	public final FlatToolBar getToolBar() {
		return menuBarController.toolBar;
	}

	/**
	 * Gets the loading panel.
	 *
	 * @return the loading panel (never null)
	 */
	public final LoadingSpinner getActionRegistry() {
		if (actionRegistry == null) {
			actionRegistry = new LoadingSpinner();
		}
		return actionRegistry;
	}

	/**
	 * Toggles the maximized state of the tab of the selected panel.
	 */
	public final void restoreActiveTab() {
		getTabComponentAt(findTabPosition(selectedPanel)).clearInput(this);
	}

	/**
	 * Indicates if the top panel is visible.
	 * @return true if the top panel is visible, else false
	 */
	public final boolean isTopBarVisible() {
		return topPanel.isVisible();
	}

	/**
	 * Change the visible state of the upper bar.
	 * @param visible it is visible
	 */
	public final void setTopBarVisible(final boolean visible) {
		topPanel.setVisible(visible);
		if (visible) {
			menuBarController.toolBar.setBorder(FlatToolBar.border);
		} else {
			menuBarController.toolBar.setBorder(null);
		}
	}

	/////////////////////////////////////////////////////////////////////
	/////////////////// tools menu methods
	//////////////////////////////////////////////////////////////////////
	public final void updateToolsMenu(final FileObject2 panel) {
		try {
			JMenuItem item = null;
			if ((item = getMenuItem(MenuManager.normalizePath("Tools"))) != null) {
				 item.setVisible(panel instanceof FileManagerPanel);
			}
		} catch (final Exception e) {
			// ignore
		}
	}

	/**
	 * Indicates if given panel is open.
	 *
	 * @param panel the panel
	 * @return true if given panel is open else false
	 */
	public final boolean hasPanel(final FileObject2 panel) {
		if (findTabPosition(panel) != null) {
			return true;
		}

		return false;
	}

	/**
	 * Indicates if given panel is open and selected.
	 *
	 * @param panel the panel
	 * @return true if give panel is open and selected else false
	 */
	public final boolean isPanelSelected(final FileObject2 panel) {
		final int[] offset = findTabPosition(panel);
		if (offset != null && tabbedPanes[offset[0]].getSelectedIndex() == offset[1]) {
			return true;
		}

		return false;
	}

	public static final FlagHolder getLicenseOf(final WorkspaceController appContext) {
		return appContext.licenseResult;
	}

	public static final void dispatchComponentEventOf(final WorkspaceController appContext, final ComponentEvent e, final int code) {
		appContext.dispatchComponentEvent(e, code);
	}

	public static final SplitPane getSplitPaneOf(final WorkspaceController appContext) {
		return appContext.splitPane;
	}

	public static final double getLastDividerWidthOf(final WorkspaceController appContext) {
		return appContext.lastSliderWidth;
	}

	public static final void setLastDividerWidth(final WorkspaceController appContext, final double d) {
		appContext.lastSliderWidth = d;
	}

	public static final boolean isAdjustingDividerOf(final WorkspaceController appContext) {
		return appContext.adjustingSlider;
	}

	public static final void setDividerRatioOf(final WorkspaceController appContext, final double d) {
		appContext.sliderRatio = d;
	}

	public static final SideTabbedPane[] getTabbedPanesOf(final WorkspaceController appContext) {
		return appContext.tabbedPanes;
	}

	public static final boolean hasDockedTabsOf(final WorkspaceController appContext) {
		return appContext.refreshAllTabs();
	}

	public static final boolean[] getTabEnabledOf(final WorkspaceController appContext) {
		return appContext.tabEnabled;
	}

	public static final void updateTabsOf(final WorkspaceController appContext, final boolean on, final Component panel, final int side, final boolean maximized) {
		appContext.updateTabs(on, panel, side, maximized);
	}

	public static final boolean[] getTabLockedOf(final WorkspaceController appContext) {
		return appContext.tabLocked;
	}

	public static final boolean executeActionOf(final WorkspaceController appContext, final Command command, final int index, final KeyEvent keyEvent, final KeyStroke keyStroke) {
		return appContext.executeAction(command, index, keyEvent, keyStroke);
	}

	public static final BaseFrame getFrameOf(final WorkspaceController appContext) {
		return appContext.frame;
	}

	public static final Rectangle getNormalBoundsOf(final WorkspaceController appContext) {
		return appContext.normalBounds;
	}

	public static final void setFullScreenOf(final WorkspaceController appContext, final FileObject2 panel, final boolean flag) {
		appContext.setFullScreen(panel, flag);
	}
}
