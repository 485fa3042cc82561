/*
 * Drives the key dialog through AppletFrame with command-line flags and checks what it shows and
 * does. Helpers build a release file in a temporary install folder, start the frame, walk the
 * component tree, find buttons by their resource-table text, press them by calling their
 * listeners, and read back the message dialog a press opens. The tests cover flag parsing, every
 * locale table, values read from the release file, the Browse filter, refusals on OK, loading
 * without the browser security classes, and Tryout ending the program.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.applet.Applet;
import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Label;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Constructor;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.Permission;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The key dialog as JProductKey starts it in AppletFrame: flags and tables, the fields read from
 * the release file, the Browse filter, OK and Tryout.
 */
class JProductKeyTest
{
	@TempDir
	Path install;

	/**
	 * Sets the default locale to English, so table() and the dialog use the English table on any
	 * machine; AppletPageTest calls this too.
	 */
	@BeforeAll
	static void pinLocale()
	{
		Locale.setDefault(Locale.ENGLISH);
	}

	/**
	 * Disposing all windows keeps frames and message dialogs from one test out of the next, where
	 * takeMessage would pick them up.
	 */
	@AfterEach
	void closeWindows()
	{
		for (Window w : Window.getWindows())
			w.dispose();
	}

	static ResourceBundle table()
	{
		return ResourceBundle.getBundle("JProductKeyResource");
	}

	/** Makes <install>/lib/jtrel.dat with release R10.0 and the one-digit serial given. */
	static File release(Path install, char serial) throws IOException
	{
		// Always lib/jtrel.dat under the install folder, which is where the dialog finds it when
		// started with -a<install> and -cjtrel.dat.
		File file = install.resolve("lib").resolve("jtrel.dat").toFile();
		file.getParentFile().mkdirs();
		assertTrue(new JTrel().BuildJTrel(7, "2.0", "R10.0", "3", file.getPath()));
		try (RandomAccessFile raf = new RandomAccessFile(file, "rw"))
		{
			// BuildJTrel's serial "0" follows type, size, checksum, ID, users, "2.0" and "R10.0"
			raf.seek(20 + 5 + 7 + 2);
			// Overwrites one byte in place, so the file keeps its length and the rest of what
			// BuildJTrel wrote; the tests pass '7' or '0'.
			raf.write(serial);
		}
		return file;
	}

	static AppletFrame start(String... args)
	{
		return new AppletFrame(new JProductKeyApplet(), 400, 310, args);
	}

	/**
	 * Lists every component below c depth-first, each container before its children, so fields and
	 * labels come out in layout order.
	 */
	static List<Component> parts(Container c)
	{
		List<Component> all = new ArrayList<>();
		for (Component part : c.getComponents())
		{
			all.add(part);
			if (part instanceof Container)
				all.addAll(parts((Container) part));
		}
		return all;
	}

	static List<String> labels(Container c)
	{
		List<String> texts = new ArrayList<>();
		for (Component part : parts(c))
			if (part instanceof Label)
				texts.add(((Label) part).getText());
		return texts;
	}

	/** The path, serial number and product key fields, in this order. */
	static List<TextField> fields(Container c)
	{
		List<TextField> fields = new ArrayList<>();
		for (Component part : parts(c))
			if (part instanceof TextField)
				fields.add((TextField) part);
		return fields;
	}

	/**
	 * Matches buttons by action command against the table text for key, so it relies on the OK,
	 * CANCEL and BROWSE texts differing; returns null when none matches.
	 */
	static Button button(Container c, String key)
	{
		for (Component part : parts(c))
			if (part instanceof Button && ((Button) part).getActionCommand().equals(table().getString(key)))
				return (Button) part;
		return null;
	}

	/**
	 * Calls each listener on this thread with an ACTION_PERFORMED event, so the press has taken
	 * effect when this returns; a key with no button throws NullPointerException.
	 */
	static void press(Container c, String key)
	{
		Button b = button(c, key);
		for (ActionListener l : b.getActionListeners())
			l.actionPerformed(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getActionCommand()));
	}

	/** Title and lines of the open message dialog, which is closed. */
	static String takeMessage()
	{
		// Takes the first showing dialog; joining its labels with newlines gives back a MessageBox
		// message that was split one label per line. Returns null when no dialog is showing.
		for (Window w : Window.getWindows())
			if (w instanceof Dialog && w.isShowing())
			{
				w.dispose();
				return ((Dialog) w).getTitle() + ": " + String.join("\n", labels(w));
			}
		return null;
	}

	static JProductKeyApplet applet(Container c)
	{
		return (JProductKeyApplet) c.getComponent(0);
	}

	@Test
	void flagsFillTheFieldsTitleAndLabels()
	{
		// The loose argument Kit continues -bTool, giving the product name Tool Kit.
		AppletFrame frame = start("-a" + install, "-bTool", "Kit", "-cjtrel.dat", "-dR10.0.1");

		JProductKeyApplet applet = applet(frame);
		assertEquals(install.toString(), applet.paraAppPath);
		assertEquals("Tool Kit", applet.paraProductName);
		assertEquals("jtrel.dat", applet.paraFnRel);
		assertEquals("R10.0.1", applet.labRelease.getText());
		assertEquals(table().getString("TITLE"), frame.getTitle());
		assertEquals(new Dimension(400, 310), frame.getSize());
		assertTrue(labels(frame).contains(table().getString("FREE").replace("%PRODUCT%", "Tool Kit")));
		assertTrue(labels(frame).contains(table().getString("ENTER_PATH").replace("%PRODUCT%", "Tool Kit")));
		assertEquals(install.toString(), fields(frame).get(0).getText());
		// No release file exists in install yet, so the serial field stays empty.
		assertEquals("", fields(frame).get(1).getText());
	}

	@Test
	void everyLocaleTableHoldsEveryKeyTheDialogReads() throws Exception
	{
		String[] keys = {"TITLE", "FREE", "ENTER_PATH", "ENTER_PRODUCTKEY", "PRODUCTKEY", "PRODUCTKEY_OK",
				"PRODUCTKEY_WRONG", "ID_DOESNOTFIT", "JTREL_DIR", "OK", "CANCEL", "BROWSE"};
		for (String locale : new String[] {"", "_de", "_de_DE", "_en", "_fr", "_fr_FR"})
		{
			// Each class is created directly, so it has no parent table and containsKey sees only
			// its own keys.
			ResourceBundle t = (ResourceBundle) Class.forName("JProductKeyResource" + locale)
					.getDeclaredConstructor().newInstance();
			for (String key : keys)
				assertTrue(t.containsKey(key), locale + " lacks " + key);
			// the buttons are told apart by these texts
			assertEquals(3, new HashSet<>(List.of(t.getString("OK"), t.getString("CANCEL"), t.getString("BROWSE"))).size(), locale);
		}
	}

	@Test
	void fieldsComeFromTheReleaseFile() throws IOException
	{
		release(install, '7');
		AppletFrame frame = start("-a" + install, "-bTool", "-cjtrel.dat", "-dR9.1");
		assertEquals("7", fields(frame).get(1).getText());
		assertEquals("", fields(frame).get(2).getText());
		// The release file's R10.0 is shown instead of the shorter -dR9.1 flag.
		assertEquals("R10.0", applet(frame).labRelease.getText());
		frame.dispose();

		// a serial of 0 shows empty, and a release flag longer than five characters is shown
		release(install, '0');
		frame = start("-a" + install, "-bTool", "-cjtrel.dat", "-dR10.0.1");
		assertEquals("", fields(frame).get(1).getText());
		assertEquals("R10.0.1", applet(frame).labRelease.getText());
	}

	@Test
	void browseFilterShowsOnlyReleaseFiles()
	{
		myFilter filter = new myFilter();
		assertTrue(filter.accept(install.toFile(), "jtrel.dat"));
		assertTrue(filter.accept(install.toFile(), "JTREL.DAT"));
		assertFalse(filter.accept(install.toFile(), "index.html"));
		assertFalse(filter.accept(install.toFile(), "jtrel.dat.bak"));
	}

	@Test
	void okRefusesAMissingReleaseFileAndWrongKeys() throws IOException
	{
		AppletFrame frame = start("-a" + install, "-bTool", "Kit", "-cjtrel.dat");
		String title = table().getString("PRODUCTKEY");

		// Before any release file exists, OK answers with the JTREL_DIR text, %PRODUCT% replaced
		// by the product name.
		press(frame, "OK");
		assertEquals(title + ": " + table().getString("JTREL_DIR").replace("%PRODUCT%", "Tool Kit"), takeMessage());

		File file = release(install, '0');
		byte[] before = Files.readAllBytes(file.toPath());
		fields(frame).get(1).setText("12345");
		for (String key : new String[] {"ABCDEFGH", ""})
		{
			fields(frame).get(2).setText(key);
			press(frame, "OK");
			assertEquals(title + ": " + table().getString("PRODUCTKEY_WRONG"), takeMessage());
		}
		// Neither refusal changed the file, and the dialog stays open.
		assertArrayEquals(before, Files.readAllBytes(file.toPath()));
		assertTrue(frame.isDisplayable());
	}

	@Test
	void runsWhereTheBrowserSecurityClassesAreMissing() throws Exception
	{
		release(install, '7');
		URL classes = JProductKeyApplet.class.getProtectionDomain().getCodeSource().getLocation();
		// With the platform loader as parent the class path is hidden, and findClass refuses the
		// netscape and com.ms packages, so the applet classes load as if no browser security
		// classes existed.
		try (URLClassLoader noBrowser = new URLClassLoader(new URL[] {classes}, ClassLoader.getPlatformClassLoader())
		{
			protected Class<?> findClass(String name) throws ClassNotFoundException
			{
				if (name.startsWith("netscape.") || name.startsWith("com.ms."))
					throw new ClassNotFoundException(name);
				return super.findClass(name);
			}
		})
		{
			Object applet = noBrowser.loadClass("JProductKeyApplet").getDeclaredConstructor().newInstance();
			// Applet.class comes from the JDK and is shared by both loaders, so it matches the
			// parameter type of the AppletFrame loaded here.
			Constructor<?> start = noBrowser.loadClass("AppletFrame").getDeclaredConstructor(Applet.class, int.class, int.class, String[].class);
			start.setAccessible(true);
			Frame frame = (Frame) start.newInstance(applet, 400, 310, new String[] {"-a" + install, "-bTool", "-cjtrel.dat"});

			assertEquals("7", fields(frame).get(1).getText());
		}
	}

	@Test
	void tryoutEndsTheProgram()
	{
		AppletFrame frame = start("-a" + install, "-bTool", "-cjtrel.dat");
		// Every permission is allowed, but exiting throws with the status in its message, so the
		// exit from the CANCEL button surfaces here as an exception instead of ending the test
		// JVM.
		System.setSecurityManager(new SecurityManager()
		{
			public void checkPermission(Permission p)
			{
			}

			public void checkExit(int status)
			{
				throw new SecurityException("exit " + status);
			}
		});
		try
		{
			assertEquals("exit 0", assertThrows(SecurityException.class, () -> press(frame, "CANCEL")).getMessage());
		}
		finally
		{
			// Removed in finally so later tests run without it.
			System.setSecurityManager(null);
		}
		// The frame was disposed before the exit call.
		assertFalse(frame.isDisplayable());
	}
}
