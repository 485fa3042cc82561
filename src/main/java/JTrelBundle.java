/*
 * Empty base resource bundle, so any key lookup throws MissingResourceException.
 */
import java.util.ListResourceBundle;

public class JTrelBundle extends ListResourceBundle
{
	public Object[][] getContents()
	{
		return contents;
	}
	static final Object[][] contents =
	{
	};
}
