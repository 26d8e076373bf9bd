package de.zallalix.fileUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

public final class FileUtils {
	/**
	 * The user's desktop folder: Desktop under the user's home.
	 */
	public static final File DESKTOP = new File(System.getProperty("user.home"), "Desktop");

	/**
	 * @param file
	 *            The file to read, in the platform's default charset.
	 * @return The file's lines in order, without line ends.
	 * @throws IOException
	 *             In case of an IO error, or if the file does not exist.
	 */
	public static List<String> getFileContent(final File file) throws IOException {
		final List<String> lines = new LinkedList<>();
		// The reader is closed even when readLine throws.
		try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
			String line;
			while ((line = reader.readLine()) != null) {
				lines.add(line);
			}
		}
		return lines;
	}

	/**
	 * @param fileName
	 *            A file name such as Problem1X.c.
	 * @return The name before the last dot and the extension after it, such as
	 *         {"Problem1X", "c"}; a name without a dot gives an empty extension.
	 */
	public static String[] stripExtension(final String fileName) {
		// Only the last dot splits, so "a.b.c" gives {"a.b", "c"}; a trailing dot gives an empty
		// extension and ".c" an empty name.
		final int dot = fileName.lastIndexOf('.');
		if (dot < 0) {
			return new String[] { fileName, "" };
		}
		return new String[] { fileName.substring(0, dot), fileName.substring(dot + 1) };
	}

	/**
	 * Not instantiable; all members are static.
	 */
	private FileUtils() {
	}
}
