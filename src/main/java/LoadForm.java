import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

/**
 * Filename Form.
 */
public class LoadForm extends Form implements CommandListener
    {
    // The Painter MIDlet.
    private Painter midlet;
    // The parent form.
    private Form form;
    // The filename.
    private TextField name;
    /**
     * Constructor.
     * @param midlet The Painter MIDlet.
     * @param form Parent form.
     */
    public LoadForm(Painter midlet, Form form)
        {
        super("Enter filename:");
        this.midlet = midlet;
        // Parent form, handed on to the canvas so Finish there returns to it rather than to this
        // dialog.
        this.form = form;
        // Create a Label and a Filename field.
        name = new TextField("Name:", "", 32, TextField.ANY);
        // Append the Label and the Filename field.
        append(name);
        // Create all the Commands, that the user can use on this Screen.     
        addCommand(new Command("Load", Command.SCREEN, 1));
        // commandAction tells the commands apart by label, so "Load" here must match the string
        // tested there; any other command counts as Cancel.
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
        // Load button was pressed?
        if (c.getLabel().equals("Load"))
            {
            // Open editor and load bitmap.
            PainterCanvas canvas = new PainterCanvas(midlet, form, name.getString());
            // The entered text is passed as the name, so the canvas loads that file; Store appends
            // the ".BMP" extension.
            midlet.display.setCurrent(canvas);
            }
        // Cancel button was pressed?
        else
            {
            // Return to previous screen.
            midlet.display.setCurrent(form);
            }
        }
    }
