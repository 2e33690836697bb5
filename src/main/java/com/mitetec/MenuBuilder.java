/*
 * Turns a list of TaggedItemList descriptors into Swing menus. buildMenuWithToolBar walks the
 * top-level entries, and the recursive createMenuComponent makes submenus, radio items, check-box
 * items or plain icon items. configureMenuItem then gives each one its tooltip, action command,
 * mouse listener, accelerator, icon and menuItems entry. An entry that names a handler path gets a
 * handler instance, recorded in the inherited maps under a qualified command name. After the
 * build, each handler collected in this pass receives updateMenuText with its command name and
 * target. The pending maps and helpers last only for one build and are cleared in a finally block.
 */
package com.mitetec;

import java.awt.Component;
import java.awt.Container;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.help.CSH;
import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;

import org.apache.commons.lang.WordUtils;

public final class MenuBuilder extends MenuManager implements Lifecycle {
  
  public MenuBuilder( WorkspaceController app ) {
    super( app );
  }
  
  
  /**
   * Same build with no toolbar passed down.
   */
  public final JComponent buildMenu( List items, JComponent componentToplevel ) {
    return buildMenuWithToolBar( items, componentToplevel, null );
  }  
  
  
  /**
   * Returns the filled component, or null when items is null or no top-level entry was added. comp
   * must be non-null.
   */
  public final JComponent buildMenuWithToolBar( List items, JComponent comp, JToolBar toolbar ) {
    if( items == null )
      return null;
    
    // A component whose background differs from the menu item background is given the panel
    // background. A null background is left as is.
    if( comp.getBackground() != null && !comp.getBackground().equals(
      SwingHelper.getMenuItemBackground() ) )
      comp.setBackground( SwingHelper.getPanelBackground() );
    
    // Counts top-level components added, which decides whether comp or null is returned.
    int count = 0;
    // Fresh maps for this build, filled by createMenuComponent as handlers are instantiated.
    pendingCommands = new HashMap( 15 );
    pendingParams = new HashMap( 15 );
    elementHelper = new TextNormalizer();
    classRegistry = new EntryMap();
    
    try {
      TaggedItemList fbItem = null;
      for( int i = 0; i < items.size(); i++ ) {
        fbItem = (TaggedItemList)items.get( i );
        
        // "command" entries produce no visible menu item
        if( !fbItem.getTag().equalsIgnoreCase( "command" ) ) {
          // A null title, or "true" in any case, means the entry is shown. Any other title hides
          // the entry together with its children.
          if( fbItem.getTitle() == null || fbItem.getTitle().equalsIgnoreCase(
            Boolean.toString( true ) ) ) {
            
            // Top-level separators appear only in popup menus. In other containers they are
            // dropped and not counted.
            if( fbItem.getTag().equalsIgnoreCase( "separator" ) ) {
              if( comp instanceof JPopupMenu ) {
                ( (JPopupMenu)comp ).addSeparator();
              }
              continue;
            }
            
            try {
              // Help-category entries are preceded by horizontal glue, which pushes them to the
              // far end in a horizontal box layout such as a menu bar's.
              if( fbItem.getCategory() != null && fbItem.getCategory().
                      equalsIgnoreCase( "help" ) )
                comp.add( Box.createHorizontalGlue() );
              
              // A popup is passed as the owner of its items. Other containers pass their parent,
              // and a null owner makes configureMenuItem skip icons.
              if( comp instanceof JPopupMenu )
                comp.add( createMenuComponent( fbItem, "", comp, toolbar ) );
              else {
                comp.add( createMenuComponent( fbItem, "", comp.getParent(), toolbar ) );
              }
              
              count++;
            } catch( Exception err ) {
              new StringBuffer( "error create submenu: " ).append( fbItem ).toString();
            }
          }
        }
      }
      
      new StringBuffer( "new menu recognize: " ).append( pendingCommands.keySet() ).toString();
      Object param;
      // a handler may build a submenu with this builder, which renews the pending maps
      final Map commands = pendingCommands, params = pendingParams;
      
      // hand every loaded menu handler its command name once the menu is built
      for( Object obj : commands.keySet() ) {
        try {
          // A handler with no recorded target gets the last component from DefaultValues.
          param = params.get( obj );
          
          if( param == null ) {
            param = DefaultValues.getLastComponent();
          }
          
          ((MenuActionHandler)obj).updateMenuText( app, this, (String)commands.get( obj ), param );
          
        } catch( Exception err ) {
          new StringBuffer( "error execute start method in: " ).append( obj.getClass().getName() ).toString();
        }
      }
    } finally {
      // Runs whether or not building succeeded, so the next build starts without leftover entries.
      pendingCommands.clear();
      pendingParams.clear();
      elementHelper = null;
      classRegistry = null;
    }
    
    return (count > 0 ) ? comp : null;
  }
  
  
  /**
   * Builds one component for a descriptor and, recursively, for its children. name is the parent's
   * qualified name and is empty at top level. Returns null for a submenu whose children all
   * produced nothing.
   */
  private Component createMenuComponent( TaggedItemList menuItem, String name, Container owner, JToolBar bar ) {
    JMenuItem item = null;
    String menuName = "";
    Object h = null;
    
    if( menuItem.getItemName() != null ) {
      try {
        // The item name is a message key. If the lookup throws, the key itself becomes the menu
        // text.
        menuName = Messages2.getString( menuItem.getItemName() );
      } catch( Exception err ) {
        menuName = menuItem.getItemName();
      }
    }
    
    if( menuItem.getPath() != null ) {
      // The handler is registered before any Swing component is made, so it exists even when this
      // entry yields no component.
      h = instantiateMenu( menuItem.getPath() );
      if( h != null ) {
        String qualified = qualifyName( name, menuItem.getTag() );
        
        menuClasses.put( menuItem.getPath(), h );
        pendingCommands.put( h, qualified );
        pendingParams.put( h, target );
        commandNames.put( qualified, menuItem.getAuthor() );
        menuActions.put( qualified, h );
      } else {
        new StringBuffer( "\t\terror loaded menu: " ).append( menuItem.getPath() ).toString();
      }
    }
    
    // Descriptors with children become submenus. Otherwise a "true" label makes a radio item, a
    // "true" key a check-box item, and anything else a plain icon item.
    if( menuItem.size() > 0 ) {
      JMenu menu;
      
      if( owner != null ) {
        // In strict mode each word is capitalized and the rest lower-cased, so "OPEN recent"
        // becomes "Open Recent".
        if( strictMode )
          menu = new NamedMenu( WordUtils.capitalizeFully( "" + menuName ) );
        else
          menu = new NamedMenu( "" + menuName );
      } else
        menu = new NamedMenu( strictMode ? WordUtils.capitalizeFully( menuName ) : menuName );
      
      configureMenuItem( menu, menuItem, name, owner );
      
      int submenuCount = 0;
      
      TaggedItemList fbSubItem = null;
      // Separators are counted as children, so a submenu that holds only separators is still
      // returned.
      for( int i = 0; i < menuItem.size(); i++ ) {
        if( ( (TaggedItemList)menuItem.get( i ) ).getTag().
              equalsIgnoreCase( "separator" ) ) {
          menu.addSeparator();
          submenuCount++;
          continue;
        }
        
        fbSubItem = (TaggedItemList)menuItem.get( i );
        if( fbSubItem.getTitle() == null ||
              fbSubItem.getTitle().equalsIgnoreCase( Boolean.toString( true ) ) ) {
          // Children get this entry's qualified name as their prefix.
          Component child = createMenuComponent( fbSubItem, qualifyName( name, menuItem.getTag() ), menu, bar );
          if( child != null ) {
            menu.add( child );
            submenuCount++;
          }
        }
      }
      
      item = submenuCount > 0 ? menu : null;
    } else if( menuItem.getLabel() != null && menuItem.getLabel().equalsIgnoreCase(
               Boolean.toString( true ) ) ) {
      // Radio items always start unselected. Their text comes straight from the message lookup,
      // without the fallback to the raw key used for menuName.
      item = new JRadioButtonMenuItem( strictMode ?
              WordUtils.capitalizeFully( Messages2.getString( menuItem.getItemName() ) ) :
              Messages2.getString( menuItem.getItemName() ) );
      ( (JRadioButtonMenuItem)item ).setSelected( false );
      configureMenuItem( item, menuItem, name, owner );
    } else if( menuItem.getKey() != null &&
               menuItem.getKey().equalsIgnoreCase( "true" ) &&
               ( Settings.useProxy && !name.equals( "(file)" ) || !Settings.useProxy ) ) {
      // Reached for a "true" key, except when proxy mode is on and the parent name is "(file)";
      // that case falls through to a plain icon item.
      if( strictMode )
        item = new UserDataCheckBoxMenuItem( WordUtils.capitalizeFully( "" + Messages2.getString( menuItem.
              getItemName() ) ) );
      else
        item = new UserDataCheckBoxMenuItem( "" + Messages2.getString( menuItem.
            getItemName() ) );
      
      configureMenuItem( item, menuItem, name, owner );
    } else {
      if( owner != null ) {
        if( strictMode )
          item = new IconMenuItem( WordUtils.capitalizeFully( "" + menuName ) );
        else
          item = new IconMenuItem( "" + menuName );
        
      } else
        item = new IconMenuItem( strictMode ? WordUtils.capitalizeFully( menuName ) : menuName );
      
      configureMenuItem( item, menuItem, name, owner );
    }
    
    // Applies the same background rule as for the top-level component.
    if( item != null && item.getBackground() != null && !item.getBackground().equals(
      SwingHelper.getMenuItemBackground() ) )
      item.setBackground( SwingHelper.getPanelBackground() );
    
    return item;
  }
  
  
  /**
   * Applies the shared settings to a new item and records it in menuItems under its qualified
   * name. An earlier item with the same name is replaced.
   */
  private void configureMenuItem( JMenuItem item, TaggedItemList menuItem, String name, Container owner ) {
    if( menuItem.getDescription() != null ) {
      if( strictMode )
        item.setToolTipText( WordUtils.capitalizeFully( menuItem.getDescription() ) );
      else
        item.setToolTipText( menuItem.getDescription() );
    }
    
    // The action command is the qualified name, the same key that menuItems and menuActions use.
    item.setActionCommand( qualifyName( name, menuItem.getTag() ) );
    
    // Items that can hold a value are given the current target.
    if( item instanceof ValueHolder )
      ( (ValueHolder)item ).set( target );
    item.addMouseListener( mouseListener );
    
    if( menuItem.getVersion() != null ) {
      // The version field is read as a key stroke description such as "ctrl O". Text that
      // KeyStroke cannot parse leaves the item without an accelerator.
      KeyStroke k = KeyStroke.getKeyStroke( menuItem.getVersion() );
      if( k != null ) {
        item.setAccelerator( k );
        
        // the "?" shortcut switches to context help tracking
        if( k.equals( KeyStroke.getKeyStroke( "typed ?" ) ) ) {
          // This item then bypasses the shared mouse listener and only starts help tracking.
          item.removeMouseListener( mouseListener );
          item.addActionListener( new CSH.DisplayHelpAfterTracking( app.getHelpBroker() ) );
        }
      } else {
        new StringBuffer( "error load KeyStroke: " ).append( menuItem.getVersion() ).toString();
      }
    }
    
    // Icons are set only when an owner exists. The source "empty" gives the blank icon, another
    // source is loaded as an image, and with no source defaultIcons decides whether blank space is
    // reserved.
    if( owner != null ) {
      if( menuItem.getSource() != null && !menuItem.getSource().equals( "" ) ) {
        try {
          if( menuItem.getSource().equals( "empty" ) )
            item.setIcon( EmptyIcon.getInstance() );
          else {
            item.setIcon( CachedImage.loadImage( menuItem.getSource() ).icon );
          }
        } catch( Exception err ) {
          new StringBuffer( "error load icon form menu item: " ).append(item.getText()).append(" from: "
            ).append(menuItem.getSource()).toString();
          // A failed image load falls back to the blank icon only when defaultIcons is on.
          if( defaultIcons ) {
            try {
              item.setIcon( EmptyIcon.getInstance() );
            } catch( Exception e ) {
              e.printStackTrace();
            }
          }
        }
      } else if( defaultIcons ) {
        item.setIcon( EmptyIcon.getInstance() );
      }
    }
    
    menuItems.put( qualifyName( name, menuItem.getTag() ), item );
  }
}
