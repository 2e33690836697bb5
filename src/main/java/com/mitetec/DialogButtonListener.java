/*
 * Action listener for dialog buttons. A click whose action command validateCommand does not reject
 * is written into the shared DialogResult by applyResult. The dialog is hidden only once that
 * result's index is no longer -1.
 */
package com.mitetec;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;

public final class DialogButtonListener implements ActionListener {

 	private final ComponentHolder c;
 	private final DialogResult r;
 	private final BaseDialog dialog;
	
	public DialogButtonListener(DialogLauncher h, ComponentHolder wrap, DialogResult r, BaseDialog dialog) {
        this.owner=h;
        this.c=wrap;
		this.r=r;
		this.dialog=dialog;
    }

	public final void actionPerformed(ActionEvent evt) {
		if((evt.getSource() instanceof AbstractButton)
				&& (!DialogLauncher.validateCommand(owner, ((AbstractButton) evt.getSource()).getActionCommand(), evt.getSource(), c))) {

			DialogLauncher.applyResult(owner, r, ((AbstractButton) evt.getSource()).getActionCommand());
			if(r.index!=-1) dialog.setVisible(false);
		}
	}

	public final DialogLauncher owner;
}
