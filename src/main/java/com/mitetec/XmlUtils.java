package com.mitetec;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;

/**
 * Reads and writes the dom4j XML documents of the configuration files.
 */
public final class XmlUtils {

	private static final String ENCODING = "UTF-8";

	/**
	 * Reads the XML file at a path.
	 *
	 * @param path the file path
	 * @return the document
	 * @throws Exception when the file cannot be read or parsed
	 */
	public static final Document readDocument(String path) throws Exception {
		return readDocument(new File(path));
	}

	/**
	 * Reads an XML file.
	 *
	 * @param file the file
	 * @return the document
	 * @throws Exception when the file cannot be read or parsed
	 */
	public static final Document readDocument(File file) throws Exception {
		return new SAXReader().read(file);
	}

	/**
	 * Reads an XML stream; the stream is closed.
	 *
	 * @param stream the stream
	 * @return the document
	 * @throws Exception when the stream cannot be read or parsed
	 */
	public static final Document readDocument(InputStream stream) throws Exception {
		try {
			return new SAXReader().read(stream);
		} finally {
			stream.close();
		}
	}

	/**
	 * Reads XML text from a reader; the reader is closed.
	 *
	 * @param reader the reader
	 * @return the document
	 * @throws Exception when the text cannot be read or parsed
	 */
	public static final Document readDocument(Reader reader) throws Exception {
		try {
			return new SAXReader().read(reader);
		} finally {
			reader.close();
		}
	}

	/**
	 * Writes a document to a file, UTF-8 encoded.
	 *
	 * @param document the document
	 * @param path the file path
	 * @throws Exception when the file cannot be written
	 */
	public static final void writeDocument(Document document, String path) throws Exception {
		writeDocument(document, path, ENCODING);
	}

	/**
	 * Writes a document to a file in an encoding, creating the folder of the
	 * file when it is missing.
	 *
	 * @param document the document
	 * @param path the file path
	 * @param encoding the character encoding
	 * @throws Exception when the file cannot be written
	 */
	public static final void writeDocument(Document document, String path, String encoding) throws Exception {
		writeDocument(document, new FileOutputStream(AppPaths.ensureDirectory(path)), encoding);
	}

	/**
	 * Writes a document to a file, UTF-8 encoded.
	 *
	 * @param document the document
	 * @param file the file
	 * @throws Exception when the file cannot be written
	 */
	public static final void writeDocument(Document document, File file) throws Exception {
		writeDocument(document, new FileOutputStream(file), ENCODING);
	}

	/**
	 * Writes a document to a stream, UTF-8 encoded; the stream is closed.
	 *
	 * @param document the document
	 * @param stream the stream
	 * @throws Exception when the stream cannot be written
	 */
	public static final void writeDocument(Document document, OutputStream stream) throws Exception {
		writeDocument(document, stream, ENCODING);
	}

	private static final void writeDocument(Document document, OutputStream stream, String encoding) throws Exception {
		try {
			OutputFormat format = new OutputFormat();
			format.setEncoding(encoding);
			XMLWriter writer = new XMLWriter(stream, format);
			writer.write(document);
			writer.flush();
		} finally {
			stream.close();
		}
	}

	/**
	 * Moves an element into another one: it leaves its parent and its content
	 * (child elements and text) goes to the target.
	 *
	 * @param element the element to move
	 * @param target the element that takes its content
	 */
	public static final void moveElement(Element element, Element target) {
		if (element.getParent() != null) {
			element.getParent().remove(element);
		} else if (element.getDocument() != null) {
			element.getDocument().remove(element);
		}
		target.appendContent(element);
	}
}
