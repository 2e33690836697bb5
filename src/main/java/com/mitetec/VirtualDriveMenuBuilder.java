/*
 * Describes the "VirtualDrive" menu as a TaggedItemList whose getters return constants; buildMenu
 * adds five leaf entries in this order: new folder, separator, list all, separator, configuration.
 * Each entry is an anonymous TaggedItemList with constant getters and an empty buildMenu, so none
 * has children. Separators carry only the tag "Separator", with a null item name and path.
 */
package com.mitetec;

public final class VirtualDriveMenuBuilder extends TaggedItemList{

	public MainMenu owner;
	
	public VirtualDriveMenuBuilder(MainMenu owner){
		this.owner=owner;
	}

	/**
	 * A message key, not display text; this menu entry has a null path, while its children set
	 * theirs.
	 */
	public final String getItemName(){return "menu.virtual_folder";}

	public final String getDescription(){return null;}

	public final String getKey(){return null;}

	/**
	 * The tag "VirtualDrive" names this menu itself; each child carries its own tag.
	 */
	public final String getTag(){return "VirtualDrive";}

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

		//cfg: NewVirtualFolder.
		add(new TaggedItemList(){
		
			public final String getItemName(){return "menu.new.virtual_folder";}

			public final String getDescription(){return null;}

			public final String getKey(){return null;}

			// Tag and path are both "NewVirtualFolder".
			public final String getTag(){return "NewVirtualFolder";}

			public final String getTitle(){return "true";}

			public final String getPath(){return "NewVirtualFolder";}

			public final String getCategory(){return null;}

			public final String getAuthor(){return null;}

			public final String getVersion(){return null;}

			public final String getSource(){return null;}

			public final String getLabel(){return null;}
			
			// Empty, so this entry has no children of its own.
			public final void buildMenu(){
			}
			
		});

		//cfg:Separator
		add(new TaggedItemList(){
		
			// Separator between the create entry and the list entry, identified only by its tag.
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

		//cfg: ListAllVirtualFolder 
		add(new TaggedItemList(){
		
			public final String getItemName(){return "menu.virtual_folder.list";}

			public final String getDescription(){return null;}

			public final String getKey(){return null;}

			// The tag "ListAllVirtualFolder" differs from the path "ListAllVirtual" returned
			// below, so the two cannot be used in place of each other.
			public final String getTag(){return "ListAllVirtualFolder";}

			public final String getTitle(){return "true";}

			public final String getPath(){return "ListAllVirtual";}

			public final String getCategory(){return null;}

			public final String getAuthor(){return null;}

			// Holds text in the form KeyStroke.getKeyStroke(String) accepts; this is the only
			// entry in this menu with a non-null value here.
			public final String getVersion(){return "control shift pressed V";}

			public final String getSource(){return null;}

			public final String getLabel(){return null;}
			
			public final void buildMenu(){
			}
			
		});

		//cfg:Separator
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

		//cfg: VirtualDriveConfiguration
		add(new TaggedItemList(){
		
			// The item name is the shared key "menu.configuration"; the tag and path
			// "VirtualDriveConfiguration" tell this entry apart.
			public final String getItemName(){return "menu.configuration";}

			public final String getDescription(){return null;}

			public final String getKey(){return null;}

			public final String getTag(){return "VirtualDriveConfiguration";}

			public final String getTitle(){return "true";}

			public final String getPath(){return "VirtualDriveConfiguration";}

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
