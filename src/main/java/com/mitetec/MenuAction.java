/*
 * Carries one dispatched menu call, and run defers the work to the Swing event thread. There, mode
 * 0 calls the handler's register method and then removes the handler from the application's
 * registrations, while any other mode calls updateMenuText. When a mouse event was supplied, the
 * listener stored under the command name in the owner's listeners map is then sent an ActionEvent.
 * That event takes its source from the mouse event and carries the menu name.
 */
package com.mitetec;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

public final class MenuAction implements Runnable {
	private final MenuActionHandler action;
	private final int mode;
	private final String menuName;
	private final String commandName; 
	private final Object argument;
	private final MouseEvent event;
    public final MenuManager owner;

	public MenuAction(MenuManager owner, MenuActionHandler action, int mode, String menuName, String commandName, Object argument, MouseEvent event) {
        this.owner = owner;
		this.action = action;
		this.mode = mode;
		this.menuName = menuName;
		this.commandName = commandName;
		this.argument = argument;
		this.event = event;		
	}
	
	public final void run() {
		final Runnable runnable = new Runnable() {
			public final void run() {
				if (action != null) {
					try {
					 	// check if command execution
						if (mode == 0) {
							new StringBuffer("menu ").append(menuName).append(", execute start with command: ").append(commandName).append(": ").append((action != null ? action.getClass().getName() : new StringBuffer().append(action).toString())).toString();
							try {
							 	// execute start method
								action.register(owner.app, owner, menuName, commandName, argument);
							} finally {
								try { 
									// This sits in finally so the handler is unregistered even
									// when register throws, and its own failure is swallowed so it
									// cannot replace that exception.
									owner.app.unregisterAll(action);
								} catch (Exception ignore) {}
								new StringBuffer("menu ").append(menuName).append(", execute end with command: ").append(commandName).toString();
							}
						} else {
							action.updateMenuText(owner.app, owner, menuName, argument);							
						}
					} catch (Exception ex) {
						new StringBuffer("error execute menu function: ").append(commandName).toString();
					}
					// Reached whether or not the handler call failed, since those exceptions are
					// caught above; if no listener is mapped, nothing is sent.
					if (event != null) {
						try {
							try {
								Object obj;
								if ((obj = owner.listeners.get(commandName)) != null) {
									((ActionListener) obj).actionPerformed(new ActionEvent(event.getSource(), 0, menuName));
								}
							} catch (Exception ex) {}				
						} catch (Exception ignore) {}
					}
				} else {
					new StringBuffer("error menu method not exists: ").append(menuName).toString();
				}
			}
		};
		SwingUtilities.invokeLater(runnable);
	}
}
