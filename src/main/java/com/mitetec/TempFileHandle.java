package com.mitetec;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Wraps access to File and InputStream.
 */
public final class TempFileHandle {

	private final File file;
	public final String name;


	/**
	 * Creates an instance on the concrete file.
	 * @param filePath
	 * @throws Exception
	 */
	public TempFileHandle(String filePath) throws Exception {
		// Only wraps the path. The file is not created, checked or scheduled for deletion.
		this((String) null, filePath);
	}


	/**
	 * Creates an instance on the concrete file.
	 * @param entryName internal name of the entry
	 * @param filePath
	 * @throws Exception
	 */
	public TempFileHandle(String entryName, String filePath) throws Exception {
		super();
		// name may be null, and getName returns it unchanged.
		name = entryName;
		file = new File(filePath);
	}


	/**
	 * Creates an instance with the default suffix for
	 * file path.
	 * @param in
	 * @throws Exception
	 */
	public TempFileHandle(InputStream in) throws Exception {
		// The default suffix is "file".
		this(in, "file");
	}


	/**
	 * Creates an instance with suffix for
	 * file path.
	 * @param in
	 * @param nameSuffix
	 * @throws Exception
	 */
	public TempFileHandle(InputStream in, String nameSuffix) throws Exception {
		this(null, in, nameSuffix);
	}


	/**
	 * Copies the stream into a temporary file whose path
	 * ends with the given suffix.
	 * @param entryName internal name of the entry
	 * @param nameSuffix
	 * @param in
	 * @throws Exception
	 */
	public TempFileHandle(String entryName,
			InputStream in,
			String nameSuffix) throws Exception {
		super();

		name = entryName;

		// The suffix is appended to the createSessionDir result as it is, with no separator added
		// here.
		String fileName = new StringBuffer(String.valueOf(
				PathResolver.createSessionDir("__tmp_MiteTec__"))).
				append(nameSuffix).
				toString();

		file = new File(fileName);

		FileOutputStream out = new FileOutputStream(file);

		// The output stream is closed even when the copy fails, and close errors are ignored.
		try	{
			IoUtils.copyStreamBuffered(in, out);
		} finally {
			try	{
				out.close();
			} catch (Exception ignored) {
			}
		}

		// Deletion is scheduled only after a successful copy. If the copy throws, this line is
		// never reached.
		IoUtils.scheduleDelete(file);
	}


	/**
	 * Opens a stream for reading.
	 * @return
	 * @throws Exception
	 */
	public final InputStream openStream() throws Exception {
		// Every call opens a new stream, which the caller must close.
		return new FileInputStream(file);
	}


	/**
	 * Gets path for this file.
	 * @return
	 */
	public final String getPath() {
		return file.getPath();
	}


	/**
	 * Gets the internal name of the entry.
	 * @return internal name of the entry
	 */
	public final String getName() {
		return name;
	}
}
