/*
 * Describes the "View" menu as a TaggedItemList whose getters return constants, and whose
 * buildMenu adds the child entries in the order they appear. Each child is an anonymous
 * TaggedItemList with its own constant getters and an empty buildMenu, so the tree is only two
 * levels deep apart from PanelSizeOptions. Separators are entries tagged "Separator" with a null
 * item name and path. The add order fixes the item order: status, task manager, toolbar,
 * separator, full screen, stay on top, separator, half size, size options, separator, list.
 */
package com.mitetec;

public final class ViewMenuBuilder extends TaggedItemList{

	public MainMenu owner;
	
	public ViewMenuBuilder(MainMenu owner){
		this.owner=owner;
	}

	/**
	 * Returns a message key rather than display text; the child entries follow the same pattern.
	 */
	public final String getItemName(){return "menu.view";}

	public final String getDescription(){return null;}

	public final String getKey(){return null;}

	/**
	 * The tag "View" names this menu itself; each child carries its own tag.
	 */
	public final String getTag(){return "View";}

	/**
	 * Returns the string "true", not a boolean, as every entry in this menu does.
	 */
	public final String getTitle(){return "true";}

	public final String getPath(){return null;}

	public final String getCategory(){return null;}

	public final String getAuthor(){return null;}

	public final String getVersion(){return null;}

	public final String getSource(){return null;}

	public final String getLabel(){return null;}
	
	/**
	 * Adds the items of this menu.
	 */
	public final void buildMenu(){

		//cfg:ShowStatus
		add(new TaggedItemList(){
		
			// First child added, so it comes first in the list.
			public final String getItemName(){return "menu.show.status";}

			public final String getDescription(){return null;}

			public final String getKey(){return null;}

			// Tag and path are both "ShowStatus" for this entry.
			public final String getTag(){return "ShowStatus";}

			public final String getTitle(){return "true";}

			public final String getPath(){return "ShowStatus";}

			public final String getCategory(){return null;}

			public final String getAuthor(){return null;}

			public final String getVersion(){return null;}

			public final String getSource(){return null;}

			public final String getLabel(){return null;}
			
			// Empty, so this entry has no children of its own.
			public final void buildMenu(){
			}
			
		});

		// cfg : ShowTaskManager
		add(new TaggedItemList(){
		
			// Uses a tooltip message key rather than a "menu." key for its name.
			public final String getItemName(){return "button.tooltip.show.task.manager";}

			public final String getDescription(){return null;}

			public final String getKey(){return null;}

			public final String getTag(){return "ShowTaskManager";}

			public final String getTitle(){return "true";}

			public final String getPath(){return "ShowTaskManager";}

			public final String getCategory(){return null;}

			public final String getAuthor(){return null;}

			public final String getVersion(){return null;}

			public final String getSource(){return null;}

			public final String getLabel(){return null;}
			
			public final void buildMenu(){
			}
			
		});

		//cfg: ShowToolbar
		add(new TaggedItemList(){
		
			public final String getItemName(){return "preference.toolbar_visible";}

			public final String getDescription(){return null;}

			// Returns "true" here, while the status and task manager entries return null; only
			// this entry and StayOnTop set a key in this menu.
			public final String getKey(){return "true";}

			public final String getTag(){return "ShowToolbar";}

			public final String getTitle(){return "true";}

			public final String getPath(){return "ShowToolbar";}

			public final String getCategory(){return null;}

			public final String getAuthor(){return null;}

			public final String getVersion(){return null;}

			public final String getSource(){return null;}

			public final String getLabel(){return null;}
			
			public final void buildMenu(){
			}
			
		});

		//cfg:Separator
		add(new TaggedItemList(){
		
			// A separator: only the tag "Separator" identifies it, with null name and path; two
			// more identical separators follow later.
			public final String getItemName(){return null;}

			public final String getDescription(){return null;}

			public final String getKey(){return null;}

			public final String getTag(){return "Separator";}

			public final String getTitle(){return "true";}

			public final String getPath(){return null;}

			public final String getCategory(){return null;}

			public final String getAuthor(){return null;}

			public final String getVersion(){return null;}

			public final String getSource(){return null;}

			public final String getLabel(){return null;}
			
			public final void buildMenu(){
			}
			
		});

		//cfg: FullScreenMode
		add(new TaggedItemList(){
		
			public final String getItemName(){return "menu.fullscreen";}

			public final String getDescription(){return null;}

			public final String getKey(){return null;}

			public final String getTag(){return "FullScreenMode";}

			public final String getTitle(){return "true";}

			public final String getPath(){return "FullScreenMode";}

			public final String getCategory(){return null;}

			public final String getAuthor(){return null;}

			// Holds text in the form KeyStroke.getKeyStroke(String) accepts; FullScreenMode is the
			// only entry in this menu with a non-null value here.
			public final String getVersion(){return "alt pressed ENTER";}

			public final String getSource(){return null;}

			public final String getLabel(){return null;}
			
			public final void buildMenu(){
			}
			
		});

		// cfg:StayOnTop
		add(new TaggedItemList(){
		
			public final String getItemName(){return "menu.stayontop";}

			public final String getDescription(){return null;}

			// Like ShowToolbar, this entry returns "true" from getKey.
			public final String getKey(){return "true";}

			public final String getTag(){return "StayOnTop";}

			public final String getTitle(){return "true";}

			public final String getPath(){return "StayOnTop";}

			public final String getCategory(){return null;}

			public final String getAuthor(){return null;}

			public final String getVersion(){return null;}

			public final String getSource(){return null;}

			public final String getLabel(){return null;}
			
			public final void buildMenu(){
			}
			
		});

		//cfg: Separator
		add(new TaggedItemList(){
		
			public final String getItemName(){return null;}

			public final String getDescription(){return null;}

			public final String getKey(){return null;}

			public final String getTag(){return "Separator";}

			public final String getTitle(){return "true";}

			public final String getPath(){return null;}

			public final String getCategory(){return null;}

			public final String getAuthor(){return null;}

			public final String getVersion(){return null;}

			public final String getSource(){return null;}

			public final String getLabel(){return null;}
			
			public final void buildMenu(){
			}
			
		});

		// cfg : PanelToHalf
		add(new TaggedItemList(){
		
			public final String getItemName(){return "menu.panels.half.size";}

			public final String getDescription(){return null;}

			public final String getKey(){return null;}

			// The tag "PanelsToHalf50" differs from the path "PanelsToHalf", so code matching on
			// one cannot assume it equals the other.
			public final String getTag(){return "PanelsToHalf50";}

			public final String getTitle(){return "true";}

			public final String getPath(){return "PanelsToHalf";}

			public final String getCategory(){return null;}

			// Returns "0.5", the only non-null value from getAuthor in this menu.
			public final String getAuthor(){return "0.5";}

			public final String getVersion(){return null;}

			public final String getSource(){return null;}

			public final String getLabel(){return null;}
			
			public final void buildMenu(){
			}
			
		});

		//cfg: PanelSizeOptions
		add(new PanelSizeOptions(this));

		//cfg:Separator
		add(new TaggedItemList(){
		
			// Follows the PanelSizeOptions entry, which receives this ViewMenuBuilder, since that
			// add call sits directly in the outer buildMenu rather than inside an anonymous class.
			public final String getItemName(){return null;}

			public final String getDescription(){return null;}

			public final String getKey(){return null;}

			public final String getTag(){return "Separator";}

			public final String getTitle(){return "true";}

			public final String getPath(){return null;}

			public final String getCategory(){return null;}

			public final String getAuthor(){return null;}

			public final String getVersion(){return null;}

			public final String getSource(){return null;}

			public final String getLabel(){return null;}
			
			public final void buildMenu(){
			}
			
		});

		//cfg: list
		add(new TaggedItemList(){
		
			// Last entry added, so it ends the menu; tag and path are both "ShowList".
			public final String getItemName(){return "menu.panels.list";}

			public final String getDescription(){return null;}

			public final String getKey(){return null;}

			public final String getTag(){return "ShowList";}

			public final String getTitle(){return "true";}

			public final String getPath(){return "ShowList";}

			public final String getCategory(){return null;}

			public final String getAuthor(){return null;}

			public final String getVersion(){return null;}

			public final String getSource(){return null;}

			public final String getLabel(){return null;}
			
			public final void buildMenu(){
			}
			
		});
	}				
}
