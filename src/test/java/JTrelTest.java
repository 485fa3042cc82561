/*
 * Checks the release-file library through its public calls on a file in a temporary folder:
 * building it and reading it back, replacing the release, and refusing wrong product keys without
 * writing.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The release-file library's public calls. */
class JTrelTest
{
	@TempDir
	Path dir;

	@Test
	void buildReadBackAndReplaceTheRelease()
	{
		String file = dir.resolve("jtrel.dat").toString();
		JTrel trel = new JTrel();
		assertTrue(trel.BuildJTrel(42, "2.0", "R10.0", "p3", file));

		// Only the release changes; the other values are still those BuildJTrel wrote, with serial
		// 0, no users and an empty key.
		assertTrue(trel.WriteRelease("R10.1", file));
		assertEquals(42, trel.getProductID(file));
		assertEquals("2.0", trel.getVersion(file));
		assertEquals("R10.1", trel.getRelease(file));
		assertEquals("p3", trel.getRevision(file));
		assertEquals("0", trel.getSerialNumber(file));
		assertEquals(0, trel.getUsers(file));
		assertEquals("", trel.getCDKey(file));
	}

	@Test
	void wrongKeysAreRefusedAndNothingIsWritten() throws IOException
	{
		String file = dir.resolve("jtrel.dat").toString();
		JTrel trel = new JTrel();
		trel.BuildJTrel(42, "2.0", "R10.0", "p3", file);
		// The file's bytes before the attempts, used below to show that no refused write touched
		// it.
		byte[] before = Files.readAllBytes(Path.of(file));

		// a wrong key, a too short one, an empty serial number
		String[][] wrong = {{"12345", "ABCDEFGH"}, {"12345", "AB"}, {"", "ABCDEFGH"}};
		for (String[] k : wrong)
		{
			assertEquals(0, trel.checkProductKey(k[0], k[1]), k[0] + " " + k[1]);
			assertFalse(trel.writeProductKey(k[0], k[1], file), k[0] + " " + k[1]);
		}
		assertArrayEquals(before, Files.readAllBytes(Path.of(file)));
	}
}
