/*
 * Starts JProductKeyApplet as a page would: once through AppletViewer with a written index.html
 * and release file, checking the dialog it shows, and once with an overridden document base, to
 * see a drive-letter URL turned into a path.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** JProductKeyApplet in a page, started through the browser stand-in. */
class AppletPageTest
{
	@TempDir
	Path install;

	@BeforeAll
	static void pinLocale()
	{
		JProductKeyTest.pinLocale();
	}

	/**
	 * Disposes every window after each test, so the frame search below meets only the frame this
	 * test opened.
	 */
	@AfterEach
	void closeWindows()
	{
		for (Window w : Window.getWindows())
			w.dispose();
	}

	@Test
	void pageShowsItsProductFolderAndReleaseFile() throws Exception
	{
		JProductKeyTest.release(install, '7');
		File page = install.resolve("index.html").toFile();
		Files.writeString(page.toPath(), "<applet code=\"JProductKeyApplet.class\" width=\"400\" height=\"310\">\n"
				+ "<param name=\"PRODUCTNAME\" value=\"Tool Kit\">\n"
				+ "<param name=\"RELFILE\" value=\"jtrel.dat\">\n"
				+ "<param name=\"RELEASE\" value=\"R10\">\n</applet>\n");

		new AppletViewer(page);

		// AppletViewer keeps its frame in a local variable, so the test looks for the showing
		// frame whose first component is the applet.
		Frame frame = null;
		for (Frame f : Frame.getFrames())
			if (f.isShowing() && f.getComponent(0) instanceof JProductKeyApplet)
				frame = f;
		assertTrue(JProductKeyTest.labels(frame).contains(
				JProductKeyTest.table().getString("FREE").replace("%PRODUCT%", "Tool Kit")));
		assertEquals(install.toString(), JProductKeyTest.fields(frame).get(0).getText());
		assertEquals("7", JProductKeyTest.fields(frame).get(1).getText());
		// The release file's R10.0 is shown, not the page's shorter R10.
		assertEquals("R10.0", JProductKeyTest.applet(frame).labRelease.getText());
		assertNotNull(JProductKeyTest.button(frame, "OK"));
		// A page gets an OK button but none with the CANCEL text.
		assertNull(JProductKeyTest.button(frame, "CANCEL"));
	}

	@Test
	void windowsPageGivesTheDrivePath() throws Exception
	{
		URL windowsPage = new URL("file:/C|/app/index.html");
		JProductKeyApplet applet = new JProductKeyApplet()
		{
			public URL getDocumentBase()
			{
				return windowsPage;
			}

			public String getParameter(String name)
			{
				return "jtrel.dat";
			}
		};
		String separator = System.getProperty("file.separator");
		// A backslash separator makes init build the C:\app form; the finally block restores the
		// old value for later tests.
		System.setProperty("file.separator", "\\");
		try
		{
			applet.init();
		}
		finally
		{
			System.setProperty("file.separator", separator);
		}
		assertEquals("C:\\app", applet.paraAppPath);
	}
}
