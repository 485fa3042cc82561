/*
 * Hosts a JProductKeyApplet in a top-level window so it runs as an application, with the frame
 * acting as the applet's own stub and context. The constructor first turns the command-line words
 * into the applet's paraAppPath, paraProductName, paraFnRel and paraRelease strings. It then
 * attaches the applet and marks it as an application before calling init, show and start, in that
 * order. Most stub and context methods do nothing or return null, an empty string or a fixed
 * value.
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Frame;
import java.awt.Image;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Iterator;

public class AppletFrame extends Frame
	         implements AppletStub,
		     AppletContext

{

    /**
     * These select which applet string the plain words that follow are appended to; parsing starts
     * in INSTPATH.
     */
    static final int INSTPATH = 0;
    static final int PNAME = 1;
    static final int RELFILE = 2;
    static final int RELEASE = 3;


   AppletFrame(Applet actApplet, int width, int height, String[] args) 
   {
int parameter = INSTPATH;

try
{
   for(int i=0;i<args.length;i++) 
   {
String arg=args[i];

      // A flag is found anywhere in a word, not only at its start, and is tested in the order -a,
      // -b, -c, -d, so the first match wins; for example "x-cy" selects RELFILE and leaves "y".
      int index=arg.indexOf("-a") ;
      
      if(index>=0 ) 
      {
       parameter = INSTPATH;
      }
      else
      {
        index=arg.indexOf("-b") ;
        
        if(index>=0 )        parameter = PNAME;
      else
        {
          index=arg.indexOf("-c") ;
          
          if(index>=0 )    parameter = RELFILE;
      else
        {
          index=arg.indexOf("-d") ;
          
          if(index>=0 )        parameter = RELEASE;
     
        }
      }
      }
      
      // When no flag matched, index still holds the failed -d search (-1), so the word is kept
      // whole; "-aC:\app" becomes "C:\app" and a bare "-a" becomes an empty string.
      if(index>=0) arg=arg.substring(index+2);
      
      switch (parameter)
      {
      

      // Words are joined with a space, so "-aC:\My" followed by "Files" gives "C:\My Files"; the
      // space is added only when the existing value is longer than one character.
      case INSTPATH: if ( ((JProductKeyApplet) actApplet).paraAppPath.length() > 1) ((JProductKeyApplet) actApplet).paraAppPath = ((JProductKeyApplet) actApplet).paraAppPath + " ";
                     ((JProductKeyApplet) actApplet).paraAppPath = ((JProductKeyApplet) actApplet).paraAppPath + arg; 
                     break;
      case PNAME: if ( ((JProductKeyApplet) actApplet).paraProductName.length() > 1) ((JProductKeyApplet) actApplet).paraProductName = ((JProductKeyApplet) actApplet).paraProductName + " ";
                  ((JProductKeyApplet) actApplet).paraProductName = ((JProductKeyApplet) actApplet).paraProductName + arg; 
                  break;
      case RELFILE: if ( ((JProductKeyApplet) actApplet).paraFnRel.length() > 1) ((JProductKeyApplet) actApplet).paraFnRel = ((JProductKeyApplet) actApplet).paraFnRel + " ";
                    ((JProductKeyApplet) actApplet).paraFnRel = ((JProductKeyApplet) actApplet).paraFnRel + arg; 
                    break;
      case RELEASE: if ( ((JProductKeyApplet) actApplet).paraRelease.length() > 1) ((JProductKeyApplet) actApplet).paraRelease = ((JProductKeyApplet) actApplet).paraRelease + " ";
                    ((JProductKeyApplet) actApplet).paraRelease = ((JProductKeyApplet) actApplet).paraRelease + arg; 
                    break;
      default: break;

      }
      
   }
}
catch (ArrayIndexOutOfBoundsException e)
{ System.out.println("Commandline : " + e );
}
catch (RuntimeException e) 
{
  // Errors are only printed, and the frame is still built from whatever was collected.
  System.out.println("Commandline : " + e );
  
}
catch (Exception e) 
{
  System.out.println("Commandline : " + e );
  
}

           setSize(width,height);
     add(actApplet,"Center");
     // The stub and the application flag must be in place before init, because init then skips
     // applet parameters and getAppletPath, which needs the document base that is null here.
     actApplet.setStub(this);
      ((JProductKeyApplet) actApplet).AppletFrame = this;
     ((JProductKeyApplet) actApplet).bApplication = true;

     actApplet.init();
    // sTitle is filled by init, so the title can only be set after it; show creates the peers,
    // which runs the applet's addNotify and loads the stored values into its fields.
    setTitle( ((JProductKeyApplet) actApplet).sTitle); 
    
     show();
     actApplet.start();
     addWindowListener(
                new WindowAdapter() {
                    public void windowClosing(WindowEvent e) 
                       {
                        // Closing the window ends the JVM without calling the applet's stop or
                        // destroy.
                        System.exit(0);
     } 
   } 
   );                  
   }
   public void appletResize(int width, int height) {}
   public Applet getApplet(String s) {return null;}
   public AppletContext getAppletContext() {return this;}
   public Enumeration getApplets() {return null;}
   public AudioClip getAudioClip(URL url) {return null;}
   public URL getCodeBase() {return null;}
   public URL getDocumentBase() {return null;}
   public Image getImage(URL url) {return null;}
   /**
    * Every parameter lookup yields an empty string, so in application mode the applet's
    * getParameter calls never return null.
    */
   public String getParameter(String s) {return "";}
   public boolean isActive() {return true;}
   public void showDocument(URL url) {}
   public void showDocument(URL url,String s) {}
   public void showStatus(String s) {}
   public void setStream(String key, InputStream stream) {}
   public InputStream getStream(String key) {return null;}
   public Iterator getStreamKeys() {return null;}
 

}
