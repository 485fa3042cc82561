import java.awt.Frame;

class MessageBoxFrame extends Frame
{
   public MessageBoxFrame(String message, String title, boolean modal)
   {
      super();

      MessageBox mb = new MessageBox(this, message, title, modal);
      java.awt.Point p = mb.getLocation();
      p.setLocation(200,200);
      mb.setLocation(p);
      mb.show();
   }
}
