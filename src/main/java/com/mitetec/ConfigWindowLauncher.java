/*
 * Opens a configuration dialog by passing a PreferencesPanel to WorkspaceController.showDialog.
 * The constructors fix the primary object, a window style (4 by default) and a title (taken from
 * the messages bundle by default). Every open overload ends in the six-argument one. Class arrays
 * are first turned into ConfigurableComponent instances by ConfigXmlHelper.instantiateAll, a
 * missing index becomes 0 and a missing message type becomes 1541. releaseResources and dispose do
 * nothing.
 */
package com.mitetec;

import java.awt.Dimension;

/*****************************************************************
 * Displays configuration UI
 *******************************************************************/
public final class ConfigWindowLauncher implements Lifecycle
{
  private final Object target;
  
  private int style = 4;
  
  private final String title;
  
  public ConfigWindowLauncher(Object primary)  throws Exception
  {
    this(primary, 4);
  }
  
  public ConfigWindowLauncher(Object primary, int style) throws Exception
  {
    this(primary, style, Messages2.getString("title.window.configuration"));
  }
  
  public ConfigWindowLauncher(Object primary, int style, String title) throws Exception
  {
    target = primary;
    
    this.style = style;
    
    this.title = title;
  }
  
  public final DialogResult open(WorkspaceController core, Class[] target, int idx, Dimension size)
  {
    // Each class is instantiated before the dialog opens, so the panel only ever receives
    // component objects.
    ConfigurableComponent[] target2 = ConfigXmlHelper.instantiateAll(target);
    
    return(open(core, target2, idx, size));
  }
  
  public final DialogResult open(WorkspaceController core, ConfigurableComponent[] target, int idx, Dimension size)
  {
    return(open(core, target, idx, size, 1541));
  }
  
  public final DialogResult open(
  WorkspaceController core, 
  ConfigurableComponent[] target,
  int idx,
  Dimension size,
  int messageType)
  {
    final DialogResult result;
    
    // The panel gets four values in this order: the primary object, the components, the boxed
    // start index and the size. The parameter named target shadows the field, so this.target is
    // needed to reach the constructor's primary object.
    return
    (
      result = core.showDialog
      (
        new PreferencesPanel(), 
        title, 
        new Object[]
        {
          this.target,
          target,
          new Integer(idx),
          size
        },
        0,
        messageType, 
        style,
        2
      )
    );
  }
  
  public final DialogResult open(WorkspaceController core, Class[] target, Dimension size)
  {
    ConfigurableComponent[] target2 = ConfigXmlHelper.instantiateAll(target);

    return(open(core, target2, 0, size));
  }  

  public final DialogResult open(WorkspaceController core, ConfigurableComponent[] target, Dimension size)
  {
    return(open(core, target, 0, size));
  }

  public final void releaseResources()
  {
  }
  
  public final void dispose()
  {
  }
  
  public final void finalize() throws Throwable
  {
    super.finalize();
  }
}
