import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

/**
 * Intro Form.
 */
public class Intro extends Form implements CommandListener
	{
	// The MIDlet Commands.
	private Command newCommand;
	private Command loadCommand;
	private Command helpCommand;
	private Command exitCommand;
	// The Painter MIDlet.
	private Painter midlet;
	/**
	 * Constructor.
	 * @param midlet The Painter MIDlet.
	 */
	public Intro(Painter midlet)
		{
		// Painter.intro must already be loaded; startApp loads the image before it builds this
		// form.
		super("Bitmap Painter");
		this.midlet = midlet;
		// Appends the intro logo and copyright info.
		append(Painter.intro);
		append(new StringItem(null, "(c)2001, Acme Software\n\nDeveloped by Pixelworks"));
		// Create all the Commands, that the user can use on this Screen.		
		newCommand = new Command("New", Command.SCREEN, 1);
		// Priorities 1 to 4 rank these commands; a lower value is more important, so New is listed
		// first.
		loadCommand = new Command("Load", Command.SCREEN, 2);
		helpCommand = new Command("Help", Command.SCREEN, 3);
		exitCommand = new Command("Exit", Command.SCREEN, 4);
		// Append the Commands to this Screen.
		addCommand(newCommand);
		addCommand(loadCommand);
		addCommand(helpCommand);
		addCommand(exitCommand);
		// Register as a CommandListener.
		setCommandListener(this);
		}
	/**
	 * Called by the AMS to handle User Commands.
	 * @param c The Command.
	 * @param d The Screen that generated the Command.
	 */
	public void commandAction(Command c, Displayable d)
		{
		// User wants to open new Logo?
		if (c.equals(newCommand))
			{
			// Open Canvas to draw a new Logo.
			PainterCanvas canvas = new PainterCanvas(midlet, this, null);
			// The canvas gets a null name, so it starts with a blank bitmap and Save will ask for
			// a filename.
			midlet.display.setCurrent(canvas);
			}
		// User wants to open existing Logo?
		else if (c.equals(loadCommand))
			{
			// Open Asking Form for Filename.
			LoadForm lf = new LoadForm(midlet, this);
			// LoadForm gets this form as its parent, so Cancel there and Finish in the editor both
			// come back here.
			midlet.display.setCurrent(lf);
			}
		// User wants to see Help info?
		else if (c.equals(helpCommand))
			{
			StringBuffer helpInfo = new StringBuffer();
			// The property may be null; a null locale falls through to the English text.
			String locale = System.getProperty("microedition.locale");
			// The "de" prefix matches any German locale, such as de-DE or de-AT.
			if (locale != null && locale.startsWith("de"))
				{
				helpInfo.append("Mit der Navigationstaste können Sie das Fadenkreuz über den Bildschirm bewegen." +
							" Die Logogröße beträgt 96x46 Pixel. Mit der grünen Taste können Sie ein Pixel setzen," +
							" mit der roten Taste wieder löschen. Unter Save können Sie das Logo speichern, und" +
							" unter Preview wird Ihnen das komplette Logo 1:1 angezeigt. Mit Finish können Sie das" +
							" Programm beenden. Vergessen Sie aber nicht vorher das Bild zu speichern.");
				}
			else
				{
				helpInfo.append("INTRO SCREEN:\n" +
								"New ... It opens drawing screen with empty image.\n" +
								"Load ... It opens drawing screen with an old image.\n" +
								"Help ... It shows this help screen.\n" +
								"Exit ... It exits the application.\n" +
								"\nDRAWING SCREEN:\n" +
								"Use cursor keys to move around. Image size is fixed to 96 x 46 pixels." +
								" Use select key to set/unset the pixel.\n" +
								"Save ... It saves the current image under specified name.\n" +
								"Preview ... It shows the current image in 1:1 zoom (normal size).\n" +
								"Finish ... It returns to intro screen. Don't forget to save it first!");
				}
			Alert a = new Alert("Help", helpInfo.toString(), null, null);
			// FOREVER keeps the help up until the user dismisses it.
			a.setTimeout(Alert.FOREVER);
			// Passing this form as the next screen makes dismissing the alert return to the intro
			// form.
			midlet.display.setCurrent(a, this);
			}
		// User wants to exit from the Painter?
		else if (c.equals(exitCommand))
			{
			// Let the MIDlet go home.
			midlet.exit();
			}
		}
	}
