/*
 * Menu entry for picture filters: it supplies the filter icon, a localized label and a FilterMenu
 * as its actions.
 */
package com.mitetec;

import java.util.List;

import javax.swing.Icon;

public final class FilterPanel extends PluginMenuFactory {
	public final Icon getIcon() {
		return CachedImage.loadImage("panels/picture/filters/filter.png").icon;
	}

	public final List getActions() {
		return new FilterMenu();
	}

	public final String getLabel() {
		return Messages2.getString("picture.filter");
	}
}
