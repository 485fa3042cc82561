/*
 * Supplies the product-key registration texts as a list resource bundle for the fr_FR locale,
 * although the values are English. getContents hands back the one static table, and several values
 * carry a %PRODUCT% token in place of the product name.
 */
import java.util.ListResourceBundle;

public class JProductKeyResource_fr_FR extends ListResourceBundle
{
   public Object[][] getContents()
   {
      return contents;
   }

   /**
    * Each row pairs a String key with its text. Some values, such as OK and CANCEL, are padded
    * with spaces.
    */
   static final Object[][] contents =
   {
      {"TITLE",           "AcmeLink Product Key"},
      {"FREE",            "Register AcmeLink %PRODUCT%.              "},

      {"ENTER_PATH",      "Please enter installation path of AcmeLink %PRODUCT%:"},
      {"ENTER_PRODUCTKEY","Please enter the appropriate product key:"},
      {"PRODUCTKEY",      "Product Key"},
      {"PRODUCTKEY_OK",   "\nAcmeLink %PRODUCT% is registered!"},
      {"PRODUCTKEY_WRONG","Product key is invalid, please enter the correct product key."},
      {"ID_DOESNOTFIT",   "Entered product key doesn't fit to %PRODUCT%."},

      {"JTREL_DIR",       "AcmeLink %PRODUCT% directory is invalid, please enter the correct directory."},

      {"OK",              "    OK    "},
      {"CANCEL",          "  Tryout  "},
      {"BROWSE",          "Browse..."},
      
      {"FULL_VERSION",    "Full version      "},
      {"TRYOUT_VERSION",  "Tryout version    "}
   };
}
