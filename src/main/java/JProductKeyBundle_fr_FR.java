/*
 * JProductKeyBundle table for the fr_FR locale; its contents array is empty.
 */
import java.util.ListResourceBundle;

public class JProductKeyBundle_fr_FR extends ListResourceBundle {

    static final Object[][] contents = new Object[][]{
    };

    public Object[][] getContents() {
        return contents;
    }
}
