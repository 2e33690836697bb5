package com.mitetec;

import java.util.ArrayList;

/**
 * The menu bar of the main window: the menus from File to Help, each a tree
 * of menu item descriptors.
 */
public final class MainMenu extends ArrayList<TaggedItemList> {

	/**
	 * The Backup menu. Its items are looked up as top level commands
	 * ((newbackup), (quickbackup), (insertconfiguration)), so the menu bar
	 * builds them again into the menu's own popup.
	 */
	public final TaggedItemList backup;

	public MainMenu() {
		super();

		add(new FileMenu(this));

		ViewMenuBuilder view = new ViewMenuBuilder(this);
		view.buildMenu();
		add(view);

		add(new TaggedItemList() {
			public final String getItemName() {return "menu.tools";}
			public final String getDescription() {return null;}
			public final String getKey() {return null;}
			public final String getTag() {return "Tools";}
			public final String getTitle() {return "true";}
			public final String getPath() {return null;}
			public final String getCategory() {return null;}
			public final String getAuthor() {return null;}
			public final String getVersion() {return null;}
			public final String getSource() {return null;}
			public final String getLabel() {return null;}
			public final void init() {
				add(new TaggedItemList() {
					public final String getItemName() {return "menu.refresh";}
					public final String getDescription() {return null;}
					public final String getKey() {return null;}
					public final String getTag() {return "RefreshDirectory";}
					public final String getTitle() {return "true";}
					public final String getPath() {return "RefreshDirectory";}
					public final String getCategory() {return null;}
					public final String getAuthor() {return null;}
					public final String getVersion() {return "control pressed R";}
					public final String getSource() {return null;}
					public final String getLabel() {return null;}
					public final void init() {
					}
				});

				add(new TaggedItemList() {
					public final String getItemName() {return "menu.root.directory";}
					public final String getDescription() {return null;}
					public final String getKey() {return null;}
					public final String getTag() {return "RootDirectory";}
					public final String getTitle() {return "true";}
					public final String getPath() {return "RootDirectory";}
					public final String getCategory() {return null;}
					public final String getAuthor() {return null;}
					public final String getVersion() {return "control pressed BACK_SLASH";}
					public final String getSource() {return null;}
					public final String getLabel() {return null;}
					public final void init() {
					}
				});

				add(new TaggedItemList() {
					public final String getItemName() {return "menu.parent.directory";}
					public final String getDescription() {return null;}
					public final String getKey() {return null;}
					public final String getTag() {return "ChangeToParentDirectory";}
					public final String getTitle() {return "true";}
					public final String getPath() {return "ChangeToParentDirectory";}
					public final String getCategory() {return null;}
					public final String getAuthor() {return null;}
					public final String getVersion() {return null;}
					public final String getSource() {return null;}
					public final String getLabel() {return null;}
					public final void init() {
					}
				});

				add(new TaggedItemList() {
					public final String getItemName() {return "menu.home.directory";}
					public final String getDescription() {return null;}
					public final String getKey() {return null;}
					public final String getTag() {return "ChangeToHomeDirectory";}
					public final String getTitle() {return "true";}
					public final String getPath() {return "ChangeToHomeDirectory";}
					public final String getCategory() {return null;}
					public final String getAuthor() {return null;}
					public final String getVersion() {return "alt pressed HOME";}
					public final String getSource() {return null;}
					public final String getLabel() {return null;}
					public final void init() {
					}
				});

				add(new TaggedItemList() {
					public final String getItemName() {return "menu.back.history";}
					public final String getDescription() {return null;}
					public final String getKey() {return null;}
					public final String getTag() {return "BackHistory";}
					public final String getTitle() {return "true";}
					public final String getPath() {return "BackHistory";}
					public final String getCategory() {return null;}
					public final String getAuthor() {return null;}
					public final String getVersion() {return "alt pressed LEFT";}
					public final String getSource() {return null;}
					public final String getLabel() {return null;}
					public final void init() {
					}
				});

				add(new TaggedItemList() {
					public final String getItemName() {return "menu.target.source";}
					public final String getDescription() {return null;}
					public final String getKey() {return null;}
					public final String getTag() {return "TargetSource";}
					public final String getTitle() {return "true";}
					public final String getPath() {return "TargetSource";}
					public final String getCategory() {return null;}
					public final String getAuthor() {return null;}
					public final String getVersion() {return "control pressed EQUALS";}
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
					public final String getItemName() {return "menu.open.new.tab";}
					public final String getDescription() {return null;}
					public final String getKey() {return null;}
					public final String getTag() {return "OpenNewTab";}
					public final String getTitle() {return "true";}
					public final String getPath() {return "OpenNewTab";}
					public final String getCategory() {return null;}
					public final String getAuthor() {return null;}
					public final String getVersion() {return "control pressed T";}
					public final String getSource() {return null;}
					public final String getLabel() {return null;}
					public final void init() {
					}
				});

				add(new TaggedItemList() {
					public final String getItemName() {return "menu.duplicate.tab";}
					public final String getDescription() {return null;}
					public final String getKey() {return null;}
					public final String getTag() {return "DuplicateTab";}
					public final String getTitle() {return "true";}
					public final String getPath() {return "DuplicateTab";}
					public final String getCategory() {return null;}
					public final String getAuthor() {return null;}
					public final String getVersion() {return "control shift pressed T";}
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
					public final String getItemName() {return "menu.count.size";}
					public final String getDescription() {return null;}
					public final String getKey() {return null;}
					public final String getTag() {return "KeySpace";}
					public final String getTitle() {return "true";}
					public final String getPath() {return "KeySpace";}
					public final String getCategory() {return null;}
					public final String getAuthor() {return null;}
					public final String getVersion() {return null;}
					public final String getSource() {return null;}
					public final String getLabel() {return null;}
					public final void init() {
					}
				});

				add(new TaggedItemList() {
					public final String getItemName() {return "text.properties";}
					public final String getDescription() {return null;}
					public final String getKey() {return null;}
					public final String getTag() {return "PropertiesFile";}
					public final String getTitle() {return "true";}
					public final String getPath() {return "PropertiesFile";}
					public final String getCategory() {return null;}
					public final String getAuthor() {return null;}
					public final String getVersion() {return null;}
					public final String getSource() {return null;}
					public final String getLabel() {return null;}
					public final void init() {
					}
				});

				add(new TaggedItemList() {
					public final String getItemName() {return "menu.preview.picture";}
					public final String getDescription() {return null;}
					public final String getKey() {return null;}
					public final String getTag() {return "PreviewPictureMenu";}
					public final String getTitle() {return "true";}
					public final String getPath() {return "PreviewPicture";}
					public final String getCategory() {return null;}
					public final String getAuthor() {return null;}
					public final String getVersion() {return "control pressed Q";}
					public final String getSource() {return null;}
					public final String getLabel() {return null;}
					public final void init() {
					}
				});

				add(new TaggedItemList() {
					public final String getItemName() {return "text.search.in";}
					public final String getDescription() {return null;}
					public final String getKey() {return null;}
					public final String getTag() {return "SearchInFiles";}
					public final String getTitle() {return "true";}
					public final String getPath() {return "SearchInFiles";}
					public final String getCategory() {return null;}
					public final String getAuthor() {return null;}
					public final String getVersion() {return "alt pressed F7";}
					public final String getSource() {return "panels/searchfile.png";}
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
					public final String getItemName() {return "menu.add.to.archive.without.name";}
					public final String getDescription() {return null;}
					public final String getKey() {return null;}
					public final String getTag() {return "AddToArchiveWithoutName";}
					public final String getTitle() {return "true";}
					public final String getPath() {return "AddToArchiveMenu";}
					public final String getCategory() {return null;}
					public final String getAuthor() {return null;}
					public final String getVersion() {return "alt pressed F5";}
					public final String getSource() {return "panels/fm/fileicons/archive.png";}
					public final String getLabel() {return null;}
					public final void init() {
					}
				});

				add(new TaggedItemList() {
					public final String getItemName() {return "button.tooltip.backup";}
					public final String getDescription() {return null;}
					public final String getKey() {return null;}
					public final String getTag() {return "QuickBackup";}
					public final String getTitle() {return "true";}
					public final String getPath() {return "QuickBackup";}
					public final String getCategory() {return null;}
					public final String getAuthor() {return null;}
					public final String getVersion() {return "control pressed B";}
					public final String getSource() {return "panels/fm/fileicons/backup.png";}
					public final String getLabel() {return null;}
					public final void init() {
					}
				});

				add(new SecurityMenu(null));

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
					public final String getItemName() {return "menu.path.to.system.clipboard";}
					public final String getDescription() {return null;}
					public final String getKey() {return null;}
					public final String getTag() {return "PathToClipboard";}
					public final String getTitle() {return "true";}
					public final String getPath() {return "PathToClipboard";}
					public final String getCategory() {return null;}
					public final String getAuthor() {return null;}
					public final String getVersion() {return null;}
					public final String getSource() {return null;}
					public final String getLabel() {return null;}
					public final void init() {
					}
				});

				add(new TaggedItemList() {
					public final String getItemName() {return "menu.command.prompt";}
					public final String getDescription() {return null;}
					public final String getKey() {return null;}
					public final String getTag() {return "CommandPrompt";}
					public final String getTitle() {return "true";}
					public final String getPath() {return "CommandPrompt";}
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
			public final String getItemName() {return "menu.ftp";}
			public final String getDescription() {return null;}
			public final String getKey() {return null;}
			public final String getTag() {return "FTP";}
			public final String getTitle() {return "true";}
			public final String getPath() {return null;}
			public final String getCategory() {return null;}
			public final String getAuthor() {return null;}
			public final String getVersion() {return null;}
			public final String getSource() {return null;}
			public final String getLabel() {return null;}
			public final void init() {
				add(new TaggedItemList() {
					public final String getItemName() {return "menu.new.ftp.connection";}
					public final String getDescription() {return null;}
					public final String getKey() {return null;}
					public final String getTag() {return "NewFTP";}
					public final String getTitle() {return "true";}
					public final String getPath() {return "NewFTPConnection";}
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
			public final String getItemName() {return "menu.sftp";}
			public final String getDescription() {return null;}
			public final String getKey() {return null;}
			public final String getTag() {return "SFTP";}
			public final String getTitle() {return "true";}
			public final String getPath() {return null;}
			public final String getCategory() {return null;}
			public final String getAuthor() {return null;}
			public final String getVersion() {return null;}
			public final String getSource() {return null;}
			public final String getLabel() {return null;}
			public final void init() {
				add(new TaggedItemList() {
					public final String getItemName() {return "menu.new.sftp.connection";}
					public final String getDescription() {return null;}
					public final String getKey() {return null;}
					public final String getTag() {return "NewSFTP";}
					public final String getTitle() {return "true";}
					public final String getPath() {return "NewSFTPConnection";}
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
			public final String getItemName() {return "menu.network";}
			public final String getDescription() {return null;}
			public final String getKey() {return null;}
			public final String getTag() {return "NETWORK";}
			public final String getTitle() {return "true";}
			public final String getPath() {return null;}
			public final String getCategory() {return null;}
			public final String getAuthor() {return null;}
			public final String getVersion() {return null;}
			public final String getSource() {return null;}
			public final String getLabel() {return null;}
			public final void init() {
				add(new TaggedItemList() {
					public final String getItemName() {return "menu.new.local.network.connection";}
					public final String getDescription() {return null;}
					public final String getKey() {return null;}
					public final String getTag() {return "NewNetwork";}
					public final String getTitle() {return "true";}
					public final String getPath() {return "NewSmbConnection";}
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

		VirtualDriveMenuBuilder drive = new VirtualDriveMenuBuilder(this);
		drive.buildMenu();
		add(drive);

		add(new TaggedItemList() {
			public final String getItemName() {return "menu.hideaway";}
			public final String getDescription() {return null;}
			public final String getKey() {return null;}
			public final String getTag() {return "Hideaway";}
			public final String getTitle() {return "true";}
			public final String getPath() {return null;}
			public final String getCategory() {return null;}
			public final String getAuthor() {return null;}
			public final String getVersion() {return null;}
			public final String getSource() {return null;}
			public final String getLabel() {return null;}
			public final void init() {
				add(new TaggedItemList() {
					public final String getItemName() {return "menu.close.tab";}
					public final String getDescription() {return null;}
					public final String getKey() {return null;}
					public final String getTag() {return "CloseTab";}
					public final String getTitle() {return "true";}
					public final String getPath() {return "CloseTab";}
					public final String getCategory() {return null;}
					public final String getAuthor() {return null;}
					public final String getVersion() {return null;}
					public final String getSource() {return null;}
					public final String getLabel() {return null;}
					public final void init() {
					}
				});

				add(new TaggedItemList() {
					public final String getItemName() {return "menu.close.other.tabs";}
					public final String getDescription() {return null;}
					public final String getKey() {return null;}
					public final String getTag() {return "CloseOtherTabs";}
					public final String getTitle() {return "true";}
					public final String getPath() {return "CloseOtherTabs";}
					public final String getCategory() {return null;}
					public final String getAuthor() {return null;}
					public final String getVersion() {return null;}
					public final String getSource() {return null;}
					public final String getLabel() {return null;}
					public final void init() {
					}
				});

				add(new TaggedItemList() {
					public final String getItemName() {return "menu.close.all.tabs";}
					public final String getDescription() {return null;}
					public final String getKey() {return null;}
					public final String getTag() {return "CloseTabsAll";}
					public final String getTitle() {return "true";}
					public final String getPath() {return "CloseTabsAll";}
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
					public final String getItemName() {return "menu.swap.panels";}
					public final String getDescription() {return null;}
					public final String getKey() {return null;}
					public final String getTag() {return "SwapPanels";}
					public final String getTitle() {return "true";}
					public final String getPath() {return "SwapPanels";}
					public final String getCategory() {return null;}
					public final String getAuthor() {return null;}
					public final String getVersion() {return "control pressed U";}
					public final String getSource() {return null;}
					public final String getLabel() {return null;}
					public final void init() {
					}
				});

				add(new TaggedItemList() {
					public final String getItemName() {return "menu.expand.panel";}
					public final String getDescription() {return null;}
					public final String getKey() {return null;}
					public final String getTag() {return "ExpandPanel";}
					public final String getTitle() {return "true";}
					public final String getPath() {return "ExpandPanel";}
					public final String getCategory() {return null;}
					public final String getAuthor() {return null;}
					public final String getVersion() {return null;}
					public final String getSource() {return null;}
					public final String getLabel() {return null;}
					public final void init() {
					}
				});

				add(new TaggedItemList() {
					public final String getItemName() {return "menu.panel.configuration";}
					public final String getDescription() {return null;}
					public final String getKey() {return null;}
					public final String getTag() {return "PanelConfiguration";}
					public final String getTitle() {return "true";}
					public final String getPath() {return "PanelConfiguration";}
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
					public final String getItemName() {return "button.add.to.hideaway";}
					public final String getDescription() {return null;}
					public final String getKey() {return null;}
					public final String getTag() {return "MoveToHideawayMenu";}
					public final String getTitle() {return "true";}
					public final String getPath() {return "MoveToHideawayMenu";}
					public final String getCategory() {return null;}
					public final String getAuthor() {return null;}
					public final String getVersion() {return null;}
					public final String getSource() {return null;}
					public final String getLabel() {return null;}
					public final void init() {
					}
				});

				add(new TaggedItemList() {
					public final String getItemName() {return "menu.clear.hideaway";}
					public final String getDescription() {return null;}
					public final String getKey() {return null;}
					public final String getTag() {return "Clear";}
					public final String getTitle() {return "true";}
					public final String getPath() {return "ClearHideaway";}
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
			}
		});

		add(new InternalClipboardMenu());

		add(backup = new TaggedItemList() {
			public final String getItemName() {return "menu.backup";}
			public final String getDescription() {return null;}
			public final String getKey() {return null;}
			public final String getTag() {return "Backup";}
			public final String getTitle() {return "true";}
			public final String getPath() {return null;}
			public final String getCategory() {return null;}
			public final String getAuthor() {return null;}
			public final String getVersion() {return null;}
			public final String getSource() {return null;}
			public final String getLabel() {return null;}
			public final void init() {
				add(new TaggedItemList() {
					public final String getItemName() {return "menu.new.backup";}
					public final String getDescription() {return null;}
					public final String getKey() {return null;}
					public final String getTag() {return "NewBackup";}
					public final String getTitle() {return "true";}
					public final String getPath() {return "NewBackup";}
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
					public final String getItemName() {return "button.tooltip.backup";}
					public final String getDescription() {return null;}
					public final String getKey() {return null;}
					public final String getTag() {return "QuickBackup";}
					public final String getTitle() {return "true";}
					public final String getPath() {return "QuickBackup";}
					public final String getCategory() {return null;}
					public final String getAuthor() {return null;}
					public final String getVersion() {return "control pressed B";}
					public final String getSource() {return "panels/fm/fileicons/backup.png";}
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
					public final String getItemName() {return "menu.configuration.import";}
					public final String getDescription() {return null;}
					public final String getKey() {return null;}
					public final String getTag() {return "InsertConfiguration";}
					public final String getTitle() {return "true";}
					public final String getPath() {return "ConfigurationImport";}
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
			public final String getItemName() {return "menu.configuration";}
			public final String getDescription() {return null;}
			public final String getKey() {return null;}
			public final String getTag() {return "Configuration";}
			public final String getTitle() {return "true";}
			public final String getPath() {return null;}
			public final String getCategory() {return null;}
			public final String getAuthor() {return null;}
			public final String getVersion() {return null;}
			public final String getSource() {return null;}
			public final String getLabel() {return null;}
			public final void init() {
				add(new TaggedItemList() {
					public final String getItemName() {return "menu.configuration.program";}
					public final String getDescription() {return null;}
					public final String getKey() {return null;}
					public final String getTag() {return "Configuration";}
					public final String getTitle() {return "true";}
					public final String getPath() {return "Configuration";}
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
					public final String getItemName() {return "menu.configuration.save";}
					public final String getDescription() {return null;}
					public final String getKey() {return null;}
					public final String getTag() {return "ConfigurationSave";}
					public final String getTitle() {return "true";}
					public final String getPath() {return "ConfigurationSave";}
					public final String getCategory() {return null;}
					public final String getAuthor() {return null;}
					public final String getVersion() {return null;}
					public final String getSource() {return null;}
					public final String getLabel() {return null;}
					public final void init() {
					}
				});

				add(new TaggedItemList() {
					public final String getItemName() {return "menu.configuration.export";}
					public final String getDescription() {return null;}
					public final String getKey() {return null;}
					public final String getTag() {return "ConfigurationExport";}
					public final String getTitle() {return "true";}
					public final String getPath() {return "ConfigurationExport";}
					public final String getCategory() {return null;}
					public final String getAuthor() {return null;}
					public final String getVersion() {return null;}
					public final String getSource() {return null;}
					public final String getLabel() {return null;}
					public final void init() {
					}
				});

				add(new TaggedItemList() {
					public final String getItemName() {return "menu.configuration.import";}
					public final String getDescription() {return null;}
					public final String getKey() {return null;}
					public final String getTag() {return "ConfigurationImport";}
					public final String getTitle() {return "true";}
					public final String getPath() {return "ConfigurationImport";}
					public final String getCategory() {return null;}
					public final String getAuthor() {return null;}
					public final String getVersion() {return null;}
					public final String getSource() {return null;}
					public final String getLabel() {return null;}
					public final void init() {
					}
				});

				add(new TaggedItemList() {
					public final String getItemName() {return "menu.network.configuration.export";}
					public final String getDescription() {return null;}
					public final String getKey() {return null;}
					public final String getTag() {return "NetworkConfigurationExport";}
					public final String getTitle() {return "true";}
					public final String getPath() {return "NetworkConfigurationExport";}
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
					public final String getItemName() {return "menu.background.process";}
					public final String getDescription() {return null;}
					public final String getKey() {return null;}
					public final String getTag() {return "BackgroundProcess";}
					public final String getTitle() {return "true";}
					public final String getPath() {return "BackgroundProcess";}
					public final String getCategory() {return null;}
					public final String getAuthor() {return null;}
					public final String getVersion() {return null;}
					public final String getSource() {return null;}
					public final String getLabel() {return null;}
					public final void init() {
					}
				});

				add(new TaggedItemList() {
					public final String getItemName() {return "menu.garbage.collector";}
					public final String getDescription() {return null;}
					public final String getKey() {return null;}
					public final String getTag() {return "GarbageCollector";}
					public final String getTitle() {return "true";}
					public final String getPath() {return "GarbageCollector";}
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

		add(new PluginDescriptor());

		add(new TaggedItemList() {
			public final String getItemName() {return "menu.help";}
			public final String getDescription() {return null;}
			public final String getKey() {return null;}
			public final String getTag() {return "Help";}
			public final String getTitle() {return "true";}
			public final String getPath() {return null;}
			public final String getCategory() {return null;}
			public final String getAuthor() {return null;}
			public final String getVersion() {return null;}
			public final String getSource() {return null;}
			public final String getLabel() {return null;}
			public final void init() {
				add(new TaggedItemList() {
					public final String getItemName() {return "menu.help.context";}
					public final String getDescription() {return null;}
					public final String getKey() {return null;}
					public final String getTag() {return "ContextHelp";}
					public final String getTitle() {return "true";}
					public final String getPath() {return null;}
					public final String getCategory() {return null;}
					public final String getAuthor() {return null;}
					public final String getVersion() {return "typed ?";}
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
					public final String getItemName() {return "menu.welcome";}
					public final String getDescription() {return null;}
					public final String getKey() {return null;}
					public final String getTag() {return "WelcomeProgram";}
					public final String getTitle() {return "true";}
					public final String getPath() {return "WelcomeProgram";}
					public final String getCategory() {return null;}
					public final String getAuthor() {return null;}
					public final String getVersion() {return null;}
					public final String getSource() {return null;}
					public final String getLabel() {return null;}
					public final void init() {
					}
				});

				add(new TaggedItemList() {
					public final String getItemName() {return "text.about.licence";}
					public final String getDescription() {return null;}
					public final String getKey() {return null;}
					public final String getTag() {return "LicenseProgram";}
					public final String getTitle() {return "true";}
					public final String getPath() {return "LicenseProgram";}
					public final String getCategory() {return null;}
					public final String getAuthor() {return null;}
					public final String getVersion() {return null;}
					public final String getSource() {return null;}
					public final String getLabel() {return null;}
					public final void init() {
					}
				});

				add(new TaggedItemList() {
					public final String getItemName() {return "menu.register.application";}
					public final String getDescription() {return null;}
					public final String getKey() {return null;}
					public final String getTag() {return "RegisterApps";}
					public final String getTitle() {return "true";}
					public final String getPath() {return "RegisterApps";}
					public final String getCategory() {return null;}
					public final String getAuthor() {return null;}
					public final String getVersion() {return null;}
					public final String getSource() {return null;}
					public final String getLabel() {return null;}
					public final void init() {
					}
				});

				add(new TaggedItemList() {
					public final String getItemName() {return "menu.support.request";}
					public final String getDescription() {return null;}
					public final String getKey() {return null;}
					public final String getTag() {return "SupportRequest";}
					public final String getTitle() {return "true";}
					public final String getPath() {return "SupportRequest";}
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
					public final String getItemName() {return "menu.about";}
					public final String getDescription() {return null;}
					public final String getKey() {return null;}
					public final String getTag() {return "About";}
					public final String getTitle() {return "true";}
					public final String getPath() {return "About";}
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
}
