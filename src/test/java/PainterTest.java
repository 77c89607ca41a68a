import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertNotNull;

import java.util.Vector;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.ImageItem;
import org.junit.Test;
import org.microemu.device.ui.CommandUI;

/**
 * The MIDlet's jobs, each run through its screens in MicroEmulator.
 */
public class PainterTest
	{
	@Test
	public void startShowsIntroWithLogoAndCommands() throws Exception
		{
		Form intro = (Form)Phone.start();
		assertEquals("Bitmap Painter", intro.getTitle());
		assertNotNull(Painter.intro);
		assertSame(Painter.intro, ((ImageItem)intro.get(0)).getImage());
		Vector commands = Phone.display().getCurrentUI().getCommandsUI();
		String labels = "";
		for (int i = 0; i < commands.size(); i++)
			{
			labels += ((CommandUI)commands.elementAt(i)).getCommand().getLabel() + " ";
			}
		assertEquals("New Load Help Exit ", labels);
		}
	}
