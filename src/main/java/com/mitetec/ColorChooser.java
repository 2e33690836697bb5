/*
 * A JColorChooser subclass that only adds a public no-argument constructor.
 */
package com.mitetec;

import javax.swing.JColorChooser;

public final class ColorChooser extends JColorChooser{

	public ColorChooser(){}
}
