import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;

/**
 *  Canvas for drawing the bitmap.
 */
public class PainterCanvas extends Canvas implements CommandListener
	{
	// constants
	private final int SIZE = 9;
	/**
	 * Store depends on these: it packs 96 / 8 = 12 bytes per row over 46 rows.
	 */
	public static final int IMG_WIDTH = 96;
	public static final int IMG_HEIGHT = 46;
	private Form form;
	private Painter midlet;
	private String name;
	private int x;
	private int y;
	/**
	 * Top-left bitmap cell on screen; the view keeps startX <= x <= startX + col - 1, and likewise
	 * for y, so the cursor stays visible.
	 */
	private int startX;
	private int startY;
	/**
	 * Visible cells across and down, derived from the screen size.
	 */
	private int col;
	private int row;
	private boolean preview;
	/**
	 * Indexed [x][y]. Preview and SaveForm get this same array, so they see later edits.
	 */
	private boolean[][] bitmap = new boolean[IMG_WIDTH][IMG_HEIGHT];
	private Command saveCommand;
	private Command previewCommand;
	private Command cancelCommand;
	/**
	 * Constructor.
	 * @param name filename of the bitmap. If null, new bitmap will be created.
	 */
	public PainterCanvas(Painter midlet, Form form, String name)
		{
		this.midlet = midlet;
		this.form = form;
		this.name = name;
		// Create all the Commands, that the user can use on this Screen.
		saveCommand = new Command("Save", Command.SCREEN, 1);
		previewCommand = new Command("Preview", Command.SCREEN, 2);
		cancelCommand = new Command("Finish", Command.SCREEN, 3);
		// Append the Commands to this Screen.
		addCommand(saveCommand);
		addCommand(previewCommand);
		addCommand(cancelCommand);
		// Register as a CommandListener.
		setCommandListener(this);
		// Get font height to compute the canvas dimensions.
		Painter.fontHeight = Font.getDefaultFont().getHeight();
		Painter.width = getWidth();
		// Reserves one font line at the bottom for the coordinate readout; Preview also reads
		// these statics.
		Painter.height = getHeight() - Painter.fontHeight;
		// Start coordinates.
		x = 0;
		y = 0;
		startX = 0;
		startY = 0;
		// Number of cells.
		col = Painter.width / 8;
		// Cells are 8 pixels apart, so a 101-pixel-wide screen gives 12 columns and the leftover
		// pixels stay blank.
		row = Painter.height / 8;
		// Already existing bitmap?
		if (this.name != null)
			{
			// Store clears the array before reading, so a failed load leaves a blank or partly
			// read bitmap.
			Store.load(this.name, bitmap);
			}
		// Draw the field.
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
		// Adds fontHeight back so the readout line is cleared too.
		g.fillRect(0, 0, Painter.width, Painter.height + Painter.fontHeight);
		}
	/**
	 * Command listener.
	 * @param c Command type.
	 * @param d Displayable object.
	 */
	public void commandAction(Command c, Displayable d)
		{
		if (c.equals(saveCommand))
			{
			// Do we know a name?
			if (name != null)
				{
				// Save under the same name.
				Store.save(name, bitmap);
				}
			// Nope, ask for one.
			else
				{
				// Open the SaveForm, to enter a filename.
				SaveForm sf = new SaveForm(midlet, this, bitmap);
				// The canvas is passed in so SaveForm returns here after saving or cancelling.
				midlet.display.setCurrent(sf);
				}
			}
		else if (c.equals(previewCommand))
			{
			// Open Preview.
			Preview preview = new Preview(midlet, this, bitmap);
			// Preview shares this bitmap array and returns to this same canvas, so the cursor and
			// scroll position survive.
			midlet.display.setCurrent(preview);
			}
		else if (c.equals(cancelCommand))
			{
			// Go back to intro.
			midlet.display.setCurrent(form);
			}
		}
	/**
	 * Key listener.
	 * @param keyCode key code.
	 */
	public void keyPressed(int keyCode)
		{
		// Keys are handled by game action, so the device decides which keys mean UP, DOWN, LEFT,
		// RIGHT and FIRE.
		switch (getGameAction(keyCode))		
			{
 	      case UP:
				{
				if (y > 0)
					{
					// When the cursor is at the top edge of the view, the view scrolls up with it
					// so it stays visible.
					if (y == startY)
						startY--;
					y--;
					}
				break;
				}
			case LEFT:
				{
				if (x > 0)
					{
					if (x == startX)
						startX--;
					x--;
					}
				break;
				}
			case RIGHT:
				{
				if (x < IMG_WIDTH - 1)
					{
					// When the cursor is at the right edge of the view, the view scrolls right;
					// startX never passes IMG_WIDTH - col here.
					if (x == startX + col - 1)
						startX++;
					x++;
					}
				break;
				}
			case DOWN:
				{
				if (y < IMG_HEIGHT - 1)
					{
					if (y == startY + row - 1)
						startY++;
					y++;
					}
				break;
				}
	      case FIRE:
				{
				// Select toggles the cell under the cursor between set and unset.
				bitmap[x][y] = !bitmap[x][y];
				break;
				}
			default:
				{
				break;
				}
			}
		// Update display.
		repaint();
		// Paints before returning, so each key press shows at once.
		serviceRepaints();
      }
	/**
	 * Paint the field.
	 * @param g graphics object.
	 */
	public void paint(Graphics g)
		{
		clearScreen(g);
		g.setColor(0x000000);
		// Cells are spaced 8 pixels apart; their frames are SIZE pixels wide.
		for (int i = 0; i < col; i++)
			{
			for (int j = 0; j < row; j++)
				{
				g.drawRect(i * 8, j * 8, SIZE, SIZE);
				// i and j count visible cells; adding the view offset maps them to bitmap
				// coordinates. A set pixel is drawn as a 4x4 square inset 3 pixels into its cell.
				if (bitmap[i + startX][j + startY])
					g.fillRect(i * 8 + 3, j * 8 + 3, SIZE - 5, SIZE - 5);			
				}
			}
		// Now draw cursor.
		g.drawLine((x - startX) * 8 + SIZE / 2, (y - startY) * 8 - 2,
							(x - startX) * 8 + SIZE / 2, (y - startY + 1) * 8 + 2);
		// Each arm of the cross is two lines thick, at offsets SIZE / 2 = 4 and 5, and reaches 2
		// pixels past the cell on both sides.
		g.drawLine((x - startX) * 8 + SIZE / 2 + 1, (y - startY) * 8 - 2,
							(x - startX) * 8 + SIZE / 2 + 1, (y - startY + 1) * 8 + 2);
		g.drawLine((x - startX) * 8 - 2, (y - startY) * 8 + SIZE / 2,
							(x - startX + 1) * 8 + 2, (y - startY) * 8 + SIZE / 2);
		g.drawLine((x - startX) * 8 - 2, (y - startY) * 8 + SIZE / 2 + 1,
							(x - startX + 1) * 8 + 2, (y - startY) * 8 + SIZE / 2 + 1);
		// The readout sits in the font line reserved below the grid, starting at Painter.height.
		g.drawString("X=" + x + " Y=" + y, 0, Painter.height,
							Graphics.LEFT | Graphics.TOP);
		}
	}
