/*
 * German-locale bundle with no entries, so lookups fall back to parent bundles.
 */
import java.util.ListResourceBundle;

public class JTrelBundle_de_DE extends ListResourceBundle
{
	public Object[][] getContents()
	{
		return contents;
	}
	static final Object[][] contents =
	{
	};
}
