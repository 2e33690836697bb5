package com.mitetec;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Builds the slider rows of the picture tool popups: the tool's name above its
 * slider, with the slider's value beside it.
 */
public final class PictureFilterPanel {

	public static final JPanel createSliderRow(final CompactSlider slider, final ParameterPanel tool) {
		final FieldLabel valueLabel = new FieldLabel(slider.getValue() + " ", 0);
		valueLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		valueLabel.setPreferredSize(new Dimension(35, slider.getPreferredSize().height));
		slider.addChangeListener(new ChangeListener() {
			public final void stateChanged(ChangeEvent event) {
				valueLabel.setText(slider.getValue() + " ");
			}
		});
		final JPanel row = new JPanel();
		row.setLayout(new BorderLayout());
		row.add(new FieldLabel(tool.getLabel(), FieldLabel.FLAG_COMPACT), BorderLayout.NORTH);
		row.add(slider, BorderLayout.CENTER);
		row.add(valueLabel, BorderLayout.EAST);
		return row;
	}
}
