/*
 * Hosts an ordered set of ContentPanel pages in one workspace panel: the selected page fills the
 * centre, and a south strip holds one icon button per page plus arrow buttons and a popup menu
 * that lists every page. setPages installs the array, wires each page back to this host and
 * registers it and its declared classes, then shows the chosen page. Page buttons and menu items
 * carry their index as the action command, and buttonListener turns that into showPage with focus.
 * Release disposes the pages and nulls the array, after which navigation and the page-wide
 * callbacks do nothing.
 */
package com.mitetec;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public abstract class PageHost extends FileObject2 implements Service {
	private final Color selectedBorderColor = Color.black;

	public static final String mainName = "main";
	private final JPanel contentPanel = new JPanel();
	private final JPanel buttonPanel = new JPanel();
	private final JPanel navPanel = new JPanel();
	private final JPanel southPanel = new JPanel();
	private final PopupMenu items = new PopupMenu();

	/**
	 * Never null until release; replaced wholesale by setPages, with pageButtons kept the same
	 * length and order.
	 */
	private ContentPanel[] pages = new ContentPanel[0];
	private JPanel[] pageButtons = new JPanel[0];

	/**
	 * Stays -1 until a page is shown; setPages resets it so that re-showing the same index is not
	 * skipped by showPage.
	 */
	private int currentIndex = -1;
	private final ActionListener buttonListener;
	private Component currentComponent = null;
	public ContentPanel currentPage = null;

	public PageHost(WorkspaceController app, Object params, String title)
			throws Exception {
		super(app, params, title);

		setValue("se", this);

		// Each page button and popup item uses the page's index as its action command, so parsing
		// it gives the index for selectPage.
		buttonListener = new ActionListener() {

			@Override
			public final void actionPerformed(final ActionEvent arg0) {
				try {
					selectPage(Integer.parseInt(arg0.getActionCommand()));
				} catch (final Exception e) {
					e.printStackTrace();
				}
			}
		};
		buttonPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		contentPanel.setLayout(new BorderLayout());

		JPanel cPanel;
		cPanel = new JPanel();
		cPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

		// If an icon fails to load, the remaining navigation buttons are not added and
		// construction carries on.
		try {
			{
				HoverBorderButton button;
				button = new HoverBorderButton();
				button.addActionListener(new ActionListener() {

					@Override
					public final void actionPerformed(final ActionEvent e) {
						previousPage();
					}

				});
				button.setIcon(CachedImage.loadImage("arrow.left.png").icon);
				button.setToolTipText("(Ctrl+Left)");
				
				cPanel.add(button);
			}
			{
				HoverBorderButton button2;
				button2 = new HoverBorderButton();
				button2.addActionListener(new ActionListener() {

					@Override
					public final void actionPerformed(final ActionEvent e) {
						nextPage();
					}

				});
				button2.setIcon(CachedImage.loadImage("arrow.right.png").icon);
				button2.setToolTipText("(Ctrl+Right)");
				
				cPanel.add(button2);
			}

			{
				HoverBorderButton button3;
				final HoverBorderButton button3_ = button3 = new HoverBorderButton();
				button3.addActionListener(new ActionListener() {

					@Override
					public final void actionPerformed(final ActionEvent e) {
						// A negative x equal to the menu's preferred width puts the menu's right
						// edge at the button's left edge, just below it.
						items.show(button3_, -items.getPreferredSize().width,
								button3_.getHeight());
					}

				});
				final CachedImage image;
				image = CachedImage
						.loadImage("empty.down2.png");
				// Only as wide as its icon, at the standard small button height.
				button3.setPreferredSize(new Dimension(image.icon
						.getIconWidth(), HoverBorderButton.SMALL_SIZE.height));
				button3.setIcon(image.icon);
				
				cPanel.add(button3);
			}
		} catch (final Exception localException2) {
		}
		
		navPanel.setLayout(new GridLayout(1, 2));
		// Fixed width so the page-button strip gets the rest of the south area.
		navPanel.setPreferredSize(new Dimension(110, 30));
		navPanel.add(cPanel);

		southPanel.setLayout(new BorderLayout());
		southPanel.add(buttonPanel, "Center");
		southPanel.add(navPanel, "East");

		setLayout(new BorderLayout());

		add(contentPanel, "Center");
		add(southPanel, "South");
	}

	/**
	 * Does nothing on the first page or before any page is shown.
	 */
	public final void previousPage() {
		if(currentIndex>0)
			this.selectPage(currentIndex - 1);
	}

	/**
	 * On the last page the next index equals pages.length and showPage ignores it; with three
	 * pages at index 2, selectPage(3) changes nothing.
	 */
	public final void nextPage() {
		if(currentIndex < pages.length)
			this.selectPage(currentIndex + 1);
	}

	public void onLoad() {

	}

	public final void setPages(final ContentPanel[] panels, int selectIndex) {
		try {
			buttonPanel.removeAll();
		} catch (final Exception localException) {
		}
		try {
			contentPanel.removeAll();
		} catch (final Exception localException2) {
		}
		// A null array clears the host to no pages without showing anything.
		if (panels != null) {

			try {
				items.removeAll();
			} catch (final Exception localException3) {
			}
			currentIndex = -1;
			pages = panels;
			pageButtons = new JPanel[pages.length];
			// Registers this host under mainName and each page under its class name, so they can
			// be looked up by those keys.
			super.setValue(mainName, this);
			for (int i = 0; i < panels.length; ++i) {
				super.setValue(panels[i].getClass().getName(), panels[i]);
				panels[i].parent = this;
				panels[i].app = workspace;
				items.add(new IconMenuItem(pages[i].getName(), pages[i]
						.getIcon().icon, buttonListener, String.valueOf(i)));
				pageButtons[i] = createPageButton(pages[i].getIcon(),
						pages[i].getName(), i);
				buttonPanel.add(pageButtons[i]);
				
				Class[] classes;
				
				if((classes=pages[i].getClasses())!=null){
					for(int k=0;k<classes.length;++k){
						try {
							register(classes[k]);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}

			// Indices above the length fall back to 0; an index equal to the length reaches
			// showPage, which ignores it.
			if (selectIndex > pages.length) {
				selectIndex = 0;
			}
			selectPage(selectIndex);

		} else {
			pages = new ContentPanel[0];
			pageButtons = new JPanel[0];
		}
		// A single page needs no switcher, so the strip is hidden.
		if (panels == null || panels.length == 1) {
			southPanel.setVisible(false);
		}
		refreshPages();
	}

	/**
	 * Picks the first page that is an instance of the class and shows it without moving focus; an
	 * unmatched class leaves the view unchanged.
	 */
	public final void selectPage(final Class targetClass) {

		int targetIndex = -1;
		if (pages != null) {
			for (int i = 0; i < pages.length; ++i) {
				if (targetClass.isInstance(pages[i])) {
					targetIndex = i;
					break;
				}
			}
		}
		if (targetIndex > -1)
			showPage(targetIndex,false);

	}

	private final void selectPage(final int index) {
		showPage(index,true);
	}

	/**
	 * Ignores a released host, an index at or past the end, and the already-shown page, so
	 * repeated clicks do not rebuild it.
	 */
	private final void showPage(final int index,boolean focus) {
		if (pages == null)
			return;
		if (index >= pages.length)
			return;
		if (currentIndex == index)
			return;
		try {
			contentPanel.removeAll();
		} catch (final Exception localException) {
		}
		// The page is built before its visible component is read, so that component exists when it
		// is handed to setComponent and focused.
		pages[index].build();
		currentIndex = index;
		currentPage=pages[index];
		currentComponent = pages[index].getVisibleComponent();
		super.setComponent(currentComponent);
		contentPanel.add(pages[index], "Center");
		if (focus) {
			// The first focused show activates the host, but only once the workspace already
			// contains this panel.
			if (!initialized && workspace.hasPanel(this)) {
				DefaultValues.activeComponent=this;
				activate();
			}
			DefaultValues.activeComponent=this;
			currentComponent.requestFocus();
		}
		// Every button first gets a border in the background colour, so borders stay the same size
		// and only the selected button shows black.
		for (int i = 0; i < pageButtons.length; ++i) {
			pageButtons[i].setBorder(BorderFactory.createLineBorder(
					contentPanel.getBackground(), 1));
		}
		pageButtons[index].setBorder(BorderFactory.createLineBorder(
				selectedBorderColor, 1));
		contentPanel.updateUI();
	}

	private final JPanel createPageButton(final CachedImage image,
			final String toolTip, final int index) {
		final JPanel localJPanel = new JPanel();
		localJPanel.setLayout(new GridBagLayout());
		localJPanel.setPreferredSize(new Dimension(25, 25));
		final GridBagConstraints localGridBagConstraints = new GridBagConstraints();
		// 10 is GridBagConstraints.CENTER, centring the button in its 25 by 25 cell.
		localGridBagConstraints.anchor = 10;
		final HoverBorderButton button;
		(button = new HoverBorderButton()).setToolTipText(toolTip);
		button.addActionListener(buttonListener);
		button.setActionCommand(String.valueOf(index));
		button.setIcon(image.icon);
		localJPanel.add(button, localGridBagConstraints);
		return localJPanel;
	}

	abstract public void onRelease();

	@Override
	public final void release() {
		onRelease();
		currentComponent = null;
		currentPage=null;
		if (pages != null) {
			for (int i = 0; i < pages.length; ++i) {
				workspace.unregisterAll((Object)pages[i]);
				try {
					pages[i].dispose();
				} catch (final Exception e) {
					e.printStackTrace();
				}
			}
			pages = null;
		}
	}

	abstract public void onSuspend();

	@Override
	public final void close() {
		try {
			onSuspend();
		} catch (final Exception e) {
			e.printStackTrace();
		}
		if (pages != null) {
			for (int i = 0; i < pages.length; ++i) {
			}
		}
	}

	@Override
	public final void onEvent(final byte event) {

	}

	@Override
	public final URL[] getUrls() {
		final List<URL> urls = new ArrayList<URL>();
		urls.add(PageHost.class.getResource("g1"));
		URL[] extras = null;
		if ((extras = getExtraUrls()) != null) {
			urls.addAll(Arrays.asList(extras));
		}
		return urls.toArray(new URL[urls.size()]);
	}
	
	public URL[] getExtraUrls(){return null;};

	@Override
	public final void setActive(final boolean active) {
	}

	/**
	 * Passing true registers the declared classes of every page again, as setPages did.
	 */
	public final void setRunning(final boolean onNotRun) {
		if (onNotRun) {
			registerActions();
		}
	}

	@Override
	public FlagHolder createContext(LazyElementHolder graphContext) throws Exception {
		return new FlagHolder(true);
	}

	@Override
	public final LazyElementHolder saveState() {
		return null;
	}

	@Override
	public void handleWindowEvent(WindowEvent e) {

	}

	@Override
	public final Component getContentComponent() {
		return currentComponent;
	}

	@Override
	public final boolean isSelectable() {
		return true;
	}
	
	public final ContentPanel getCurrentPage(){
		return currentPage;
	}

	public final JPanel getButtonPanel() {
		return buttonPanel;
	}

	private final void registerActions() {
		if (pages != null) {
			for (int i = 0; i < pages.length; ++i) {
				Class[] classes;
				if ((classes = pages[i].getClasses()) != null) {
					for (int k = 0; k < classes.length; ++k) {
						try {
							register(classes[k]);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
	}

	/**
	 * Calls onHide on each page, in array order.
	 */
	public final void start() {
		if (pages != null) {
			for (int i = 0; i < pages.length; ++i) {
				pages[i].onHide();
			}
		}
	}

	/**
	 * Called at the end of setPages; gives each newly installed page its onEnter call.
	 */
	private final void refreshPages() {
		if (pages != null) {
			for (int i = 0; i < pages.length; ++i) {
				pages[i].onEnter();
			}
		}
	}

	/**
	 * Calls onShow on each page, in array order.
	 */
	public final void stop() {
		if (pages != null) {
			for (int i = 0; i < pages.length; ++i) {
				pages[i].onShow();
			}
		}
	}

	/**
	 * Stores the title in the inherited customTitle before updateTitle, which then picks it up.
	 */
	public final void setTitle(String title) {
		super.customTitle = title;
		updateTitle();
	}

	/**
	 * Requires a shown page; while currentIndex is -1 the array lookup throws.
	 */
	public final ContentPanel getActivePage() {
		return pages[currentIndex];
	}

	@Override
	public final void onStart() {

	}
}
