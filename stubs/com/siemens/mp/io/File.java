package com.siemens.mp.io;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Vector;

/**
 * Stand-in for the file API of Siemens phones, which no registry serves. It keeps only the
 * members that Store calls and does their work on the machine's files with java.io: a name is a
 * path relative to the working directory.
 */
public class File
	{
	// Open files; a handle is an index into this list.
	private Vector files = new Vector();
	/**
	 * Opens a file for reading and writing, creating it when it is missing.
	 * @param name path of the file.
	 * @return handle of the open file.
	 */
	public int open(String name) throws IOException
		{
		// Open or create the file.
		files.addElement(new RandomAccessFile(name, "rw"));
		// Its place in the list is the handle.
		return files.size() - 1;
		}
	/**
	 * Moves the file position.
	 * @param handle handle from open.
	 * @param position byte offset from the start of the file.
	 */
	public void seek(int handle, int position) throws IOException
		{
		// Later reads and writes start here.
		file(handle).seek(position);
		}
	/**
	 * Reads bytes; a file that ends before len bytes are read throws an IOException.
	 * @param handle handle from open.
	 * @param b buffer to read into.
	 * @param off first index in b.
	 * @param len number of bytes to read.
	 */
	public void read(int handle, byte[] b, int off, int len) throws IOException
		{
		// readFully throws EOFException, an IOException, on a short file.
		file(handle).readFully(b, off, len);
		}
	/**
	 * Writes bytes at the file position.
	 * @param handle handle from open.
	 * @param b buffer to write from.
	 * @param off first index in b.
	 * @param len number of bytes to write.
	 */
	public void write(int handle, byte[] b, int off, int len) throws IOException
		{
		// Writing past the end makes the file longer.
		file(handle).write(b, off, len);
		}
	/**
	 * Closes a file.
	 * @param handle handle from open.
	 */
	public void close(int handle) throws IOException
		{
		// Release the file; the handle is not used again.
		file(handle).close();
		}
	/**
	 * Looks up an open file.
	 * @param handle handle from open.
	 * @return the file.
	 */
	private RandomAccessFile file(int handle)
		{
		// The handle is the index that open gave.
		return (RandomAccessFile)files.elementAt(handle);
		}
	}
