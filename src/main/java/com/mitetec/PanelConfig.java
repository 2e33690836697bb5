/*
 * Holds one panel's settings (url, config file name, connection flags, column widths and
 * visibility, sort state, refresh timeout, history and shortcuts) and converts them to and from a
 * dom4j "panel" element. The Element constructor reads each value in its own try block, so a
 * missing or unparsable node leaves that field at its default without affecting the others, and
 * toElement writes the same node names back. Fields are public and mutable, and the getters return
 * the arrays and list themselves.
 */
package com.mitetec;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.StringTokenizer;

import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.Node;

/**
 * 
 * Per panel settings
 * 
 */

public final class PanelConfig implements ElementSource {
	public String configFileName;
	public String url = null;
	public int[] columnWidths = null;
	public int sortColumn = -1;
	public boolean sortAscending = false;
	public boolean passiveMode = true, useMultipleConnections = true;
	public boolean lockHeader = false;
	public boolean[] columnHidden;
	public int refreshTimeout = 0;

	public List history = null;
	private String shortcut = "";

	/**
	 * Builds a config from a file name and url only: no column widths, sort column -1 descending,
	 * no history or hidden-column data, and an empty shortcut string.
	 */
	public PanelConfig(final String configFileName, final String url) {
		this(configFileName, url, null, -1, false, null, null, false, null);
	}

	public PanelConfig(final String configFileName, final String url, final int[] columnWidths, final int sortColumn, final boolean sortAscending, final List history, final String shortcut,
			final boolean lockHeader, final boolean[] columnHidden) {

		super();

		this.configFileName = configFileName;

		this.url = url;
		if (this.url == null) {
			this.url = "";
		}

		this.columnWidths = columnWidths;
		this.sortColumn = sortColumn;
		this.sortAscending = sortAscending;
		this.history = history;

		this.shortcut = TextUtils.nullToEmpty(shortcut);
		this.lockHeader = lockHeader;
		this.columnHidden = columnHidden;
	}

	public PanelConfig(final Element src) {
		super();

		try {
			// Every query starts with //, so it matches the first node of that name anywhere in
			// src's document, not only among its children; a missing node gives null, and the
			// resulting NullPointerException selects the default.
			url = src.selectSingleNode("//url").getText();
		} catch (final Exception e) {
			url = null;
		}
		try {
			configFileName = src.selectSingleNode("//configfilename").getText();
		} catch (final Exception e) {
			configFileName = null;
		}
		try {
			final Node n = src.selectSingleNode("//passive_mode");
			passiveMode = new Boolean(n.getText()).booleanValue();
		} catch (final Exception e) {
			passiveMode = true;
		}
		try {
			final Node n = src.selectSingleNode("//use_multiple_connection");
			useMultipleConnections = new Boolean(n.getText()).booleanValue();
		} catch (final Exception e) {
			useMultipleConnections = true;
		}

		// With no node or a non-numeric value, refreshTimeout keeps its field default of 0.
		try {
			Node n = src.selectSingleNode("//refresh_timeout");
			refreshTimeout = Integer.parseInt(n.getText());
		} catch (final Exception e) {
			//default
		}

		try {
			Node n = src.selectSingleNode("//lock_header");
			lockHeader = new Boolean(n.getText()).booleanValue();
		} catch (final Exception e) {
			e.printStackTrace();
			lockHeader = false;
		}

		// One unparsable width discards all widths as null, while no column_width nodes at all
		// gives an empty array.
		try {
			final List entries = src.selectNodes("//column_width");
			columnWidths = new int[entries.size()];
			for (int i = 0; i < columnWidths.length; i++) {
				final Node n = (Node) entries.get(i);
				columnWidths[i] = new Integer(n.getText()).intValue();
			}
		} catch (final Exception e) {
			columnWidths = null;
		}

		try {
			final Node n = src.selectSingleNode("//column_invisible");
			String text = n.getText();

			final StringTokenizer st = new StringTokenizer(text, ",");

			// Fixed at four entries, all hidden, then each listed index from 1 to 3 is un-hidden;
			// index 0 and out-of-range numbers are ignored, and a non-numeric token makes the
			// whole array null. Example: "1,3" gives [true, false, true, false].
			columnHidden = new boolean[4];
			Arrays.fill(columnHidden, true);
			int token = 0;
			while (st.hasMoreTokens()) {
				token = Integer.parseInt(st.nextToken());
				if (token > 0 && token < columnHidden.length) {
					columnHidden[token] = false;
				}
			}

		} catch (final Exception e) {
			columnHidden = null;
		}

		try {
			final Node column = src.selectSingleNode("//sort_column");
			sortColumn = new Integer(column.getText()).intValue();
		} catch (final Exception e) {
			sortColumn = -1;
		}

		try {
			final Node n = src.selectSingleNode("//shortcut");
			shortcut = n.getText();
		} catch (final Exception e) {
			e.printStackTrace();
			shortcut = "";
		}

		try {
			final Node n = src.selectSingleNode("//sort_order");
			sortAscending = new Boolean(n.getText()).booleanValue();
		} catch (final Exception e) {
			sortAscending = false;
		}

		try {
			// Builds a fresh list from the text of each child of the history element, in order;
			// without that element the list stays empty.
			if (history == null) {
				history = new ArrayList();
			}
			history.clear();
			final Element e;
			if ((e = (Element) src.selectSingleNode("//history")) != null) {
				for (int i = 0; i < e.elements().size(); i++) {
					final Element ref = (Element) e.elements().get(i);
					history.add(ref.getText());
				}
			}
		} catch (final Exception e2) {
			e2.printStackTrace();
			history = new ArrayList();
		}
	}

	/**
	 * Each call creates a new document whose root is "panel" and returns that root.
	 */
	public final Element toElement() {
		final Element e = DocumentHelper.createDocument().addElement("panel");

		e.addElement("url").setText(url);
		e.addElement("passive_mode").setText(String.valueOf(passiveMode));
		e.addElement("use_multiple_connection").setText(String.valueOf(useMultipleConnections));
		e.addElement("lock_header").setText(String.valueOf(lockHeader));
		e.addElement("configfilename").setText(TextUtils.nullToEmpty(configFileName));
		e.addElement("refresh_timeout").setText(String.valueOf(refreshTimeout));

		if (columnWidths != null) {
			for (int i = 0; i < columnWidths.length; i++) {
				e.addElement("column_width").setText(String.valueOf(columnWidths[i]));
			}
		}
		// Writes, comma-separated, the indices from 1 upward whose entry is false, mirroring the
		// parsing above: [true, false, true, false] becomes "1,3", and with none false the node is
		// empty.
		if (columnHidden != null) {
			StringBuffer all = new StringBuffer();
			for (int i = 1; i < columnHidden.length; i++) {
				if (!columnHidden[i]) {
					if (all.length() > 0) {
						all.append(",");
					}
					all.append(String.valueOf(i));

				}
			}
			e.addElement("column_invisible").setText(all.toString());
		}

		e.addElement("sort_column").setText(String.valueOf(sortColumn));
		e.addElement("sort_order").setText(String.valueOf(sortAscending));

		if (history != null) {
			final Element h = e.addElement("history");
			for (int i = 0; i < history.size(); i++) {
				h.addElement("path").setText(history.get(i).toString());
			}
		}

		e.addElement("shortcut").setText(shortcut);

		return e;
	}

	public final String getUrl() {
		return url;
	}

	public final int[] getColumnWidths() {
		return columnWidths;
	}

	public final boolean isSortAscending() {
		return sortAscending;
	}

	public final int getSortColumn() {
		return sortColumn;
	}

	public final List getHistory() {
		return history;
	}

	public final boolean isPassiveMode() {
		return passiveMode;
	}

	public final void setPassiveMode(final boolean passiveMode) {
		this.passiveMode = passiveMode;
	}

	/**
	 * Splits the shortcut string on semicolons into a new list on each call, dropping empty
	 * pieces: "F1;;F2" gives ["F1", "F2"].
	 */
	public final List getShortcuts() {
		final List shortcuts = new ArrayList();
		if (shortcut != null) {
			final StringTokenizer tok = new StringTokenizer(shortcut, ";");
			while (tok.hasMoreTokens()) {
				shortcuts.add(tok.nextToken());
			}
			return shortcuts;
		} else {
			return shortcuts;
		}
	}

	public final boolean isLockHeader() {
		return lockHeader;
	}

	public final boolean[] getColumnHidden() {
		return columnHidden;
	}

	public final int getRefreshTimeout() {
		return refreshTimeout;
	}

	public final void setRefreshTimeout(final int refreshTimeout) {
		this.refreshTimeout = refreshTimeout;
	}

	public final String getConfigFileName() {
		return configFileName;
	}

	public final void setUrl(final String url) {
		this.url = url;
	}

	public final boolean isUseMultipleConnections() {
		return useMultipleConnections;
	}

	public final void setUseMultipleConnections(final boolean v) {
		useMultipleConnections = v;
	}
}
