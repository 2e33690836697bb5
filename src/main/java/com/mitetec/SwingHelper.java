/*
 * Holds static Swing helpers. Shared colours, fonts, borders, cursors and icons are built once
 * when the class initialises. Methods style buttons, build padded panels and spacers, and walk
 * component trees to set visibility, enabled state or key listeners. Other methods strip redundant
 * menu separators, and text components can get extra clipboard keys, a Ctrl+Delete word-delete
 * action and an UndoManager bound to Ctrl+Z and Ctrl+Y. Several constants and getters read
 * look-and-feel colours through lazily filled static caches that are never reset, so they reflect
 * the look and feel active on first use. Most methods change the object passed in and return it so
 * calls can be chained.
 */
package com.mitetec;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Objects;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRootPane;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.plaf.basic.BasicArrowButton;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.UndoManager;

public final class SwingHelper {
  public static final short maxOpacity = 254;
  public static final short opacityLimit = 200;

  /**
   * Two-stop gradient running from a very light grey to white.
   */
  public static final Color[] gradientColors = new Color[] { new Color (245,245,245),Color.white };
  public static final Color white = Color.white;
  public static final Color creamColor = new Color(255, 252, 239);
  public static final Color pinkColor = new Color(255, 161, 164);
  public static final Color blackColor = Color.black;

  public static final Color lavenderColor = new Color(204, 204, 255);

  public static final Color activeWindowColor = new Color(160, 202, 240);
  public static final Color inactiveWindowColor = Color.lightGray;

  public static final String undoActionKey = "umw";

  public static final short widthLimit = 150;
  public static final Dimension panelSize = new Dimension(130, 165);
  public static final Dimension wideButtonSize = new Dimension(150, 24);
  public static final Dimension buttonSize = new Dimension(100, 26);

  public static final Cursor handCursor = new Cursor(Cursor.HAND_CURSOR);
  public static final Cursor textCursor = new Cursor(Cursor.TEXT_CURSOR);
  public static final Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
  public static final Cursor waitCursor = new Cursor(Cursor.WAIT_CURSOR); 

  /**
   * Built during class initialisation from a bundled image, with the hotspot one pixel in from the
   * top-left corner, so a failure to load the image surfaces when this class first initialises.
   */
  public static final Cursor moveCursor = 
      Toolkit.getDefaultToolkit().createCustomCursor(
          ImageComponent.load("cursor/move2.png").image,
          new Point(1,1), "move2123"
      );

  /**
   * Both close-button images are loaded once here and shared by every button that
   * createCloseButton builds.
   */
  public static final CachedImage closeIcon = CachedImage.loadImage("window/close.png");
  public static final CachedImage pressedCloseIcon = CachedImage.loadImage("window/close.pressed.png");

  /*
   * Precomputed gap sizes
   */

  public static final byte gapTiny = 4;
  public static final byte gapSmall = 3;
  public static final byte gapMedium = 10;
  public static final byte gapLarge = 20;
  public static final byte gapWide = 23;
  /**
   * An alias, so code using gapDefault follows any change to gapMedium.
   */
  public static final byte gapDefault = gapMedium;
 
  public static final Color accentColor = new Color(57, 113, 189);
  public static final Color lightAccentColor = new Color(199,211,247);

  /**
   * Lazy caches for look-and-feel colours. They are filled on first request and never cleared, so
   * a later look-and-feel switch is not reflected. Their explicit null initialisers run before the
   * constants further down call the getters, because static fields initialise in textual order;
   * moving these lines below those constants would wipe the cached values.
   */
  private static Color cachedPanelBackground = null;
  private static Color cachedMenuItemBackground = null;

  // A shade derived from the current LAF panel background
  private static Color panelShadeCache = null;

  /**
   * Created on the first getToolkit call and kept for the life of the class.
   */
  private static JPanel toolkitPanel = null; // Dummy panel used for toolkit access


  /**
   * Filled from getPanelShade on first use, so it holds the same Color instance that getPanelShade
   * caches.
   */
  private static Color derivedPanelShadeCache = null;
  // Nimbus has no "controlLtHighlight": the system colour stands in
  private static final Color controlLtHighlight = Objects.requireNonNullElse(UIManager.getColor("controlLtHighlight"), SystemColor.controlLtHighlight);
  /**
   * darker() returns an unchanged colour only when there is nothing left to darken, as with black.
   * In that case the brighter variant is used so the highlight still differs from its base.
   */
  public static final Color highlightColor = controlLtHighlight.darker().equals
      (controlLtHighlight) ? controlLtHighlight.brighter() : 
      controlLtHighlight.darker(); 

  // A color that will give good contrast against the current panel background color.
  // Either black or white
  public static final Color contrastColor = getPanelBackground().equals
      (Color.black) ? Color.white : Color.black;

  // A color that will give good contrast against the current panel background color.
  // Either gray or lightgray
  public static final Color altGrayColor = getPanelBackground().equals
      (Color.gray) ? Color.lightGray : Color.gray;

  public static final Border etchedBorder = BorderFactory.createEtchedBorder();
  public static final Border blackLineBorder = BorderFactory.createLineBorder(Color.black);
  /**
   * Uses highlightColor, so it must stay declared after that field for static initialisation to
   * see a non-null colour.
   */
  public static final Border highlightLineBorder = BorderFactory.createLineBorder(
      highlightColor
  );

  /**
   * Little borders for run of the mill buttons
   */
  public static final Border buttonPressedBorder = new EmptyBorder(2, 7, 0, 5);
  /**
   * Together with buttonPressedBorder this keeps the total horizontal inset at 12 pixels, while
   * the pressed variant shifts the content one pixel right and one pixel down to look pushed in.
   */
  public static final Border buttonNormalBorder = new EmptyBorder(1, 6, 1, 6);

  public static final Font dialogFont = new Font("Dialog", Font.PLAIN, 11);
  public static final Font inputFont = new Font("DialogInput", Font.PLAIN, 12);

  public static final Font largeDialogFont = dialogFont.deriveFont(12f);
  public static final Font smallDialogFont = dialogFont.deriveFont(10f);
  public static final Font defaultFont = dialogFont;

  /**
   * Switches an enabled button between the pressed and the normal border
   * while the mouse is pressed.
   */
  public static final MouseAdapter buttonBorderListener = new MouseAdapter() {
    
    public final void mousePressed(MouseEvent event) {
      // A disabled button keeps whatever border it has, so pressing it gives no visual feedback.
      if (!(((AbstractButton) event.getSource()).isEnabled())) return;
      ((AbstractButton) event.getSource()).setBorder(
          buttonPressedBorder
      );
    }

    public final void mouseReleased(MouseEvent event) {
      if (!(((AbstractButton) event.getSource()).isEnabled())) return;
      ((AbstractButton) event.getSource()).setBorder(
          buttonNormalBorder
      );
    }

  };

  /**
   * Deselects an enabled button and clears its border when the mouse is released.
   */
  public static final MouseAdapter buttonResetListener = new MouseAdapter() {
    
    // Only the selection reset depends on the button being enabled. The border is cleared on every
    // release, enabled or not.
    public final void mouseReleased(MouseEvent event) {
      AbstractButton button;
      if ((button = (AbstractButton)event.getSource()).isEnabled()) button.setSelected(false);
      button.setBorder(null);
    }

  }; // End of MouseAdapter

  /**
   * This border puts 10 pixels of spacing at the top, left and right
   */
  public static final Border matteBorderTop = BorderFactory.createMatteBorder
    (gapMedium, gapMedium, 0, gapMedium, (Icon) null);

  /**
   * Ten pixels of empty space on all four sides. A null tile icon makes the matte border paint
   * nothing.
   */
  public static final Border matteBorderAll = BorderFactory.createMatteBorder
    (gapMedium, gapMedium, gapMedium, gapMedium, (Icon) null);

  public static final Border sideMatteBorder = BorderFactory.createMatteBorder
      (0, gapMedium, 0, gapMedium, (Icon) null);


  /**
   * All-zero insets, giving a border that takes no space and paints nothing.
   */
  public static final Border emptyMatteBorder = BorderFactory.createMatteBorder(0, 0, 0, 0, (Icon) null);

  public static final char separatorChar = ':';

  /**
   * The Delete and Insert keystrokes that installClipboardKeys adds to a text component's focused
   * input map. The copy, cut and paste bindings are only added where no binding already exists.
   */
  private static final KeyStroke deleteWordKeyStroke = KeyStroke.getKeyStroke("control pressed DELETE");
  private static final KeyStroke copyKeyStroke = KeyStroke.getKeyStroke("control pressed INSERT");
  private static final KeyStroke pasteKeyStroke = KeyStroke.getKeyStroke("shift pressed INSERT");
  private static final KeyStroke cutKeyStroke = KeyStroke.getKeyStroke("shift pressed DELETE");

  public static final Color errorColor = pinkColor;

  /**
   * A single action instance shared by every component passed to installClipboardKeys. It always
   * edits the component that fired the event.
   */
  private static final Action deleteWordAction = createDeleteWordAction();

  /**
   * Utility method that places any given component in an etched panel.
   *
   * @param component the component to wrap in an etched panel.
   *
   * @return the etched panel containing a component.
   */
  public static final JPanel wrapInEtchedPanel(Component component) {

    // A BorderLayout centre slot makes the wrapped component fill the panel inside the etched
    // border.
    JPanel etchedPanel = new JPanel();

    etchedPanel.setLayout(new BorderLayout());
    etchedPanel.add(component, BorderLayout.CENTER);
    etchedPanel.setBorder(etchedBorder);

    return etchedPanel;

  }

  /**
   *
   * @return an Action for deleting text, one word at a time.
   */
  private static Action createDeleteWordAction() {
    // The deletion runs from the caret to the boundary that findWordEnd computes over the full
    // text.
    return new AbstractAction() {

      // The characters findWordEnd treats as whitespace.
      public String whitespace = " \t\n\r\f";

      /**
       * Returns position index of the first word boundary after
       * the starting boundary passed in the string.
       */
      private int findWordEnd(String str, int start) {
        // Works in three passes: skip whitespace from start, scan for the next uppercase letter or
        // whitespace character, then step over any whitespace found there. In "fooBar baz" from 0,
        // the scan stops at 'B', so the result is 3. In "Foo bar" from 0, the leading uppercase
        // 'F' is skipped, the scan stops at the space at index 3, and the last pass moves to 4. If
        // nothing matches, the result is the string length.
        int length;
        int offset;
        // The case test uses the character at start itself, not the first non-whitespace character
        // found by the loop below.
        char countChar = str.charAt(start);

        // Find the first non-whitespace character
        for (offset=start,length=str.length();
             offset < length && whitespace.indexOf(str.charAt(offset)) != -1;
             offset++) {
          ;
        }
        int result = str.length();

        // Find the first upper case letter or whitespace character
        for (offset += (Character.isUpperCase(countChar)&&
                        Character.isLetterOrDigit(countChar))?1:0,
             length=str.length();
             offset < length;
             offset++) {
          char c = str.charAt(offset);

          if (Character.isLetterOrDigit(c) && Character.isUpperCase(c) ||
              whitespace.indexOf(c) != -1) {
            result = offset;
            break;
          }
        }

        // Skip over trailing whitespace
        for (length=str.length(); result < length; result++) {
          char c = str.charAt(result);
          if (whitespace.indexOf(c) == -1) {
            break;
          }
        }

        return result;
      }

      // The source must be a JTextComponent. Offsets from getText are passed straight to
      // Document.remove, and the document is what actually gets edited.
      public final void actionPerformed(ActionEvent ev) {

        // Only act while Ctrl is held
        if ((ev.getModifiers() & ActionEvent.CTRL_MASK) == ActionEvent.CTRL_MASK) {

          JTextComponent textComponent = (JTextComponent)ev.getSource();
          int dotPosition = textComponent.getCaretPosition();
          String text = textComponent.getText();
  
          // Nothing to delete when the caret is at the end of the text
          if (dotPosition < text.length()) {
            try {
              textComponent.getDocument().remove(
                dotPosition, findWordEnd(text, dotPosition) - dotPosition);
            }
            catch (BadLocationException e) {
              e.printStackTrace();
            }
          }

        }
        
      }
    };
  }

  /**
   * Replaces any existing border with 10 empty pixels on the left and right.
   */
  public static final JComponent applyHorizontalPadding(JComponent component) {
    component.setBorder(BorderFactory.createMatteBorder( 0, gapMedium, 0, gapMedium, (Icon) null));
    return component;
  }

  /**
   * Replaces any existing border with 10 empty pixels on the right only.
   */
  public static final JComponent applyRightPadding(JComponent component) {
    component.setBorder(BorderFactory.createMatteBorder( 0, 0, 0, gapMedium, (Icon) null));
    return component;
  }

  /**
   * Create a panel with 10 pixels of spacing at the top.
   *
   * @return an empty JPanel with a top matte border
   */
  public static final JPanel createTopPaddedPanel() {

    JPanel topPadded = new JPanel();

    topPadded.setBorder(BorderFactory.createMatteBorder
     (gapMedium, 0, 0, 0, (Icon) null));

    return topPadded;

  }

  /**
   * Helper method that expands all or none of a     
   * JTree,
   * depending upon the state of the expand parameter.
   */
  public final static void setTreeExpanded(JTree tree, boolean expand) {
    // The model's root must be a TreeNode; a model using other node types fails this cast.
    TreeNode rootNode = (TreeNode) tree.getModel().getRoot();

    // Start at the root
    setTreePathExpanded(tree, new TreePath(rootNode), expand);
  }

  /**
   * Recurses into every child before acting on the path itself, so the whole subtree is visited
   * depth first and each node is handled after its descendants. Every node is reached through the
   * TreeNode children enumeration of the model's own nodes.
   */
  public final static void setTreePathExpanded(JTree tree, TreePath treePath,
      boolean expand) {

    TreeNode node = (TreeNode) treePath.getLastPathComponent();
    int childCount = node.getChildCount();

    // getChildCount is never negative, so this block runs for every node; a leaf simply yields an
    // empty enumeration.
    if (childCount >= 0) {
      Enumeration enumChilren = node.children();

      // Traverse its child nodes
      while (enumChilren.hasMoreElements()) {
        TreeNode n = (TreeNode) enumChilren.nextElement();
        TreePath path = treePath.pathByAddingChild(n);

        setTreePathExpanded(tree, path, expand);
      }
    }

    // Per JTree, expanding a path whose last node is a leaf has no effect, so only non-leaf paths
    // visibly change.
    if (expand) {

      tree.expandPath(treePath);

    }
    else {
 
      tree.collapsePath(treePath);

    }

  }

  /**
   * Adds a KeyListener to a given component and all its descendants,
   * skipping uninteresting types like a JPanel.
   *
   * @param component the component to traverse.
   *
   * @param parentListener the listener to add; nothing happens if it is null.
   */
  public final static void addRecursiveKeyListener(Component component,
      KeyListener parentListener) {

    // With a null listener the whole tree walk is skipped.
    if (parentListener != null) {

      addKeyListenerToDescendants(component,parentListener);
    
    }

  }

  /**
   * This method drills down and adds a given KeyListener to all descendants
   * of a given component.
   */
  private final static void addKeyListenerToDescendants(
      Component component, KeyListener parentListener) {

    // The listener goes only on JComponents outside the excluded container and decoration types
    // below. Excluded components still have their children walked, so buttons or fields inside a
    // JPanel or JScrollPane are still reached.
    Component[] children = null;

    if (
      (component instanceof JComponent) &&
      !(component instanceof JPanel) &&
      !(component instanceof JRootPane) &&
      !(component instanceof JLayeredPane) &&
      !(component instanceof JLabel) &&
      !(component instanceof JScrollBar) &&
      !(component instanceof JScrollPane) &&
      !(component instanceof JViewport) &&
      !(component instanceof BasicArrowButton) &&
      !(component instanceof JComboBox)
    ) {

      component.addKeyListener(parentListener);

    }

    // Container covers every Swing component, so each level recurses into getComponents; a
    // component reached twice would get the listener twice.
    if (component instanceof Container) {

      children = ((Container) component).getComponents();

    }

    if (children != null) {

      for (int i = 0; i < children.length; i++) {
        
        addKeyListenerToDescendants(children[i],parentListener);

      }

    }

  }

  /**
   * Whenever the dialog gains or loses activation, the panel's border is replaced with a fresh
   * 2-pixel line in activeWindowColor or inactiveWindowColor.
   */
  public static final void bindWindowFocusBorder(BaseDialog dialog, final JPanel borderPanel) {
    dialog.addWindowListener(new WindowAdapter() {
      private final JPanel panel = borderPanel;
      public final void windowActivated(WindowEvent e) {
        panel.setBorder(BorderFactory.createLineBorder(activeWindowColor, 2));
      }
      public final void windowDeactivated(WindowEvent e) {
        panel.setBorder(BorderFactory.createLineBorder(inactiveWindowColor, 2));
      }
    });
   
  }

  /**
   * Shorthand for the three-argument form with no action listener.
   */
  public static final AbstractButton createCloseButton(MouseAdapter adapter) {
    return createCloseButton(adapter, (ActionListener)null);
  }

  /**
   * Shorthand for the three-argument form with no mouse listener.
   */
  public static final AbstractButton createCloseButton(ActionListener actionListener) {
    return createCloseButton((MouseAdapter)null, actionListener);
  }

  /**
   * Either listener may be null and is then not attached. The icon, flat styling, icon-sized
   * preferred size and rollover swap are applied in every case.
   */
  public static final AbstractButton createCloseButton(MouseAdapter adapter, ActionListener actionListener) {
    // makeTransparent returns the same component it is given, so the cast back to FlatButton
    // always succeeds here.
    AbstractButton button = (FlatButton) makeTransparent(new FlatButton());    

    button.setToolTipText(Messages2.getString("button.tooltip.close"));
    button.setIcon(closeIcon.icon);
    
    styleAsFlatButton(button);

    button.setPreferredSize(ToolBarButton.ICON_SIZE);

    if (adapter != null) {

      button.addMouseListener(adapter);

    }

    if (actionListener != null) {

      button.addActionListener(actionListener);

    }

    // Added after any caller listener, so hovering shows the pressed close image and leaving
    // restores the normal one.
    bindRolloverIcon(button, closeIcon.icon, pressedCloseIcon.icon);

    return button;
  }

  /**
   * The icons are captured once. Later setIcon calls made elsewhere are overwritten on the next
   * mouse enter or exit.
   */
  public static final void bindRolloverIcon(AbstractButton button,
      final ImageIcon normal, final ImageIcon hover) {
    button.addMouseListener(new MouseAdapter() {
      private final AbstractButton target = button;
      private final ImageIcon hoverIcon = hover;
      private final ImageIcon normalIcon = normal;
      public final void mouseEntered(MouseEvent event) {
        target.setIcon(hoverIcon);
      }
      public final void mouseExited(MouseEvent event) {
        target.setIcon(normalIcon);
      }
    });
  }

  /**
   * Keeps the button's existing border and only adds the pressed/normal border switching. Removing
   * focusability means the button cannot be reached with the keyboard.
   */
  public static final void styleAsFlatButton(AbstractButton button) {
    button.setRolloverEnabled(true);
    button.addMouseListener(buttonBorderListener);
    button.setContentAreaFilled(false);
    button.setFocusable(false);
    button.setFocusCycleRoot(false);
    button.setFocusPainted(false);

    button.setCursor(handCursor);

    button.setFont(defaultFont);
  }

  /**
   * The mouse listener records where the press happened in component coordinates. The same Point
   * instance goes to DragWindowListener, so that listener always sees the offset of the latest
   * press.
   */
  public static final void makeDraggable(final Component component, Component dragComponent) {
    final Point p = new Point();

    component.addMouseListener(new MouseAdapter() {
      private final Point origin = p;
      
      public final void mousePressed(MouseEvent me) {
        origin.x = me.getX();
        origin.y = me.getY();
      }
    });
    
    component.addMouseMotionListener(new DragWindowListener(component, p));    
  }

  /**
   * Places a component at the west side of a JPanel that has no border.
   *
   * @return the panel containing the component
   */
  public static final JPanel wrapInWestPanel(Component c) {

    // Despite the local name, the panel has no border; the WEST slot keeps the component at its
    // preferred width on the left edge.
    JPanel etchedPanel = new JPanel();

    etchedPanel.setBorder(null);
    etchedPanel.setLayout(new BorderLayout());
    etchedPanel.add(c, BorderLayout.WEST);

    return etchedPanel;

  }

  /**
   * Makes all (AbstractButton) widgets the same height.
   */
  public static final JComponent matchButtonHeights(JComponent component) {
    // Only direct children are checked. Each button keeps its current preferred width and takes
    // FlatButton.SMALL_SIZE's height; other component types are left alone.
    for (int i = 0; i < component.getComponentCount(); i++) {
      Component current;
      if ((current = component.getComponent(i)) instanceof AbstractButton) {
        ((AbstractButton)current).setPreferredSize(new Dimension(
            current.getPreferredSize().width, FlatButton.SMALL_SIZE.height
        ));
      }
    }
    return component;
  }

  public static final JToolBar matchToolBarButtonHeights(JToolBar toolBar) {
    // The result is the same toolbar instance, so the downcast back to JToolBar cannot fail.
    return (JToolBar)SwingHelper.matchButtonHeights(toolBar);
  }

  public static final JToolBar layoutToolBarFlow(JToolBar toolBar) {
    // Replaces the toolbar's own layout with a FlowLayout before the button heights are evened
    // out.
    toolBar.setLayout(new FlowLayout());
    return SwingHelper.matchToolBarButtonHeights(toolBar);
  }

  /**
   * The border is cleared after buttonBorderListener is attached, so the button shows no border
   * until the first press sets the pressed border.
   */
  public static final AbstractButton styleAsToolButton(AbstractButton button) {
    button.setRolloverEnabled(true);
    button.addMouseListener(buttonBorderListener);
    button.setOpaque(false);
    button.setContentAreaFilled(false);
    button.setBackground(null);
    button.setFocusable(false);
    button.setFocusCycleRoot(false);
    button.setFocusPainted(false);
    button.setBorder(null);

    button.setPreferredSize(ToolBarButton.ICON_SIZE);

    return button;
  }

  /**
   * Hides the popup and refreshes its UI, ignoring any failure.
   */
  public static final JPopupMenu refreshPopupMenu(JPopupMenu popup) {

    // Each step is guarded on its own, so a failure while hiding does not stop the UI refresh.
    try {
      popup.setVisible(false);
    }
    catch (Exception exception1) { }

    try {
      popup.updateUI();
      SwingUtilities.updateComponentTreeUI(popup);
    }
    catch (Exception exception1) { }

    return popup;

  }

  /**
   * Replaces the component at a specific index with a new component.
   */
  public final static void replaceComponentAt(Container container, int replaceIndex, Component newComponent) {

    // Takes a snapshot first because removeAll empties the container before re-adding.
    Component components[] = container.getComponents();

    try { container.removeAll(); }
    catch (Exception ex) { }

    // Components are re-added in their original order with plain add. If replaceIndex is out of
    // range, nothing is replaced and the original children come back unchanged in order.
    for (int i=0; i<components.length; i++) {
      if (i == replaceIndex) {
        container.add(newComponent);
      }
      else {
        container.add(components[i]);
      }
    }

  }

  /**
   * Fires on key press, not release. Each call adds another listener, so the same component can
   * run several runnables on one Enter.
   */
  public static final void runOnEnterKey(JTextComponent component, final Runnable runnable) {
    component.addKeyListener(new KeyAdapter() {
      private final Runnable action = runnable;
      public final void keyPressed(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.VK_ENTER) {
          action.run();
        }
      }
    });
  }

  /**
   * "Normalizes" a rectangle: a negative width or height is made
   * positive and the x or y coordinate moved back by it, then
   * the x,y coordinate is clamped to 0 or greater.
   *
   * @param rectangle the rectangle to "normalize"
   *
   * @return a new normalized rectangle, or null if rectangle is null
   */
  public final static Rectangle normalizeRectangle(Rectangle rectangle) {

    // A negative width of -4 at x=10 becomes width 4 at x=6, so the same area is covered. A
    // negative x is then clamped to 0 without shrinking the width: x=2 with width -5 gives x=0 and
    // width 5.
    int newX = 0;
    int newY = 0;
    int width = 0;
    int height = 0;

    if (rectangle == null) return null;

    newX = rectangle.x;
    newY = rectangle.y;
    width = rectangle.width;
    height = rectangle.height;

    if (width < 0) {

      width *= -1;
      // Subtracts the now-positive width from x, since width*-1 is negative here.
      newX += width*-1;

    }

    if (height < 0) {

      height *= -1;
      newY += height*-1;

    }

    if (newX < 0) { newX = 0; }
    if (newY < 0) { newY = 0; }

    return new Rectangle(newX, newY, width,height);

  }

  /**
   * Goes through a hidden panel rather than Toolkit.getDefaultToolkit, so the result is whatever
   * toolkit a plain JPanel reports.
   */
  public static final Toolkit getToolkit() {
    if (toolkitPanel == null) {
      toolkitPanel = new JPanel();
    }
    return toolkitPanel.getToolkit();
  }

  public static final Color getPanelBackground() {
    if (cachedPanelBackground == null) {
      // Can stay null if the look and feel defines no Panel.background. The lookup is then retried
      // on every call until a value appears.
      cachedPanelBackground = UIManager.getColor("Panel.background");
    }
    return cachedPanelBackground;
  }

  public static final Color getMenuItemBackground() {
    if (cachedMenuItemBackground == null) {
      cachedMenuItemBackground = UIManager.getColor("MenuItem.background");
    }
    return cachedMenuItemBackground;
  }

  public static final Color getPanelShade() {
    if (panelShadeCache == null) {
      // Derived from the cached panel background, so it follows that colour's first-use value.
      panelShadeCache = ColorUtil2.dim(getPanelBackground());
    }
    return panelShadeCache;
  }

  public static final Color getDerivedPanelShade() {
    if (derivedPanelShadeCache == null) {
      derivedPanelShadeCache = SwingHelper.getPanelShade();
    }
    return derivedPanelShadeCache;
  }

  public static final void installClipboardKeys(JTextComponent component) {
    // Only the WHEN_FOCUSED map is edited, so these keys act only while the text component itself
    // has focus.
    InputMap keyMap = component.getInputMap(JTextComponent.WHEN_FOCUSED);
    // Make ctrl-insert map to copy
    if (keyMap.get(copyKeyStroke) == null) {
      // The Action object looked up from the action map is stored as the input-map value. A
      // keystroke that already has a binding keeps it.
      keyMap.put(copyKeyStroke, component.getActionMap().get("copy-to-clipboard"));
    }
    // Make shift-delete map to cut
    if (keyMap.get(cutKeyStroke) == null) {
      keyMap.put(cutKeyStroke, component.getActionMap().get("cut-to-clipboard"));
    }
    // Make shift-insert map to paste
    bindPasteAction(keyMap, component);

    // Make ctrl DELETE delete the word to the right of the caret
    keyMap.put(deleteWordKeyStroke, deleteWordAction);
  }

  /**
   * True only when the Ctrl+Insert binding holds the exact Action instance currently stored under
   * "copy-to-clipboard". A binding to any other value, or a later replacement in the action map,
   * gives false.
   */
  public static final boolean isCopyBound(JTextComponent component) {
    InputMap keyMap = component.getInputMap(JTextComponent.WHEN_FOCUSED);
    if (keyMap.get(copyKeyStroke) != null && keyMap.get(copyKeyStroke)
        == component.getActionMap().get("copy-to-clipboard")) {
      return true;
    } 
    return false;
  }

  public static final void installPasteKeyBinding(JComponent component) {    
    bindPasteAction(component.getInputMap(JComponent.WHEN_FOCUSED), component);
  }

  /**
   * Fills Shift+Insert only when the given map has no binding for it, using the component's own
   * paste action.
   */
  public static final void bindPasteAction(InputMap keyMap, JComponent component) {
    if (keyMap.get(pasteKeyStroke) == null) {
      keyMap.put(pasteKeyStroke, component.getActionMap().get("paste-from-clipboard"));
    }      
  }

  public static final void installUndoSupport(JTextComponent component) {
    // One UndoManager per call, shared by the edit listener and the three actions below. Calling
    // this twice on a component attaches a second manager whose actions replace the first set in
    // the action map.
    final UndoManager undoManager = new UndoManager();

    // Records every undoable edit the document reports, including edits made through setText.
    component.getDocument().addUndoableEditListener(new UndoableEditListener() {
      private final UndoManager manager = undoManager;
      public final void undoableEditHappened(UndoableEditEvent undoableEditEvent) {
        manager.addEdit(undoableEditEvent.getEdit());
      }
    });

    // Registered under undoActionKey. Its actionPerformed does nothing, so it is only useful to
    // code that reaches its public undo, redo and availability methods directly rather than
    // through the Action interface.
    component.getActionMap().put(
        undoActionKey, new AbstractAction(undoActionKey) {
          
      private final UndoManager manager = undoManager;

      public final boolean isUndoAvailable() {
        return manager.canUndo();
      }
      
      public final boolean isRedoAvailable() {
        return manager.canRedo();
      }
    
      public final void undo() {
        if (manager.canUndo()) {
          manager.undo();
        }
      }
    
      public final void redo () {
        if (manager.canRedo()) {
          manager.redo();
        }
      }

      public final void actionPerformed (ActionEvent event) {
        // Intentionally empty
      }
    });

    // Undo support via ctrl+z hotkey
    component.getActionMap().put("Undo", new AbstractAction("Undo") {
      private final UndoManager manager = undoManager;
      public final void actionPerformed (ActionEvent event) { 
        try {
          if (manager.canUndo()) {
            manager.undo();
          }
        }
        catch (CannotUndoException cannotUndoException) {
          // Ignore
        }
      }
    });
    // getInputMap() with no argument returns the WHEN_FOCUSED map, so Ctrl+Z works only while this
    // component has focus.
    component.getInputMap().put(KeyStroke.getKeyStroke("control Z"), "Undo");

    // Redo support via ctrl + y
    component.getActionMap().put("Redo", new AbstractAction("Redo") {
      private final UndoManager manager = undoManager;
      public final void actionPerformed (ActionEvent event) { 
        try {
          if (manager.canRedo()) {
            manager.redo();
          }
        }
        catch (CannotRedoException cannotRedoException ) {
          // Ignore
        }
      }
    });
    component.getInputMap().put(KeyStroke.getKeyStroke("control Y"), "Redo");
  }

  /**
   * Copies before deleting; copy uses the current selection, which deleteSelectedText then
   * removes.
   */
  public final static void cutText(JTextComponent jt) {
    jt.copy();
    deleteSelectedText(jt);
  }

  /**
   * Rebuilds the whole text instead of removing a range. For "hello world" with selection 0 to 6,
   * the text becomes "world" and the caret moves to 0. With no selection, start equals end and the
   * text is set to the same string.
   */
  public final static void deleteSelectedText(JTextComponent tc) {
    int start = tc.getSelectionStart();
    String prevStr = tc.getText();
    tc.setText(prevStr.substring(0, start) +
        prevStr.substring(tc.getSelectionEnd(), prevStr.length()));
    try {
      // The caret is put back at the old selection start, and any failure to set it is ignored.
      tc.setCaretPosition(start);
    }
    catch (Exception exception) { }
  }

  public final static void installCutAction(JComponent component) {    
    // A minimal Action: it ignores stored values and listeners and always reports itself enabled.
    // Events whose source is not a JTextComponent are ignored.
    component.getActionMap().put("cut-to-clipboard", new Action() {
      public final Object getValue(String key) {
        return null;
      }
      public final void putValue(String key, Object value) {}
      public final void setEnabled(boolean b) {}
      public final boolean isEnabled() {
        return true;
      }                  
      public final void addPropertyChangeListener(PropertyChangeListener listener) {}
      public final void removePropertyChangeListener(PropertyChangeListener listener) {}
      public final void actionPerformed(ActionEvent e) {
        if (e.getSource() instanceof JTextComponent) {
          cutText((JTextComponent)e.getSource());
        }
      }
    });
  }

  /**
   * Only direct AbstractButton children change; nested panels and their buttons are skipped.
   */
  public final static void setToolBarButtonsEnabled(JToolBar bar, boolean enabled) {
    for (int i = 0; i < bar.getComponentCount(); i++) {
      if (bar.getComponent(i) instanceof AbstractButton) {
        ((AbstractButton)(bar.getComponent(i))).setEnabled(enabled);
      }
    }
  }

  /**
   * Makes all direct sub elements of a JPopupMenu visible
   * or non-visible based on the boolean "visible" parameter.
   *
   * @param menu The JPopupMenu containing the elements
   * @param visible Whether the elements will be made visible or not
   */
  public final static void setMenuElementsVisible(JPopupMenu menu, boolean visible) {
    setElementsVisible(menu.getSubElements(), visible);
  }

  /**
   * Called by setMenuElementsVisible
   */ 
  private final static void setElementsVisible(MenuElement[] elements, boolean visible) {
    // Only the direct sub-elements are affected; nested submenu contents keep their visibility.
    if (elements == null) return;
    for (int i = 0; i < elements.length; i++) {
      elements[i].getComponent().setVisible(visible);
    } 
  }

  /**
   * Sets the visible state of a component and all its descendants.
   */
  public final static void setComponentVisible(Component component, boolean visible) {
    // Applies the same flag to the component and every descendant, so children hidden earlier are
    // made visible again when true is passed.
    setVisibleRecursively(component, visible);
  }

  /**
   * Walks a UI hierarchy setting the visible state
   */
  private final static void setVisibleRecursively(Component component, boolean visible) {

    // The component is changed before its children, and recursion covers every Container depth.
    component.setVisible(visible);

    if (component instanceof Container) {

      Container container = (Container)component;

      for (int i = 0; i < container.getComponentCount(); i++) {
        setVisibleRecursively(container.getComponent(i), visible);
      }

    }

  }

  public final static void setComponentEnabled(Component component, boolean enabled) {
    // As with visibility, the flag overwrites each descendant's own enabled state.
    setEnabledRecursively(component, enabled);
  }

  /**
   * Walks a UI hierarchy setting the enabled state
   */
  private final static void setEnabledRecursively(Component component, boolean enabled) {

    component.setEnabled(enabled);

    if (component instanceof Container) {

      Container container = (Container)component;

      for (int i = 0; i < container.getComponentCount(); i++) {
        setEnabledRecursively(container.getComponent(i), enabled);
      }

    }

  }

  /**
   * Locates the JToolBar components directly in a container, and enables or disables all
   * their buttons.
   */
  public final static void setToolBarsEnabled(Container container, boolean enabled) {
    // Only toolbars that are direct children are found; each one's direct buttons are switched
    // through setToolBarButtonsEnabled.
    for (int i = 0; i < container.getComponentCount(); i++) {
      if (container.getComponent(i) instanceof JToolBar) {
        setToolBarButtonsEnabled((JToolBar)(container.getComponent(i)), enabled);
      }
    }
  }

  /**
   * Creates a separator panel to place between two items
   * in a JToolBar
   *
   * @return a JPanel with a matte border holding a thin etched panel.
   */
  public final static JPanel createToolBarSeparator() {

    // The outer panel adds 1 pixel of margin on the left and 3 on the right around a 2x16 etched
    // strip that draws the line.
    final JPanel separator = createTransparentPanel();
    separator.setBorder(BorderFactory.createMatteBorder(2, 1, 2, 3, (Icon) null)); 
    separator.setLayout(new FlowLayout(FlowLayout.CENTER, 2, 2));
    JPanel smallListSeparatorPanel = createTransparentPanel();
    smallListSeparatorPanel.setPreferredSize(new Dimension(2, 16));
    smallListSeparatorPanel.setBorder(BorderFactory.createEtchedBorder());
    separator.add(smallListSeparatorPanel);
    return separator;

  }

  /**
   * Identical to createToolBarSeparator except the etched strip is 18 pixels tall instead of 16.
   */
  public final static JPanel createTallToolBarSeparator() {
    final JPanel separator = createTransparentPanel();
    separator.setBorder(BorderFactory.createMatteBorder(2, 1, 2, 3, (Icon) null)); 
    separator.setLayout(new FlowLayout(FlowLayout.CENTER, 2, 2));
    JPanel smallListSeparatorPanel = createTransparentPanel();
    smallListSeparatorPanel.setPreferredSize(new Dimension(2, 18));
    smallListSeparatorPanel.setBorder(BorderFactory.createEtchedBorder());
    separator.add(smallListSeparatorPanel);
    return separator;
  }

  /**
   * Creates a panel that will provide a few pixels of horizontal space between two items
   * in a JToolBar
   *
   * @return a transparent JPanel 4 pixels wide
   */
  public final static JPanel createWideSpacer() {
    JPanel wideToolBarSpacer = SwingHelper.createTransparentPanel();
    // The 24-pixel height is only a preferred size; the 4-pixel width is what makes the gap.
    wideToolBarSpacer.setPreferredSize(new Dimension(4, 24));
    return wideToolBarSpacer;
  }

  /**
   * A transparent spacer 3 pixels high.
   */
  public final static JPanel createThinSpacer() {
    JPanel thinSpacer = SwingHelper.createTransparentPanel();
    // Zero preferred width means only the height contributes to the gap.
    thinSpacer.setPreferredSize(new Dimension(0,3));
    return thinSpacer;
  }

  /**
   * A transparent spacer of the given height.
   */
  public final static JPanel createVerticalSpacer(int pixelSize) {
    JPanel spacerPanel = createTransparentPanel();
    // Zero width with the given height; no check is made on the value passed in.
    spacerPanel.setPreferredSize(new Dimension(0, pixelSize));
    return spacerPanel;
  }

  public final static JComponent makeTransparent(JComponent component) {
    component.setOpaque(false);
    // With the background cleared and opacity off, the parent's background shows through.
    component.setBackground(null);
    return component;
  }

  /**
   * Constructs a non-opaque panel with a null background set.
   *
   * @return a JPanel with a appearance that is transparent
   */
  public final static JPanel createTransparentPanel() {
    JPanel transparentPanel = new JPanel();
    transparentPanel.setOpaque(false);
    transparentPanel.setBackground(null);    
    return transparentPanel;
  }

 /**
  * Creates an unchecked item.
  *
  * @param displayText the text to display on the item
  * @param iconPath the path to the icon, or null for none
  * @param value the object that this represents
  *
  * @return an item representing the object.
  */
  public final static LabeledCheckPanel createResourceItem(
    String displayText, String iconPath, Object value
  ) {
    // Delegates with checked set to false.
    return createResourceItem(displayText, iconPath, value, false);
  }

  /**
   * @see #createResourceItem(String, String, Object)
   */
  public static final LabeledCheckPanel createResourceItem(
      String label, String iconPath, Object value, boolean checked
  ) {
    // The caller's object is kept on the panel's value field. An icon is loaded only when a path
    // is given.
    LabeledCheckPanel panel = new LabeledCheckPanel(label, checked);
    panel.value = value;
    if (iconPath != null) {
      panel.setIcon(CachedImage.loadImage(iconPath).icon);
    }  
    return panel;
  }

  public final static void styleTextButton(FlatButton textButton, final String text) {

    // A null text keeps whatever text the button already has.
    if (text != null) {

      textButton.setText(text);

    }

    // Adds the pressed/normal border listener. The border is then cleared, and buttonResetListener
    // also clears it and deselects the button on each release.
    SwingHelper.styleAsFlatButton(textButton);

    textButton.setPreferredSize(
      FlatButton.SMALL_SIZE
    );

    textButton.setBackground(null);
    textButton.setOpaque(false);

    textButton.setBorder(null);

    textButton.addMouseListener(buttonResetListener);

  }

  /**
   * Walks up the parent chain using equals, so a component counts as its own descendant. A null
   * ancestor never matches and the walk ends at null, giving false.
   */
  public final static boolean isDescendantOf(Component descendant, Component anscestor) {

    while (descendant != null && !descendant.equals(anscestor)) {
      descendant = descendant.getParent();
    }

    return (descendant != null);

  }

  public final static boolean isNonEmpty(Rectangle rectangle) {
    // A null rectangle, or one with zero or negative width or height, counts as empty.
    return !(rectangle == null || rectangle.width <= 0 || rectangle.height <= 0);
  }

  public final static boolean containsPoint(Rectangle rectangle, Point point) {
    return containsPoint(rectangle, point.x, point.y);
  }

  /**
   * Rectangle.contains treats the right and bottom edges as outside. A null rectangle throws here.
   */
  public final static boolean containsPoint(Rectangle rectangle, int x, int y) {
    return rectangle.contains(x, y);
  }

  /**
   * Whether the component is a separator
   */
  private static final boolean isSeparatorLike(final Component component) {
    // Counts both the standard popup separator and CustomSeparator.
    if (component instanceof JPopupMenu.Separator || component instanceof CustomSeparator) {
      return true;
    }
    return false;
  }

  /**
   * Drops leading, trailing and repeated visible separators, then hides
   * a separator that is left as the last visible item.
   */
  public static final void removeRedundantSeparators(JComponent component) {
    // A visible separator is kept only when it is not the first visible child, not the last, and
    // not directly after another visible separator. Visible children [Sep, A, Sep, Sep, B, Sep]
    // become [A, Sep, B]. Hidden children are always kept in place.
    if (component == null) return;
    List componentQueue = new ArrayList();
    Component current = null;
    
    boolean lastComponentWasSeparator = false;
    int dex = 0;
    int menuItemsVisible = 0;
    int itemsPassed = 0;
    // The count of visible children is fixed before the scan and is used to spot the last one.
    for (int i = 0; i < component.getComponentCount(); i++) {
      if (component.getComponent(i).isVisible())
        menuItemsVisible++;
    }
    for (int i = 0; i < component.getComponentCount(); i++) {
      current = component.getComponent(i);
      itemsPassed++;
      if (current.isVisible()) {
        if (isSeparatorLike(current)) {
          if (!lastComponentWasSeparator && dex > 0 &&
              dex < (menuItemsVisible - 1)) {
            // Keep a separator that is neither leading, trailing nor repeated
            componentQueue.add(current);
          }
          // Set even when the separator is dropped, so a run of separators keeps at most its first
          // member.
          lastComponentWasSeparator = true;
        }
        else {
          componentQueue.add(current);
          lastComponentWasSeparator = false;
        }
        dex++;
      }
      else {
        componentQueue.add(current);
        continue;
      }
    }
  
    // The container is rebuilt only when at least one separator was dropped, so the
    // trailing-separator hiding below also runs only in that case.
    if (componentQueue.size() != itemsPassed) {
      try { component.removeAll(); }
      catch (Exception removeException) { }
      int queuedVisible = 0;
      for (int i = 0; i < componentQueue.size(); i++) {
        if (((Component)componentQueue.get(i)).isVisible()) queuedVisible++;
      }
      int visibleSoFar = 0;
      for (int i = 0; i < componentQueue.size(); i++) {
        current = (Component)componentQueue.get(i);
        if (current.isVisible()) visibleSoFar++;
        // Dropping can leave a separator as the last visible child. [A, Sep, Sep] becomes [A,
        // Sep], and that separator is hidden here rather than removed.
        if (isSeparatorLike(current) && visibleSoFar == queuedVisible) {
          current.setVisible(false);
        }
        component.add(current);
      }
    } 
  }

  /**
   * Drops leading, trailing and repeated visible separators of a menu
   * and rebuilds it, hiding a separator that is left as the last
   * visible item.
   */
  public static final void removeRedundantSeparators(JMenu menu) {

    // Same filtering rules as the JComponent version, applied to the menu's items. The menu is
    // always cleared and rebuilt, even when nothing was dropped.
    if (menu == null) return;

    List menuComponentQueue = new ArrayList();
    boolean lastComponentWasSeparator = false;
    int dex = 0;
    Component current = null;

    int menuItemsVisible = 0;

    for (int i = 0; i < menu.getMenuComponentCount(); i++) {
      current = menu.getMenuComponent(i);
      if (current.isVisible()) menuItemsVisible++;
    }

    for (int i = 0; i < menu.getMenuComponentCount(); i++) {

      current = menu.getMenuComponent(i);

     if (current.isVisible()) {

        if (isSeparatorLike(current)) {
          if (!lastComponentWasSeparator && dex > 0 &&
              dex < (menuItemsVisible - 1)) {
            // Keep a separator that is neither leading, trailing nor repeated
              menuComponentQueue.add(current);
          }
          lastComponentWasSeparator = true;
        }
        else {
          menuComponentQueue.add(current);
          lastComponentWasSeparator = false;
        } 

        dex++;

      }
      else {

        menuComponentQueue.add(current);

      }

    } // end for

    // Any failure while clearing is ignored and the rebuild continues.
    try { menu.removeAll(); }
    catch (Exception removeException) { }

    int queuedVisible = 0;
    for (int i = 0; i < menuComponentQueue.size(); i++) {
      if (((Component)menuComponentQueue.get(i)).isVisible()) queuedVisible++;
    }
      
    // Rebuild the menu
    int visibleSoFar = 0;
    for (int i = 0; i < menuComponentQueue.size(); i++) {
      current = (Component)menuComponentQueue.get(i);

      if (current.isVisible()) visibleSoFar++;

      // Special case for the last separator
      if (isSeparatorLike(current) && visibleSoFar == queuedVisible) {
        current.setVisible(false);
      }

      menu.add(current);
    }

  }

  /**
   * Direct sub-elements share one flag for both visibility and enabled state; the menu itself is
   * not changed.
   */
  public static final JPopupMenu setMenuVisibleAndEnabled(JPopupMenu menu, boolean visibleAndEnabled) {
    MenuElement[] menuElements;
    if ((menuElements = menu.getSubElements()) != null) {
      for (int i = 0; i < menuElements.length; i++) {
        menuElements[i].getComponent().setVisible(visibleAndEnabled);
        menuElements[i].getComponent().setEnabled(visibleAndEnabled);
  	  }
    }
    else {
  	  return menu;
    }
    return menu;
  }

  /**
   * Only direct sub-elements are enabled or disabled; the popup itself keeps its state.
   */
  public static final JPopupMenu setMenuEnabled(JPopupMenu menu, boolean enabled) {
    MenuElement[] menuElements;
    if ((menuElements = menu.getSubElements()) != null) {
      for (int i = 0; i < menuElements.length; i++) {
        menuElements[i].getComponent().setEnabled(enabled);
      }
    }
    else {
      return menu;
    }
    return menu;
  }

  /**
   * Acts on the item's sub-elements, not on the item itself.
   */
  public static final JMenuItem setMenuItemEnabled(JMenuItem item, boolean enabled) {
    MenuElement[] menuElements;
    if ((menuElements = item.getSubElements()) != null) {
      for (int i = 0; i < menuElements.length; i++) {
        menuElements[i].getComponent().setEnabled(enabled);
      }
    }
    else {
      return item;
    }
    return item;
  }

  /**
   * Returns the first element whose text matches, ignoring case, or null. Each element's component
   * must be an AbstractButton with non-null text, or the cast or the comparison throws.
   */
  public static final MenuElement findElementByText(MenuElement[] elements, String label) {
    for (int i = 0; i < elements.length; i++) {
      if (((AbstractButton)elements[i].getComponent()).getText().equalsIgnoreCase(label)) {
        return elements[i];
      }
    }
    return null;
  }

}
