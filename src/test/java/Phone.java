import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

/**
 * Test helper: runs the Painter MIDlet in MicroEmulator, headless, and works its screens as a user
 * would.
 */
public class Phone
	{
	/**
	 * Starts the MIDlet and waits for its first screen.
	 * @return the screen shown first.
	 */
	public static Displayable start() throws Exception
		{
		System.setProperty("java.awt.headless", "true");
		// The MIDlet's classes are the test's own, so its statics can be read.
		Headless.main(new String[] {"--appclassloader", "system", "Painter"});
		return waitFor(null);
		}
	/**
	 * The host's view of the display.
	 */
	public static DisplayAccess display()
		{
		return MIDletBridge.getMIDletAccess().getDisplayAccess();
		}
	/**
	 * Waits until the current screen is a new one, as setCurrent runs on the emulator's thread.
	 * @param old the screen to leave.
	 * @return the new current screen.
	 */
	public static Displayable waitFor(Displayable old) throws Exception
		{
		for (int i = 0; i < 100 && (display().getCurrent() == null || display().getCurrent() == old); i++)
			{
			Thread.sleep(50);
			}
		return display().getCurrent();
		}
	/**
	 * Chooses a command of the current screen by its label.
	 * @param label the command's label.
	 */
	public static void act(String label)
		{
		Displayable d = display().getCurrent();
		Vector commands = display().getCurrentUI().getCommandsUI();
		for (int i = 0; i < commands.size(); i++)
			{
			Command c = ((CommandUI)commands.elementAt(i)).getCommand();
			if (c.getLabel().equals(label))
				{
				display().commandAction(c, d);
				return;
				}
			}
		throw new IllegalArgumentException("no command " + label);
		}
	/**
	 * Chooses a command and waits for the screen it opens.
	 * @param label the command's label.
	 * @return the new current screen.
	 */
	public static Displayable command(String label) throws Exception
		{
		Displayable d = display().getCurrent();
		act(label);
		return waitFor(d);
		}
	/**
	 * Types a name into the filename form and chooses one of its commands.
	 * @param name text for the Name field.
	 * @param label the command's label.
	 * @return the new current screen.
	 */
	public static Displayable enter(String name, String label) throws Exception
		{
		((TextField)((Form)display().getCurrent()).get(0)).setString(name);
		return command(label);
		}
	/**
	 * Presses a key of the current canvas.
	 * @param gameAction UP, DOWN, LEFT, RIGHT or FIRE.
	 * @param times how often.
	 */
	public static void press(int gameAction, int times) throws Exception
		{
		Canvas c = (Canvas)display().getCurrent();
		for (int i = 0; i < times; i++)
			{
			display().keyPressed(c.getKeyCode(gameAction));
			}
		// Keys are queued for the emulator's thread; wait until it has handled them.
		final Object done = new Object();
		synchronized (done)
			{
			display().getDisplay().callSerially(new Runnable()
				{
				public void run()
					{
					synchronized (done)
						{
						done.notify();
						}
					}
				});
			done.wait(5000);
			}
		}
	/**
	 * Starts the MIDlet and, on a new canvas, sets pixel (0,0) and the pixel the cursor reaches
	 * from there.
	 * @param right presses of RIGHT.
	 * @param down presses of DOWN.
	 * @return the canvas.
	 */
	public static Displayable draw(int right, int down) throws Exception
		{
		start();
		Displayable canvas = command("New");
		press(Canvas.FIRE, 1);
		press(Canvas.RIGHT, right);
		press(Canvas.DOWN, down);
		press(Canvas.FIRE, 1);
		return canvas;
		}
	/**
	 * Paints the current screen.
	 * @return an image of it.
	 */
	public static Image screen()
		{
		Canvas c = (Canvas)display().getCurrent();
		Image image = Image.createImage(c.getWidth(), c.getHeight());
		// paint is public in both of the MIDlet's canvases.
		if (c instanceof Preview)
			{
			((Preview)c).paint(image.getGraphics());
			}
		else
			{
			((PainterCanvas)c).paint(image.getGraphics());
			}
		return image;
		}
	/**
	 * Tells whether a point of an image is black.
	 */
	public static boolean black(Image image, int x, int y)
		{
		int[] rgb = new int[1];
		image.getRGB(rgb, 0, 1, x, y, 1, 1);
		return (rgb[0] & 0xFFFFFF) == 0;
		}
	/**
	 * Tells whether the canvas shows a cell of its view as set.
	 * @param i column in the view.
	 * @param j row in the view.
	 */
	public static boolean cell(int i, int j)
		{
		// The filled square of a set cell covers this point; the cursor's cross does not.
		return black(screen(), i * 8 + 3, j * 8 + 3);
		}
	/**
	 * Tells whether the canvas's readout line shows the text.
	 * @param text such as "X=0 Y=0".
	 */
	public static boolean readout(String text)
		{
		Image shown = screen();
		// Draw the text alone where the canvas draws its readout.
		Image expected = Image.createImage(shown.getWidth(), shown.getHeight());
		expected.getGraphics().drawString(text, 0, Painter.height, Graphics.LEFT | Graphics.TOP);
		// The line's first row is left out: the cursor's cross reaches into it from the last row of cells.
		int[] a = new int[shown.getWidth() * (Painter.fontHeight - 1)];
		int[] b = new int[a.length];
		shown.getRGB(a, 0, shown.getWidth(), 0, Painter.height + 1, shown.getWidth(), Painter.fontHeight - 1);
		expected.getRGB(b, 0, shown.getWidth(), 0, Painter.height + 1, shown.getWidth(), Painter.fontHeight - 1);
		return java.util.Arrays.equals(a, b);
		}
	}
