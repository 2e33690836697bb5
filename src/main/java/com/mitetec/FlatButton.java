package com.mitetec;

import java.awt.Dimension;

import javax.swing.JToggleButton;

public class FlatButton extends JToggleButton {
    public static final Dimension SMALL_SIZE = new Dimension(22, 21);
    public static final Dimension LARGE_SIZE = new Dimension(25, 25);
    
    public FlatButton() {
        this(null);
    }
    
    public FlatButton(String name) {
        SwingHelper.styleTextButton(this, name);
    }

    public final void setToolTipText(String text) {
        if (Settings.animate)
            super.setToolTipText(text);
    }
}
