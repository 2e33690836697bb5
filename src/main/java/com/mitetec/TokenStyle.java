package com.mitetec;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

/**
 * How the text of one token type is painted in the editor: its colour and
 * whether it is italic and/or bold.
 */
public final class TokenStyle {

	private final Color color;
	private final boolean italic;
	private final boolean bold;

	// the last font derived, kept because every painted token asks for it
	private Font baseFont;
	private Font styledFont;

	public TokenStyle(Color color, boolean italic, boolean bold) {
		this.color = color;
		this.italic = italic;
		this.bold = bold;
	}

	/**
	 * Sets the colour and the font of this style on the graphics, the font
	 * derived from the given plain font.
	 */
	public final void applyTo(Graphics graphics, Font font) {
		if (font != baseFont) {
			baseFont = font;
			styledFont = font.deriveFont((italic ? Font.ITALIC : 0) | (bold ? Font.BOLD : 0));
		}
		graphics.setFont(styledFont);
		graphics.setColor(color);
	}
}
