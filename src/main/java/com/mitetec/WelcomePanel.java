package com.mitetec;

import javax.swing.Icon;

/**
 * The welcome notice of the shareware program: shows the message it is given
 * next to the program icon.
 */
public final class WelcomePanel extends HtmlInfoPanel {

	public final Icon createIcon() {
		return CachedImage.loadImage("icon.png").icon;
	}
}
