import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * Main MIDlet class.
 */
public class Painter extends MIDlet
	{
	// The Display.
	public Display display;
	// Screen dimensions.
	public static int width;
	/**
	 * Set by PainterCanvas, which takes one font line off the height for the coordinate readout;
	 * Preview reads them, so a canvas must exist first.
	 */
	public static int height;
	// Font height.
	public static int fontHeight;
	// Intro image stuff.
	public static Image intro;
	/**
	 * MIDlet host calls this method when MIDlet is destroyed. Do nothing.
	 */
	public void destroyApp(boolean unconditional)
		{
		}
	/**
	 * Closes MIDlet.
	 */
	public void exit()
		{
		destroyApp(false);
		// notifyDestroyed does not call destroyApp, so cleanup is run explicitly first.
		notifyDestroyed();
		}
	/**
	 * Loads the intro image.
	 */
	private void loadImages()
		{
		try 
			{
			intro = Image.createImage("/painter.png");
			}
		catch (Exception e)
			{
			// A missing image is only logged; startApp still goes on to build the intro form.
			e.printStackTrace();
			}
		}
	/**
	 * MIDlet host calls this method when MIDlet is paused. Do nothing.
	 */
	public void pauseApp()
		{
		}
	/**
	 * MIDlet host calls this method to start MIDlet, and again to resume it after a pause. Opens
	 * form with buttons on the first start only.
	 */
	public void startApp()
		{
		// A resume keeps the screen the user left, and the drawing on it.
		if (display != null)
			{
			return;
			}
		// Load intro image.
		loadImages();
		// Create intro form.
		Intro f = new Intro(this);
		// Retrieve Display.
		display = Display.getDisplay(this);
		// Open intro form.
		display.setCurrent(f);
		}
	}
