/*
 * Drives the Painter MIDlet through the Phone helper in a headless MicroEmulator, one JUnit test
 * per job: intro, drawing, preview, finish, help and exit. Each test begins with Phone.start or
 * Phone.draw, then chooses commands by label and presses game keys. It checks results through what
 * the emulated screen shows, such as a cell's sample pixel or the readout line.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import org.junit.Test;
import org.microemu.MIDletBridge;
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
		// The logo is a static of Painter, readable here because Phone.start loads the MIDlet with
		// the test's own class loader.
		assertSame(Painter.intro, ((ImageItem)intro.get(0)).getImage());
		Vector commands = Phone.display().getCurrentUI().getCommandsUI();
		String labels = "";
		for (int i = 0; i < commands.size(); i++)
			{
			// Each label gets a trailing space, so the expected string ends in a space and follows
			// the order the emulator lists the commands.
			labels += ((CommandUI)commands.elementAt(i)).getCommand().getLabel() + " ";
			}
		assertEquals("New Load Help Exit ", labels);
		}
	@Test
	public void newOpensBlankCanvasAtOrigin() throws Exception
		{
		Phone.start();
		assertTrue(Phone.command("New") instanceof PainterCanvas);
		assertFalse(Phone.cell(0, 0));
		assertTrue(Phone.readout("X=0 Y=0"));
		}
	@Test
	public void drawMovesCursorScrollsAndTogglesPixels() throws Exception
		{
		Phone.start();
		Phone.command("New");
		// At 8 pixels per cell, as Phone.cell assumes when it samples i*8+3, this is the number of
		// columns the view shows.
		int columns = Painter.width / 8;
		// FIRE sets the pixel under the cursor.
		Phone.press(Canvas.FIRE, 1);
		assertTrue(Phone.cell(0, 0));
		// Past the view's right edge the view scrolls by one: its first column is now X=1.
		Phone.press(Canvas.RIGHT, columns);
		Phone.press(Canvas.FIRE, 1);
		// The cursor is at X=columns, shown in the last view column, columns - 1; column 0 now
		// shows X=1, which is unset.
		assertTrue(Phone.cell(columns - 1, 0));
		assertFalse(Phone.cell(0, 0));
		// FIRE again unsets it.
		Phone.press(Canvas.FIRE, 1);
		assertFalse(Phone.cell(columns - 1, 0));
		// The cursor stops at the bitmap's edges.
		Phone.press(Canvas.RIGHT, 100);
		Phone.press(Canvas.DOWN, 50);
		// X=95 Y=45 is the last pixel of the 96 by 46 bitmap that StoreTest reads back.
		assertTrue(Phone.readout("X=95 Y=45"));
		Phone.press(Canvas.LEFT, 100);
		Phone.press(Canvas.UP, 50);
		assertTrue(Phone.readout("X=0 Y=0"));
		assertTrue(Phone.cell(0, 0));
		// A pause and a resume by the host keep the canvas, its drawing and cursor.
		Displayable canvas = Phone.display().getCurrent();
		MIDletBridge.getMIDletAccess().pauseApp();
		MIDletBridge.getMIDletAccess().startApp();
		Phone.press(Canvas.RIGHT, 1);
		assertSame(canvas, Phone.display().getCurrent());
		assertTrue(Phone.readout("X=1 Y=0"));
		assertTrue(Phone.cell(0, 0));
		}
	@Test
	public void previewShowsWholeBitmapAndCancelKeepsCanvas() throws Exception
		{
		Displayable canvas = Phone.draw(100, 50);
		assertTrue(Phone.command("Preview") instanceof Preview);
		Image shown = Phone.screen();
		assertTrue(Phone.black(shown, 0, 0));
		// draw(100, 50) sets (0,0) and the clamped corner (95,45); finding both at those screen
		// points shows one screen pixel per bitmap pixel.
		assertTrue(Phone.black(shown, 95, 45));
		assertFalse(Phone.black(shown, 1, 0));
		assertSame(canvas, Phone.command("Cancel"));
		assertTrue(Phone.readout("X=95 Y=45"));
		}
	@Test
	public void finishReturnsToIntro() throws Exception
		{
		Displayable intro = Phone.start();
		Phone.command("New");
		assertSame(intro, Phone.command("Finish"));
		}
	@Test
	public void helpShowsTextForLocaleAndReturnsToIntro() throws Exception
		{
		Displayable intro = Phone.start();
		Alert help = (Alert)Phone.command("Help");
		assertEquals("Help", help.getTitle());
		assertTrue(help.getString().startsWith("INTRO SCREEN:"));
		// Dismissing the alert returns to the intro form.
		Phone.display().commandAction(Alert.DISMISS_COMMAND, help);
		assertSame(intro, Phone.waitFor(help));
		// A German locale gives the German text.
		System.setProperty("microedition.locale", "de-DE");
		try
			{
			help = (Alert)Phone.command("Help");
			assertTrue(help.getString().startsWith("Mit der Navigationstaste"));
			}
		finally
			{
			// Clearing the property in finally keeps the German locale out of later tests, even
			// when the assertion fails.
			System.clearProperty("microedition.locale");
			}
		}
	@Test
	public void exitEndsMIDlet() throws Exception
		{
		Phone.start();
		assertTrue(MIDletBridge.getCurrentMIDlet() instanceof Painter);
		// act is used rather than command, which would poll up to five seconds for a new screen.
		Phone.act("Exit");
		assertFalse(MIDletBridge.getCurrentMIDlet() instanceof Painter);
		}
	}
