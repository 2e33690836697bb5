/*
 * A read-only, transparent, borderless text field with centred text. It shows a fallback text in
 * place of null or empty text, and it widens its preferred size to fit whatever it shows.
 */
package com.mitetec;

import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

public final class EmptyTextField extends ContextMenuTextField
{
private String emptyText;

public EmptyTextField()
{
 this.emptyText = "0,0,0";
 SwingHelper.makeTransparent((JComponent)this);
 super.setBorder(null);
 super.setFont(SwingHelper.dialogFont);
 super.setEditable(false);
 super.setPreferredSize(new Dimension(45, 15));
 // 0 is SwingConstants.CENTER.
 super.setHorizontalAlignment(0);
}

public final Insets insets()
{
 return new Insets(0, 1, 0, 1);
}

public final void setText(String text)
{
 // Null or "" becomes emptyText, which is "0,0,0" unless setEmptyText changed it.
 if (text == null || text.equals(""))
   text = this.emptyText; 
 try {
   // The preferred width is the text's pixel width plus 6, and the height stays as it was (15 at
   // first). If measuring fails, the old size is kept.
   setPreferredSize(new Dimension(6 + SwingUtilities.computeStringWidth(getFontMetrics(getFont()), text), getPreferredSize().height));
 } catch (Exception exception) {}
 super.setText(text);
}

/**
 * Returns this so it can be chained. Text already shown is not refreshed; the new value applies
 * from the next setText call.
 */
public final EmptyTextField setEmptyText(String emptyText)
{
 this.emptyText = emptyText;
 return this;
}
}
