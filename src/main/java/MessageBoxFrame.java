/*
 * Frame never made visible that creates a MessageBox, places it at screen point 200,200 and shows
 * it.
 */
import java.awt.Frame;

class MessageBoxFrame extends Frame
{
   public MessageBoxFrame(String title, String message, boolean modal)
   {
      super();

      MessageBox mb = new MessageBox(this, title, message, modal);
      java.awt.Point p = mb.getLocation();
      p.setLocation(200,200);
      mb.setLocation(p);
      mb.show();
   }
}
