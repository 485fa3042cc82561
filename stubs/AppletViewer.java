import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for a web browser that runs applets, which can't be had here. It reads a page's
 * <param name="..." value="..."> tags and does the host's part for a JProductKeyApplet in a frame:
 * the page's file URL as document base, its folder as code base, the page's values as parameters.
 * Closing the window ends it.
 * Usage: java -cp target/jproductkey-1.0.jar AppletViewer <install>/index.html
 */
public class AppletViewer implements AppletStub
{
	private static final Pattern PARAM =
			Pattern.compile("<param\\s+name\\s*=\\s*\"([^\"]*)\"\\s+value\\s*=\\s*\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);

	private final URL page;
	private final Map<String, String> parameters = new HashMap<>();

	public static void main(String[] args) throws IOException
	{
		new AppletViewer(new File(args[0]));
	}

	AppletViewer(File pageFile) throws IOException
	{
		File file = pageFile.getAbsoluteFile();
		page = new URL("file", "", file.getPath());
		Matcher m = PARAM.matcher(new String(Files.readAllBytes(file.toPath())));
		while (m.find())
			parameters.put(m.group(1).toUpperCase(), m.group(2));

		Frame frame = new Frame(file.getName());
		frame.setSize(400, 310);
		frame.addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				System.exit(0);
			}
		});
		frame.setVisible(true);

		JProductKeyApplet applet = new JProductKeyApplet();
		frame.add(applet, "Center");
		applet.setStub(this);
		applet.init();
		frame.validate();
		applet.start();
	}

	public boolean isActive() {return true;}
	public URL getDocumentBase() {return page;}
	public URL getCodeBase()
	{
		try
		{
			return new URL(page, ".");
		}
		catch (IOException e)
		{
			return null;
		}
	}
	public String getParameter(String name) {return parameters.get(name.toUpperCase());}
	/** A context whose calls all do nothing. */
	public AppletContext getAppletContext()
	{
		return (AppletContext) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] {AppletContext.class}, (proxy, method, args) -> null);
	}
	public void appletResize(int width, int height) {}
}
