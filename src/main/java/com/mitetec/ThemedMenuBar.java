/*
 * Menu bar that uses the dialog font and one border instance shared by all bars, created when the
 * class loads.
 */
package com.mitetec;

import javax.swing.JMenuBar;
import javax.swing.border.Border;

public final class ThemedMenuBar extends JMenuBar {

    public static final Border menuBorder = TwoToneBorder3.getInstance();

    public ThemedMenuBar() {
        super();
        setFont(SwingHelper.dialogFont);
        setBorder(menuBorder);
    }
}
