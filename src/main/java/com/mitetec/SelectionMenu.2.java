package com.mitetec;

public final class SelectionMenu extends TaggedItemList {
    public ToolsMenu parent;

    public SelectionMenu(ToolsMenu parent) {
        this.parent = parent;
    }

    public void init() {
        add(new TaggedItemList() {
            public String getTag() {
                return "Select";
            }

            public String getKey() {
                return null;
            }

            public String getLabel() {
                return null;
            }

            public String getVersion() {
                return "INSERT";
            }

            public String getItemName() {
                return "text.selection";
            }

            public String getSource() {
                return "";
            }

            public String getPath() {
                return "filepanel.Select";
            }

            public String getAuthor() {
                return null;
            }

            public String getCategory() {
                return null;
            }

            public String getTitle() {
                return "true";
            }

            public String getDescription() {
                return null;
            }

            public void init() {
            }
        });
        add(new TaggedItemList() {
            public String getTag() {
                return "Separator";
            }

            public String getKey() {
                return null;
            }

            public String getLabel() {
                return null;
            }

            public String getVersion() {
                return null;
            }

            public String getItemName() {
                return null;
            }

            public String getSource() {
                return null;
            }

            public String getPath() {
                return null;
            }

            public String getAuthor() {
                return null;
            }

            public String getCategory() {
                return null;
            }

            public String getTitle() {
                return "true";
            }

            public String getDescription() {
                return null;
            }

            public void init() {
            }
        });
        add(new TaggedItemList() {
            public String getTag() {
                return "SelectAll";
            }

            public String getKey() {
                return null;
            }

            public String getLabel() {
                return null;
            }

            public String getVersion() {
                return "control A";
            }

            public String getItemName() {
                return "text.selection.all";
            }

            public String getSource() {
                return "";
            }

            public String getPath() {
                return "filepanel.SelectAll";
            }

            public String getAuthor() {
                return null;
            }

            public String getCategory() {
                return null;
            }

            public String getTitle() {
                return "true";
            }

            public String getDescription() {
                return null;
            }

            public void init() {
            }
        });
        add(new TaggedItemList() {
            public String getTag() {
                return "DeselectAll";
            }

            public String getKey() {
                return null;
            }

            public String getLabel() {
                return null;
            }

            public String getVersion() {
                return "control pressed SUBTRACT";
            }

            public String getItemName() {
                return "text.unselection.all";
            }

            public String getSource() {
                return "";
            }

            public String getPath() {
                return "filepanel.DeselectAll";
            }

            public String getAuthor() {
                return null;
            }

            public String getCategory() {
                return null;
            }

            public String getTitle() {
                return "true";
            }

            public String getDescription() {
                return null;
            }

            public void init() {
            }
        });
        add(new TaggedItemList() {
            public String getTag() {
                return "Separator";
            }

            public String getKey() {
                return null;
            }

            public String getLabel() {
                return null;
            }

            public String getVersion() {
                return null;
            }

            public String getItemName() {
                return null;
            }

            public String getSource() {
                return null;
            }

            public String getPath() {
                return null;
            }

            public String getAuthor() {
                return null;
            }

            public String getCategory() {
                return null;
            }

            public String getTitle() {
                return "true";
            }

            public String getDescription() {
                return null;
            }

            public void init() {
            }
        });
        add(new TaggedItemList() {
            public String getTag() {
                return "InvertSelected";
            }

            public String getKey() {
                return null;
            }

            public String getLabel() {
                return null;
            }

            public String getVersion() {
                return "pressed MULTIPLY";
            }

            public String getItemName() {
                return "text.selection.invert";
            }

            public String getSource() {
                return "";
            }

            public String getPath() {
                return "filepanel.InvertSelected";
            }

            public String getAuthor() {
                return null;
            }

            public String getCategory() {
                return null;
            }

            public String getTitle() {
                return "true";
            }

            public String getDescription() {
                return null;
            }

            public void init() {
            }
        });
        add(new TaggedItemList() {
            public String getTag() {
                return "ByFilterSelect";
            }

            public String getKey() {
                return null;
            }

            public String getLabel() {
                return null;
            }

            public String getVersion() {
                return "pressed ADD";
            }

            public String getItemName() {
                return "text.selection.by.filter";
            }

            public String getSource() {
                return "";
            }

            public String getPath() {
                return "filepanel.ByFilterSelect";
            }

            public String getAuthor() {
                return null;
            }

            public String getCategory() {
                return null;
            }

            public String getTitle() {
                return "true";
            }

            public String getDescription() {
                return null;
            }

            public void init() {
            }
        });
        add(new TaggedItemList() {
            public String getTag() {
                return "ByFilterUnSelect";
            }

            public String getKey() {
                return null;
            }

            public String getLabel() {
                return null;
            }

            public String getVersion() {
                return "pressed SUBTRACT";
            }

            public String getItemName() {
                return "text.unselection.by.filter";
            }

            public String getSource() {
                return "";
            }

            public String getPath() {
                return "filepanel.ByFilterUnSelect";
            }

            public String getAuthor() {
                return null;
            }

            public String getCategory() {
                return null;
            }

            public String getTitle() {
                return "true";
            }

            public String getDescription() {
                return null;
            }

            public void init() {
            }
        });
        add(new TaggedItemList() {
            public String getTag() {
                return "Separator";
            }

            public String getKey() {
                return null;
            }

            public String getLabel() {
                return null;
            }

            public String getVersion() {
                return null;
            }

            public String getItemName() {
                return null;
            }

            public String getSource() {
                return null;
            }

            public String getPath() {
                return null;
            }

            public String getAuthor() {
                return null;
            }

            public String getCategory() {
                return null;
            }

            public String getTitle() {
                return "true";
            }

            public String getDescription() {
                return null;
            }

            public void init() {
            }
        });
        add(new TaggedItemList() {
            public String getTag() {
                return "ByFilterSelectLikeSelected";
            }

            public String getKey() {
                return null;
            }

            public String getLabel() {
                return null;
            }

            public String getVersion() {
                return "alt pressed ADD";
            }

            public String getItemName() {
                return "text.selection.file.by.selected.file.extension";
            }

            public String getSource() {
                return "";
            }

            public String getPath() {
                return "filepanel.ByFilterSelectLikeSelected";
            }

            public String getAuthor() {
                return null;
            }

            public String getCategory() {
                return null;
            }

            public String getTitle() {
                return "true";
            }

            public String getDescription() {
                return null;
            }

            public void init() {
            }
        });
        add(new TaggedItemList() {
            public String getTag() {
                return "ByFilterDeselectLikeSelected";
            }

            public String getKey() {
                return null;
            }

            public String getLabel() {
                return null;
            }

            public String getVersion() {
                return "alt pressed SUBTRACT";
            }

            public String getItemName() {
                return "text.selection.file.by.deselected.file.extension";
            }

            public String getSource() {
                return "";
            }

            public String getPath() {
                return "filepanel.ByFilterDeselectLikeSelected";
            }

            public String getAuthor() {
                return null;
            }

            public String getCategory() {
                return null;
            }

            public String getTitle() {
                return "true";
            }

            public String getDescription() {
                return null;
            }

            public void init() {
            }
        });
        add(new TaggedItemList() {
            public String getTag() {
                return "Separator";
            }

            public String getKey() {
                return null;
            }

            public String getLabel() {
                return null;
            }

            public String getVersion() {
                return null;
            }

            public String getItemName() {
                return null;
            }

            public String getSource() {
                return null;
            }

            public String getPath() {
                return null;
            }

            public String getAuthor() {
                return null;
            }

            public String getCategory() {
                return null;
            }

            public String getTitle() {
                return "true";
            }

            public String getDescription() {
                return null;
            }

            public void init() {
            }
        });
        add(new TaggedItemList() {
            public String getTag() {
                return "SelectAllDirectories";
            }

            public String getKey() {
                return null;
            }

            public String getLabel() {
                return null;
            }

            public String getVersion() {
                return "control D";
            }

            public String getItemName() {
                return "text.selection.all.directories";
            }

            public String getSource() {
                return "";
            }

            public String getPath() {
                return "filepanel.SelectAllDirectories";
            }

            public String getAuthor() {
                return null;
            }

            public String getCategory() {
                return null;
            }

            public String getTitle() {
                return "true";
            }

            public String getDescription() {
                return null;
            }

            public void init() {
            }
        });
        add(new TaggedItemList() {
            public String getTag() {
                return "SelectAllFiles";
            }

            public String getKey() {
                return null;
            }

            public String getLabel() {
                return null;
            }

            public String getVersion() {
                return "control F";
            }

            public String getItemName() {
                return "text.selection.all.files";
            }

            public String getSource() {
                return "";
            }

            public String getPath() {
                return "filepanel.SelectAllFiles";
            }

            public String getAuthor() {
                return null;
            }

            public String getCategory() {
                return null;
            }

            public String getTitle() {
                return "true";
            }

            public String getDescription() {
                return null;
            }

            public void init() {
            }
        });
        add(new TaggedItemList() {
            public String getTag() {
                return "Separator";
            }

            public String getKey() {
                return null;
            }

            public String getLabel() {
                return null;
            }

            public String getVersion() {
                return null;
            }

            public String getItemName() {
                return null;
            }

            public String getSource() {
                return null;
            }

            public String getPath() {
                return null;
            }

            public String getAuthor() {
                return null;
            }

            public String getCategory() {
                return null;
            }

            public String getTitle() {
                return "true";
            }

            public String getDescription() {
                return null;
            }

            public void init() {
            }
        });
        add(new TaggedItemList() {
            public String getTag() {
                return "DeselectedDirectories";
            }

            public String getKey() {
                return null;
            }

            public String getLabel() {
                return null;
            }

            public String getVersion() {
                return null;
            }

            public String getItemName() {
                return "text.unselection.all.directories";
            }

            public String getSource() {
                return "";
            }

            public String getPath() {
                return "filepanel.DeselectedDirectories";
            }

            public String getAuthor() {
                return null;
            }

            public String getCategory() {
                return null;
            }

            public String getTitle() {
                return "true";
            }

            public String getDescription() {
                return null;
            }

            public void init() {
            }
        });
    }

    public String getTag() {
        return "Selection";
    }

    public String getKey() {
        return null;
    }

    public String getLabel() {
        return null;
    }

    public String getVersion() {
        return null;
    }

    public String getItemName() {
        return "text.selection";
    }

    public String getSource() {
        return null;
    }

    public String getPath() {
        return null;
    }

    public String getAuthor() {
        return null;
    }

    public String getCategory() {
        return null;
    }

    public String getTitle() {
        return "true";
    }

    public String getDescription() {
        return null;
    }
}
