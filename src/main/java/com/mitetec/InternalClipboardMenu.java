package com.mitetec;

/**
 * The "InternalClipboard" menu: files collected from several panels, and
 * what can be done with them all (send by e-mail, pack into an archive).
 * ClipboardMenu.populateMenu appends the collected files after its items.
 */
public final class InternalClipboardMenu extends TaggedItemList {

	public final String getItemName() {return "menu.internal.clipboard";}
	public final String getDescription() {return null;}
	public final String getKey() {return null;}
	public final String getTag() {return "InternalClipboard";}
	public final String getTitle() {return "true";}
	public final String getPath() {return null;}
	public final String getCategory() {return null;}
	public final String getAuthor() {return null;}
	public final String getVersion() {return null;}
	public final String getSource() {return null;}
	public final String getLabel() {return null;}

	public final void init() {
		add(new TaggedItemList() {
			public final String getItemName() {return "menu.add.to.internal.clipboard";}
			public final String getDescription() {return null;}
			public final String getKey() {return null;}
			public final String getTag() {return "AddToInternalClipboard";}
			public final String getTitle() {return "true";}
			public final String getPath() {return "AddToInternalClipboard";}
			public final String getCategory() {return null;}
			public final String getAuthor() {return null;}
			public final String getVersion() {return null;}
			public final String getSource() {return null;}
			public final String getLabel() {return null;}
			public final void init() {
			}
		});

		add(new TaggedItemList() {
			public final String getItemName() {return "menu.paste.from.internal.clipboard";}
			public final String getDescription() {return null;}
			public final String getKey() {return null;}
			public final String getTag() {return "PasteElementFromInternalClipboard";}
			public final String getTitle() {return "true";}
			public final String getPath() {return "PasteElementFromInternalClipboard";}
			public final String getCategory() {return null;}
			public final String getAuthor() {return null;}
			public final String getVersion() {return null;}
			public final String getSource() {return null;}
			public final String getLabel() {return null;}
			public final void init() {
			}
		});

		add(new TaggedItemList() {
			public final String getItemName() {return "menu.delete.from.internal.clipboard";}
			public final String getDescription() {return null;}
			public final String getKey() {return null;}
			public final String getTag() {return "DeleteElementFromInternalClipboard";}
			public final String getTitle() {return "true";}
			public final String getPath() {return "DeleteElementFromInternalClipboard";}
			public final String getCategory() {return null;}
			public final String getAuthor() {return null;}
			public final String getVersion() {return null;}
			public final String getSource() {return null;}
			public final String getLabel() {return null;}
			public final void init() {
			}
		});

		add(new TaggedItemList() {
			public final String getItemName() {return "menu.clear.internal.clipboard";}
			public final String getDescription() {return null;}
			public final String getKey() {return null;}
			public final String getTag() {return "ClearInternalClipboard";}
			public final String getTitle() {return "true";}
			public final String getPath() {return "ClearInternalClipboard";}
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
			public final String getItemName() {return "menu.clipboard.function";}
			public final String getDescription() {return null;}
			public final String getKey() {return null;}
			public final String getTag() {return "ClipboardFunction";}
			public final String getTitle() {return "true";}
			public final String getPath() {return null;}
			public final String getCategory() {return null;}
			public final String getAuthor() {return null;}
			public final String getVersion() {return null;}
			public final String getSource() {return null;}
			public final String getLabel() {return null;}
			public final void init() {
				add(new TaggedItemList() {
					public final String getItemName() {return "menu.send.by.email";}
					public final String getDescription() {return null;}
					public final String getKey() {return null;}
					public final String getTag() {return "SendByEmailFromClipboard";}
					public final String getTitle() {return "true";}
					public final String getPath() {return "SendByEmailFromClipboard";}
					public final String getCategory() {return null;}
					public final String getAuthor() {return null;}
					public final String getVersion() {return null;}
					public final String getSource() {return "panels/emailsender.png";}
					public final String getLabel() {return null;}
					public final void init() {
					}
				});

				add(new TaggedItemList() {
					public final String getItemName() {return "menu.add.to.archive";}
					public final String getDescription() {return null;}
					public final String getKey() {return null;}
					public final String getTag() {return "ArchiveInternalClipboard";}
					public final String getTitle() {return "true";}
					public final String getPath() {return null;}
					public final String getCategory() {return null;}
					public final String getAuthor() {return null;}
					public final String getVersion() {return null;}
					public final String getSource() {return "panels/fm/fileicons/archive.png";}
					public final String getLabel() {return null;}
					public final void init() {
						add(new TaggedItemList() {
							public final String getItemName() {return "menu.archive.zip";}
							public final String getDescription() {return null;}
							public final String getKey() {return null;}
							public final String getTag() {return "AddToZipArchiveInternalClipboard";}
							public final String getTitle() {return "true";}
							public final String getPath() {return "AddToZipArchiveInternalClipboard";}
							public final String getCategory() {return null;}
							public final String getAuthor() {return null;}
							public final String getVersion() {return null;}
							public final String getSource() {return null;}
							public final String getLabel() {return null;}
							public final void init() {
							}
						});

						add(new TaggedItemList() {
							public final String getItemName() {return "menu.archive.targz";}
							public final String getDescription() {return null;}
							public final String getKey() {return null;}
							public final String getTag() {return "AddToTarGZArchiveInternalClipboard";}
							public final String getTitle() {return "true";}
							public final String getPath() {return "AddToTarGZArchiveInternalClipboard";}
							public final String getCategory() {return null;}
							public final String getAuthor() {return null;}
							public final String getVersion() {return null;}
							public final String getSource() {return null;}
							public final String getLabel() {return null;}
							public final void init() {
							}
						});

						add(new TaggedItemList() {
							public final String getItemName() {return "menu.archive.tarbz2";}
							public final String getDescription() {return null;}
							public final String getKey() {return null;}
							public final String getTag() {return "AddToTarBZ2ArchiveInternalClipboard";}
							public final String getTitle() {return "true";}
							public final String getPath() {return "AddToTarBZ2ArchiveInternalClipboard";}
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
	}
}
