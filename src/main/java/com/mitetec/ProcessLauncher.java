package com.mitetec;

import java.io.File;
import java.lang.ProcessBuilder.Redirect;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Starts an outside program through a template of the o1 command resource
 * ("execute": a whole command line, "execute_empty": launch a file, "open":
 * the desktop's program for a file or folder) without waiting for its end.
 */
public final class ProcessLauncher {
	private final String argument;

	private final String template;

	public ProcessLauncher(String argument, String template) {
		this.argument = argument;
		this.template = template;
	}

	/**
	 * A launcher that opens the file it is started for with the desktop's program.
	 */
	public ProcessLauncher() {
		this(null, MessageBundle.OPEN_ACTION);
	}

	/**
	 * Starts the program in the given directory (null: the program's own);
	 * file is the file launched, taken when no argument was given.
	 */
	public final void start(String file, File directory) throws Exception {
		final String pattern = MessageBundle.getInstance().getProperty(template);
		final String value = argument != null ? argument : file;
		final List args = new ArrayList();
		final StringTokenizer tokens = new StringTokenizer(pattern.trim().equals("{0}") ? value : pattern);
		while (tokens.hasMoreTokens()) {
			final String token = tokens.nextToken();
			// the launched file stays one argument, spaces and all
			args.add(pattern.trim().equals("{0}") ? token : TextUtils.replaceLast(token, "{0}", value));
		}
		System.out.println(new StringBuffer("launch: ").append(args).toString());
		new ProcessBuilder(args).directory(directory).redirectOutput(Redirect.DISCARD).redirectError(Redirect.DISCARD).start();
	}
}
