import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

/**
 * Canvas for preview the bitmap.
 */
public class Preview extends Canvas implements CommandListener
	{
	private Canvas canvas;
	private Painter midlet;
	/**
	 * This is the array the canvas edits, not a copy.
	 */
	private boolean[][] bitmap;
	private Command cancelCommand;
	/**
	 * Constructor.
	 * @param midlet The Painter MIDlet.
	 * @param canvas back to where the "Cancel" opens to.
	 * @param bm bitmap that is being previewed.
	 */
	public Preview(Painter midlet, PainterCanvas canvas, boolean[][] bm)
		{
		this.midlet = midlet;
		this.canvas = canvas;
		bitmap = bm; 
		// The CANCEL type lets the device place this command where it puts its own back action.
		cancelCommand = new Command("Cancel", Command.CANCEL, 1);
		// Append the Commands to this Screen.
		addCommand(cancelCommand);
		// Register as a CommandListener.
		setCommandListener(this);
		// Refresh display.
		repaint();
		serviceRepaints();
		}
	/**
	 * Clear screen with white color.
	 * @param g graphics object.
	 */
	public void clearScreen(Graphics g)
		{
		g.setColor(0xFFFFFF);
		// Relies on Painter.width and Painter.height, which PainterCanvas sets before any Preview
		// is made.
		g.fillRect(0, 0, Painter.width, Painter.height + Painter.fontHeight);
		}
	/**
	 * Command listener.
	 * @param c Command type.
	 * @param d Displayable object.
	 */
	public void commandAction(Command c, Displayable d)
		{
		// Shows the existing canvas again, so its cursor and scroll position are kept.
		if (c.equals(cancelCommand))
			{
			// Go back to Drawing screen.
			midlet.display.setCurrent(canvas);
			}
		}
	/**
	 * Paint the field.
	 * @param g graphics object.
	 */
	public void paint(Graphics g)
		{
		// Clear background.
		clearScreen(g);
		// Set drawing color.
		g.setColor(0x000000);
		// Draw the pixels.
		for (int i = 0; i < PainterCanvas.IMG_WIDTH; i++)
			{
			// Draws one screen pixel per bitmap cell from the top-left corner, so the 96x46 image
			// appears whole only on a screen at least that large.
			for (int j = 0; j < PainterCanvas.IMG_HEIGHT; j++)
				{
				// A line from a point to itself draws a single pixel.
				if (bitmap[i][j])
					{
					// Draw pixel.
					g.drawLine(i, j, i, j);
					}
				}
			}
		}
	}
