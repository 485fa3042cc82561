/*
 * Shows a form for an installation path, a serial number and a product key, fills it from a
 * release file and writes checked values back. The para* fields are the shared inputs: AppletFrame
 * fills them and sets bApplication, otherwise init reads them from applet parameters. init builds
 * the form, and setDialogFields then locates <path>/lib/<paraFnRel> through getRelFile and copies
 * the stored values into the fields. OK leads to onOK, which compares the key's ID with the stored
 * one and writes through a new JTrel.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Container;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Properties;
import java.util.ResourceBundle;

public class JProductKeyApplet extends Applet implements ActionListener {

    /**
     * Set by AppletFrame; it stays null in applet mode, where Cancel is never shown and onOK does
     * not dispose it.
     */
    public Frame AppletFrame;
    /**
     * Must be set before init: true skips reading applet parameters and shows the Cancel button.
     */
    public boolean bApplication = false;
    /**
     * AppletFrame appends command-line words to these; in applet mode init overwrites them with
     * applet parameters.
     */
    public String paraAppPath = "";
    public String paraProductName = "";
    public String paraFnRel = "";
    public String paraRelease = "";
    /**
     * Filled from the TITLE resource in init; AppletFrame reads it afterwards for the window
     * title.
     */
    public String sTitle = "";

    /**
     * Set from the file.separator property in init; getAppletPath and getRelFile both depend on
     * it.
     */
    private String sFileSeparator;
    private char cFileSeparator;

    private JTrel pJTrel;
    private int iProductID;

    private Label labFree, labBezRelease;
    public Label labRelease;
    private Label labPath, labEnterProductKey;
    private Button ok, cancel, buttTrennlinie;
    private TextField tfInstallationPath, tfSerialno, tfCDKey;
    private Label labStatus;
    private ResourceBundle res;
    private String[] sResource;
    private int MAX_RESOURCE = 20;
    private Properties resProperties;

    private Font f;

    private FileDialog FDialog;
    private String installationDirectory;
    private String sRes;

    // Replaces every occurrence of %PRODUCT% with the product name
    String SubstituteKeyword(String input) {

        String firstpart = "";
        String newtext = "";
        String secondpart = "";
        String curKeyword = "";
        int pos = -1;
        int again = 1;
        String actText = input;

        // After each replacement the search restarts at the beginning of the new text, and the
        // loop ends once no placeholder is left; "A %PRODUCT% B" with the name "X" becomes "A X B"
        // on the first pass, and the second pass stops.
        while (again == 1) {
            curKeyword = paraProductName;
           
            String strKey = "%PRODUCT%";
           
            pos = actText.indexOf(strKey);
            if (pos < 0) {
                curKeyword = "";
            }
            if (pos > -1) {
                again = 1;
                firstpart = actText.substring(0, pos);
                newtext = curKeyword;
                secondpart = actText.substring(pos + strKey.length(),
                        actText.length());
                actText = firstpart + newtext + secondpart;
            } else {
                again = 0;
            }
        }

        return actText;
    }

    public void actionPerformed(java.awt.event.ActionEvent e) {
        // A button's action command defaults to its label, so commands are matched against the
        // same padded resource strings that the buttons were built with.
        String arg = e.getActionCommand();

        if (arg.equals(res.getString("BROWSE"))) {
            onBrowse();
        }
        if (arg.equals(res.getString("OK"))) {
            onOK();
        }
        if (arg.equals(res.getString("CANCEL"))) {
            AppletFrame.dispose();
            System.exit(0);
        }
    }

    public void addNotify() {
        super.addNotify();

        // tfInstallationPath is non-null only after init, so a call made before init skips the
        // file read.
        if (tfInstallationPath != null) {
           
             setDialogFields();
            
            // A release string longer than five characters overrides the value setDialogFields has
            // just read from the file, so this has to run after that call.
            if (paraRelease.length() > 5) {
               labRelease.setText(paraRelease);
                    }
        }

    }

    /**
     * Turns the document URL into a local directory, e.g. "/C|/app/index.html" with separator '\'
     * gives "C:\app"; with separator '/' the root is kept, "/opt/app/index.html" gives "/opt/app".
     */
    String getAppletPath() {

        // getDocumentBase is null under AppletFrame, so this is called only in applet mode.
        String str = getDocumentBase().getFile();
        str = str.replace('/', cFileSeparator);
        int iStart = 0;

        if (str.charAt(0) == cFileSeparator && cFileSeparator != '/') {
            iStart = 1;
        }

        str = str.substring(iStart, str.lastIndexOf(cFileSeparator));
        str = str.replace('|', ':');
        return str;

    }

    String getRelFile() {
        String sPath = tfInstallationPath.getText();
        if (sPath.length() > 0) {
            // A separator is added only when it is missing: with '\', "C:\app" and "C:\app\" both
            // give "C:\app\lib\rel.txt" for paraFnRel "rel.txt", and an empty path gives the
            // relative "lib\rel.txt".
            if (sPath.charAt(sPath.length() - 1) != sFileSeparator.charAt(0)) {
                sPath = sPath + sFileSeparator;

            }
        }
        sPath = sPath + "lib" + sFileSeparator + paraFnRel;

        File f = new File(sPath);
        // If no file exists at the path, the result is null, which callers report as an invalid
        // directory.
        if (!f.exists() || (sPath.indexOf(paraFnRel) < 0)) {

            sPath = null;
        }

        return sPath;

    }

    public void init() {
       

      // This is read first because getAppletPath, called below, splits on cFileSeparator.
      sFileSeparator = System.getProperty("file.separator");
      cFileSeparator = sFileSeparator.charAt(0);

   
       
      if(!(bApplication)) {
     
            paraAppPath = getAppletPath();
            paraProductName = getParameter("PRODUCTNAME");
            paraFnRel = getParameter("RELFILE");
            paraRelease = getParameter("RELEASE");
            
        }

        
        setBackground(Color.lightGray);

        setLayout(new BorderLayout());

        try {
            // These are privilege requests to browser runtimes; any Throwable, including a missing
            // class, is swallowed so the form is still built.
            netscape.security.PrivilegeManager.enablePrivilege(
                    "UniversalFileAccess");
        } catch (Throwable e) {
        }

        try {
            com.ms.security.PolicyEngine.assertPermission(
                    com.ms.security.PermissionID.SYSTEM);
        } catch (Throwable t) {
        }

        // The bundle comes from the JProductKeyResource classes for the default locale; each
        // getString call below throws MissingResourceException when its key is absent.
        res = ResourceBundle.getBundle("JProductKeyResource");
        sTitle = res.getString("TITLE");

        labBezRelease = new Label("Release:");
        labBezRelease.setBounds(20, 0, 50, 25);

        labRelease = new Label(paraRelease);
        labRelease.setBounds(75, 0, 70, 25);

        sRes = res.getString("FREE");
        sRes = SubstituteKeyword(sRes);
        labFree = new Label(sRes);
        labFree.setBounds(20, 25, 250, 25);

        sRes = res.getString("ENTER_PATH");
        sRes = SubstituteKeyword(sRes);
        labPath = new Label(sRes);
        labPath.setBounds(20, 65, 380, 25);

        tfInstallationPath = new TextField(paraAppPath, 35);
        tfInstallationPath.setBounds(20, 90, 310, 28);

        Button buttBrowse = new Button(res.getString("BROWSE"));
        buttBrowse.setBounds(270, 125, 60, 25);

        sRes = res.getString("ENTER_PRODUCTKEY");
        sRes = SubstituteKeyword(sRes);
        labEnterProductKey = new Label(sRes);
        labEnterProductKey.setBounds(20, 155, 310, 25);

        tfSerialno = new TextField("", 15);
        tfSerialno.setBounds(20, 185, 112, 28);

        tfCDKey = new TextField("", 15);
        tfCDKey.setBounds(146, 185, 121, 28);

        buttTrennlinie = new Button("");
        buttTrennlinie.setBounds(10, 230, 375, 3);

        // In application mode OK and Cancel sit side by side. In applet mode OK takes the
        // right-hand spot, and Cancel is built without bounds and never added, but it must exist
        // because a listener is attached to it below.
        if (bApplication) {
            ok = new Button(res.getString("OK"));
            ok.setBounds(195, 245, 60, 25);
            cancel = new Button(res.getString("CANCEL"));
            cancel.setBounds(270, 245, 60, 25);

        } else {
            ok = new Button(res.getString("OK"));
            ok.setBounds(270, 245, 60, 25);
            cancel   = new Button(res.getString("CANCEL"));
        }

        Container pnlCenter = new Panel();
        add(pnlCenter, "Center");
        pnlCenter.setLayout(null);

        f = new Font("Arial", Font.BOLD, 12);
        labFree.setFont(f);

        pnlCenter.add(labFree);
        pnlCenter.add(labBezRelease);
        pnlCenter.add(labRelease);
        pnlCenter.add(labPath);
        pnlCenter.add(tfInstallationPath);

        pnlCenter.add(buttBrowse);

        pnlCenter.add(labEnterProductKey);
        pnlCenter.add(tfSerialno);
        pnlCenter.add(tfCDKey);
        pnlCenter.add(buttTrennlinie);

        pnlCenter.add(ok);
        if (bApplication) {
            pnlCenter.add(cancel);
        }

        // In application mode the fields are filled by addNotify instead, when AppletFrame shows
        // the frame after init.
        if (tfInstallationPath != null) {
            if (!(bApplication)) {
                setDialogFields();
            }
        }

        tfInstallationPath.requestFocus();

        ok.addActionListener(this);
        buttBrowse.addActionListener(this);
        cancel.addActionListener(this);

    }

    void onBrowse() {
        // Under AppletFrame this yields an empty string, so the dialog gets an empty start
        // directory.
        installationDirectory = getParameter("InstallationPath");

        FDialog = new FileDialog(new Frame(), "Search ApplicationPath",
                FileDialog.LOAD);
        FDialog.setDirectory(installationDirectory);
        FDialog.setFilenameFilter(new myFilter());
        FDialog.setFile("*.html");
        // show returns after the dialog closes; a null directory leaves the path field and the
        // form unchanged.
        FDialog.show();

        if (FDialog.getDirectory() != null) {
            tfInstallationPath.setText(FDialog.getDirectory());
            setDialogFields();
        }
        // The temporary Frame created above is the dialog's owner and is released here.
        FDialog.getOwner().dispose();

    }

    private void onCancel() {
        AppletFrame.dispose();
         System.exit(0); 
    }

    private void onOK() {

        try {
            netscape.security.PrivilegeManager.enablePrivilege(
                    "UniversalFileAccess");
        } catch (Throwable e) {
        }

        // A null path stops the method here with the invalid-directory message, before any key
        // check.
        String sPath = getRelFile();

        if (sPath == null) {
            sRes = res.getString("JTREL_DIR");
            sRes = SubstituteKeyword(sRes);
            new MessageBoxFrame(res.getString("PRODUCTKEY"), sRes, false);

            return;
        }

        pJTrel = new JTrel();

        String sSerialno = tfSerialno.getText().trim();
        // The key is trimmed and upper-cased, the serial only trimmed, and the release is taken
        // from the label that addNotify may have set from paraRelease.
        String sCDKey = (tfCDKey.getText().trim()).toUpperCase();
        String sRelease = labRelease.getText().trim();
        int iNewID = 0;
        int iOldID = 0;
        boolean written = false;

    iOldID = pJTrel.getProductID(sPath);

         iNewID = pJTrel.checkProductKey(sSerialno, sCDKey);

       // The key is accepted only when checkProductKey returns a positive ID equal to the stored
       // one. With a stored ID of 3, an entered key giving 3 writes the values, 5 gives
       // ID_DOESNOTFIT and 0 gives PRODUCTKEY_WRONG.
       if (iNewID > 0) {
          if (iNewID == iOldID) { 
            pJTrel.WriteRelease(sRelease, sPath);
            written = pJTrel.writeProductKey(sSerialno, sCDKey, sPath);
            // Success is reported only if writeProductKey returns true; otherwise the directory
            // message appears, although WriteRelease has already run.
            if (written) {
                sRes = res.getString("PRODUCTKEY_OK");
            } else {
                sRes = res.getString("JTREL_DIR");
            }
            sRes = SubstituteKeyword(sRes);
            new MessageBoxFrame(res.getString("PRODUCTKEY"), sRes, false);
          } else {
                sRes = res.getString("ID_DOESNOTFIT");
                sRes = SubstituteKeyword(sRes);
                new MessageBoxFrame(res.getString("PRODUCTKEY"), sRes, false);
            }

        } else {
            sRes = res.getString("PRODUCTKEY");
            sRes = SubstituteKeyword(sRes);
            new MessageBoxFrame(sRes,
                    res.getString("PRODUCTKEY_WRONG"), false);
        }

        if (written) {
            String sTest = "";
            sTest = String.valueOf(pJTrel.getProductID(sPath));

            sTest = pJTrel.getSerialNumber(sPath);

            sTest = pJTrel.getCDKey(sPath);

            // Only the application exits after a successful write; an applet keeps the form open.
            if (bApplication) {
                AppletFrame.dispose();
                System.exit(0);
            }



        }

    }

    private void setDialogFields() {
        try {
            netscape.security.PrivilegeManager.enablePrivilege(
                    "UniversalFileAccess");
        } catch (Throwable e) {
        }

        String sPath = getRelFile();
        // Without a release file, the fields keep their current text.
        if (sPath == null) {
            return;
        }

        pJTrel = new JTrel();
        String sSerialno = pJTrel.getSerialNumber(sPath);
        
        // a serial number of 0 is shown as an empty field
        if (!"".equals(sSerialno)) {        
                // A serial that is not a number makes parseInt throw NumberFormatException, which
                // is not caught here.
                if (Integer.parseInt(sSerialno) == 0) {            
                        sSerialno = "";
           }
        }        
        String sCDKey = pJTrel.getCDKey(sPath);
        String sRelease = pJTrel.getRelease(sPath);

        tfSerialno.setText(sSerialno);
        tfCDKey.setText(sCDKey);
        labRelease.setText(sRelease);

    }

}
