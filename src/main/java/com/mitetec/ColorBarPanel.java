/*
 * Shows a narrow column of small clickable markers, one per added item, each placed at a height
 * proportional to its value within a total range and coloured by its code. Callers add items with
 * addItem and then call layoutItems, which builds one button per item; refresh repeats the layout
 * with the stored range. A click parses the button's value back from its action command and passes
 * it to the FileManagerPanel listener. Clicks only count while the panel is active, which clear
 * switches off and layoutItems switches back on.
 */
package com.mitetec;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JPanel;

public final class ColorBarPanel extends JPanel implements Lifecycle, ActionListener
{
  public static final byte MAX_LEVEL = 10;
  
  private final FileManagerPanel listener;
  
  private final List items = new ArrayList(7);
  private boolean active = true;
  private int totalRange = -1;
  /**
   * Starts at a value no real height matches, so the first layout is not skipped.
   */
  private int lastHeight = -12345;
  
  public static final byte CODE_BLUE = 1;
  public static final byte CODE_PINK = 2;
  public static final byte CODE_BLACK = 3;
  public static final byte CODE_BEIGE = 4;
  
  public static final byte CODE_LAVENDER = 6;
  private static final byte DEFAULT_LEVEL = 1;
  /**
   * Keyed by the decimal string of the code: codes 1, 2, 3, 4 and 6 have entries, and any other
   * code yields null, so the getColor call in layoutItems or colorFor throws.
   */
  private static final Map colorByCode = new HashMap(7);
  static {
    colorByCode.put(String.valueOf((byte)1), new ColorEntry(
      new Color(160, 200, 244), 1));
    colorByCode.put(String.valueOf((byte)2), new ColorEntry(
      new Color(220, 190, 195), 1));
    colorByCode.put(String.valueOf((byte)3), new ColorEntry(
      Color.black, 1));
    colorByCode.put(String.valueOf((byte)6), new ColorEntry(
      new Color(255, 243, 255), 1));
    colorByCode.put(String.valueOf((byte)4), new ColorEntry(
      new Color(237, 228, 206), 1));
  }
  
  public ColorBarPanel(FileManagerPanel listener)
  {
    this.listener = listener;
    super.setPreferredSize(new Dimension(10, 0));
    
    super.setLayout(null);
    super.setBorder(null);
  }
  
  public final void clear() {
    try {
      removeAll();
    }
    catch (Exception exception) {}
    this.items.clear();
    this.active = false;
    this.totalRange = -1;
  }
  
  public final void addItem(int value, String tooltip, byte code)
  {
    this.items.add(new Item(value, tooltip, code));
  }
  
  public final void layoutItems(int totalRange)
  {
    int panelHeight = getHeight();
    // The range is stored before the early return so refresh can retry once the panel has a
    // height.
    this.totalRange = totalRange;
    if ((panelHeight == 0) || (this.lastHeight == panelHeight)) return;
    panelHeight -= 10;
    this.lastHeight = panelHeight;
    try
    {
      removeAll();
    }
    catch (Exception exception) {}
    for (int i = 0; i < this.items.size(); i++) {
      Item item = (Item)this.items.get(i);
      
      AbstractButton button = new HoverBorderButton(0);
      button.setToolTipText(item.getTooltip());
      button.setActionCommand(String.valueOf(item.getValue()));
      button.addActionListener(this);
      button.setOpaque(true);
      

      // With a height of 210 (200 after the 10-pixel reduction) and totalRange 100, an item of
      // value 50 lands at y = 100.
      int itemY = (int)(panelHeight * ((double) item.getValue() / totalRange));
      button.setBounds(1, itemY, 8, 5);
      
      ColorEntry color = (ColorEntry)colorByCode.get(String.valueOf(item.getCode()));
      button.setBackground(color.getColor());
      Color borderColor = color.getColor().darker();
      // Black markers get a dark grey border because darker() of black is still black.
      if (color.getColor().equals(Color.black)) {
        borderColor = Color.darkGray;
      }
      button.setBorder(BorderFactory.createLineBorder(borderColor, color.getBorderWidth()));
      
      add(button); }
    this.active = true;
  }
  
  public static final Color colorFor(int code)
  {
    return ((ColorEntry)colorByCode.get(String.valueOf(code))).getColor();
  }
  
  public final void clearItems() {
    this.items.clear();
  }
  
  public final void refresh()
  {
    if (this.totalRange != -1) layoutItems(this.totalRange);
  }
  
  public final void dispose()
  {
    clearItems();
  }
  
  public final void finalize() throws Throwable
  {
    clearItems();
    super.finalize();
  }
  
  public final void actionPerformed(ActionEvent event)
  {
    if (this.active == false) return;
    if ((event.getSource() instanceof AbstractButton)) {
      new ButtonHighlighter().decorate(
        (AbstractButton)event.getSource());
    }
    // The action command holds the item's value as set in layoutItems, so it parses back to that
    // int.
    int value = Integer.parseInt(event.getActionCommand());
    this.listener.onAction(value, event);
  }
  
  private static final class Item
  {
    private final int value;
    private final String tooltip;
    private final byte code;
    
    Item(int value, String tooltip, byte code)
    {
      this.value = value;
      this.tooltip = tooltip;
      this.code = code;
    }
    
    final int getValue() {
      return this.value;
    }
    
    final String getTooltip() {
      return this.tooltip;
    }
    
    final byte getCode() {
      return this.code;
    }
  }
}
