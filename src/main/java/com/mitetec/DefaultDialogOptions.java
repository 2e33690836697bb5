package com.mitetec;

import javax.swing.Icon;

/**
 * The standard message box content: the error icon beside the HTML message.
 */
public final class DefaultDialogOptions extends HtmlInfoPanel {

	public final Icon createIcon() {
		return CachedImage.loadImage("error.png").icon;
	}
}
