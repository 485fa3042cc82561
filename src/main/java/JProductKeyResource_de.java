/*
 * German texts for the JProductKeyResource family, used for German locales that have no more
 * specific class, such as de_AT, and as the parent of the de_DE table.
 */
import java.util.ListResourceBundle;

public class JProductKeyResource_de extends ListResourceBundle {

	/**
	 * Padding spaces are part of each value; changing the OK, CANCEL or BROWSE text changes both
	 * the button label and the command that actionPerformed matches.
	 */
	static final Object[][] contents = new Object[][] {

		//TitleBar
	  {"TITLE", "Nordwell Produktschl\u00fcssel"},

	  {"FREE", "Nordwell %PRODUCT% freischalten.  "},
	  {"ENTER_PATH", "Bitte Installationspfad f\u00fcr Nordwell %PRODUCT% angeben:"},
	  {"ENTER_PRODUCTKEY", "Bitte geben Sie den zugeh\u00f6rigen Produktschl\u00fcssel ein:    "},

	  {"PRODUCTKEY", "Produktschl\u00fcssel"},
	  {"PRODUCTKEY_OK", "\nNordwell %PRODUCT% ist freigeschaltet!"},
	  {"PRODUCTKEY_WRONG", "Ung\u00fcltiger Produktschl\u00fcssel, bitte Eingabe korrigieren."},
	  {"ID_DOESNOTFIT", "Eingegebener Produktschl\u00fcssel passt nicht zu %PRODUCT%."},
	  {"JTREL_DIR", "Ung\u00fcltiges Verzeichnis f\u00fcr Nordwell %PRODUCT%, bitte Pfadangabe korrigieren."},
	  {"OK", "       OK        "},
	  {"CANCEL", "  Tryout     "},
	  {"BROWSE", "  Suchen...  "},
	  {"FULL_VERSION", "Vollversion      "},
	  {"TRYOUT_VERSION", "Tryout-Version    "}

	};

	public Object[][] getContents() {
		return contents;
	}

}
