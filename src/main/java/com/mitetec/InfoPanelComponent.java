package com.mitetec;

import java.awt.Dimension;

import javax.swing.Icon;

/**
 * Information and question box content: the information icon beside the
 * HTML message.
 */
public final class InfoPanelComponent extends HtmlInfoPanel {

	public InfoPanelComponent() {
		super();
	}

	public InfoPanelComponent(final Dimension size) {
		super(size);
	}

	public final Icon createIcon() {
		return CachedImage.loadImage("info.png").icon;
	}
}
