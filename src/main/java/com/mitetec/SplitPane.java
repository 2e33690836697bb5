/*
 * Split pane with continuous layout, a five-pixel divider, blank matte insets of 3, 1, 3 and 0,
 * and no focus of its own.
 */
package com.mitetec;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JSplitPane;

public final class SplitPane extends JSplitPane {
	public static final byte DIVIDER_SIZE = 5;

	public SplitPane(final int newOrientation, final Component newLeftComponent,
			final Component newRightComponent) {
		this(newOrientation, newLeftComponent, newRightComponent, -1);
	}

	public SplitPane(final int newOrientation, final Component newLeftComponent,
			final Component newRightComponent, final int dl) {
		super(newOrientation, true, newLeftComponent, newRightComponent);
		super.setBorder(BorderFactory.createMatteBorder(3, 1, 3, 0, (Icon) null));
		super.setDividerSize(DIVIDER_SIZE);

		// -1, passed by the shorter constructor, keeps the default divider location; any value of
		// 0 or more is applied in pixels.
		if (dl > -1) {
			super.setDividerLocation(dl);
		}

		super.setFocusable(false);
		super.setFocusCycleRoot(false);
	}
}
