/*
 * Builds, at construction, a fixed list of six picture-menu entries in display order: copy to
 * system clipboard, a separator, crop selection, cut selection, a second separator and send by
 * email. Each entry is an anonymous TaggedItemList whose getters return constants. Only the tag,
 * item name, path and source differ between entries, and all six return "true" from getTitle.
 * Reordering the add calls reorders the list consumers receive.
 */
package com.mitetec;

import java.util.ArrayList;

public final class PictureMenuItems extends ArrayList {

	public PictureMenuItems() {
		super();
		// First entry. Its tag "CopyToClipboard" differs from its path "CopyToSystemClipboard", so
		// code matching on one cannot assume the other.
		add(new TaggedItemList() {

			// Empty in all six entries, since every value is a constant and nothing needs setting
			// up.
			public final void init() {
			}

			public final String getTag() {
				return "CopyToClipboard";
			}

			public final String getKey() {
				return null;
			}

			public final String getItemName() {
				return "menu.picture.to.system.clipboard";
			}

			public final String getPath() {
				return "CopyToSystemClipboard";
			}

			public final String getDescription() {
				return null;
			}

			public final String getSource() {
				// Only this entry and the email entry return a source. The other four return null.
				return "textfield/copy.png";
			}

			public final String getAuthor() {
				return null;
			}

			public final String getCategory() {
				return null;
			}

			public final String getVersion() {
				return null;
			}

			public final String getLabel() {
				return null;
			}

			// All six entries return the string "true" here, separators included.
			public final String getTitle() {
				return "true";
			}

		});
		// Separator entry: apart from its tag and title, every getter returns null, so it has no
		// item name, path or source.
		add(new TaggedItemList() {

			public final void init() {
			}

			public final String getTag() {
				return "Separator";
			}

			public final String getKey() {
				return null;
			}

			public final String getItemName() {
				return null;
			}

			public final String getPath() {
				return null;
			}

			public final String getDescription() {
				return null;
			}

			public final String getSource() {
				return null;
			}

			public final String getAuthor() {
				return null;
			}

			public final String getCategory() {
				return null;
			}

			public final String getVersion() {
				return null;
			}

			public final String getLabel() {
				return null;
			}

			public final String getTitle() {
				return "true";
			}

		});
		// Crop entry, whose tag and path are both "CropSelection" and which has no source.
		add(new TaggedItemList() {

			public final void init() {
			}

			public final String getTag() {
				return "CropSelection";
			}

			public final String getKey() {
				return null;
			}

			public final String getItemName() {
				return "menu.picture.crop.selection";
			}

			public final String getPath() {
				return "CropSelection";
			}

			public final String getDescription() {
				return null;
			}

			public final String getSource() {
				return null;
			}

			public final String getAuthor() {
				return null;
			}

			public final String getCategory() {
				return null;
			}

			public final String getVersion() {
				return null;
			}

			public final String getLabel() {
				return null;
			}

			public final String getTitle() {
				return "true";
			}

		});
		// Cut entry, the only one whose item name uses the "menuitem." prefix instead of a "menu."
		// one.
		add(new TaggedItemList() {

			public final void init() {
			}

			public final String getTag() {
				return "CutSelection";
			}

			public final String getKey() {
				return null;
			}

			public final String getItemName() {
				return "menuitem.cut";
			}

			public final String getPath() {
				return "CutSelection";
			}

			public final String getDescription() {
				return null;
			}

			public final String getSource() {
				return null;
			}

			public final String getAuthor() {
				return null;
			}

			public final String getCategory() {
				return null;
			}

			public final String getVersion() {
				return null;
			}

			public final String getLabel() {
				return null;
			}

			public final String getTitle() {
				return "true";
			}

		});
		// Second separator, identical to the first, placed between the cut entry and the email
		// entry.
		add(new TaggedItemList() {

			public final void init() {
			}

			public final String getTag() {
				return "Separator";
			}

			public final String getKey() {
				return null;
			}

			public final String getItemName() {
				return null;
			}

			public final String getPath() {
				return null;
			}

			public final String getDescription() {
				return null;
			}

			public final String getSource() {
				return null;
			}

			public final String getAuthor() {
				return null;
			}

			public final String getCategory() {
				return null;
			}

			public final String getVersion() {
				return null;
			}

			public final String getLabel() {
				return null;
			}

			public final String getTitle() {
				return "true";
			}

		});
		// Last entry. Its path adds the "PicturePanel" prefix to the tag, the only path built that
		// way, and it carries the "panels/emailsender.png" source.
		add(new TaggedItemList() {

			public final void init() {
			}

			public final String getTag() {
				return "SendPictureViaEmail";
			}

			public final String getKey() {
				return null;
			}

			public final String getItemName() {
				return "menu.send.by.email";
			}

			public final String getPath() {
				return "PicturePanelSendPictureViaEmail";
			}

			public final String getDescription() {
				return null;
			}

			public final String getSource() {
				return "panels/emailsender.png";
			}

			public final String getAuthor() {
				return null;
			}

			public final String getCategory() {
				return null;
			}

			public final String getVersion() {
				return null;
			}

			public final String getLabel() {
				return null;
			}

			public final String getTitle() {
				return "true";
			}

		});
	}
}
