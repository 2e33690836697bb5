/*
 * Builds the picture-resize menu entries in insertion order: eight preset sizes under the path
 * ResizeCustomMenu, then a separator, then a generic resize entry under ResizeMenu. Each entry is
 * an anonymous TaggedItemList whose getters return constants and whose init does nothing. Every
 * preset has the same shape: item name picture.resize.WxH, tag ResizeCustomWxH, the size string
 * from getAuthor, title "true" and an empty source. Description, key, category, version and label
 * are null.
 */
package com.mitetec;

import java.util.ArrayList;

public final class PictureResizeMenuItems extends ArrayList {

	/**
	 * Insertion order is list order, so the presets sit at indexes 0 to 7, the separator at 8 and
	 * the generic entry at 9; reordering these calls moves the separator.
	 */
	public PictureResizeMenuItems()
	{
		(this).add(new TaggedItemList(){


			// Index 0 is the 16x16 preset, and its size string is returned by getAuthor.
			public String getItemName() {
				return "picture.resize.16x16";
			}

			public String getDescription() {
				return null;
			}
			public String getKey() {
				return null;
			}
			public String getTag() {
				return "ResizeCustom16x16";
			}
			// The title is the string "true", not display text; every entry in this list returns
			// the same value.
			public String getTitle() {
				return "true";
			}

			public String getPath() {
				return "ResizeCustomMenu";
			}

			public String getCategory() {
				return null;
			}

			public String getAuthor() {
				return "16x16";
			}

			public String getVersion() {
				return null;
			}


			// The source is an empty string here, not null; only the separator returns null for
			// it.
			public String getSource() {
				return "";
			}

			public String getLabel() {
				return null;
			}

			public void init() {


			};
		});
		(this).add(new TaggedItemList(){


			// Index 1 is the 32x32 preset; its item name, tag and getAuthor all carry the size
			// 32x32.
			public String getItemName() {
				return "picture.resize.32x32";
			}

			public String getDescription() {
				return null;
			}
			public String getKey() {
				return null;
			}
			public String getTag() {
				return "ResizeCustom32x32";
			}
			public String getTitle() {
				return "true";
			}

			public String getPath() {
				return "ResizeCustomMenu";
			}

			public String getCategory() {
				return null;
			}

			public String getAuthor() {
				return "32x32";
			}

			public String getVersion() {
				return null;
			}


			public String getSource() {
				return "";
			}

			public String getLabel() {
				return null;
			}

			public void init() {


			};
		});
		(this).add(new TaggedItemList(){


			// Index 2 is the 320x240 preset; its item name, tag and getAuthor all carry 320x240.
			public String getItemName() {
				return "picture.resize.320x240";
			}

			public String getDescription() {
				return null;
			}
			public String getKey() {
				return null;
			}
			public String getTag() {
				return "ResizeCustom320x240";
			}
			public String getTitle() {
				return "true";
			}

			public String getPath() {
				return "ResizeCustomMenu";
			}

			public String getCategory() {
				return null;
			}

			public String getAuthor() {
				return "320x240";
			}

			public String getVersion() {
				return null;
			}


			public String getSource() {
				return "";
			}

			public String getLabel() {
				return null;
			}

			public void init() {


			};
		});
		(this).add(new TaggedItemList(){


			// Index 3 is the 640x480 preset; its item name, tag and getAuthor all carry 640x480.
			public String getItemName() {
				return "picture.resize.640x480";
			}

			public String getDescription() {
				return null;
			}
			public String getKey() {
				return null;
			}
			public String getTag() {
				return "ResizeCustom640x480";
			}
			public String getTitle() {
				return "true";
			}

			public String getPath() {
				return "ResizeCustomMenu";
			}

			public String getCategory() {
				return null;
			}

			public String getAuthor() {
				return "640x480";
			}

			public String getVersion() {
				return null;
			}


			public String getSource() {
				return "";
			}

			public String getLabel() {
				return null;
			}

			public void init() {


			};
		});
		(this).add(new TaggedItemList(){


			// Index 4 is the 800x600 preset; its item name, tag and getAuthor all carry 800x600.
			public String getItemName() {
				return "picture.resize.800x600";
			}

			public String getDescription() {
				return null;
			}
			public String getKey() {
				return null;
			}
			public String getTag() {
				return "ResizeCustom800x600";
			}
			public String getTitle() {
				return "true";
			}

			public String getPath() {
				return "ResizeCustomMenu";
			}

			public String getCategory() {
				return null;
			}

			public String getAuthor() {
				return "800x600";
			}

			public String getVersion() {
				return null;
			}


			public String getSource() {
				return "";
			}

			public String getLabel() {
				return null;
			}

			public void init() {


			};
		});
		(this).add(new TaggedItemList(){


			// Index 5 is the 1024x768 preset; its item name, tag and getAuthor all carry 1024x768.
			public String getItemName() {
				return "picture.resize.1024x768";
			}

			public String getDescription() {
				return null;
			}
			public String getKey() {
				return null;
			}
			public String getTag() {
				return "ResizeCustom1024x768";
			}
			public String getTitle() {
				return "true";
			}

			public String getPath() {
				return "ResizeCustomMenu";
			}

			public String getCategory() {
				return null;
			}

			public String getAuthor() {
				return "1024x768";
			}

			public String getVersion() {
				return null;
			}


			public String getSource() {
				return "";
			}

			public String getLabel() {
				return null;
			}

			public void init() {


			};
		});
		(this).add(new TaggedItemList(){


			// Index 6 is the 1280x960 preset; its item name, tag and getAuthor all carry 1280x960.
			public String getItemName() {
				return "picture.resize.1280x960";
			}

			public String getDescription() {
				return null;
			}
			public String getKey() {
				return null;
			}
			public String getTag() {
				return "ResizeCustom1280x960";
			}
			public String getTitle() {
				return "true";
			}

			public String getPath() {
				return "ResizeCustomMenu";
			}

			public String getCategory() {
				return null;
			}

			public String getAuthor() {
				return "1280x960";
			}

			public String getVersion() {
				return null;
			}


			public String getSource() {
				return "";
			}

			public String getLabel() {
				return null;
			}

			public void init() {


			};
		});
		(this).add(new TaggedItemList(){


			// Index 7 is the 1600x1200 preset and the last one under ResizeCustomMenu.
			public String getItemName() {
				return "picture.resize.1600x1200";
			}

			public String getDescription() {
				return null;
			}
			public String getKey() {
				return null;
			}
			public String getTag() {
				return "ResizeCustom1600x1200";
			}
			public String getTitle() {
				return "true";
			}

			public String getPath() {
				return "ResizeCustomMenu";
			}

			public String getCategory() {
				return null;
			}

			public String getAuthor() {
				return "1600x1200";
			}

			public String getVersion() {
				return null;
			}


			public String getSource() {
				return "";
			}

			public String getLabel() {
				return null;
			}

			public void init() {


			};
		});
		(this).add(new TaggedItemList(){


			// Index 8 is the separator entry. Apart from the tag Separator and the title "true",
			// every getter returns null, including the item name and path.
			public String getItemName() {
				return null;
			}

			public String getDescription() {
				return null;
			}
			public String getKey() {
				return null;
			}
			public String getTag() {
				return "Separator";
			}
			public String getTitle() {
				return "true";
			}

			public String getPath() {
				return null;
			}

			public String getCategory() {
				return null;
			}

			public String getAuthor() {
				return null;
			}

			public String getVersion() {
				return null;
			}


			public String getSource() {
				return null;
			}

			public String getLabel() {
				return null;
			}

			public void init() {


			};
		});
		(this).add(new TaggedItemList(){


			// Index 9 is the generic Resize entry under ResizeMenu; unlike the presets, its
			// getAuthor returns null, so it carries no size string.
			public String getItemName() {
				return "picture.resize";
			}

			public String getDescription() {
				return null;
			}
			public String getKey() {
				return null;
			}
			public String getTag() {
				return "Resize";
			}
			public String getTitle() {
				return "true";
			}

			public String getPath() {
				return "ResizeMenu";
			}

			public String getCategory() {
				return null;
			}

			public String getAuthor() {
				return null;
			}

			public String getVersion() {
				return null;
			}


			public String getSource() {
				return "";
			}

			public String getLabel() {
				return null;
			}

			public void init() {


			};
		});
	}

}
