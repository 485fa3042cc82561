import java.awt.Button;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Dialog that shows a message, one label a line, under the given title with one OK button. OK and
 * closing the window dispose it.
 */
class MessageBox extends Dialog
{
   public MessageBox(Frame parent, String title, String message, boolean modal)
   {
      super(parent, title, modal);

      String[] lines = message.split("\n");
      Panel pnlText = new Panel(new GridLayout(lines.length, 1));
      for (int i = 0; i < lines.length; i++)
         pnlText.add(new Label(lines[i]));
      add(pnlText, "Center");

      Button ok = new Button("OK");
      Panel pnlButton = new Panel();
      pnlButton.add(ok);
      add(pnlButton, "South");

      ok.addActionListener(new ActionListener()
      {
         public void actionPerformed(ActionEvent e)
         {
            dispose();
         }
      });
      addWindowListener(new WindowAdapter()
      {
         public void windowClosing(WindowEvent e)
         {
            dispose();
         }
      });
      pack();
   }
}
