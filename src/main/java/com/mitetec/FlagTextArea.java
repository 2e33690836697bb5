/*
 * JTextArea whose behaviour is chosen by a bit mask of FLAG_ constants: read-only, word wrap, and
 * one of two borders. Every instance also gets undo support, the shared input font, a white
 * background, clipboard keys and a context menu, and reports a fixed three-pixel inset.
 */
package com.mitetec;

import java.awt.Color;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JTextArea;

public final class FlagTextArea extends JTextArea
{

    public FlagTextArea(int flag)
    {
        // Starts with empty text and the given flags.
        this("", flag);
    }

    public FlagTextArea(String text)
    {
        // Uses flags 0, so the area is editable, does not wrap and keeps the default border.
        this(text, 0);
    }

    public FlagTextArea(String text, int flags)
    {
        super(text);
        // Flags combine by OR: for example 3 gives a read-only area with word wrap.
        if((flags & FLAG_READ_ONLY) == FLAG_READ_ONLY)
            super.setEditable(false);
        if((flags & FLAG_WORD_WRAP) == FLAG_WORD_WRAP)
        {
            super.setLineWrap(true);
            super.setWrapStyleWord(true);
        }
        if((flags & FLAG_MATTE_BORDER) == FLAG_MATTE_BORDER)
            super.setBorder(BorderFactory.createMatteBorder(0, 20, 0, 10, (Icon) null));
        // With both border flags set, as in 12, this later setBorder replaces the matte border, so
        // the etched border wins.
        if((flags & FLAG_ETCHED_BORDER) == FLAG_ETCHED_BORDER)
            super.setBorder(BorderFactory.createEtchedBorder());
        SwingHelper.installUndoSupport(this);
        setFont(SwingHelper.inputFont);
        setBackground(Color.white);
        SwingHelper.installClipboardKeys(this);
        ContextMenuTextField.addContextMenu(this);
    }

    public final Insets insets()
    {
        return MARGIN;
    }

    /**
     * Always returns the shared MARGIN, whatever the border's own insets; callers must not modify
     * the returned object.
     */
    public final Insets getInsets()
    {
        return insets();
    }

    public static final byte FLAG_NONE = 0;
    public static final byte FLAG_READ_ONLY = 1;
    public static final byte FLAG_WORD_WRAP = 2;
    public static final byte FLAG_MATTE_BORDER = 4;
    public static final byte FLAG_ETCHED_BORDER = 8;
    
    private static final Insets MARGIN = new Insets(3, 3, 3, 3);
}
