package com.mitetec;

public final class ValueHolder3 extends al {
    public ItemInfo content = null;

    public ValueHolder3() {
    }

    public final ItemInfo getContent() {
	return content;
    }

    public final void setContent(ItemInfo value) {
	content = value;
    }

    public final String getLabel() {
	return getName();
    }

}
