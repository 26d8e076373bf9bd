package de.zallalix.rersUtil;

import de.zallalix.fileUtil.FileUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CaseIsolater {
	/**
	 * @param cFile
	 *            A rers testcase file.
	 * @throws IOException
	 *             In case of an IO error.
	 */
	public static void isolateCases(final File cFile) throws IOException {
		final List<String> lines = FileUtils.getFileContent(cFile);
		final Set<Integer> labelsProcessed = new HashSet<>();
		// The pattern needs at least one digit, so an error call without a label is no case and
		// is kept as it is.
		final Pattern caseNeedle = Pattern.compile("\\s*__VERIFIER_error\\((\\d+)\\);");
		boolean foundAllCases = false;
		// One pass per distinct label; a file with n labels is read n+1 times, the last pass
		// finding nothing new and ending the loop.
		while (!foundAllCases) {
			final List<String> isolatedLines = new LinkedList<>();
			// The value -1 means no label picked yet, so a label of -1 cannot occur because the
			// pattern only matches digits.
			int currentLabel = -1;
			for (final String line : lines) {
				final Matcher matcher = caseNeedle.matcher(line);
				if (matcher.find()) {
					final int testLabel = Integer.parseInt(matcher.group(1));
					// Only the first unprocessed label in a pass is kept; every other error call
					// line, including already processed labels, is dropped, so each output file
					// holds exactly one.
					if ((currentLabel == -1) && !labelsProcessed.contains(testLabel)) {
						currentLabel = testLabel;
						System.out.println("\tProcessing: #" + currentLabel);
						isolatedLines.add(line);
					}
				} else {
					isolatedLines.add(line);
				}
			}
			if (currentLabel == -1) {
				foundAllCases = true;
			} else {
				saveCaseToFile(isolatedLines, cFile, currentLabel);
				labelsProcessed.add(currentLabel);
			}
		}
	}

	/**
	 * @param args
	 *            Command line arguments. The first one, if given, is the path
	 *            to the rers testcase file.
	 * @throws IOException
	 *             In case of an IO error.
	 */
	public static void main(final String[] args) throws IOException {
		System.out.println("Starting");

		File cFile = null;
		if (args.length > 0) {
			cFile = new File(args[0]);
		} else {
			final File rersFolder = new File(FileUtils.DESKTOP, "rers");
			cFile = new File(rersFolder, "Problem1X.c");
		}

		if (cFile != null) {
			isolateCases(cFile);
		}

		System.out.println("Terminated");
	}

	private static void saveCaseToFile(final List<String> caseFileLines, final File cFile, final int caseLabel) throws IOException {
		final File rersFolder = cFile.getParentFile();
		final String[] stripExtensionResult = FileUtils.stripExtension(cFile.getName());
		final String problemName = stripExtensionResult[0];
		final String problemExtension = stripExtensionResult[1];

		final File caseFolder = new File(rersFolder, "isolated_" + problemName);
		// For example, Problem1X.c with label 5 gives isolated_Problem1X/Problem1X_5.c.
		final String caseName = problemName + "_" + caseLabel + "." + problemExtension;

		caseFolder.mkdirs();
		final File caseFile = new File(caseFolder, caseName);

		PrintWriter pw = null;
		try {
			pw = new PrintWriter(new BufferedWriter(new FileWriter(caseFile)));
			for (final String line : caseFileLines) {
				pw.println(line);
			}
			if (pw.checkError()) {
				throw new IOException("Could not write " + caseFile);
			}
		} finally {
			if (pw != null) {
				pw.close();
			}
		}
	}

	private CaseIsolater() {
	}
}
