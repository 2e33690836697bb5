package com.mitetec;

import java.awt.Component;

import javax.swing.JScrollPane;

/**
 * Scroll pane of the program. The scroll bar display policy follows
 * java.awt.ScrollPane: 0 as needed, 1 always, 2 never.
 */
public class ScrollPane extends JScrollPane {

	public static final int SCROLLBARS_AS_NEEDED = 0;
	public static final int SCROLLBARS_ALWAYS = 1;
	public static final int SCROLLBARS_NEVER = 2;

	public ScrollPane() {
		super();
	}

	public ScrollPane(final Component view) {
		super(view);
	}

	public ScrollPane(final Component view, final int scrollbarDisplayPolicy) {
		super(view);
		switch (scrollbarDisplayPolicy) {
		case SCROLLBARS_ALWAYS:
			setVerticalScrollBarPolicy(VERTICAL_SCROLLBAR_ALWAYS);
			setHorizontalScrollBarPolicy(HORIZONTAL_SCROLLBAR_ALWAYS);
			break;
		case SCROLLBARS_NEVER:
			setVerticalScrollBarPolicy(VERTICAL_SCROLLBAR_NEVER);
			setHorizontalScrollBarPolicy(HORIZONTAL_SCROLLBAR_NEVER);
			break;
		default:
			setVerticalScrollBarPolicy(VERTICAL_SCROLLBAR_AS_NEEDED);
			setHorizontalScrollBarPolicy(HORIZONTAL_SCROLLBAR_AS_NEEDED);
		}
	}
}
