package com.mitetec;

import javax.swing.BorderFactory;
import javax.swing.Icon;

//this is a label with some padding
public class PaddedLabel extends FieldLabel
{
    public PaddedLabel()
    {
        super(32);
        // A MatteBorder with a null icon paints nothing, leaving only insets of 3 top, 1 left and
        // 3 bottom.
        super.setBorder( BorderFactory.createMatteBorder(3, 1, 3, 0, (Icon)null) );
    }
}
