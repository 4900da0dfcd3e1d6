/*
 * Wraps an editor's file stream so that write, flush and close never throw; an IOException instead
 * sets the editor's hasErrors flag, which Editor.commit checks.
 */
package com.cytania.cache;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

class FaultHidingOutputStream extends FilterOutputStream {
	final Editor editor;

	FaultHidingOutputStream(Editor editor, OutputStream outputStream) {
		super(outputStream);
		this.editor = editor;
	}

	@Override
	public void close() {
		try {
			out.close();
		} catch (IOException e) {
			editor.hasErrors = true;
		}
	}

	@Override
	public void flush() {
		try {
			out.flush();
		} catch (IOException e) {
			editor.hasErrors = true;
		}
	}

	@Override
	public void write(int i) {
		try {
			out.write(i);
		} catch (IOException e) {
			editor.hasErrors = true;
		}
	}

	/**
	 * Overridden so a bulk write reaches the wrapped stream in one call rather than byte by byte.
	 */
	@Override
	public void write(byte[] data, int idx, int len) {
		try {
			out.write(data, idx, len);
		} catch (IOException e) {
			editor.hasErrors = true;
		}
	}
}
