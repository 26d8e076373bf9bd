/*
 * Tests CaseIsolater.main, which reads a C problem file and writes, into a folder named isolated_
 * plus the file's base name beside it, one file per __VERIFIER_error label. Each case file keeps
 * only the first call with its own label, drops calls with other labels and keeps every other
 * line. The tests check an explicit path, a call with no label, a write failure, and the default
 * path under the desktop.
 */
package de.zallalix.rersUtil;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CaseIsolaterTest {
	@Rule
	public final TemporaryFolder temp = new TemporaryFolder();

	private static List<String> read(final File folder, final String name) throws IOException {
		return Files.readAllLines(new File(folder, name).toPath());
	}

	@Test
	public void writesOneFilePerLabelWithOnlyItsFirstErrorCallKept() throws IOException {
		final File problem = temp.newFile("Problem1.c");
		Files.write(problem.toPath(), Arrays.asList("int main() {", "\tif (a) {", "\t\t__VERIFIER_error(4);",
				"\t}", "\tif (b) {", "\t\terror_11: __VERIFIER_error(11);", "\t}", "\tif (c) {",
				"\t\t__VERIFIER_error(4);", "\t}", "}"));

		CaseIsolater.main(new String[] { problem.getPath() });

		final File isolated = new File(temp.getRoot(), "isolated_Problem1");
		final String[] names = isolated.list();
		// File.list gives no fixed order, so the names are sorted before comparing.
		Arrays.sort(names);
		assertArrayEquals(new String[] { "Problem1_11.c", "Problem1_4.c" }, names);
		// Case 4 keeps the call in branch a but loses the repeat in branch c and the error_11
		// line, leaving branches b and c empty.
		assertEquals(Arrays.asList("int main() {", "\tif (a) {", "\t\t__VERIFIER_error(4);", "\t}", "\tif (b) {",
				"\t}", "\tif (c) {", "\t}", "}"), read(isolated, "Problem1_4.c"));
		assertEquals(Arrays.asList("int main() {", "\tif (a) {", "\t}", "\tif (b) {",
				"\t\terror_11: __VERIFIER_error(11);", "\t}", "\tif (c) {", "\t}", "}"),
				read(isolated, "Problem1_11.c"));
	}

	@Test
	public void keepsAnErrorCallWithoutLabelInTheCase() throws IOException {
		final File problem = temp.newFile("Problem1.c");
		Files.write(problem.toPath(), Arrays.asList("__VERIFIER_error();", "__VERIFIER_error(3);"));

		CaseIsolater.main(new String[] { problem.getPath() });

		// The call with no number belongs to no label, so it stays and no extra case file is made.
		assertEquals(Arrays.asList("__VERIFIER_error();", "__VERIFIER_error(3);"),
				read(new File(temp.getRoot(), "isolated_Problem1"), "Problem1_3.c"));
	}

	@Test(expected = IOException.class)
	public void failsWhenACaseFileCannotBeWritten() throws IOException {
		final File problem = temp.newFile("Problem1.c");
		Files.write(problem.toPath(), Arrays.asList("__VERIFIER_error(3);"));
		// A plain file where the case folder belongs.
		temp.newFile("isolated_Problem1");

		CaseIsolater.main(new String[] { problem.getPath() });
	}

	@Test
	public void withoutArgumentSplitsTheProblemOnTheDesktop() throws IOException {
		// The build sets user.home to a folder under target/.
		final File rers = new File(System.getProperty("user.home"), "Desktop/rers");
		rers.mkdirs();
		final File isolated = new File(rers, "isolated_Problem1X");
		// Deleting an earlier output means the assertion cannot pass on a file left from a
		// previous run.
		new File(isolated, "Problem1X_7.c").delete();
		Files.write(new File(rers, "Problem1X.c").toPath(), Arrays.asList("x();", "__VERIFIER_error(7);"));

		CaseIsolater.main(new String[0]);

		assertEquals(Arrays.asList("x();", "__VERIFIER_error(7);"),
				read(isolated, "Problem1X_7.c"));
	}
}
