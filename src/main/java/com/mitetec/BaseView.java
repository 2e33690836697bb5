/*
 * Builds one etched Swing panel per view on first request and places the subclass's
 * configuration-model component at its top. Later requests wrap the same panel in a new holder.
 * Subclasses supply the model and mode handling, and the preferred size is fixed at construction.
 */
package com.mitetec;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;

public abstract class BaseView extends BaseEditor {
	private final Dimension preferredSize;
	private JPanel panel = null;
	public BaseView() {
		// getDefaultSize is overridable and is called here, so an override runs before the
		// subclass's own field initialisers.
		this.preferredSize = getDefaultSize();
	}
	public Dimension getDefaultSize() {
		return new Dimension(500, 200);
	}
	public final void attachPanel(JPanel panel) {
	}
	public final ComponentHolder createComponent(WorkspaceController host, String c,
			Object extra) {
		// A model whose creation or component throws leaves the panel empty, and it is still
		// reused afterwards.
		if (this.panel == null) {
			this.panel = (JPanel) SwingHelper.wrapInEtchedPanel(new JPanel());
			panel.setLayout(new BorderLayout());
			try {
				panel.add(createModel().getComponent(null),
						BorderLayout.NORTH);
			} catch (Exception e) {
			}
		}
		return new ComponentHolder(this.panel);
	}
	public final void destroy() {
	}
	public abstract void setMode(int mode);
	public abstract ConfigContext createModel();
	public final void onIndexChanged(int index) {
	}
	public final Dimension getPreferredSize() {
		return preferredSize;
	}
	public final void onActivated() {
	}
	public final Object getValue() {
		return null;
	}
}
