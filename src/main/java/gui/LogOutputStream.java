/*
 * Buffers the bytes written to it and appends each completed line to a Swing text area, dropping
 * carriage returns so that "\r\n" gives one break.
 */
package gui;

import java.io.IOException;
import java.io.OutputStream;

import javax.swing.JTextArea;

/**
 * Stream to write the console output in the GUI
 */
class LogOutputStream extends OutputStream {

	private final JTextArea logArea;
        private final StringBuilder sb = new StringBuilder();

	public LogOutputStream(javax.swing.JTextArea logAreaGUI) {
		logArea = logAreaGUI;
	}
	
	@Override
	public void write(int value) throws IOException{

		if(value == '\r') return;
                if (value == '\n'){
                    String text=sb.toString() + "\n";
                    logArea.append(text);
                    sb.setLength(0);
                } else {
                    // Each byte becomes one char on its own, and text stays buffered until a
                    // newline arrives.
                    sb.append((char)value);
                }
	}
}
