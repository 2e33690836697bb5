/*
 * Right-aligned status strip showing, between tall separators, the line-ending choice, the
 * encoding name, an overwrite indicator and the caret position. The line ending exists only as
 * label text: setLineEnding writes CR+LF, LF or CR, and getLineEndingString maps that text back to
 * a separator. Pressing the line-ending label opens a three-item menu. Pressing the encoding label
 * opens a list of every available charset with the current one first. Both popups are built on
 * first use and reused afterwards.
 */
package com.mitetec;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import org.apache.commons.lang.SystemUtils;

public final class LineEndingPanel extends JPanel {

	private FieldLabel positionLabel = new FieldLabel();

	private FieldLabel overwriteButton = new FieldLabel(
			Messages2.getString("button.overwrite"));

	/**
	 * Mode codes accepted by setLineEnding; the _TEXT values are what the label shows, and the
	 * _STRING values are the separators returned for them.
	 */
	public final static int CRLF_MODE = 1;

	public final static int LF_MODE = 2;

	public final static int CR_MODE = 3;

	public final static String CRLF_TEXT = "CR+LF";

	public final static String LF_TEXT = "LF";

	public final static String CR_TEXT = "CR";

	public final static String CRLF_STRING = "\r\n";

	public final static String LF_STRING = "\n";

	public final static String CR_STRING = "\r";

	private FieldLabel lineEndingButton = new FieldLabel();

	private JPopupMenu lineEndingMenu = null;

	private FieldLabel encodingButton = new FieldLabel();

	private ComboBoxPopup encodingPopup = null;

	private ComboBox encodingCombo = null;

	public LineEndingPanel() {

		JPanel p = new JPanel();
		p.setLayout(new FlowLayout(FlowLayout.RIGHT, 0, 0));
		p.add(SwingHelper.createTallToolBarSeparator());
		p.add(lineEndingButton);
		p.add(SwingHelper.createTallToolBarSeparator());
		p.add(encodingButton);
		p.add(SwingHelper.createTallToolBarSeparator());
		p.add(overwriteButton);
		p.add(SwingHelper.createTallToolBarSeparator());
		p.add(positionLabel);
		p.add(SwingHelper.createTallToolBarSeparator());
		// The width fits five W characters in the panel font, and the height is the font height
		// plus 10 pixels.
		positionLabel.setPreferredSize(new Dimension(SwingUtilities
				.computeStringWidth(getFontMetrics(getFont()), "WWWWW"),
				getFontMetrics(getFont()).getHeight() + 10));

		// getEncodingPopup routes to buildLineEndingMenu, which builds and reorders the charset
		// list; the popup opens at the press point.
		encodingButton.addMouseListener(new MouseAdapter() {

			public void mousePressed(MouseEvent event) {
				getEncodingPopup(LineEndingPanel.this)
						.show(event.getComponent(), event.getX(), event.getY());
			}
		});

		// getLineEndingPopup routes to buildEncodingPopup, which returns the three-item
		// line-ending menu.
		lineEndingButton.addMouseListener(new MouseAdapter() {

			public void mousePressed(MouseEvent event) {
				getLineEndingPopup(LineEndingPanel.this).show(event.getComponent(), event.getX(),
						event.getY());
			}
		});

		// Defaults to the system line separator, then falls back to platform flags; if none
		// matches, the label stays empty and getLineEndingString falls back to LF.
		if (SystemUtils.LINE_SEPARATOR.equals(CRLF_STRING))
			setLineEnding(CRLF_MODE);
		else if (SystemUtils.LINE_SEPARATOR.equals(LF_STRING))
			setLineEnding(LF_MODE);
		else if (SystemUtils.LINE_SEPARATOR.equals(CR_STRING))
			setLineEnding(CR_MODE);
		else if (PlatformInfo.isWindows)
			setLineEnding(CRLF_MODE);
		else if (PlatformInfo.isLinux)
			setLineEnding(LF_MODE);
		else if (PlatformInfo.isLinux)
			setLineEnding(LF_MODE);

		setLayout(new BorderLayout());
		setBorder(BevelLineBorder.getInstance());

		add(p, BorderLayout.EAST);
	}

	public final void setPosition(int line, int column) {
		positionLabel.setText(new StringBuffer(String.valueOf(line)).append(" ")
				.append(":").append(" ").append(column).toString());
	}

	public final void setOverwriteEnabled(boolean enabled) {
		overwriteButton.setEnabled(enabled);
	}

	public final void setEncodingText(String encodingString) {
		encodingButton.setText(encodingString);
	}

	public final void addPositionMouseListener(MouseListener listener) {
		positionLabel.addMouseListener(listener);
	}

	/**
	 * Builds the line-ending menu once; each item just calls setLineEnding with its mode.
	 */
	private JPopupMenu buildEncodingPopup() {

		if (lineEndingMenu == null) {
			lineEndingMenu = new PopupMenu();
			lineEndingMenu.add(new IconMenuItem("CR+LF (Windows)", null,
					new ActionListener() {

						public void actionPerformed(ActionEvent event) {
							setLineEnding(CRLF_MODE);
						}
					}));
			lineEndingMenu.add(new IconMenuItem("LF (Unix)", null,
					new ActionListener() {

						public void actionPerformed(ActionEvent event) {
							setLineEnding(LF_MODE);
						}
					}));
			lineEndingMenu.add(new IconMenuItem("CR (Mac)", null,
					new ActionListener() {

						public void actionPerformed(ActionEvent event) {
							setLineEnding(CR_MODE);
						}
					}));
		}

		return lineEndingMenu;
	}

	/**
	 * The first call creates the combo and its popup and fills the combo with every charset name;
	 * later calls reuse them.
	 */
	private JPopupMenu buildLineEndingMenu() {

		if (encodingPopup == null) {
			encodingCombo = new ComboBox();
			encodingPopup = new ComboBoxPopup(encodingCombo);
			encodingPopup.getList().addMouseListener(new MouseAdapter() {

				// Hides the popup, ignoring any failure, then copies the pressed list entry into
				// the encoding label.
				public void mousePressed(MouseEvent event) {
					try {
						getEncodingPopupList(LineEndingPanel.this).setVisible(false);
					} catch (Exception e) {
					}
					getEncodingButton(LineEndingPanel.this).setText(
							((JList) event.getSource()).getSelectedValue()
									.toString());
				}
			});

			// The loop body is empty; each charset name is added in the update clause.
			for (Iterator iterator = Charset.availableCharsets().values()
					.iterator(); iterator.hasNext(); encodingCombo
					.addItem(((Charset) iterator.next()).name()))
				;
		}

		// current encoding first, the rest sorted by name
		List backup = new ArrayList();
		// The list is rebuilt on every call. With the label at UTF-8 and items US-ASCII, UTF-8,
		// ISO-8859-1, the sorted backup is ISO-8859-1, US-ASCII, UTF-8, and the final order is
		// UTF-8, ISO-8859-1, US-ASCII.
		for (int i = 0; i < encodingCombo.getItemCount(); i++)
			backup.add(encodingCombo.getModel().getElementAt(i));
		Collections.sort(backup);
		try {
			((DefaultComboBoxModel) encodingCombo.getModel())
				.removeAllElements();
		} catch (Exception e) {
			// A model that is not a DefaultComboBoxModel cannot be cleared in place, so an empty
			// default model replaces it.
			encodingCombo.setModel(new DefaultComboBoxModel());
		}

		encodingCombo.addItem(encodingButton.getText());
		for (int i = 0; i < backup.size(); i++)
			if (!backup.get(i).toString().equalsIgnoreCase(
					encodingButton.getText()))
				encodingCombo.addItem(backup.get(i));

		// Refreshes the combo after its items change.
		encodingCombo.updateUI();

		return encodingPopup;
	}

	public final String getEncodingText() {
		return encodingButton.getText();
	}

	/**
	 * Codes other than 1, 2 and 3 leave the label unchanged.
	 */
	public final void setLineEnding(int lineEndingType) {
		switch (lineEndingType) {
			case CRLF_MODE:
				lineEndingButton.setText(CRLF_TEXT);
				break;

			case LF_MODE:
				lineEndingButton.setText(LF_TEXT);
				break;

			case CR_MODE:
				lineEndingButton.setText(CR_TEXT);
				break;
		}
	}

	/**
	 * Any label text other than the three known ones yields LF.
	 */
	public final String getLineEndingString() {
		if (lineEndingButton.getText().equals(CRLF_TEXT))
			return CRLF_STRING;
		if (lineEndingButton.getText().equals(LF_TEXT))
			return LF_STRING;
		if (lineEndingButton.getText().equals(CR_TEXT))
			return CR_STRING;
		return LF_STRING;
	}

	/**
	 * These static accessors let the anonymous listeners reach the panel's popups and encoding
	 * label.
	 */
	public static final JPopupMenu getEncodingPopup(LineEndingPanel panel) {
		return panel.buildLineEndingMenu();
	}

	public static final JPopupMenu getLineEndingPopup(LineEndingPanel panel) {
		return panel.buildEncodingPopup();
	}

	public static final ComboBoxPopup getEncodingPopupList(LineEndingPanel panel) {
		return panel.encodingPopup;
	}

	public static final FieldLabel getEncodingButton(LineEndingPanel panel) {
		return panel.encodingButton;
	}

}
