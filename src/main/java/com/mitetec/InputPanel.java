package com.mitetec;

import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Panel of a dialog page whose input components are registered under names,
 * so that the dialog and its callers find them by name.
 */
public abstract class InputPanel extends JPanel {

	private final Map inputs = new HashMap();

	public InputPanel() {
		super();
	}

	public final void registerComponent(final String name, final JComponent component) {
		inputs.put(name, component);
	}

	public final JComponent getInput(final String name) {
		return (JComponent) inputs.get(name);
	}
}
