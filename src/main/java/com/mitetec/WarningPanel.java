/*
 * Editor panel for a warning dialog. The constructor loads an icon ("warning.png" by default) into
 * a label, then lays out the label on top, an empty padded panel in the middle and a footer below,
 * inside a content panel sized 400 by 70. createComponent takes the message as the first element
 * of an Object array, sets it as the label text and wraps the content panel in a ComponentHolder.
 * destroy empties the content panel and sets its fields to null.
 */
package com.mitetec;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JPanel;

public final class WarningPanel extends BaseEditor 
{
  private Dimension preferredSize = new Dimension(400, 70);
  
  private FieldLabel iconLabel = new FieldLabel(" ", 5);
  
  private JPanel footer = new JPanel();
  
  private JPanel contentPanel = new JPanel();
  
  public WarningPanel()
  {
    this("warning.png");
  }
  
  public WarningPanel(String path)
  {
    super();
    
    // If the image fails to load, the label keeps its text and shows no icon.
    try
    {
      iconLabel.setIcon(CachedImage.loadImage(path).icon);
    } catch (Exception e)
    {
    }
		
		// The middle panel gets 7-pixel left and right insets and no children.
		JPanel verbosePanel = new JPanel();
		verbosePanel.setBorder(BorderFactory.createMatteBorder(0, 7, 0, 7, (Icon) null));
		verbosePanel.setLayout(new BorderLayout());
		
		contentPanel.setLayout(new BorderLayout());
		contentPanel.add(iconLabel, BorderLayout.NORTH);
		contentPanel.add(verbosePanel, BorderLayout.CENTER);
		contentPanel.add(footer, BorderLayout.SOUTH);
    
    contentPanel.setPreferredSize(preferredSize);
  }
  
  public final void attachPanel(JPanel panel)
  {
  }
  
  public final ComponentHolder createComponent(
  WorkspaceController core,
  String ext1,
  Object inst)
  {
    try
    {
      // inst must be an Object array whose first element is a String. A wrong type or an empty
      // array is printed, and the label keeps its single space.
      Object[] result1 = (Object[])inst;
      
      String string = (String)result1[0];
      
      iconLabel.setText(string);
    } catch (Exception e)
    {
      e.printStackTrace();
    }
    
    return(new ComponentHolder(contentPanel));
  }
  
  public final Dimension getPreferredSize()
  {
    return(preferredSize);
  }
  
  public final Object getValue()
  {
    return(null);
  }
  
  public final void onIndexChanged(int value)
  {
  }
  
  /**
   * After this call getPreferredSize returns null and the content panel is no longer held.
   */
  public final void destroy()
  {
    if (contentPanel != null)
    try
    {
      contentPanel.removeAll();
    } catch (Exception e)
    {
    }
    
    {
      preferredSize = null;
      
      footer = null;
      
      contentPanel = null;
      
      iconLabel = null;
    }
  }
  
  public final void onActivated()
  {
  }
}
