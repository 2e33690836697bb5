/*
 * Builds the entries of a "new" menu as a list of TaggedItemList items, each an anonymous subclass
 * whose getters return fixed strings. The outer object answers with item name "action.make.new"
 * and tag "NewModule". init fills it in order with module, connection and backup entries, split
 * into groups by items tagged "Separator". The getters carry data only: tags, paths, resource
 * names and image paths are constants, and every entry's init does nothing, so the items hold no
 * state of their own.
 */
package com.mitetec;

public final class NewMenuItems extends TaggedItemList {

	/**
	 * Holds a FileMenu reference; the field is public, so any caller can read or replace it.
	 */
	public FileMenu parent;
	
	public NewMenuItems(FileMenu parent) {
	}
	/**
	 * @return the itemName
	 */
	public final String getItemName() {return "action.make.new";}

	/**
	 * @return the description
	 */
	public final String getDescription() {return null;}

	/**
	 * @return the key
	 */
	public final String getKey() {return null;}

	/**
	 * @return the tag
	 */
	public final String getTag() {return "NewModule";}

	/**
	 * @return the title
	 */
	public final String getTitle() {return "true";}

	/**
	 * @return the path
	 */
	public final String getPath() {return null;}

	/**
	 * @return the category
	 */
	public final String getCategory() {return null;}

	/**
	 * @return the author
	 */
	public final String getAuthor() {return null;}

	/**
	 * @return the version
	 */
	public final String getVersion() {return null;}

	/**
	 * @return the source
	 */
	public final String getSource() {return null;}

	/**
	 * @return the label
	 */
	public final String getLabel() {return null;}

	/*
	 * @see com.mitetec.TaggedItemList#init()
	 */
	public final void init() {

		// First entry: item name "panel.FileManager", tag "NM_FileManager", path "NM_Module",
		// author value "fm" and image path "panels/fm.png". The module entries in this list all
		// share one path and differ in tag, author value and image.
		add(new TaggedItemList() {

			public final String getItemName() {return "panel.FileManager";}

			public final String getDescription() {return null;}

			public final String getKey() {return null;}

			public final String getTag() {return "NM_FileManager";}

			// Every entry, separators included, returns the string "true" from getTitle, not a
			// boolean.
			public final String getTitle() {return "true";}

			// Path "NM_Module" is shared by six entries: this one and the five entries after the
			// last separator.
			public final String getPath() {return "NM_Module";}

			public final String getCategory() {return null;}

			public final String getAuthor() { return "fm";}

			public final String getVersion() {return null;}

			public final String getSource() { return "panels/fm.png";}

			public final String getLabel() {return null;}

			// Each entry's init is empty, because the getters already supply everything, so no
			// child items are added beneath an entry.
			public final void init() {
			}
		});

		// Virtual folder entry: tag and path are both "NM_VirtualFolder", and it gives no author
		// value or image path.
		add(new TaggedItemList() {

			public final String getItemName() {
				return "menu.new.virtual_folder";
			}

			public final String getDescription() {return null;}

			public final String getKey() {return null;}

			public final String getTag() {return "NM_VirtualFolder";}

			public final String getTitle() {return "true";}

			public final String getPath() {return "NM_VirtualFolder";}

			public final String getCategory() {return null;}

			public final String getAuthor() {return null;}

			public final String getVersion() {return null;}

			public final String getSource() {return null;}

			public final String getLabel() {return null;}

			public final void init() {
			}
		});

		// Separator items carry only the tag "Separator" and the title "true"; every other getter
		// returns null, so code reading the list has to accept nulls from them.
		add(new TaggedItemList() {

			public final String getItemName() {return null;}

			public final String getDescription() {return null;}

			public final String getKey() {return null;}

			public final String getTag() { return "Separator";}

			public final String getTitle() {return "true";}

			public final String getPath() {return null;}

			public final String getCategory() {return null;}

			public final String getAuthor() {return null;}

			public final String getVersion() {return null;}

			public final String getSource() {return null;}

			public final String getLabel() {return null;}

			public final void init() {
			}
		});

		// The FTP, SFTP and local network entries form the group between the first and second
		// separator; each has a null author value and image path.
		add(new TaggedItemList() {

			public final String getItemName() {
				return "menu.new.ftp.connection";
			}

			public final String getDescription() {return null;}

			public final String getKey() {return null;}

			public final String getTag() {return "NM_FTP";}

			public final String getTitle() {return "true";}

			public final String getPath() {return "NM_FTP";}

			public final String getCategory() {return null;}

			public final String getAuthor() {return null;}

			public final String getVersion() {return null;}

			public final String getSource() {return null;}

			public final String getLabel() {return null;}

			public final void init() {
			}
		});

		// SFTP entry, built like the FTP one with tag and path both "NM_SFTP".
		add(new TaggedItemList() {

			public final String getItemName() {
				return "menu.new.sftp.connection";
			}

			public final String getDescription() {return null;}

			public final String getKey() {return null;}

			public final String getTag() {return "NM_SFTP";}

			public final String getTitle() {return "true";}

			public final String getPath() {return "NM_SFTP";}

			public final String getCategory() {return null;}

			public final String getAuthor() {return null;}

			public final String getVersion() {return null;}

			public final String getSource() {return null;}

			public final String getLabel() {return null;}

			public final void init() {
			}
		});

		add(new TaggedItemList() {

			public final String getItemName() {
				return "menu.new.local.network.connection";
			}

			public final String getDescription() {return null;}

			public final String getKey() {return null;}

			public final String getTag() {return "NM_LocalNetwork";}

			public final String getTitle() {return "true";}

			// Path "NM_Smb" differs from the tag "NM_LocalNetwork", the only entry in this group
			// whose path and tag differ.
			public final String getPath() {return "NM_Smb";}

			public final String getCategory() {return null;}

			public final String getAuthor() {return null;}

			public final String getVersion() {return null;}

			public final String getSource() {return null;}

			public final String getLabel() {return null;}

			public final void init() {
			}
		});

		// Second separator, same shape as the first, closing the connection group.
		add(new TaggedItemList() {

			public final String getItemName() {return null;}

			public final String getDescription() {return null;}

			public final String getKey() {return null;}

			public final String getTag() {return "Separator";}

			public final String getTitle() {return "true";}

			public final String getPath() {return null;}

			public final String getCategory() {return null;}

			public final String getAuthor() {return null;}

			public final String getVersion() {return null;}

			public final String getSource() {return null;}

			public final String getLabel() {return null;}

			public final void init() {
			}
		});

		// Backup entry: tag "NM_Backup" with path "NM_Backup_Quick", and no image path.
		add(new TaggedItemList() {

			public final String getItemName() {return "menu.new.backup";}

			public final String getDescription() {return null;}

			public final String getKey() {return null;}

			public final String getTag() {return "NM_Backup";}

			public final String getTitle() {return "true";}

			public final String getPath() {return "NM_Backup_Quick";}

			public final String getCategory() {return null;}

			public final String getAuthor() {return null;}

			public final String getVersion() {return null;}

			public final String getSource() {return null;}

			public final String getLabel() {return null;}

			public final void init() {
			}
		});

		// Uses the resource key "button.tooltip.backup" as its item name and has an image path
		// under "panels/fm/fileicons".
		add(new TaggedItemList() {

			public final String getItemName() {
				return "button.tooltip.backup";
			}

			public final String getDescription() {return null;}

			public final String getKey() {return null;}

			public final String getTag() {return "NM_QuickBackup";}

			public final String getTitle() {return "true";}

			// Path "QuickBackup" has no "NM_" prefix, unlike every other non-null path in this
			// list.
			public final String getPath() {return "QuickBackup";}

			public final String getCategory() {return null;}

			public final String getAuthor() {return null;}

			// The only non-null getVersion in the list; "control pressed B" is in the text form
			// KeyStroke.getKeyStroke accepts.
			public final String getVersion() {return "control pressed B";}

			public final String getSource() {return "panels/fm/fileicons/backup.png";}

			public final String getLabel() {return null;}

			public final void init() {
			}
		});

		// Third separator, between the backup entries and the module entries.
		add(new TaggedItemList() {

			public final String getItemName() {return null;}

			public final String getDescription() {return null;}

			public final String getKey() {return null;}

			public final String getTag() {return "Separator";}

			public final String getTitle() {return "true";}

			public final String getPath() {return null;}

			public final String getCategory() {return null;}

			public final String getAuthor() {return null;}

			public final String getVersion() {return null;}

			public final String getSource() {return null;}

			public final String getLabel() {return null;}

			public final void init() {
			}
		});

		// From here on every entry uses path "NM_Module" with its own author value and image path;
		// tag "NM_Fileditor" is spelled as it stands.
		add(new TaggedItemList() {

			public final String getItemName() {
				return "panel.FileEditor";
			}

			public final String getDescription() {return null;}

			public final String getKey() {return null;}

			public final String getTag() {return "NM_Fileditor";}

			public final String getTitle() {return "true";}

			public final String getPath() {return "NM_Module";}

			public final String getCategory() {return null;}

			public final String getAuthor() { return "fileditor";}

			public final String getVersion() {return null;}

			public final String getSource() {return "panels/fm/fileicons/document2.png";}

			public final String getLabel() {return null;}

			public final void init() {
			}
		});

		// Search file module: author value "searchfile", image path "panels/searchfile.png".
		add(new TaggedItemList() {

			public final String getItemName() {
				return "panel.SearchFile";
			}

			public final String getDescription() {return null;}

			public final String getKey() {return null;}

			public final String getTag() {return "NM_SearchFile";}

			public final String getTitle() {return "true";}

			public final String getPath() {return "NM_Module";}

			public final String getCategory() {return null;}

			public final String getAuthor() {return "searchfile";}

			public final String getVersion() {return null;}

			public final String getSource() {return "panels/searchfile.png";}

			public final String getLabel() {return null;}

			public final void init() {
			}
		});

		// Email sender module: author value "emailsender", image path "panels/emailsender.png".
		add(new TaggedItemList() {

			public final String getItemName() {
				return "panel.EmailSender";
			}

			public final String getDescription() {return null;}

			public final String getKey() {return null;}

			public final String getTag() {return "NM_EmailSender";}

			public final String getTitle() {return "true";}

			public final String getPath() {return "NM_Module";}

			public final String getCategory() {return null;}

			public final String getAuthor() {return "emailsender";}

			public final String getVersion() {return null;}

			public final String getSource() {return "panels/emailsender.png";}

			public final String getLabel() {return null;}

			public final void init() {
			}
		});

		// Picture module: author value "picture", image path "panels/picture.png".
		add(new TaggedItemList() {

			public final String getItemName() {
				return "panel.Picture";
			}

			public final String getDescription() {return null;}

			public final String getKey() {return null;}

			public final String getTag() {return "NM_Picture";}

			public final String getTitle() {return "true";}

			public final String getPath() {return "NM_Module";}

			public final String getCategory() {return null;}

			public final String getAuthor() {return "picture";}

			public final String getVersion() {return null;}

			public final String getSource() {return "panels/picture.png";}

			public final String getLabel() {return null;}

			public final void init() {
			}
		});

		// Last entry in the list: tag "NM_Work", author value "work", image path
		// "panels/work.png".
		add(new TaggedItemList() {

			public final String getItemName() {
				return "panel.Work";
			}

			public final String getDescription() {return null;}

			public final String getKey() {return null;}

			public final String getTag() {return "NM_Work";}

			public final String getTitle() {return "true";}

			public final String getPath() {return "NM_Module";}

			public final String getCategory() {return null;}

			public final String getAuthor() {return "work";}

			public final String getVersion() {return null;}

			public final String getSource() {return "panels/work.png";}

			public final String getLabel() {return null;}

			public final void init() {
			}
		});
	}
}
