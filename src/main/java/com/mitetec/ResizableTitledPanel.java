/*
 * A collapsible, resizable card. A header holds a title label and a toggle button, above a body
 * whose inner panel shows the content in a ScrollPane and whose footer carries a resize grip.
 * Clicking the title or the button flips expansion, and the current state is read back from the
 * toggle's icon. Pressing the grip, or the footer's bottom 8 pixels, records a start point.
 * Dragging then changes the body's preferred height by the vertical movement, and releasing resets
 * the start point to -1. Every panel starts collapsed.
 */
package com.mitetec;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.geom.Rectangle2D;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public final class ResizableTitledPanel extends JPanel
{
/**
 * Its icon doubles as the expansion state: the down icon means collapsed and the up icon means
 * expanded.
 */
private final AbstractButton toggleButton;
private final FieldLabel titleLabel;
private final JPanel headerPanel;
private final JPanel footerPanel;
private final JPanel bodyPanel;
private final JPanel innerPanel;
private final Color gradientColor;
/**
 * -1 means no resize drag is in progress. X and Y are always set and cleared together, but the
 * drag handlers test only X. Both hold coordinates in the parent's space.
 */
private int dragStartX;
private int dragStartY;
/**
 * One instance is shared by every panel. It turns the hovered component's text pink, and back to
 * black when the pointer leaves.
 */
private static final MouseAdapter hoverHandler;
private static final byte RESIZE_MARGIN = 8;
/**
 * Read back only through getKey; nothing else in this class uses it.
 */
public String key;
/**
 * The last component passed to setContent, which may be null.
 */
public Component content;
/**
 * A 7-pixel vertical spacer created once per panel and returned by getPlaceholder. The panel never
 * adds it to itself.
 */
public final Component placeholder;

public ResizableTitledPanel(Component component, String title, Icon icon, int bodyHeight)
{
 // Uses SwingHelper.lightAccentColor as the end colour of the header gradient.
 this(component, title, icon, SwingHelper.lightAccentColor, bodyHeight);
}

public ResizableTitledPanel(Component component, final String title, Icon icon, Color gradientColor, int bodyHeight) {

 this.toggleButton = new FlatButton();
 // This starting text is replaced when setTitleAndIcon runs later in the constructor.
 this.titleLabel = (FieldLabel)SwingHelper.makeTransparent(new FieldLabel("Localication: ", 512));

 this.headerPanel = SwingHelper.createTransparentPanel();

 this.footerPanel = new JPanel();
 this.bodyPanel = new JPanel();
 this.innerPanel = new JPanel();
 this.key = null;
 this.content = null;

 // Starting at -1 makes drag events that arrive before any press do nothing.
 this.dragStartX = -1;
 this.dragStartY = -1;

 this.gradientColor = gradientColor;

 BorderLayout innerLayout = new BorderLayout();
 this.innerPanel.setLayout(innerLayout);
 RoundedBorder roundedBorder = new RoundedBorder(SwingHelper.lightAccentColor.darker(), false) {
     public ResizableTitledPanel owner;
   };
 // The empty border leaves a 4-pixel gap above the rounded outline and 3 pixels on the other
 // sides.
 this.innerPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(4, 3, 3, 3), roundedBorder));

 final FieldLabel resizeSouthWest = new FieldLabel();
 resizeSouthWest.setIcon(CachedImage.loadImage("window/resize.png").icon);
 // Cursor type 9 is Cursor.S_RESIZE_CURSOR.
 resizeSouthWest.setCursor(new Cursor(9));
 resizeSouthWest.addMouseListener(new MouseAdapter() { public final ResizableTitledPanel owner;


// Points are taken in the parent's coordinates. Those stay fixed while the body, and the grip with
// it, moves under the pointer; the grip's own coordinates would shift as it moves.
public void mousePressed(MouseEvent event) { MouseEvent converted = SwingUtilities.convertMouseEvent(event.getComponent(), event, owner.getParent());
   ResizableTitledPanel.setDragStartX(owner, converted.getX());
   ResizableTitledPanel.setDragStartY(owner, converted.getY()); }


public void mouseReleased(MouseEvent event) { ResizableTitledPanel.setDragStartY(owner, -1);
   ResizableTitledPanel.setDragStartX(owner, -1); }

          {
   this.owner = ResizableTitledPanel.this;
 } });

 resizeSouthWest.addMouseMotionListener(new MouseMotionAdapter() { public final ResizableTitledPanel owner;


// Ignores drags that did not begin with a press on the grip or on the footer band.
public void mouseDragged(MouseEvent event) { if (ResizableTitledPanel.getDragStartX(owner) == -1)
     return;  MouseEvent converted = SwingUtilities.convertMouseEvent(event.getComponent(), event, owner.getParent());
   // Example: a body 100 high with a start y of 200 and the pointer at 230 becomes 130. A change
   // is applied only if the new height exceeds the footer's preferred height of 20, so the body
   // never shrinks to its footer's height or below.
   if (ResizableTitledPanel.getBodyPanel(owner).getPreferredSize().height + converted.getY() - ResizableTitledPanel.getDragStartY(owner) > ResizableTitledPanel.getFooterPanel(owner).getPreferredSize().height) {
     ResizableTitledPanel.getBodyPanel(owner).setPreferredSize(new Dimension((ResizableTitledPanel.getBodyPanel(owner).getPreferredSize()).width, (ResizableTitledPanel.getBodyPanel(owner).getPreferredSize()).height + converted.getY() - ResizableTitledPanel.getDragStartY(owner)));
     ResizableTitledPanel.getBodyPanel(owner).setSize(ResizableTitledPanel.getBodyPanel(owner).getPreferredSize());
     ResizableTitledPanel.getBodyPanel(owner).updateUI();
     // Moving the start point to the pointer after each step makes every drag event add only its
     // own increment.
     ResizableTitledPanel.setDragStartY(owner, converted.getY());
     ResizableTitledPanel.setDragStartX(owner, converted.getX());
   }  }


          {
   this.owner = ResizableTitledPanel.this; } });

 // This 20-pixel height is also the lower bound the drag handlers enforce for the body.
 this.footerPanel.setPreferredSize(new Dimension(0, 20));
 this.footerPanel.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
 this.footerPanel.setLayout(new BorderLayout());
 this.footerPanel.add(resizeSouthWest, "East");

 this.footerPanel.addMouseMotionListener(new MouseMotionAdapter() { public ResizableTitledPanel owner;

    public final void mouseMoved(MouseEvent event) {
      // Shows the resize cursor only within 8 pixels of the footer's bottom edge, the same band
      // the press handler below accepts.
      if (event.getComponent().getHeight() - event.getY() < 8) {
        event.getComponent().setCursor(new Cursor(9));
      } else {
        event.getComponent().setCursor(Cursor.getDefaultCursor());
      }  }
  });

 this.footerPanel.addMouseListener(new MouseAdapter() { public final ResizableTitledPanel owner;


// Presses outside the bottom 8-pixel band leave dragStartX at -1, so the footer's drag handler
// ignores the drag that follows.
public void mousePressed(MouseEvent event) { if (event.getComponent().getHeight() - event.getY() < 8) {
     MouseEvent converted = SwingUtilities.convertMouseEvent(event.getComponent(), event, owner.getParent());
     ResizableTitledPanel.setDragStartX(owner, converted.getX());
     ResizableTitledPanel.setDragStartY(owner, converted.getY());
   }  }


public void mouseReleased(MouseEvent event) { ResizableTitledPanel.setDragStartY(owner, -1);
   ResizableTitledPanel.setDragStartX(owner, -1); }

          {
   this.owner = ResizableTitledPanel.this; } });

 this.footerPanel.addMouseMotionListener(new MouseMotionAdapter() { public final ResizableTitledPanel owner;


// Applies the same height rule and start-point update as the grip's drag handler.
public void mouseDragged(MouseEvent event) { if (ResizableTitledPanel.getDragStartX(owner) == -1)
     return;  MouseEvent converted = SwingUtilities.convertMouseEvent(event.getComponent(), event, owner.getParent());
   if (ResizableTitledPanel.getBodyPanel(owner).getPreferredSize().height + converted.getY() - ResizableTitledPanel.getDragStartY(owner) > ResizableTitledPanel.getFooterPanel(owner).getPreferredSize().height) {
     ResizableTitledPanel.getBodyPanel(owner).setPreferredSize(new Dimension((ResizableTitledPanel.getBodyPanel(owner).getPreferredSize()).width, (ResizableTitledPanel.getBodyPanel(owner).getPreferredSize()).height + converted.getY() - ResizableTitledPanel.getDragStartY(owner)));
     ResizableTitledPanel.getBodyPanel(owner).setSize(ResizableTitledPanel.getBodyPanel(owner).getPreferredSize());
     ResizableTitledPanel.getBodyPanel(owner).updateUI();
     ResizableTitledPanel.setDragStartY(owner, converted.getY());
     ResizableTitledPanel.setDragStartX(owner, converted.getX());
   }  }


          {
   this.owner = ResizableTitledPanel.this; } });

 this.bodyPanel.setLayout(new BorderLayout());
 // bodyHeight is only the initial preferred height; setBodyHeight and drags change it later.
 this.bodyPanel.setPreferredSize(new Dimension(0, bodyHeight));
 this.bodyPanel.add(this.innerPanel, "Center");
 this.bodyPanel.add(this.footerPanel, "South");

 this.toggleButton.addActionListener(new ActionListener() { public final ResizableTitledPanel owner;


// If the icon is the down icon, the panel is collapsed, so this expands it; any other icon
// collapses it. This depends on loadImage returning an icon equal to the one setExpanded
// installed.
public void actionPerformed(ActionEvent event) { owner.setExpanded(ResizableTitledPanel.getToggleButton(owner).getIcon().equals(CachedImage.loadImage("empty.down2.png").icon)); }

          {
   this.owner = ResizableTitledPanel.this;
 } });

 // The shared hover handler and the click handler below both listen on the title label.
 this.titleLabel.addMouseListener(hoverHandler);
 this.titleLabel.setCursor(SwingHelper.handCursor);

 this.titleLabel.addMouseListener(new MouseAdapter() { public final ResizableTitledPanel owner;


// Uses the same toggle rule as the button.
public void mouseClicked(MouseEvent event) { owner.setExpanded(ResizableTitledPanel.getToggleButton(owner).getIcon().equals(CachedImage.loadImage("empty.down2.png").icon)); }

          {
   this.owner = ResizableTitledPanel.this;
 } });

 this.headerPanel.setLayout(new BorderLayout());
 this.headerPanel.setBorder(BorderFactory.createMatteBorder(-2, 0, 0, 0, (Icon)null));
 // The header's 18-pixel height also sets the height of the gradient strip painted in
 // paintComponent.
 this.headerPanel.setPreferredSize(new Dimension(0, 18));
 this.headerPanel.add(this.toggleButton, "East");
 this.headerPanel.add(this.titleLabel, "Center");

 JPanel mainPanel = SwingHelper.createTransparentPanel();
 mainPanel.setLayout(new BorderLayout());
 mainPanel.setBorder(BorderFactory.createEmptyBorder(0, 4, 0, 4));
 mainPanel.add(this.headerPanel, "North");
 mainPanel.add(this.bodyPanel, "Center");

 setTitleAndIcon(title, icon);
 setContent(component);

 setLayout(new BorderLayout());
 setBorder(BorderFactory.createCompoundBorder(CornerShadowBorder.getInstance(), Borders.createInnerBorder()));
 add(mainPanel, "Center");

 this.placeholder = SwingHelper.createVerticalSpacer(7);

 // Panels start collapsed whatever bodyHeight was passed.
 setExpanded(false);
}

public final void setBodyHeight(int height)
{
 // Keeps the current preferred width. The size is set directly so the change shows before the next
 // layout pass, and updateUI refreshes the body.
 this.bodyPanel.setPreferredSize(new Dimension((this.bodyPanel.getPreferredSize()).width, height));
 this.bodyPanel.setSize(this.bodyPanel.getPreferredSize());
 this.bodyPanel.updateUI();
}

public final void setExpanded(boolean expanded)
{
 // The icon set here is the one the toggle handlers compare against to decide the next state.
 if (expanded) {
   this.toggleButton.setIcon(CachedImage.loadImage("empty.up2.png").icon);
 } else {
   this.toggleButton.setIcon(CachedImage.loadImage("empty.down2.png").icon);
 } 
 // Hiding the body also hides the content and the footer grip, leaving only the header.
 this.bodyPanel.setVisible(expanded);
}

public final void setTitle(String title)
{
 this.titleLabel.setText(title);
 this.titleLabel.setToolTipText(title);
}

public final void setTitleAndIcon(String title, Icon icon)
{
 setTitle(title);
 // A null icon is replaced by EmptyIcon.getInstance(), so the label always has an icon.
 this.titleLabel.setIcon((icon == null) ? (Icon)EmptyIcon.getInstance() : icon);
}

public final Icon getTitleIcon()
{
 return this.titleLabel.getIcon();
}

public final ResizableTitledPanel setContent(Component component)
{
 try {
   // Any error while clearing the inner panel is ignored.
   this.innerPanel.removeAll();
 } catch (Exception exception) {}

 ScrollPane scrollPane = new ScrollPane(component);
 scrollPane.setBorder(null);
 // A null component leaves the inner panel empty, and content is still set to null.
 if (component != null)
   this.innerPanel.add(scrollPane, "Center"); 
 this.content = component;
 return this;
}

public final void paintComponent(Graphics graphics)
{
 super.paintComponent(graphics);
 Graphics2D g2 = (Graphics2D)graphics;

 // With a width of 200 and a header height of 18, the gradient runs from white at (30, 0) to
 // gradientColor at (200, 21), and the filled strip is 20 pixels high.
 g2.setPaint(new GradientPaint(getWidth() * 0.15F, 0.0F, Color.white, getWidth(), this.headerPanel.getPreferredSize().height + 3, this.gradientColor));
 g2.fill(new Rectangle2D.Float(0.0F, 0.0F, getWidth(), this.headerPanel.getPreferredSize().height + 2));
}

public final Component getPlaceholder()
{
 return this.placeholder;
}

public final void setKey(String key)
{
 this.key = key;
}

public final String getKey()
{
 return this.key;
}

public final Component getContent()
{
 return this.content;
}

/**
 * These static accessors let the anonymous listeners read and write the private drag state and
 * panels.
 */
public static final void setDragStartX(ResizableTitledPanel panel, int x)
{
 panel.dragStartX = x;
}

public static final void setDragStartY(ResizableTitledPanel panel, int y)
{
 panel.dragStartY = y;
}

public static final int getDragStartX(ResizableTitledPanel panel)
{
 return panel.dragStartX;
}

public static final JPanel getBodyPanel(ResizableTitledPanel panel)
{
 return panel.bodyPanel;
}

public static final int getDragStartY(ResizableTitledPanel panel)
{
 return panel.dragStartY;
}

public static final JPanel getFooterPanel(ResizableTitledPanel panel)
{
 return panel.footerPanel;
}

public static final AbstractButton getToggleButton(ResizableTitledPanel panel)
{
 return panel.toggleButton;
}

static  {
 // Acts on whichever component raised the event, so one handler can serve every title label.
 hoverHandler = new MouseAdapter() { public void mouseEntered(MouseEvent event) { event.getComponent().setForeground(SwingHelper.pinkColor); }
      public void mouseExited(MouseEvent event) { event.getComponent().setForeground(Color.black); }
    };
}
}
