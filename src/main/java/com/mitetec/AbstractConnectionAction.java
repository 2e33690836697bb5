/*
 * Base class for menu actions that open a remote connection. Subclasses supply the names, prefix,
 * argument keys and per-map user, host, port and password. register builds or takes a
 * configuration document, shows a ConfigWindowLauncher dialog with the lazily cached parameters,
 * and on OK adds a menu entry. It then defers panel creation to workspaceController.runLater. That
 * deferred step reads the entered values, asks for a password when none was given, and opens a
 * panel under getCommand() with a PanelConfig.
 */
package com.mitetec;

import java.awt.Dimension;
import java.util.Map;

import org.dom4j.Document;

public abstract class AbstractConnectionAction
	implements MenuActionHandler {

	/**
	 * Shared by every subclass and pre-incremented before each menu insertion, so the first
	 * accepted dialog passes 1.
	 */
	private static int 
	launchCount								= 0;
	/**
	 * Filled on the first loadParameters call; createParameters runs again only while it keeps
	 * returning null.
	 */
	private ConfigurableComponent[] 
	cachedParameters						= null;

	public abstract String getCommand ();
	public abstract String getName ();
	public abstract String getUser (Map map);
	public abstract String getHost (Map map);
	public abstract String getPort (Map map);
	public abstract String getPassword (Map map);
	public abstract String getKey ();
	public abstract String getPrefix ();
	public abstract int getPreferredWidth ();

	public abstract ConfigurableComponent[] createParameters ();

	/** A user or password in a URL: ASCII signs as %XX, which VFS decodes back; '%' (escapes of a pasted URL) and other characters stay. */
	protected static String encodeCredential(final String s) {
		if (s == null) {
			return s;
		}
		final StringBuffer b = new StringBuffer();
		for (int i = 0; i < s.length(); i++) {
			final char c = s.charAt(i);
			// Only ASCII signs other than '%' are escaped; letters, digits, '%' and any char at
			// 128 or above are copied as they are.
			if (c < 128 && c != '%' && !Character.isLetterOrDigit(c)) {
				// Since c < 128, c >> 4 is at most 7, so exactly two lowercase hex digits follow:
				// '@' (64) gives "%40" and ':' (58) gives "%3a".
				b.append('%').append(Character.forDigit(c >> 4, 16)).append(Character.forDigit(c & 15, 16));
			} else {
				b.append(c);
			}
		}
		return b.toString();
	}

	private ConfigurableComponent[] loadParameters () {
		if (cachedParameters == null)
			cachedParameters = createParameters();
		return cachedParameters;
	}

	public abstract String[] getArgumentNames ();

	/**
	 * Every exception from the dialog or the menu setup is swallowed here, so a failure leaves no
	 * panel and reports nothing.
	 */
	public final void register(WorkspaceController workspaceController, MenuManager menubar, String menuItemName, final String menuTextResName, Object dataObject) {
		try {
			// Stays the plain menu text when dataObject is not a Document and the text lacks the
			// prefix.
			Object documentWithSelectedData = menuTextResName;

			/** Check for autoconnect functions */
			if (dataObject != null &&
					dataObject instanceof Document) {
				documentWithSelectedData 
					= (Document) dataObject;
			} else if (menuTextResName.startsWith(getPrefix())) {
				// Autoconnect path: a fresh document whose element named getName() holds the menu
				// text.
				documentWithSelectedData 
					= AppPaths.createEmptyDocument();
				ConfigXmlHelper.findElement(
					getName(), 
					((Document) documentWithSelectedData).getRootElement(),
					true).setText(menuTextResName);
			}
			
			try {
				final ConfigWindowLauncher 
					config = new ConfigWindowLauncher(
						documentWithSelectedData,
						1
					);
				
				/** show dialog, with the root document as data */
				final DialogResult chosen;
				
				try {
					chosen = config.open(
							workspaceController,
							loadParameters(), 
							1, 
							new Dimension(-1, getPreferredWidth()));
				} finally {
					// Runs even when open throws, so the launcher is released on every path.
					Disposer.disposeAll(config);
				}

				/** 
				 * If the user clicked ok, let's load up the connect panel, 
				 * with the values selected by the user*/
				if (chosen != null && chosen.index == 1) {
					/** add the profile to the menu */
					try {
						// The label is the network message for SmbProtocol and the upper-cased
						// prefix otherwise, followed by " - "; a failed insert is only printed and
						// the panel is still created.
						MenuItemInserter.insertMenuItem(
								++launchCount,
								(this instanceof SmbProtocol ? 
									Messages2.getString("menu.network") :
									getPrefix().toUpperCase()) + 
									" " + "-" + " ",
									true,
									this,
									null,
									workspaceController,
									menubar,
									menuItemName, 
									menuTextResName,
									dataObject);
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					workspaceController.runLater(new Runnable () {
						private final DialogResult chosenResult   = chosen;
						private final WorkspaceController 
						workspaceRef							  = workspaceController;
						private final String commandText		  = menuTextResName;

						public final void run () {
							try {
								final ConfigXmlHelper helper 
									= new ConfigXmlHelper();
	
								// Values are read from the document returned by the dialog, keyed
								// by getArgumentNames().
								java.util.Map map = helper.readValues((Document) chosenResult.value, getArgumentNames());
	
								String password;
								// The prompt title shows host@port; only a result index of 1
								// stores the typed password under getKey(), otherwise launching
								// goes on without it.
								if (TextUtils.isBlank(password = getPassword(map))) {
									DialogResult result;
	
									result = workspaceRef.showDialog(
											new TextComponentProvider(),
													Messages2.getString("text.get.password") + " " + "(" + getHost(map) + "@" + getPort(map) + ")",
													new Object[]{
															Messages2.getString("dialog.give.data"),
															"",
															null},
															1,5);
	
	
									if (result.index
											== 1) {
										map.put(
												getKey(),
												(String) result.value);
									}
								}
								
								
								System.out.println("launch command: " + commandText);
	
								// Menu text that starts with the prefix came from the autoconnect
								// path, so null is passed instead of it.
								final PanelConfig info = new PanelConfig(
									commandText != null &&
									commandText.startsWith(
										(getPrefix())) ? 
														null : 
														commandText,
										getUser(map));
								
								// Passive mode, multiple connections and timeout are set only for
								// FtpProfile subclasses.
								if (AbstractConnectionAction.this instanceof FtpProfile) {
									/** FTP specific settings */
									info.passiveMode 
										= ((FtpProfile) AbstractConnectionAction.this).isPassiveMode(map);	
									info.useMultipleConnections 
										= ((FtpProfile) AbstractConnectionAction.this).allowsMultipleConnections(map);
									info.refreshTimeout 
										= ((FtpProfile) AbstractConnectionAction.this).getTimeout(map);
								}
								
								workspaceRef.createPanel(
										getCommand(),							/* panel id */ 
										new LazyElementHolder(	/* panel data   */
											info
										)
									);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
				}
			} catch (Exception e) {
			}
		} catch (Exception e) {
		}
	}

	public final boolean isAvailable () {
		return false;
	}

	public final void onFullscreenChanged (boolean flag) {}
	
    /**
     * Each new instance is marked modified before being returned.
     */
    public final ConfigurableComponent[] toParameters
    	(Class[] classes) {
    	ConfigurableComponent[] configuration = 
    		ConfigXmlHelper.instantiateAll(classes);
    	for (int i = 0; i < configuration.length; i++) {
    		configuration[i].setModified(true);
    	}
    	return configuration;
    }
    
    public final ConfigurableComponent[] getCachedParameters () {
    	return loadParameters();
    }
    
    public final void updateMenuText(WorkspaceController workspaceController, MenuManager menuManager, String menuItemName, Object dataObject) {
    	
    }
}
