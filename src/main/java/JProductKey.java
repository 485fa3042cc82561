/**
 * Entry point that runs JProductKeyApplet in a 400x310 AppletFrame with the command-line
 * arguments.
 */
public 	class JProductKey extends JProductKeyApplet 
{
	public static void main(String[] args) {
		new AppletFrame(new JProductKeyApplet(), 400,310, args);
	}



}
