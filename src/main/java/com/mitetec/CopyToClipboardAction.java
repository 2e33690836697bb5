/*
 * Builds a hover-border toolbar button showing the copy icon, with a tooltip of the localized
 * clipboard label plus " (Ctrl+C)". Clicking it casts the menu context's target to PicturePanel
 * and passes it to ImageActions.showConnectionDetails.
 */
package com.mitetec;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JComponent;

public final class CopyToClipboardAction extends PluginMenuFactory {

	public final JComponent createButton(MenuBuilder context) {
		// The target is captured once as a final local, so the listener acts on the object the
		// context held when the button was built.
		final Object target = 
				context.target;
		final AbstractButton comp = 
				new HoverBorderButton();
		comp.setIcon(
			this.getIcon());
		comp.setToolTipText(
			this.getLabel());
		comp.addActionListener(new ActionListener() {
			public final void actionPerformed(ActionEvent e) {
				try {
					// Any exception, including a failed cast of a target that is not a
					// PicturePanel, is caught and ignored.
					ImageActions.showConnectionDetails(
							asPictureItem(target));
				} catch (Exception ex) {
				}
			}
		});
		return comp;
	}
	
	private PicturePanel asPictureItem(Object sender) {
		return (PicturePanel) sender;
	}
	
	public final String getLabel() {
		return new StringBuffer(
				String.valueOf(Messages2.getString("menu.picture.to.system.clipboard")))
				.append(" ")
				.append("(Ctrl+C)")
				.toString();
	}
	
	public final Icon getIcon() {
		return CachedImage.loadImage("textfield/copy.png").icon;
	}

	public final List getActions() {
		return null;
	}
	
}
