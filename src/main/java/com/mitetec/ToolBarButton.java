/*
 * A flat toolbar button whose constructors all funnel into configure. That method styles the
 * button, attaches an optional help icon, picks a preferred size from a size code, wires border
 * and focus behaviour, and finally sets the text. Setting text widens the button to fit and never
 * narrows it. A single static mouse listener swaps between the normal and pressed borders on every
 * button whose UI class name lacks "Liquid". setEnabled resets the border on each enabled-state
 * change, so a pressed look cannot linger.
 */
package com.mitetec;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.StringTokenizer;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

public class ToolBarButton extends JButton
{
  /**
   * Computed from the first button given help text, then shared by every later one.
   */
  private static Insets buttonMargin = null;
  public static final byte TEXT_PADDING = 32;
  
  public static final byte SIZE_LARGE = 0;
  public static final byte SIZE_MEDIUM = 1;
  public static Color highlightColor;
  static {
    new JButton().getBackground();
  }
  public static final Dimension ICON_SIZE = new Dimension(20, 18);
  public static final Dimension BUTTON_SIZE = new Dimension(30, 22);
  public static final byte SIZE_DEFAULT = 3;
  public static final Dimension DEFAULT_SIZE = new Dimension(100, BUTTON_SIZE.height);
  public static final byte SIZE_SMALL = 2;
  public static final Dimension NARROW_SIZE = new Dimension(24, BUTTON_SIZE.height);
  public static final byte SIZE_COMPACT = 1;
  public static final Dimension MEDIUM_SIZE = new Dimension(30, BUTTON_SIZE.height);
  public static final byte SIZE_TINY = 0;
  public static final Dimension LARGE_SIZE = new Dimension(70, BUTTON_SIZE.height);
  
  private static final CachedImage helpIcon = CachedImage.loadImage("help.small2.png");
  private static final Border pressedBorder = ColorBevelBorder.getInstance();
  private static final Border normalBorder = FlatButtonBorder.getInstance();
  private static final MouseAdapter mouseHandler = new MouseAdapter()
  {
    // Static, so one pressed button is tracked across all buttons sharing this listener;
    // mouseEntered uses it to restore the pressed border when the pointer returns while the button
    // is still held.
    private static AbstractButton pressedButton = null;
    
    public final void mousePressed(MouseEvent e)
    {
      if (!((AbstractButton)e.getSource()).isEnabled()) {
        return;
      }
      ((AbstractButton)e.getSource()).setBorder(pressedBorder);
      pressedButton = (AbstractButton)e.getSource();
    }
    
    public final void mouseReleased(MouseEvent e)
    {
      if (!((AbstractButton)e.getSource()).isEnabled()) {
        return;
      }
      // The border is only restored when one is set, so a button whose border was cleared stays
      // borderless.
      if (((AbstractButton)e.getSource()).getBorder() != null) {
        ((AbstractButton)e.getSource()).setBorder(ToolBarButton.normalBorder);
      }
      pressedButton = null;
    }
    
    public final void mouseEntered(MouseEvent e)
    {
      if (!((AbstractButton)e.getSource()).isEnabled()) {
        return;
      }
      if ((AbstractButton)e.getSource() != pressedButton) {
        ((AbstractButton)e.getSource()).setBorder(ToolBarButton.normalBorder);
      } else
        ((AbstractButton)e.getSource()).setBorder(ToolBarButton.pressedBorder);
    }
    
    public final void mouseExited(MouseEvent e)
    {
      if (!((AbstractButton)e.getSource()).isEnabled()) {
        return;
      }
      ((AbstractButton)e.getSource()).setBorder(ToolBarButton.normalBorder);
    }
  };
  
  public static final Dimension SMALL_SIZE = new Dimension(60, 16);
  
  public ToolBarButton() {
    this(null, null);
  }
  
  public ToolBarButton(String text) {
    this(text, null);
  }
  
  public ToolBarButton(String text, String helpText) {
    this(text, helpText, 0);
  }
  
  public ToolBarButton(String text, String helpText, int sizeCode)
  {
    this(text, helpText, sizeCode, 0);
  }
  
  public ToolBarButton(String text, String helpText, int sizeCode, int focusMode)
  {
    configure(this, text, helpText, sizeCode, focusMode);
  }
  
  public final void setText(String text) {
    // Null, empty, or texts of two characters or fewer leave the preferred size alone.
    if ((text != null) && (!text.equals("")) && (text.length() > 2)) {
      try {
        FontMetrics fontMetrics = getFontMetrics(getFont());
        int stringWidth = SwingUtilities.computeStringWidth(fontMetrics, text);
        // Adds TEXT_PADDING: a 50-pixel string gives 82, which exceeds the 70-pixel LARGE_SIZE
        // width and becomes the new preferred width.
        stringWidth += 32;
        if (stringWidth > getPreferredSize().width) {
          setPreferredSize(new Dimension(stringWidth, 
            getPreferredSize().height));
        }
      }
      catch (Exception e) {
        e.printStackTrace();
      }
    }
    super.setText(text);
  }
  
  public final void paint(Graphics graphics)
  {
    // Settings.confirmDelete switches on antialiasing and quality rendering hints for this
    // button's painting.
    if (Settings.confirmDelete) {
      Graphics2D graphics2D = (Graphics2D)graphics;
      graphics2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, 
        RenderingHints.VALUE_ANTIALIAS_ON);
      graphics2D.setRenderingHint(RenderingHints.KEY_RENDERING, 
        RenderingHints.VALUE_RENDER_QUALITY);
    }
    super.paint(graphics);
    graphics.dispose();
  }
  
  private static final void configure(ToolBarButton button, String text, String helpText, int sizeCode, int focusMode)
  {
    SwingHelper.styleAsFlatButton(button);
    button.setHelpText(helpText);
    button.setContentAreaFilled(true);
    
    // Size code 0 gives 70x22, 1 gives 30x22, 2 gives 24x22, and any other value the 100x22
    // default.
    if (sizeCode == 0) {
      button.setPreferredSize(LARGE_SIZE);
    } else if (sizeCode == 1) {
      button.setPreferredSize(MEDIUM_SIZE);
    } else if (sizeCode == 2) {
      button.setPreferredSize(NARROW_SIZE);
    } else {
      button.setPreferredSize(DEFAULT_SIZE);
    }
    // Under a UI class whose name contains "Liquid", the shared border handling is skipped and the
    // border removed.
    if (button.getUI().getClass().getName().indexOf("Liquid") == -1) {
      button.addMouseListener(mouseHandler);
      button.setBorder(normalBorder);
    } else {
      button.setBorder(null);
    }
    // Focus mode 0 keeps the button out of keyboard focus; any other value makes it focusable and
    // tints it lavender while focused, restoring the saved colour on focus loss.
    if (focusMode == 0) {
      button.setFocusable(false);
      button.setFocusCycleRoot(false);
    }
    else {
      button.setFocusable(true);
      button.addFocusListener(new FocusListener()
      {
        private Color previousBackground = null;
        
        public final void focusGained(FocusEvent e) { this.previousBackground = button.getBackground();
          button.setBackground(SwingHelper.lavenderColor);
        }
        
        public final void focusLost(FocusEvent e) {
          button.setBackground(this.previousBackground);
          this.previousBackground = null;
        }
        
      });
    }
    // Text is set last so the width check in setText sees the preferred size chosen above.
    button.setText(text);
  }
  
  private static final StringBuffer appendWord(StringBuffer stringBuffer, String word) {
    if (stringBuffer.length() > 0)
      stringBuffer.append(' ');
    stringBuffer.append(word);
    return stringBuffer;
  }
  
  /**
   * Turns a keystroke description into readable text: shift and alt become "shift + " and "alt +
   * ", control becomes "ctrl + ", the words pressed, typed and released are dropped, and other
   * tokens are kept. For "shift control pressed F1" the result is "shift +  ctrl +  F1". The
   * doubled spaces come from appendWord's separator following each modifier's trailing space.
   */
  private static final String formatShortcut(String text)
  {
    StringBuffer sb = new StringBuffer();
    StringTokenizer tokenizer = new StringTokenizer(text);
    while (tokenizer.hasMoreTokens()) {
      String token = tokenizer.nextToken();
      if ((token.equals("shift")) || 
        (token.equals("alt")))
      {
        appendWord(sb, token + " + ");
      }
      else if (token.equals("control")) {
        appendWord(sb, "ctrl + ");
      }
      else if ((!token.equals("pressed")) && (!token.equals("typed")) && (!token.equals("released")))
      {
        appendWord(sb, token);
      }
    }
    String str = sb.toString();
    return str;
  }
  
  private static final void attachHelpTip(AbstractButton button, String helpText)
  {
    if ((helpText != null) && (!helpText.equals("")))
    {
      AbstractButton helpButton = new HoverBorderButton();
      helpButton.setPreferredSize(new Dimension(helpIcon.icon.getIconWidth(), 
        helpIcon.icon.getIconHeight()));
      helpButton.setSize(helpButton.getPreferredSize());
      helpButton.setToolTipText(
        Messages2.getString("button.text.press") + " " + formatShortcut(helpText));
      helpButton.setIcon(helpIcon.icon);
      
      if (buttonMargin == null) {
        buttonMargin = new Insets(1, button.getInsets().left, button.getInsets().bottom, 
          6);
      }
      button.setMargin(buttonMargin);
      JPanel panel = SwingHelper.createTransparentPanel();
      panel.setLayout(new BorderLayout());
      // Putting the icon at the north of a panel placed east keeps it in the button's top-right
      // corner.
      panel.add(helpButton, "North");
      
      button.setLayout(new BorderLayout());
      button.add(panel, "East");
      return;
    }
    // Null or empty help text removes every child component, including any help icon added
    // earlier.
    try {
      button.removeAll();
    }
    catch (Exception exception) {}
  }
  
  public final void setHelpText(String helpText)
  {
    attachHelpTip(this, helpText);
  }
  
  public final void setToolTipText(String toolTipText)
  {
    // Tooltips are only set while Settings.animate is true; otherwise the call is ignored. The
    // help icon's tooltip is unaffected because that icon is a HoverBorderButton.
    if (Settings.animate) super.setToolTipText(toolTipText);
  }
  
  public final void setEnabled(boolean enabled)
  {
    // On either change of enabled state the border is reset, which clears a pressed border the
    // mouse listener may have left.
    if ((enabled == true) && (!isEnabled()))
    {
      if (getUI().getClass().getName().indexOf("Liquid") == -1) {
        setBorder(normalBorder);
      } else {
        setBorder(null);
      }
    }
    if ((enabled == false) && (isEnabled()))
    {
      if (getUI().getClass().getName().indexOf("Liquid") == -1) {
        setBorder(normalBorder);
      } else {
        setBorder(null);
      }
    }
    super.setEnabled(enabled);
  }
}
