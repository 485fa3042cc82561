/*
 * The table getBundle picks for French default locales; its texts are in English.
 */
import java.util.ListResourceBundle;

public class JProductKeyResource_fr extends ListResourceBundle {

	/**
	 * BROWSE has no padding here, and actionPerformed still matches it, because the button and the
	 * comparison both read this same value; %PRODUCT% is filled in by SubstituteKeyword.
	 */
	static final Object[][] contents = new Object[][] {
        //TitleBar
	  {"TITLE", "Nordwell Product Key"},

	  {"FREE", "Register Nordwell %PRODUCT%.              "},
	  {"ENTER_PATH", "Please enter installation path of Nordwell %PRODUCT%:"},
	  {"ENTER_PRODUCTKEY", "Please enter the appropriate product key:"},

	  {"PRODUCTKEY", "Product Key"},
	  {"PRODUCTKEY_OK", "\nNordwell %PRODUCT% is registered!"},
	  {"PRODUCTKEY_WRONG", "Product key is invalid, please enter the correct product key."},
	  {"ID_DOESNOTFIT", "Entered product key doesn't fit to %PRODUCT%."},
	  {"JTREL_DIR", "Nordwell %PRODUCT% directory is invalid, please enter the correct directory."},
	  {"OK", "    OK    "},
	  {"CANCEL", "  Tryout  "},
	  {"BROWSE", "Browse..."},
	  {"FULL_VERSION", "Full version      "},
	  {"TRYOUT_VERSION", "Tryout version    "}

	};

	public Object[][] getContents() {
		return contents;
	}

}
