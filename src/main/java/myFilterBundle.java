/*
 * Base bundle with an empty table, so every key lookup throws MissingResourceException.
 */
import java.util.ListResourceBundle;

public class myFilterBundle extends ListResourceBundle
{
	public Object[][] getContents()
	{
		return contents;
	}
	static final Object[][] contents =
	{
	};
}
