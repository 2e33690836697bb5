package com.mitetec;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JColorChooser;
import javax.swing.JPanel;

/**
 * Colour option of the colour scheme page: a label and a button showing the
 * colour, which opens a colour chooser. The value is the colour as RRGGBB hex.
 */
public final class ColorOption extends SettingHandler {

	private final String label;

	private Color color;

	private final ToolBarButton button = new ToolBarButton(" ");

	public ColorOption(final String label, final Color color) {
		this.label = label;
		setColor(color);
		button.addActionListener(new ActionListener() {
			public final void actionPerformed(final ActionEvent event) {
				final ColorChooser chooser = new ColorChooser();
				chooser.setColor(ColorOption.this.color);
				JColorChooser.createDialog(button, ColorOption.this.label, true, chooser, new ActionListener() {
					public final void actionPerformed(final ActionEvent e) {
						setColor(chooser.getColor());
					}
				}, null).setVisible(true);
			}
		});
	}

	private void setColor(final Color newColor) {
		color = newColor;
		button.setBackground(newColor);
		button.setToolTipText(ColorUtil2.toHexString(newColor.getRGB()));
	}

	public final void setValue(final Object value) {
		setColor(ColorUtil2.parseHexColor(value.toString().trim()));
	}

	public final Object getValue() {
		return ColorUtil2.toHexString(color.getRGB());
	}

	public final Component createPanel() {
		final FieldLabel labelComponent = new FieldLabel(label + ':', FieldLabel.FLAG_PADDED);
		labelComponent.setToolTipText(labelComponent.getText());
		button.setPreferredSize(new Dimension(60, ContextMenuTextField.DEFAULT_SIZE.height));
		button.setOpaque(true);
		final JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		panel.add(labelComponent, BorderLayout.CENTER);
		panel.add(button, BorderLayout.EAST);
		return panel;
	}

	public final Component getEditor() {
		return button;
	}
}
