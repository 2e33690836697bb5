package com.mitetec;

import java.io.File;

import javax.swing.JFileChooser;

/**
 * The file chooser of the program, opened at the folder (or file) given by a
 * path or a file.
 */
public final class FileChooser extends JFileChooser {

	public FileChooser(String path) {
		super(path);
	}

	public FileChooser(File folder) {
		super(folder);
	}
}
