package com.mitetec;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import javax.help.CSH;
import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.dom4j.Element;

/**
 * Builds Swing menus and toolbar buttons from dom4j element trees. Items, actions and command text
 * are keyed by lower-cased qualified names such as "(file).(open)", and clicks are dispatched to
 * MenuActionHandler instances.
 */
public class MenuManager implements Lifecycle {
	
    private static final String SEPARATOR = ".";
	
	// menu listeners, command name -> listener
	public Map listeners = new HashMap();

	// created menu items, command name -> menu item
	public Map menuItems = new HashMap();

	// pending commands to update, menu class -> menu name
	public Map pendingCommands = new HashMap(15);
	
	// pending params from commands, menu class -> target agrument
	public Map pendingParams = new HashMap(15);
	
	// menu actions, full name command -> class instance
	public Map menuActions = new HashMap();
	
	// map of menu names to command names, used by dispatch
	public Map commandNames = new HashMap();
	
	// map of menu class names to action instances
	public Map menuClasses = new HashMap();
	
	// toolbar buttons, full name command -> button
	public Map toolbarButtons = new HashMap();
	
	// application target, passed to menu actions
	public Object target = null;
	
	// element helper, alive while a menu is built
	public XmlAttributes elementHelper = null;
	
	// class registry
	public EntryMap classRegistry = null;
	
	// application
	public WorkspaceController app = null;
	
	// mouse listener dispatchig 
	public MouseAdapter mouseListener = null;
	
	// strict mode
	public boolean strictMode = false;
	
	// draw default icon for empty menu items
	public boolean defaultIcons = true;
	
	/**
	 * Constructor
	 * 
	 */
	public MenuManager(final WorkspaceController app) {
		this.app = app;
		// Only left-button releases on enabled, visible menu items dispatch. The target comes from
		// the item when it is a ValueHolder with a value, else from the last component; mode 0
		// runs register.
		this.mouseListener = new MouseAdapter() {
			public final void mouseReleased(final MouseEvent mouseevent) {
				if (!(mouseevent.getSource() instanceof JMenuItem)) {
					return;
				}
				if ((((JMenuItem) mouseevent.getSource()).isEnabled()) && ((JMenuItem) mouseevent.getSource()).isVisible()) {
					if (SwingUtilities.isLeftMouseButton(mouseevent)) {
						Object target = null;
						if (mouseevent.getSource() instanceof ValueHolder) {
							target = ((ValueHolder) mouseevent.getSource()).get();
						}
						if (target == null) {
							target = DefaultValues.getLastComponent();
						}
						dispatch(((JMenuItem) mouseevent.getSource()).getActionCommand(), target, mouseevent, 0);
					}
				}
			}
		};
	}
	
	/**
	 * Form full system name from two string separated by dot
	 * 
	 * @param path
	 */
	public final static String joinPath(final String[] path) {
		// {"File", "Open"} gives "(file).(open)"; an empty array gives "".
		if (path.length > 0) {
			String fullName = "";
			for (int i = 0; i < path.length; i++) {
				fullName = qualifyName(fullName, path[i]);
			}
			return fullName;
		}
		return "";
	}

	/**
	 * Parse path separated by dot
	 * 
	 * @param path
	 */
	public final static String normalizePath(final String path) {
		// "File.Open" gives "(file).(open)". Empty tokens from repeated dots are dropped. An
		// already qualified "(file).(open)" becomes "((file)).((open))", so pass plain names.
		List paths = new ArrayList();
		StringTokenizer st = new StringTokenizer(path, SEPARATOR);
		while (st.hasMoreTokens()) {
			paths.add(st.nextToken());
		}
		return joinPath((String[]) paths.toArray(new String[paths.size()]));
	}
		
	/**
	 * Enable or disable menu and attached toolbar button
	 */
	public final void setItemEnabled(final String s, final boolean flag) {
		Object obj;
		// The key is the qualified name. A toolbar button under the same key is toggled even when
		// no menu item exists.
		if ((obj = menuItems.get(s)) != null) {
			((JMenuItem) obj).setEnabled(flag);
		} else {
			new StringBuffer("error active menu: ").append(s).append(": ").append(flag).toString();
		}
		if ((obj = toolbarButtons.get(s)) != null) {
			((AbstractButton) obj).setEnabled(flag);
		}
	}

	/**
	 * Get item from menu name key
	 * 
	 */
	public final JMenuItem getMenuItem(final String s) {
		return (JMenuItem) menuItems.get(s);
	}

	/**
	 * Returns a map of actions, full qualify name -> actions
	 */
	public final Map getActions() {
		return menuActions;
	}

	/**
	 * Returns menu action name
	 * 
	 * @param action
	 */
	public final String getNameOf(final MenuActionHandler action) {
		// The same handler instance can sit under several names, since instantiateMenu reuses
		// cached instances per path. Which name is returned then depends on map iteration order.
		Iterator i = menuActions.keySet().iterator();
		while (i.hasNext()) {
			String name = (String) i.next();
			if (((MenuActionHandler) menuActions.get(name)).equals(action)) {
				return name;
			}
		}
		return null;
	}

	/**
	 * Returns menu action for given name
	 * 
	 * @param name
	 */
	public final MenuActionHandler getAction(String name) {
		return ((MenuActionHandler) menuActions.get(name));
	}
	
	/**
	 * Builds a menu from the given description
	 * 
	 * @param menuElement
	 * @param rootMenu
	 */
	public final JComponent buildMenu(final Element menuElement, final JComponent rootMenu) {
		// With no toolbar, "toolbar" elements still build a button, but it is neither shown nor
		// registered.
		return buildMenuInto(menuElement, rootMenu, null);
	}
		
	/**
	 * Internal method, builds a menu from the given description
	 * 
	 * @param menuElement
	 * @param rootMenu
	 */
	private JComponent buildMenuInto(final Element menuElement, final JComponent rootMenu, final JToolBar toolBar) {
		// set background for parent element
		if (rootMenu.getBackground() != null && !rootMenu.getBackground().equals(SwingHelper.getMenuItemBackground())) {
			rootMenu.setBackground(SwingHelper.getPanelBackground());
		}
		// localize pending command
		pendingCommands = new HashMap(15);
		// The pending maps start empty for each build, so only actions met in this build get their
		// updateMenuText call below.
		pendingParams = new HashMap(15);
		int flag = 0;
		// create new xml attributes
		elementHelper = new XmlAttributes();
		// create class registry with 
		classRegistry = new EntryMap();
		// The finally block nulls classRegistry, so outside a build getMenuClass throws.
		// instantiateMenu then returns null for any path not yet cached.
		try {
			// for each element 
			for (int i = 0; i < getChildCount(menuElement); i++) {
				// get child item
				Element currentElement = getChild(menuElement, i);
				// skip command definitions
				if (currentElement.getName().equalsIgnoreCase("command")) {
					// "command" elements only hold global command text, looked up by createItem
					// through XPath.
					continue;
				}
				// check if element can construct, disabled flag
				if (currentElement.attribute("add") != null) {
					// With no "add" attribute the element is built. Any value other than "true",
					// in any case, skips it.
					if (!currentElement.attribute("add").getText().equalsIgnoreCase("true")) {
						continue;                    	
					}
				}
				// if separator and menu is popup
				if (currentElement.getName().equalsIgnoreCase("separator")) {
					// A top-level separator is only added to popups and never counts as an added
					// item.
					if (rootMenu instanceof JPopupMenu) {
						((JPopupMenu) rootMenu).addSeparator();
					}
				} else {
					// normal menu item
					try {
						// check if help 
						if (currentElement.attribute("type") != null) {
							if (currentElement.attribute("type").getText().equalsIgnoreCase("help")) {
								// The glue pushes this item and all later ones to the right edge
								// of a horizontal menu bar.
								rootMenu.add(Box.createHorizontalGlue());
							}
						}
						// if menu is popup
						if (rootMenu instanceof JPopupMenu) {
							rootMenu.add(createItem(currentElement, "", rootMenu, toolBar));
						} else {
							// On a menu bar the parent container is passed and may be null.
							// createItem then treats the item as top level, and configureItem sets
							// no icon.
							rootMenu.add(createItem(currentElement, "", rootMenu.getParent(), toolBar));
						}
						// Counts only elements added without an exception. A failing element is
						// skipped and the rest still build.
						flag++;
					} catch (Exception e) {
						// for this one, described problem
						new StringBuffer("error create submenu: ").append(currentElement).toString();
					}
				}
			}
			// for each pending commands (loaded menu item), and params
			new StringBuffer("new menu recognize: ").append(pendingCommands.keySet()).toString();
			// Handlers run once per instance after all items exist. Keys are handler instances, so
			// a handler placed under two names in one build only receives the last name.
			Map processedMap = pendingCommands;
			Map paramsMap = pendingParams;
			Iterator i = processedMap.keySet().iterator();
			while (i.hasNext()) {                               
				Object name = i.next();
				try {
					// execute start method with menu name and target
					((MenuActionHandler) name).updateMenuText(app, this, (String) processedMap.get(name), paramsMap.get(name));
				} catch (Exception ex) {
					// for this one, described problem
					new StringBuffer("error execute start method in: ").append(name.getClass().getName()).toString();
				}
			}
		} finally {
			// remove pending commands
			pendingCommands.clear();
			pendingParams.clear();
			// remove helping classes
			elementHelper = null;
			classRegistry = null;
		}
		// check if at least one item added
		if (flag > 0) {
			// Returns null when nothing was added, although rootMenu's background and glue may
			// already have changed.
			return rootMenu;
		} 
		return null;
	}	
	
	/**
	 * Evaluate and create menu components for single element
	 * 
	 * @param menuElement
	 * @param sysName
	 * @param rootMenu
	 */
	private Component createItem(final Element menuElement, final String sysName, final Container rootMenu, final JToolBar parentToolBar) {
		// Order matters: toolbar button, toolbar separator, action registration, then submenu or
		// leaf item. Returns null for an element whose children were all skipped.
		JMenuItem menuItem = null;
		Object holder = null;
		String temp = "";
		// check if menu name is defined
		if (menuElement.attribute("name") != null) {
			try {
				// The name attribute is a message key; on lookup failure the raw text is the
				// label. Without a name the label is "".
				temp = Messages2.getString(menuElement.attribute("name").getText());
			} catch (Exception ex) {
				temp = menuElement.attribute("name").getText();
			}
		}
		// check if should be moved to toolbar  
		if (menuElement.attribute("toolbar") != null) {
			try {
				// The mere presence of "toolbar" creates a button; its value is not read.
				ToolBarButton dispatchingMenuItem = new ToolBarButton(null, null, 0);
				// get description from menuElement
				if (menuElement.attribute("desc") != null) {
					dispatchingMenuItem.setToolTipText(menuElement.attribute("desc").getText());
				}
				// check if icon is defined
				if (menuElement.attribute("icon") != null) {
					try {
						dispatchingMenuItem.setIcon(CachedImage.loadImage(menuElement.attribute("icon").getText()).icon);
					} catch (Exception ex) {
						// for this one, described problem
						new StringBuffer("error load image: ").append(menuElement.attribute("icon").getText()).toString();
						// if defaults icons equals true
						if(defaultIcons){
							// set default empty value
							try {
								dispatchingMenuItem.setIcon(EmptyIcon.getInstance());
							} catch (Exception exe) {
								exe.printStackTrace();
							}
						}
					}
				} else {
					// empty icon, if defaults icons equals true
					// check if should be drawn default icon
					if(defaultIcons){
						dispatchingMenuItem.setIcon(EmptyIcon.getInstance());
					}
				}
				dispatchingMenuItem.setActionCommand(qualifyName(sysName, menuElement.getName()));
				dispatchingMenuItem.addMouseListener(this.mouseListener);
				// check if key accelerator defined
				if (menuElement.attribute("key") != null) {					
					KeyStroke keyStroke = KeyStroke.getKeyStroke(menuElement.attribute("key").getText());
					if (keyStroke!=null && keyStroke.equals(KeyStroke.getKeyStroke("typed ?"))) {
						// install premanaged help listener
						dispatchingMenuItem.removeActionListener((ActionListener) this);
						dispatchingMenuItem.addActionListener(new CSH.DisplayHelpAfterTracking(app.getHelpBroker()));
					}
				}
				if (parentToolBar != null) {
					// add menu to be toolbar 
					parentToolBar.add(dispatchingMenuItem);
					// The button shares the menu item's key, so setItemEnabled toggles both.
					toolbarButtons.put(qualifyName(sysName, menuElement.getName()), dispatchingMenuItem);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// check if separator
		if (menuElement.attribute("toolbar_separator") != null && parentToolBar != null) {
			parentToolBar.addSeparator();
		}
		// check if menu implemented by class
		if (menuElement.attribute("path") != null) {
			Object action;
			// "path" names the handler class. Instances are cached in menuClasses across builds,
			// so elements with the same path share one handler.
			if ((action = instantiateMenu(menuElement.attribute("path").getText())) != null) {
				String name = qualifyName(sysName, menuElement.getName());
				String actionName;
				menuClasses.put(menuElement.attribute("path").getText(), action);
				pendingCommands.put(action, name);
				// The target is captured at build time and passed later to updateMenuText.
				pendingParams.put(action, target);
				// set action command 
				if ((actionName = menuElement.attributeValue("command")) == null) {
					actionName = temp;
					// check if global definitions provided
					Element element;
					if ((element = (Element) menuElement.getDocument().selectSingleNode(new StringBuffer("//command[@name='").append(menuElement.getName()).append("']").toString())) != null) {
						actionName = element.getStringValue();
					}
				}
				// associate name of menu item with action command
				commandNames.put(name, actionName);
				menuActions.put(name, action);				
			} else {
				// for this one, described problem
				new StringBuffer("\t\terror loaded menu: ").append(menuElement.attribute("path").getText()).toString();
			}
		}
		// Elements with children become submenus; leaf elements become items.
		if (menuElement.elements().size() > 0) {
			// scan menu for sub items
			JMenu menu;
			int flag = 0;
			// check if parent is menu
			if (rootMenu != null) {
				menu = new NamedMenu("" + temp);
			} else {
				menu = new NamedMenu(temp);
			}
			// configure menu with parameters
			configureItem(menu, menuElement, sysName, rootMenu);
			// add all children to submenu
			for (int i = 0; i < menuElement.elements().size(); i++) {
				// check if separator
				if (((Element) menuElement.elements().get(i)).getName().equalsIgnoreCase("separator")) {
					// Separators count, so a submenu holding only separators is still returned.
					menu.addSeparator();
					flag++;
				} else {
					Element temp1;
					// check if element can construct
					if ((temp1 = ((Element) menuElement.elements().get(i))).attribute("add") != null) {
						if (!temp1.attribute("add").getText().equalsIgnoreCase("true")) {
							continue;                    	
						}
					}
					// add sub item to parent menu
					Component child = createItem((Element) menuElement.elements().get(i), qualifyName(sysName, menuElement.getName()), menu, parentToolBar);
					if (child != null) {
						menu.add(child);
						flag++;
					}
				}
			}
			// An empty submenu yields null, but configureItem has already put it into menuItems.
			if (flag > 0) {
				menuItem = menu;
			}
		} else {
			// create menu item
			JMenuItem item;
			if ((menuElement.attribute("radio") != null) &&
					menuElement.attribute("radio").getText().equalsIgnoreCase("true")) {
				// Radio and check labels have no fallback. A lookup failure propagates, and
				// buildMenuInto then skips the element.
				item = new JRadioButtonMenuItem("" + Messages2.getString(menuElement.attribute("name").getText()));
				((JRadioButtonMenuItem) item).setSelected(false);
			} else if ((menuElement.attribute("check") != null) &&
					menuElement.attribute("check").getText().equalsIgnoreCase("true")) {
				item = new UserDataCheckBoxMenuItem("" + Messages2.getString(menuElement.attribute("name").getText()));
			} else {
				if (rootMenu != null) {
					item = new IconMenuItem("" + temp);
				} else {
					item = new IconMenuItem(temp);
				}
			}
			// configure item
			configureItem(item, menuElement, sysName, rootMenu);
			menuItem = item;
		}
		// set background for parent element
		if (menuItem != null && menuItem.getBackground() != null && !menuItem.getBackground().equals(SwingHelper.getMenuItemBackground())) {
			menuItem.setBackground(SwingHelper.getPanelBackground());
		}
		return menuItem;
	}	    

	/**
	 * Return the specified child, the index is zero-based
	 * 
	 * @param n
	 * @param index
	 */
	public final Element getChild(final Element n, final int index) {
		return ((Element)n.elements().get(index));
	}

	/**
	 * The number of children an element has
	 * 
	 * @param n
	 */
	public final int getChildCount(final Element n) {
		return n.elements().size();
	}

	
	/**
	 * Build qualify name from prefix and name parameter
	 * 
	 * @param prefix
	 * @param name
	 */
	public final static String qualifyName(final String prefix, final String name) {
		// A null or empty prefix gives "(open)". The prefix is only lower-cased, not wrapped:
		// ("File", "Open") gives "file.(open)".
		if (prefix == null || prefix.equals("")) {
			return new StringBuffer("(").append(name.toLowerCase()).append(")").toString();
		}
		return new StringBuffer(prefix.toLowerCase()).append(SEPARATOR).append("(").append(name.toLowerCase()).append(")").toString();
	}
	
	/**
	 * Returns the cached action for the given class name or creates a new instance
	 * 
	 * @param path
	 */
	public final Object instantiateMenu(final String path) {
		// This method never stores instances; the caller does. It returns null when loading fails
		// or the class is not a MenuActionHandler.
		if (menuClasses.get(path) == null) {
			try {
				// Needs an accessible no-argument constructor.
				Object action = getMenuClass(path).newInstance();
				if (action instanceof MenuActionHandler) {
					return action;
				}
			} catch (Exception ex) {
				// for this one, described problem
				new StringBuffer("error load menu class: ").append(path).toString();
				ex.printStackTrace();
			}
		} else {
			return menuClasses.get(path);
		}
		return null;
	}	

	/**
	 * Configure menu item with parameters
	 * 
	 * @param item
	 * @param menuElement
	 * @param sysName
	 * @param rootMenu
	 */
	private void configureItem(final JMenuItem item, final Element menuElement, final String sysName, final Container rootMenu) {
		// set description as tool tip text
		if (menuElement.attribute("desc") != null) {
			item.setToolTipText(menuElement.attribute("desc").getText());
		}
		// set command action for component
		item.setActionCommand(qualifyName(sysName, menuElement.getName()));
		// if object implement target aware interface
		if (item instanceof ValueHolder) {
			((ValueHolder) item).set(target);
		}
		// add mouse listener
		item.addMouseListener(this.mouseListener);
		// set custom help id
		if (menuElement.attribute("help") != null) {
			HelpManager.setComponentHelpId((Component) item, menuElement.attribute("help").getText());
		}
		// check if key accelerator defined
		if (menuElement.attribute("key") != null) {
			KeyStroke keyStroke;
			if ((keyStroke = KeyStroke.getKeyStroke(menuElement.attribute("key").getText())) != null) {
				item.setAccelerator(keyStroke);
				// The item's mouse listener is removed so a click shows context help instead of
				// dispatching.
				if (keyStroke.equals(KeyStroke.getKeyStroke("typed ?"))) {
					// install premanaged help listener
					item.removeMouseListener(this.mouseListener);
					item.addActionListener(new CSH.DisplayHelpAfterTracking(app.getHelpBroker()));
				}
			} else {
				// for this one, described problem
				new StringBuffer("error load KeyStroke: ").append(menuElement.attribute("key").getText()).toString();
			}
		}
		// check if icon defined
		if (rootMenu != null) {
			if (menuElement.attribute("icon") != null) {
				try {
					// check if empty icon definition
					if (menuElement.attribute("icon").getText().equals("empty")) {
						item.setIcon(EmptyIcon.getInstance());
					} else {
						item.setIcon(CachedImage.loadImage(menuElement.attribute("icon").getText()).icon);
					}
				} catch (Exception ex) {
					// for this one, described problem
					new StringBuffer("error load icon form menu item: ").append(item.getText()).append(" from: ").append(menuElement.attribute("icon").getText()).toString();
					// if defaults icons equals true
					if (defaultIcons) {
						// set default empty value
						try {
							item.setIcon(EmptyIcon.getInstance());
						} catch (Exception exe) {
							exe.printStackTrace();
						}
					}		           	    
				}
			} else {
				// empty icon, if defaults icons equals true
				// check if should be drawn default icon
				if (defaultIcons) {
					item.setIcon(EmptyIcon.getInstance());
				}
			}
		}
		// add new menu item to menu map
		menuItems.put(qualifyName(sysName, menuElement.getName()), item);
	}	    

	/**
	 * Dispatch method call from component
	 * 
	 * @param commandName - menu name
	 * @param param    - property aware parameter
	 * @param event    - event that caused this operation
	 * @param mode     - diffrent modes
	 */
	public final void dispatch(final String commandName, final Object param, final MouseEvent event, final int mode) {
		// Unknown names are ignored silently. The command text may be null when no action text was
		// registered.
		MenuActionHandler menu = (MenuActionHandler) menuActions.get(commandName);
		String text = (String) commandNames.get(commandName);
		if (menu != null) {
			MenuAction runnable = new MenuAction(this, menu, mode, commandName, text, param, event);
			app.runLater(runnable);
		}
	}

	/**
	 * Clear menu manager mappings
	 * 
	 */
	public final void clear() {
		// Keeps target, app, the mouse listener and the flags; releaseResources drops those too.
		listeners.clear();
		menuItems.clear();
		pendingCommands.clear();
		menuActions.clear();
		commandNames.clear();
		menuClasses.clear();
		toolbarButtons.clear();
	}

	/**
	 * Release all mappings and references
	 * 
	 */
	public final void releaseResources() {
		clear();
		app = null;
		mouseListener = null;
		target = null;
	}
	
	public final void dispose() {
		releaseResources();
	}

	public final void finalize() throws Throwable {
		releaseResources();
		super.finalize();
	}
		
	/**
	 * Return menu class
	 * 
	 * @param name
	 */
	public final Class getMenuClass(final String name) {
		return (Class) classRegistry.get(name);
	}

	public final String toString() {
		return menuItems.keySet().toString();
	}

	/**
	 * Run given method with name passed by parameters, 
	 * represents button operation
	 * 
	 * @param actionName
	 */
	public final void runCommand(final String actionName) {
		// Mode 0 runs register; runCommandAlt uses mode 1 for updateMenuText. With no event,
		// listeners are never notified.
		dispatch(actionName, DefaultValues.getLastComponent(), null, 0);
	}

	/**
	 * Run given method with name passed by parameters, 
	 * represents button operation
	 * 
	 * @param actionName
	 */
	public final void runCommandAlt(final String actionName) {
		dispatch(actionName, DefaultValues.getLastComponent(), null, 1);
	}
	
	/**
	 * Set application target passed to menu items on start method
	 * 
	 * @param target
	 */
	public final void setTarget(final Object target) {
		this.target = target;
	}

	/**
	 * Return application target passed to menu items on start method
	 */
	public final Object getTarget() {
		return this.target;
	}
	
	/**
	 * Returns true if strict mode equals true
	 */
	public final boolean isStrictMode() {
		return strictMode;
	}

	/**
	 * Set strict mode
	 * 
	 * @param s
	 */
	public final void setStrictMode(final boolean s) {
		this.strictMode = s;
	}	
	
	/**
	 * Set default icons
	 * 
	 * @param s
	 */
	public final void setDefaultIcons(final boolean s) {
		this.defaultIcons = s;
	}	
	
}
