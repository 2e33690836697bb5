package com.mitetec;

/**
 * The "File" menu of the menu bar: the new panels, the addresses in the
 * clipboard, the recent folders and files, and the end of the program.
 */
public final class FileMenu extends TaggedItemList {

	public FileMenu(MainMenu owner) {
	}

	public final String getItemName() {return "menu.file";}
	public final String getDescription() {return null;}
	public final String getKey() {return null;}
	public final String getTag() {return "File";}
	public final String getTitle() {return "true";}
	public final String getPath() {return null;}
	public final String getCategory() {return null;}
	public final String getAuthor() {return null;}
	public final String getVersion() {return null;}
	public final String getSource() {return null;}
	public final String getLabel() {return null;}

	public final void init() {
		add(new NewMenuItems(this));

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

		add(new TaggedItemList() {
			public final String getItemName() {return "menuitem.paste";}
			public final String getDescription() {return null;}
			public final String getKey() {return null;}
			public final String getTag() {return "Paste";}
			public final String getTitle() {return "true";}
			public final String getPath() {return null;}
			public final String getCategory() {return null;}
			public final String getAuthor() {return null;}
			public final String getVersion() {return null;}
			public final String getSource() {return null;}
			public final String getLabel() {return null;}
			public final void init() {
				add(new TaggedItemList() {
					public final String getItemName() {return "menu.paste.via";}
					public final String getDescription() {return null;}
					public final String getKey() {return null;}
					public final String getTag() {return "PasteVia";}
					public final String getTitle() {return "true";}
					public final String getPath() {return "PasteVia";}
					public final String getCategory() {return null;}
					public final String getAuthor() {return null;}
					public final String getVersion() {return null;}
					public final String getSource() {return null;}
					public final String getLabel() {return null;}
					public final void init() {
					}
				});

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

				add(new TaggedItemList() {
					public final String getItemName() {return "menu.paste.ftp";}
					public final String getDescription() {return null;}
					public final String getKey() {return null;}
					public final String getTag() {return "PasteFTP";}
					public final String getTitle() {return "true";}
					public final String getPath() {return "PasteFTP";}
					public final String getCategory() {return null;}
					public final String getAuthor() {return null;}
					public final String getVersion() {return null;}
					public final String getSource() {return null;}
					public final String getLabel() {return null;}
					public final void init() {
					}
				});

				add(new TaggedItemList() {
					public final String getItemName() {return "menu.paste.sftp";}
					public final String getDescription() {return null;}
					public final String getKey() {return null;}
					public final String getTag() {return "PasteSFTP";}
					public final String getTitle() {return "true";}
					public final String getPath() {return "PasteSFTP";}
					public final String getCategory() {return null;}
					public final String getAuthor() {return null;}
					public final String getVersion() {return null;}
					public final String getSource() {return null;}
					public final String getLabel() {return null;}
					public final void init() {
					}
				});

				add(new TaggedItemList() {
					public final String getItemName() {return "menu.paste.smb";}
					public final String getDescription() {return null;}
					public final String getKey() {return null;}
					public final String getTag() {return "PasteSMB";}
					public final String getTitle() {return "true";}
					public final String getPath() {return "PasteSMB";}
					public final String getCategory() {return null;}
					public final String getAuthor() {return null;}
					public final String getVersion() {return null;}
					public final String getSource() {return null;}
					public final String getLabel() {return null;}
					public final void init() {
					}
				});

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

				add(new TaggedItemList() {
					public final String getItemName() {return "menu.paste.http";}
					public final String getDescription() {return null;}
					public final String getKey() {return null;}
					public final String getTag() {return "PasteHTTP";}
					public final String getTitle() {return "true";}
					public final String getPath() {return "PasteHTTP";}
					public final String getCategory() {return null;}
					public final String getAuthor() {return null;}
					public final String getVersion() {return null;}
					public final String getSource() {return null;}
					public final String getLabel() {return null;}
					public final void init() {
					}
				});

				add(new TaggedItemList() {
					public final String getItemName() {return "menu.paste.picture.via.http";}
					public final String getDescription() {return null;}
					public final String getKey() {return null;}
					public final String getTag() {return "PastePictureViaHTTP";}
					public final String getTitle() {return "true";}
					public final String getPath() {return "PastePictureViaHTTP";}
					public final String getCategory() {return null;}
					public final String getAuthor() {return null;}
					public final String getVersion() {return null;}
					public final String getSource() {return null;}
					public final String getLabel() {return null;}
					public final void init() {
					}
				});
			}
		});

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

		add(new RecentFolderMenu2(this));

		add(new RecentOpenMenuItem(this));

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

		add(new TaggedItemList() {
			public final String getItemName() {return "menu.exit";}
			public final String getDescription() {return null;}
			public final String getKey() {return null;}
			public final String getTag() {return "Exit";}
			public final String getTitle() {return "true";}
			public final String getPath() {return "Exit";}
			public final String getCategory() {return null;}
			public final String getAuthor() {return null;}
			public final String getVersion() {return null;}
			public final String getSource() {return null;}
			public final String getLabel() {return null;}
			public final void init() {
			}
		});
	}
}
