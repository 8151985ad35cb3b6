package app;

import java.util.Vector;

import javax.microedition.lcdui.Font;

/**
 * Key code of the fire key and word wrapping of text to a width in pixels.
 */
public final class TextWrapper {

	// fire key code on the emulator's devices
	public static final int fireKeyCode = -5;

	/**
	 * Splits the text at spaces into lines that each fit the width in the given font. A word
	 * longer than the width stands on a line of its own.
	 */
	public static String[] wrap(String text, Font font, int width) {
		Vector lines = new Vector();
		String line = "";
		int start = 0;
		while (start < text.length()) {
			int end = text.indexOf(' ', start);
			if (end == -1) {
				end = text.length();
			}
			String word = text.substring(start, end);
			start = end + 1;
			if (word.length() == 0) {
				continue;
			}
			if (line.length() == 0) {
				line = word;
			} else if (font.stringWidth(line + " " + word) <= width) {
				line = line + " " + word;
			} else {
				lines.addElement(line);
				line = word;
			}
		}
		if (line.length() > 0) {
			lines.addElement(line);
		}
		String result[] = new String[lines.size()];
		lines.copyInto(result);
		return result;
	}
}
