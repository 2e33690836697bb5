package com.mitetec;

public interface StringCallback {
	void append2(String s);
}
