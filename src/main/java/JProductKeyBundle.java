/*
 * Base ListResourceBundle whose getContents returns a table with no keys.
 */
import java.util.ListResourceBundle;

public class JProductKeyBundle extends ListResourceBundle {

	static final Object[][] contents = new Object[][] {

	};

	public Object[][] getContents() {
		return contents;
	}

}
