/*
 * Provides an editable HTML pane with toolbar controls: a font-family combo, a size combo and a
 * colour swatch. Each control applies a StyledEditorKit action to the current selection and then
 * returns focus to the pane. The constructor builds both combos, and callers fetch them through
 * getters to place them. buildActions collects the kit's actions plus a table insert and
 * superscript and subscript toggles, and attaches icons derived from each action's name.
 */
package com.mitetec;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledEditorKit;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLEditorKit;

public final class FontEditorPane extends JEditorPane {
	public final ComboBox fontCombo;

	private final JPanel colorPanel = new JPanel();
	private final ComboBox sizeCombo;
	public static final JPanel getColorPanel(FontEditorPane editor) {
		return editor.colorPanel;
	}
	public FontEditorPane() {
		this("");
	}
	public FontEditorPane(String html) {

		// The content type is fixed to text/html with empty text here; the given html is set only
		// after the controls exist.
		super("text/html", "");
		this.colorPanel.setBorder(BorderFactory.createLineBorder(Color.black));
		this.colorPanel.setBackground(Color.black);
		this.fontCombo = createFontCombo();
		this.sizeCombo = createSizeCombo();
		SwingHelper.installClipboardKeys(this);
		
		setText(html);
		setEditable(true);
	}
	@SuppressWarnings("unused")
	private void selectFont(String name) {
		for (int i = 0; i < fontCombo.getItemCount(); i++) {
			Font font = (Font) fontCombo.getItemAt(i);
			if (font != null) {
				if (font.getFamily().equalsIgnoreCase(name)) {
					System.out.println("OK: " + i);
					fontCombo.setSelectedIndex(i);
					return;
				}
			}

		}
	}
	public final JPanel createColorButton() {

		JPanel panel = new JPanel();
		panel.setCursor(SwingHelper.handCursor);
		panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		// Clicking the swatch opens a colour chooser seeded with the swatch's current background;
		// cancelling returns null and changes nothing.
		colorPanel.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				Color color = JColorChooser.showDialog(FontEditorPane.this,
						"Wybierz kolor t\u0142a", getColorPanel(FontEditorPane.this)
								.getBackground());
				if (color != null) {
					// Applies the chosen colour as the foreground of the selected text, then
					// repaints the swatch in that colour so it shows the current choice.
					Action fga = new StyledEditorKit.ForegroundAction("zzz", color);
					fga
							.actionPerformed(new ActionEvent(
									getColorPanel(FontEditorPane.this),
									ActionEvent.ACTION_PERFORMED, "zzz"));
					getColorPanel(FontEditorPane.this).setBackground(color);
					FontEditorPane.this.requestFocus();
				}
			}
		});
		panel.add(colorPanel);
		return panel;
	}
	private ComboBox createFontCombo() {
		// Families in this list are excluded, as are repeats, so each remaining family appears
		// only once.
		List<String> fonts = new ArrayList<String>();
		fonts.add("Reveal Line Draw");
		GraphicsEnvironment ge = GraphicsEnvironment
				.getLocalGraphicsEnvironment();
		Font[] allFonts = ge.getAllFonts();

		List<Font> outFonts = new ArrayList<Font>();
		List<String> outName = new ArrayList<String>();
		for (int i = 0; i < allFonts.length; i++) {
			if (fonts.contains(allFonts[i].getFamily())
					|| outName.contains(allFonts[i].getFamily()))
				continue;
			// Only fonts that can display 'w' are kept, and each is derived at 12 points so every
			// family is previewed at the same size.
			if (allFonts[i].canDisplay('w')) {
				final Font newFont = allFonts[i];
				outName.add(newFont.getFamily());
				outFonts.add(newFont.deriveFont(12.0f));
			}
		}
		Font[] fs = new Font[outFonts.size()];
		outFonts.toArray(fs);
		ComboBox result = new ComboBox(fs) {

			public Insets insets() {
				return new Insets(2, 0, 2, 0);
			}

			public Insets getInsets() {
				return insets();
			}
		};
		// This needs at least one qualifying font; with none, fs[0] throws.
		result.setFont(fs[0]);
		// Each row shows the family name rendered in its own font.
		result.setRenderer(new DefaultListCellRenderer() {

			public Component getListCellRendererComponent(JList list,
					Object value, int index, boolean isSelected,
					boolean cellHasFocus) {
				Font font = (Font) value;
				JLabel label = (JLabel) super.getListCellRendererComponent(
						list, font.getFamily(), index, isSelected, cellHasFocus);
				label.setFont(font);
				return label;
			}
		});
		// init hands the combo to the listener and returns the listener, so it can be registered
		// in a single expression.
		result.addActionListener(new ActionListener() {
			private ComboBox combo;
			ActionListener init(ComboBox combo) {
				this.combo = combo;
				return this;
			}
			public void actionPerformed(ActionEvent e) {
				// Applies the selected family to the selection and redraws the combo in that font.
				Action fda = new StyledEditorKit.FontFamilyAction("xyz",
						((Font) combo.getSelectedItem()).getFamily());
				combo.setFont((Font) combo.getSelectedItem());
				fda.actionPerformed(new ActionEvent(combo,
						ActionEvent.ACTION_PERFORMED, "xyz"));
				FontEditorPane.this.requestFocus();
			}
		}.init(result));

		return result;
	}
	public final JComboBox getFontCombo() {
		return fontCombo;
	}
	public final JComboBox getSizeCombo() {
		// Each call fixes the width at 55 and copies the font combo's preferred height, so the two
		// combos line up.
		sizeCombo.setPreferredSize(new Dimension(55, (int) fontCombo
				.getPreferredSize().getHeight()));
		return sizeCombo;
	}
	private ComboBox createSizeCombo() {
		String[] sizes = { "8", "10", "12", "14", "18", "24", "36" };
		final ComboBox result = new ComboBox(sizes);
		// The default "10" is selected before the listener is added, so it does not fire an action
		// on the pane.
		result.setSelectedItem("10");
		result.addActionListener(new ActionListener() {
			private ComboBox combo;
			ActionListener init(ComboBox combo){
				this.combo = combo;
				return this;
			}
			public void actionPerformed(ActionEvent e) {
				// Each item is a numeric string, so parsing succeeds; for example, "18" becomes a
				// size of 18.
				Action fsa = new StyledEditorKit.FontSizeAction("yyy",
						Integer.parseInt(combo.getSelectedItem() + ""));
				fsa.actionPerformed(new ActionEvent(combo,
						ActionEvent.ACTION_PERFORMED, "yyy"));
				FontEditorPane.this.requestFocus();
			}
		}.init(result));
		return result;
	}
	public final Action[] buildActions() {
		Action actions[];
		List<Action> list = new ArrayList<Action>(Arrays.asList(getEditorKit()
				.getActions()));

		list.add(new HTMLEditorKit.InsertHTMLTextAction("InsertGreenTable", "gfgfhj",
				HTML.Tag.TR, HTML.Tag.TD, HTML.Tag.BODY, HTML.Tag.TABLE));

		list.add(new StyledEditorKit.StyledTextAction("font-superscript") {
			public void actionPerformed(ActionEvent e) {
				JEditorPane editor = getEditor(e);
				if (editor != null) {
					StyledEditorKit kit = getStyledEditorKit(editor);
					MutableAttributeSet attr = kit.getInputAttributes();
					// The toggle reads the current input attributes: if superscript is on it is
					// switched off, and otherwise switched on.
					boolean superscript = (StyleConstants.isSuperscript(attr)) ? false
							: true;
					MutableAttributeSet sset = new SimpleAttributeSet();
					StyleConstants.setSuperscript(sset, superscript);
					setCharacterAttributes(editor, sset, false);
					FontEditorPane.this.requestFocus();
				}
			}
		});

		list.add(new StyledEditorKit.StyledTextAction("font-subscript") {
			public void actionPerformed(ActionEvent e) {
				JEditorPane editor = getEditor(e);
				if (editor != null) {
					StyledEditorKit kit = getStyledEditorKit(editor);
					MutableAttributeSet attr = kit.getInputAttributes();
					// Works the same way as the superscript toggle, but for subscript.
					boolean subscript = (StyleConstants.isSubscript(attr)) ? false
							: true;
					MutableAttributeSet sset = new SimpleAttributeSet();
					StyleConstants.setSubscript(sset, subscript);
					setCharacterAttributes(editor, sset, false);
					FontEditorPane.this.requestFocus();
				}
			}
		});

		for (Action action : list) {
			// Icon path from the action name, for example "font-superscript" becomes
			// "htmleditor/font_superscript.png".
			StringBuffer str = new StringBuffer(action.getValue("Name").toString()
					.toLowerCase());
			String s = str.toString();
			s = s.replace('-', '_');
			s = "htmleditor/" + s + ".png";
			CachedImage image = CachedImage.loadImage(s);

			// An action without a matching image keeps no icon.
			if (image != null) {
				action.putValue(Action.SMALL_ICON, image.icon);
			}

		}

		actions = new Action[list.size()];
		list.toArray(actions);
		return actions;
	}
}
