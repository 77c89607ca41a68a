import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

/**
 * Filename Form.
 */
public class SaveForm extends Form implements CommandListener
	{
	// The Painter MIDlet.
	private Painter midlet;
	// The parent canvas.
	private Canvas canvas;
	// The bitmap to save.
	private boolean[][] bitmap;
	// The filename.
	private TextField name;
	/**
	 * Constructor.
	 * @param midlet The Painter MIDlet.
	 * @param canvas Parent canvas.
	 * @param bm The bitmap to save.
	 */
	public SaveForm(Painter midlet, Canvas canvas, boolean[][] bm)
		{
		super("Enter filename:");
		this.midlet = midlet;
		// Both commands return here; Store catches its own errors, so the return happens even when
		// saving fails.
		this.canvas = canvas;
		// This is the editor's array itself, so the save writes whatever is on the canvas when
		// Save is chosen.
		bitmap = bm;
		// Create a Label and a Filename field.
		name = new TextField("Name:", "", 32, TextField.ANY);
		// Append the Label and the Filename field.
		append(name);
		// Create all the Commands, that the user can use on this Screen.		
		addCommand(new Command("Save", Command.SCREEN, 1));
		// commandAction matches on the label, so "Save" here must equal the string tested there;
		// any other command acts as Cancel.
		addCommand(new Command("Cancel", Command.SCREEN, 2));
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
		// Save button was pressed?
		if (c.getLabel().equals("Save"))
			{
			// Write the bitmap into the file with the entered name.
			Store.save(name.getString(), bitmap);
			// Return to editor after saving.
			midlet.display.setCurrent(canvas);
			}
		// Cancel button was pressed?
		else
			{
			// Return to editor.
			midlet.display.setCurrent(canvas);
			}
		}
	}
