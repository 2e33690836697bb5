/*
 * Keyboard handler for a dialog: Enter and Space act like pressing a button, Escape cancels, and
 * keys found in the map fire the action listener with the mapped object as source. An accepted
 * command is stored into the shared DialogResult through applyResult before the editor panel is
 * closed.
 */
package com.mitetec;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JTextArea;

public final class DialogKeyHandler extends KeyAdapter {

	private final Map keyMap;
 	private final int layout;
 	private final ComponentHolder c;
 	private final ActionListener l;
 	private final DialogResult r;
 	private final BaseEditor panel;
	
	public DialogKeyHandler(DialogLauncher h, Map keyMap, int layout, ComponentHolder wrap, DialogResult r, BaseEditor panel, ActionListener l) {
        this.owner=h;
        this.keyMap=keyMap;
		this.layout=layout;
		this.c=wrap;
		this.r=r;
		this.panel=panel;
		this.l=l;
    }
	public final void keyPressed(KeyEvent evt) {
		// On a focused button, only Escape, Space, Enter and mapped keys are handled here; every
		// other key returns at once.
		if(evt.getSource() instanceof AbstractButton &&
							evt.getKeyCode()!=KeyEvent.VK_ESCAPE &&
							evt.getKeyCode()!=KeyEvent.VK_SPACE &&
							evt.getKeyCode()!=KeyEvent.VK_ENTER &&
							!keyMap.containsKey(String.valueOf(evt.getKeyCode()))) return;

		// Enter inside a JTextArea is skipped, and Space only counts on a button. A button
		// supplies its own action command; any other source uses the layout's default command.
		if((evt.getKeyCode()==KeyEvent.VK_ENTER &&
									!(evt.getSource() instanceof JTextArea)
									&& !DialogLauncher.isEnterHandled(owner, evt))
				|| (evt.getKeyCode()==KeyEvent.VK_SPACE &&
									evt.getSource() instanceof AbstractButton)) {
			evt.consume();
			String command = (evt.getSource() instanceof AbstractButton)?
				((AbstractButton) evt.getSource()).getActionCommand():
				owner.getCommandAt(layout);
			if(!DialogLauncher.validateCommand(owner, command, evt.getSource(), c)) {
				DialogLauncher.applyResult(owner, r, command);
				panel.close();
			}
		}
		if(evt.getKeyCode()==KeyEvent.VK_ESCAPE) {
			evt.consume();
			DialogLauncher.applyResult(owner, r, owner.getCancelIndex(layout));
			panel.close();
		} else if(keyMap.get(String.valueOf(evt.getKeyCode()))!=null) {
			evt.consume();
			l.actionPerformed(new ActionEvent(keyMap.get(String.valueOf(evt.getKeyCode())), -1, "internal call"));
		}
	}

	public final DialogLauncher owner;
}
