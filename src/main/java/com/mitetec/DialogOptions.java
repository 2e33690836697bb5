/*
 * Option page view that puts a titled header with a side image above a content component, and
 * shows either its message text or an error line in the header's center area. createComponent
 * builds the panel tree from a title, a message and a component, and log later swaps what that
 * center area shows. The size d only grows across createComponent calls and is the same object
 * getPreferredSize returns. destroy empties the panel and drops the labels and panels, so the
 * instance cannot be used afterwards.
 */
package com.mitetec;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;

public final class DialogOptions extends BaseEditor implements MessageSink {

	/**
	 * Loaded in the constructor; stays null if the image fails to load.
	 */
	private ImageComponent rightBar = null;

	private final Dimension d;

	private JPanel right = null;

	/**
	 * Message text from the last createComponent call, restored by log with type 0.
	 */
	private String key = null;

	private JPanel centerPanel = new JPanel();

	private JPanel errorPanel = null;
	private FieldLabel errorLabel = new FieldLabel();
	/**
	 * Message label shown in centerPanel; it is not the title label built inside createComponent.
	 */
	private FieldLabel textLabel = new FieldLabel(null, 7);

	public DialogOptions() {
		// Chains to a minimum of 400 by 215.
		this(215);
	}

	/**
	 * @param minHeight
	 */
	public DialogOptions(int minHeight) {
		this(400, minHeight);
	}

	/**
	 * @param minWidth
	 * @param minHeight
	 */
	public DialogOptions(int minWidth, int minHeight) {
		d = new Dimension(minWidth, minHeight);

		try {
			rightBar = new ImageComponent("preference/bar.right.in.form.png");
		} catch (Exception e) {
			e.printStackTrace();
		}

		centerPanel.setLayout(new BorderLayout());
		centerPanel.setBackground(Color.white);

		textLabel.setBackground(Color.white);
	}

	public final void onIndexChanged(int index) {
	}

	/**
	 * Builds the view; <code>file</code> is an array of title, message text
	 * and the content component.
	 */
	public final ComponentHolder createComponent(WorkspaceController controller,
	        String filePath, Object file) {
		Component component;
		// file must be an Object[] of at least three elements: title String, message String and
		// Component; another shape throws ClassCastException or ArrayIndexOutOfBoundsException.
		Object[] self = (Object[]) file;

		final String title = (String) self[0];
		String key = (String) self[1];

		component = ((Component) self[2]);

		// This local label shadows the field: it holds the title at the top of the header, while
		// this.textLabel holds the message in centerPanel.
		FieldLabel textLabel = new FieldLabel(title, 525);
		textLabel.setBackground(Color.white);

		// Clearing first stops a repeated call from leaving an earlier error panel or label in the
		// center area.
		centerPanel.removeAll();
		centerPanel.add(this.textLabel, BorderLayout.CENTER);
		this.key = key;
		this.textLabel.setText(key);

		JPanel headerPanel = new JPanel();
		headerPanel.setLayout(new BorderLayout());
		headerPanel.setBackground(Color.white);
		headerPanel.add(textLabel, BorderLayout.NORTH);
		headerPanel.add(centerPanel, BorderLayout.CENTER);

		JPanel sidePanel = new JPanel();
		// The side panel is 100 wide and as tall as the side image plus 4.
		sidePanel.setPreferredSize(new Dimension(100, rightBar.getHeight() + 4));
		sidePanel.setLayout(new BorderLayout());
		sidePanel.setBorder(BorderFactory.createEtchedBorder());
		sidePanel.add(rightBar, BorderLayout.EAST);
		sidePanel.add(headerPanel, BorderLayout.CENTER);

		// Grows, never shrinks: from 400 by 215, a 500 by 300 component with a 60-high side panel
		// gives 500 by 360.
		d.width = Math.max(d.width, component.getPreferredSize().width);
		d.height = Math.max(d.height, component.getPreferredSize().height + sidePanel.getPreferredSize().height);

		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		// The cast selects the Icon overload; with a null icon the border adds 10 pixels of
		// padding on top, left and right and none at the bottom.
		panel.setBorder(BorderFactory.createMatteBorder(10, 10, 0, 10, (Icon) null));
		panel.add(component, BorderLayout.CENTER);

		right = new JPanel();
		right.setLayout(new BorderLayout());
		right.add(sidePanel, BorderLayout.NORTH);
		right.add(panel, BorderLayout.CENTER);

		// Hands this MessageSink to the field as its callback.
		if (component instanceof FileChooserField) {
			((FileChooserField) component).setCallback(this);
		}

		right.setPreferredSize(d);

		return new ComponentHolder(right);
	}

	public final void onActivated() {
	}

	public final void attachPanel(JPanel panel) {

	}

	public final Dimension getPreferredSize() {
		return d;

	}

	/**
	 * This view holds no value.
	 */
	public final Object getValue() {
		return null;
	}

	public final void destroy() {
		if (this.right != null) {
			try {
				right.removeAll();
			} catch (Exception error) {
			}
		}

		errorLabel = null;
		centerPanel = null;

		textLabel = null;
		errorPanel = null;
		errorLabel = null;
		Disposer.disposeAll(this.rightBar);
		rightBar = null;
	}

	/**
	 * Shows the message text for type 0, or the given error message for type 1.
	 */
	public final void log(String message, int type) {
		// Type 0 restores the stored message and ignores message; type 1 shows message in the
		// error line; any other type leaves the center area unchanged.
		JComponent panel = null;

		switch (type) {
			case 0:
				textLabel.setText(key);
				panel = textLabel;
				break;
			case 1:
				// The error panel is built once; later calls only change its text.
				if (errorPanel == null) {
					errorPanel = new JPanel();
					errorPanel.setBackground(Color.white);

					errorPanel.setLayout(new BorderLayout());
					try {
						errorPanel.add(new ImageComponent("error.small.png"),
						        BorderLayout.WEST);
					} catch (Exception e) {
						e.printStackTrace();
					}

					errorPanel.add(errorLabel, BorderLayout.CENTER);
				}
				errorLabel.setText(message);
				panel = errorPanel;
				break;
			default:
				break;
		}

		if (panel != null) {

			try {
				try {
					centerPanel.removeAll();
				} catch (Exception error) {
				}
				centerPanel.add(panel, BorderLayout.CENTER);
				// Refreshes the center area after its child was replaced.
				centerPanel.updateUI();
			} catch (Exception error) {
				error.printStackTrace();
			}
		}
	}
}
