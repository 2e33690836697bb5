/*
 * Base for transparent Swing panels that keep named and type-keyed values in a private
 * ObjectRegistry, forwarding each store method to it. Subclasses supply initialize, and both
 * dispose and finalization empty the registry.
 */
package com.mitetec;

import javax.swing.JPanel;

public abstract class PropertyPanel extends JPanel implements ObjectStore, Lifecycle {
  private final ObjectRegistry properties = new ObjectRegistry();
  
  
  public PropertyPanel() {
    SwingHelper.makeTransparent( this );
  }
  
  
  public final void setValue( String key, Object value ) {
    properties.setValue( key, value );
  }
  
  
  public final Object getValue( String name ) {
    return properties.getValue( name );
  }
  
  
  /**
   * Any exception from registration passes to the caller.
   */
  public final void register( Class type )
      throws Exception {
    properties.register( type );
  }
  
  
  public final Object getValueFor( Class type ) {
    return properties.getValueFor( type );
  }
  
  
  public abstract void initialize();
  
  
  public final void clearProperties() {
    properties.clear();
  }
  
  
  public final void dispose() {
    clearProperties();
  }
  
  
  public final void finalize() throws Throwable {
    clearProperties();
    super.finalize();
  }
}
